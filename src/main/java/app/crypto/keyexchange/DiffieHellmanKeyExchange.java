/*
 * Runs one side of a finite-field Diffie-Hellman agreement using Bouncy Castle's low-level DH
 * classes. The constructor takes two numbers and uses the larger as the modulus and the smaller as
 * the generator. It then generates a key pair at once, with randomness from RandomSourceHolder's
 * current selector. The caller sends publicValueBytes to the peer and passes the peer's bytes to
 * setPeerValue. computeSharedSecret then range-checks the peer value, runs the agreement and
 * caches the result.
 */
package app.crypto.keyexchange;

import app.crypto.randomsource.RandomSourceHolder;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.agreement.DHBasicAgreement;
import org.bouncycastle.crypto.generators.DHKeyPairGenerator;
import org.bouncycastle.crypto.params.DHKeyGenerationParameters;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPrivateKeyParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DiffieHellmanKeyExchange {

    private static String noPeerValueMessage = "".intern();

    private BigInteger modulus;

    private BigInteger generator;

    private DHParameters params;

    private DHPrivateKeyParameters keyParams;

    private BigInteger publicValue;

    private BigInteger peerValue;

    private byte[] sharedSecret;

    public DiffieHellmanKeyExchange (byte[] b1, byte[] b2) {
        // Bytes are read as big-endian two's complement, so a first byte of 0x80 or more gives a
        // negative number, and an empty array throws NumberFormatException.
        this(new BigInteger(b1), new BigInteger(b2));
    }

    public DiffieHellmanKeyExchange (BigInteger b1, BigInteger b2) {
        // Argument order does not matter: (5, 23) and (23, 5) both give modulus 23 and generator
        // 5.
        if (b1.compareTo(b2) < 0) {
            modulus = b2;
            generator = b1;
        } else {
            modulus = b1;
            generator = b2;
        }
        initParams();
        peerValue = null;
        sharedSecret = null;
    }

    protected DiffieHellmanKeyExchange (BigInteger[] ba) {
        this(ba[0], ba[1]);
    }

    public byte[] lowerValueBytes () {
        return modulus.toByteArray();
    }

    public byte[] upperValueBytes () {
        return generator.toByteArray();
    }

    public byte[] publicValueBytes () {
        // toByteArray may add a leading zero byte when the top bit is set, so the result can be
        // one byte longer than the modulus needs.
        return publicValue.toByteArray();
    }

    public void setPeerValue (byte[] buf) {
        peerValue = new BigInteger(buf);
    }

    public byte[] computeSharedSecret ()
    throws KeyExchangeException {
        if (peerValue == null) {
            throw new KeyExchangeException(noPeerValueMessage);
        } else {
            // Once computed, the secret is returned as it stands, even if setPeerValue has since
            // been given another value.
            if (sharedSecret == null) {
                // Only values with 1 < peer < modulus - 1 pass; with modulus 23 that is 2 through
                // 21, so 0, 1, 22, negatives and anything larger are rejected.
                if (peerValue.compareTo(BigInteger.ONE) <= 0
                    || peerValue.compareTo(modulus.subtract(BigInteger.ONE)) >= 0) {
                    throw new KeyExchangeException();
                }
                DHPublicKeyParameters peerKey = new DHPublicKeyParameters(peerValue, params);
                DHBasicAgreement agreement = new DHBasicAgreement();
                try {
                    agreement.init(keyParams);
                    sharedSecret = agreement.calculateAgreement(peerKey).toByteArray();
                } catch (IllegalArgumentException ex) {
                    throw new KeyExchangeException(ex);
                }
            }
            return sharedSecret;
        }
    }

    private void initParams () {
        params = new DHParameters(modulus, generator);
        DHKeyGenerationParameters genParams
        = new DHKeyGenerationParameters((SecureRandom) RandomSourceHolder.currentSelector().createRandom(),
                        params);
        DHKeyPairGenerator gen = new DHKeyPairGenerator();
        gen.init(genParams);
        AsymmetricCipherKeyPair pair = gen.generateKeyPair();
        DHPublicKeyParameters publicKey = (DHPublicKeyParameters) pair.getPublic();
        keyParams = (DHPrivateKeyParameters) pair.getPrivate();
        publicValue = publicKey.getY();
    }
}
