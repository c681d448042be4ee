/*
 * Reports a key exchange failure: a missing peer value, an out-of-range peer value, or a wrapped
 * agreement error.
 */
package app.crypto.keyexchange;

import app.codec.ChainedException;

public class KeyExchangeException extends ChainedException {

    public KeyExchangeException () {
        super();
    }

    public KeyExchangeException (String message) {
        super(message);
    }

    public KeyExchangeException (Throwable nestedThrowable) {
        super(nestedThrowable);
    }

}
