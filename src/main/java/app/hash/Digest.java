/*
 * Wraps a SHA-1 MessageDigest: callers feed bytes through update, then take the 20-byte hash with
 * digest, which also clears the state for the next message.
 */
package app.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {

    private MessageDigest sha;

    /**
     * Java platforms must provide SHA-1, so the unchecked rethrow only guards a nonconforming
     * runtime.
     */
    public Digest () {
        try {
            sha = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void update (byte[] data) {
        sha.update(data);
    }

    // returns the hash and starts over
    public byte[] digest () {
        return sha.digest();
    }

    public void reset () {
        sha.reset();
    }
}
