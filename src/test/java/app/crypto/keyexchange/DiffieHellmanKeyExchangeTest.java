/*
 * Checks Diffie-Hellman agreement over a standard 1536-bit group. Two sessions that swap public
 * keys derive equal shared keys, and the low-level exchange refuses a missing or degenerate peer
 * value. A session given a bad peer key stays without a shared key.
 */
package app.crypto.keyexchange;

import static org.junit.Assert.*;

import app.crypto.keyexchange.session.KeyExchangeSession;
import app.crypto.keyexchange.session.KeyNotReadyException;
import java.math.BigInteger;
import org.bouncycastle.crypto.agreement.DHStandardGroups;
import org.junit.Test;

public class DiffieHellmanKeyExchangeTest {

    /**
     * Kept as a BigInteger so the test can derive the out-of-range peer value p - 1.
     */
    private static final BigInteger P = DHStandardGroups.rfc3526_1536.getP();

    private static final byte[] PRIME = P.toByteArray();

    private static final byte[] GENERATOR = DHStandardGroups.rfc3526_1536.getG().toByteArray();

    @Test
    public void sessionsAgreeOnTheSharedKey () throws KeyNotReadyException {
        KeyExchangeSession a = new KeyExchangeSession(PRIME, GENERATOR);
        KeyExchangeSession b = new KeyExchangeSession(GENERATOR, PRIME);
        // No shared key exists until the peer's public key has been accepted.
        assertFalse(a.hasSharedKey());
        a.acceptPeerKey(b.getPublicKey());
        b.acceptPeerKey(a.getPublicKey());
        assertTrue(a.hasSharedKey());
        assertArrayEquals(a.getSharedKey(), b.getSharedKey());
    }

    @Test
    public void missingOrOutOfRangePeerValueThrows () {
        // Null leaves the peer value unset. With 1 or p - 1 every shared secret would be 1 or ±1,
        // and the exchange rejects both.
        BigInteger[] peers = {null, BigInteger.ONE, P.subtract(BigInteger.ONE)};
        for (int i = 0; i < peers.length; i++) {
            DiffieHellmanKeyExchange exchange = new DiffieHellmanKeyExchange(PRIME, GENERATOR);
            if (peers[i] != null) {
                exchange.setPeerValue(peers[i].toByteArray());
            }
            assertThrows(KeyExchangeException.class, exchange::computeSharedSecret);
        }
    }

    @Test
    public void badPeerKeyLeavesNoSharedKey () {
        KeyExchangeSession session = new KeyExchangeSession(PRIME, GENERATOR);
        // acceptPeerKey reports no failure to the caller; the rejection only shows as a missing
        // shared key.
        session.acceptPeerKey(BigInteger.ONE.toByteArray());
        assertFalse(session.hasSharedKey());
        // Reading the key then fails with KeyNotReadyException rather than returning null.
        assertThrows(KeyNotReadyException.class, session::getSharedKey);
    }
}
