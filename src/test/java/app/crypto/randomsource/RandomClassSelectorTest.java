/*
 * Checks how RandomClassSelector picks a random number generator class. Names that cannot be
 * loaded and classes it cannot use are skipped, and SecureRandom serves when nothing usable
 * remains. RandomSourceHolder keeps the selector passed to initialize.
 */
package app.crypto.randomsource;

import static org.junit.Assert.*;

import java.security.SecureRandom;
import java.util.Random;
import org.junit.Test;

public class RandomClassSelectorTest {

    @Test
    public void skipsUnknownNamesAndCreatesTheFirstUsableClass () {
        RandomClassSelector selector
        = RandomClassSelector.fromClassNames(new String[] {"no.such.Random", "java.util.Random"});
        // The exact class is compared, so a subclass or SecureRandom would fail here.
        assertEquals(Random.class, selector.createRandom().getClass());
    }

    @Test
    public void noUsableClassFallsBackToSecureRandom () {
        // String is not a Random, and a null array holds no classes; both end in SecureRandom.
        assertTrue(RandomClassSelector.fromClasses(new Class[] {String.class}).createRandom() instanceof SecureRandom);
        assertTrue(RandomClassSelector.fromClasses(null).createRandom() instanceof SecureRandom);
    }

    @Test
    public void holderServesTheSelectorItWasGiven () {
        RandomClassSelector selector = RandomClassSelector.fromClasses(new Class[] {SecureRandom.class});
        RandomSourceHolder.initialize(selector);
        assertSame(selector, RandomSourceHolder.currentSelector());
        // The holder is static state shared across tests; passing null replaces the stored
        // selector with another one.
        RandomSourceHolder.initialize(null);
        assertNotSame(selector, RandomSourceHolder.currentSelector());
    }
}
