/*
 * Runs two in-process key exchange sessions over a standard Diffie-Hellman group and checks that
 * both arrive at the same shared key. It then mixes that key with fixed salt and nonce bytes and
 * with both public keys. Each session must accept the other's public key before its shared key can
 * be read.
 */
import app.crypto.keyexchange.mix.KeyMixer;
import app.crypto.keyexchange.session.KeyExchangeSession;
import java.math.BigInteger;
import java.util.Arrays;
import org.bouncycastle.crypto.agreement.DHStandardGroups;
import org.bouncycastle.crypto.params.DHParameters;

/**
 * Two parties agree on a key over the 1536-bit MODP group of RFC 3526 (generator 2),
 * then mix it with a salt and a nonce.
 */
public class KeyExchangeExample {

    public static void main (String[] args) throws Exception {
        DHParameters group = DHStandardGroups.rfc3526_1536;
        // toByteArray gives big-endian two's-complement bytes, so a leading zero byte can appear
        // to keep the prime positive.
        byte[] p = group.getP().toByteArray();
        byte[] g = group.getG().toByteArray();
        KeyExchangeSession alice = new KeyExchangeSession(p, g);
        KeyExchangeSession bob = new KeyExchangeSession(p, g);
        alice.acceptPeerKey(bob.getPublicKey());
        bob.acceptPeerKey(alice.getPublicKey());
        byte[] shared = alice.getSharedKey();
        System.out.println("keys agree: " + Arrays.equals(shared, bob.getSharedKey()));

        KeyMixer mixer = new KeyMixer(shared, "salt".getBytes("UTF-8"), "nonce".getBytes("UTF-8"));
        byte[] mixed = mixer.mix(alice.getPublicKey(), bob.getPublicKey());
        // Signum 1 reads the digest as unsigned. %040x pads back any leading zero bytes the number
        // drops, so a 20-byte result prints as 40 hex digits.
        System.out.println("mixed key: " + String.format("%040x", new BigInteger(1, mixed)));
    }
}
