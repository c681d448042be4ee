/*
 * Thrown by KeyExchangeSession.getSharedKey when no shared key has been computed yet.
 */
package app.crypto.keyexchange.session;

import app.codec.ChainedException;

public class KeyNotReadyException extends ChainedException {

    public KeyNotReadyException () {
        super();
    }

    public KeyNotReadyException (String message) {
        super(message);
    }
}
