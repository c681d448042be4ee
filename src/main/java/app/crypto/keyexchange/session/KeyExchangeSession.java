/*
 * Wraps one DiffieHellmanKeyExchange. The key pair is made in the constructor, and getPublicKey
 * gives the bytes to send. acceptPeerKey computes the shared key, and getSharedKey hands it out
 * only once one exists.
 */
package app.crypto.keyexchange.session;

import app.crypto.keyexchange.DiffieHellmanKeyExchange;
import app.crypto.keyexchange.KeyExchangeException;

public class KeyExchangeSession {

    private static String notReadyMessage = "".intern();

    private DiffieHellmanKeyExchange exchange;

    private byte[] publicKey;

    private byte[] sharedKey = null;

    public KeyExchangeSession (byte[] lower, byte[] upper) {
        exchange = new DiffieHellmanKeyExchange(lower, upper);
        publicKey = exchange.publicValueBytes();
    }

    public byte[] getPublicKey () {
        return publicKey;
    }

    public void acceptPeerKey (byte[] peerKey) {
        exchange.setPeerValue(peerKey);
        try {
            sharedKey = exchange.computeSharedSecret();
        } catch (KeyExchangeException ex) {
            sharedKey = null;
        }
    }

    public boolean hasSharedKey () {
        return sharedKey != null;
    }

    public byte[] getSharedKey ()
    throws KeyNotReadyException {
        if (!hasSharedKey()) {
            throw new KeyNotReadyException(notReadyMessage);
        }
        return sharedKey;
    }

}
