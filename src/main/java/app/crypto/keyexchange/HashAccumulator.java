/*
 * Keeps a running hash chain: each update hashes the previous result, if there is one, and then
 * the new data. getHash returns the latest link, or null before any update.
 */
package app.crypto.keyexchange;

import app.hash.Digest;

public class HashAccumulator {

    Digest digest;

    byte[] hash;

    public HashAccumulator () {
        digest = new Digest();
        hash = null;
    }

    /**
     * k0 serves as the chain's starting link, so the first update already hashes k0 before its
     * data.
     */
    public HashAccumulator (Digest d, byte[] k0) {
        digest = d;
        hash = k0;
    }

    // chains the data onto the previous hash, if any
    public void update (byte[] data) {
        if (hash != null) {
            digest.update(hash);
        }
        digest.update(data);
        hash = digest.digest();
    }

    public byte[] getHash () {
        return hash;
    }

    public void reset () {
        hash = null;
        digest.reset();
    }
}
