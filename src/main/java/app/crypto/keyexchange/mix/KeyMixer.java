/*
 * Derives one key from a fixed key, salt and nonce plus two inputs given per call. It chains them
 * through HashAccumulator with the key as the first link, so mix returns H(H(H(H(key || salt) ||
 * nonce) || x1) || x2).
 */
package app.crypto.keyexchange.mix;

import app.crypto.keyexchange.HashAccumulator;
import app.hash.Digest;

public class KeyMixer {

    private byte[] keyBytes;

    private byte[] saltBytes;

    private byte[] nonceBytes;

    public KeyMixer (byte[] keyBytes, byte[] saltBytes, byte[] nonceBytes) {
        this.keyBytes = keyBytes;
        this.saltBytes = saltBytes;
        this.nonceBytes = nonceBytes;
    }

    public byte[] mix (byte[] x1, byte[] x2) {
        HashAccumulator h = new HashAccumulator(new Digest(), keyBytes);
        h.update(saltBytes);
        h.update(nonceBytes);
        h.update(x1);
        h.update(x2);
        byte[] result = h.getHash();
        h.reset();
        return result;
    }
}
