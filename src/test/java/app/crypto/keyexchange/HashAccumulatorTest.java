/*
 * Pins the hash chaining of HashAccumulator and KeyMixer against a plain SHA-1 reference. Each
 * update hashes the previous result followed by the new item. The mixer seeds the chain with key
 * and salt together.
 */
package app.crypto.keyexchange;

import static org.junit.Assert.*;

import app.crypto.keyexchange.mix.KeyMixer;
import java.security.MessageDigest;
import org.junit.Test;

public class HashAccumulatorTest {

    /**
     * Hashes the concatenation of all parts in one SHA-1 pass.
     */
    private static byte[] sha1 (byte[]... parts) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        for (int i = 0; i < parts.length; i++) {
            sha.update(parts[i]);
        }
        return sha.digest();
    }

    @Test
    public void chainsEachItemOntoThePreviousHash () throws Exception {
        byte[] first = {1};
        byte[] second = {2};
        HashAccumulator h = new HashAccumulator();
        h.update(first);
        h.update(second);
        // The first update hashes the item alone; the second hashes that 20-byte result followed
        // by {2}.
        assertArrayEquals(sha1(sha1(first), second), h.getHash());
        h.reset();
        // After reset there is no hash until the next update, which then starts a fresh chain.
        assertNull(h.getHash());
        h.update(first);
        assertArrayEquals(sha1(first), h.getHash());
    }

    @Test
    public void mixChainsKeySaltNonceAndInputs () throws Exception {
        byte[] key = {1};
        byte[] salt = {2};
        byte[] nonce = {3};
        byte[] x1 = {4};
        byte[] x2 = {5};
        // Key and salt enter one hash together; nonce, x1 and x2 are then chained one at a time in
        // that order.
        byte[] expected = sha1(sha1(sha1(sha1(key, salt), nonce), x1), x2);
        assertArrayEquals(expected, new KeyMixer(key, salt, nonce).mix(x1, x2));
    }
}
