package app.crypto.keyexchange;

import app.crypto.randomsource.RandomSourceHolder;
import b.b.a.b.d;
import b.b.a.b.e;
import b.b.a.b.f;
import b.b.a.f.a;
import b.b.a.i;

import java.math.BigInteger;

public class DiffieHellmanKeyExchange {

    private static String noPeerValueMessage = "".intern();

    private BigInteger lowerValue;

    private BigInteger upperValue;

    private f params;

    private d keyParams;

    private BigInteger publicValue;

    private BigInteger peerValue;

    private byte[] sharedSecret;

    public DiffieHellmanKeyExchange (byte[] b1, byte[] b2) {
        this(new BigInteger(b1), new BigInteger(b2));
    }

    public DiffieHellmanKeyExchange (BigInteger b1, BigInteger b2) {
        if (b1.compareTo(b2) < 0) {
            lowerValue = b2;
            upperValue = b1;
        } else {
            lowerValue = b1;
            upperValue = b2;
        }
        initParams();
        peerValue = null;
        sharedSecret = null;
    }

    protected DiffieHellmanKeyExchange (BigInteger[] ba) {
        this(ba[0], ba[1]);
    }

    public byte[] lowerValueBytes () {
        return lowerValue.toByteArray();
    }

    public byte[] upperValueBytes () {
        return upperValue.toByteArray();
    }

    public byte[] publicValueBytes () {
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
            if (sharedSecret == null) {
                if (peerValue.compareTo(BigInteger.ONE) <= 0
                    || peerValue.compareTo(lowerValue.subtract(BigInteger.ONE)) >= 0) {
                    throw new KeyExchangeException();
                }
                e peerKey = new e(peerValue, params);
                a agreement = new a();
                try {
                    agreement.a(keyParams);
                    sharedSecret = agreement.b(peerKey).toByteArray();
                } catch (IllegalArgumentException ex) {
                    throw new KeyExchangeException(ex);
                }
            }
            return sharedSecret;
        }
    }

    private void initParams () {
        params = new f(lowerValue, upperValue);
        b.b.a.b.a genParams
        = new b.b.a.b.a(RandomSourceHolder.currentSelector().createRandom(),
                        params);
        b.b.a.c.a gen = new b.b.a.c.a();
        gen.a(genParams);
        i pair = gen.a();
        e publicKey = (e) pair.a();
        keyParams = (d) pair.b();
        publicValue = publicKey.a_3();
    }
}
