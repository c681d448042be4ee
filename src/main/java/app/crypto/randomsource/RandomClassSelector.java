/*
 * Chooses Random subclasses by testing candidate classes at run time, then hands out instances of
 * the chosen one. fromClassNames loads the named classes, drops any that fail to load, and passes
 * the rest to fromClasses. fromClasses sorts them into primary, secondary and tertiary roles by
 * how their instances behave under seeding. createRandom instantiates the primary class and falls
 * back to a new SecureRandom.
 */
package app.crypto.randomsource;

import java.security.SecureRandom;
import java.util.Random;
import java.util.Vector;

public class RandomClassSelector {

    /**
     * Number of bytes compared in each seeding test; it is raised to 1 if ever found below that.
     */
    private static int seedLength = 3;

    private Class primaryClass;

    private Class secondaryClass;

    private Class tertiaryClass;

    protected RandomClassSelector (Class primaryClass, Class secondaryClass,
                                   Class tertiaryClass) {
        this.primaryClass = primaryClass;
        this.secondaryClass = secondaryClass;
        this.tertiaryClass = tertiaryClass;
    }

    public Class getPrimaryClass () {
        return primaryClass;
    }

    public static RandomClassSelector fromClassNames (String[] classes) {
        Vector v = new Vector();
        for (int i = 0; i < classes.length; i++) {
            try {
                v.addElement(Class.forName(classes[i]));
            } catch (Exception ex) {
            }
        }
        Class[] c = new Class[v.size()];
        for (int i = 0; i < v.size(); i++) {
            c[i] = (Class) v.elementAt(i);
        }
        return fromClasses(c);
    }

    public static RandomClassSelector fromClasses (Class[] candidates) {
        Class primary = null;
        Class secondary = null;
        Class tertiary = null;
        if (candidates != null && candidates.length > 0) {
            Random seedGenerator = new Random();
            long seed1 = seedGenerator.nextLong();
            // pick first class with the same output when started with same seed
            int n = candidates.length;
            // Scanning ends early once both secondary and tertiary are set, so later candidates
            // are never tried.
            for (int i = 0; i < n && (secondary == null || tertiary == null);
                 i++) {
                // Any exception, such as a class that cannot be instantiated or is not a Random,
                // skips the candidate silently. A primary already chosen from that candidate stays
                // chosen.
                try {
                    Class currentClass = candidates[i];
                    if (currentClass != null) {
                        // r1 is seeded and read once before it is reseeded with seed1, so the
                        // tertiary test checks that setSeed fully replaces earlier state.
                        Random r1 = (Random) currentClass.newInstance();
                        long seed2 = seedGenerator.nextLong();
                        r1.setSeed(seed2);
                        byte[] buffer = new byte[4];
                        r1.nextBytes(buffer);
                        // The primary is the first candidate that can be created, seeded and read
                        // from, whatever its later test results.
                        if (primary == null) {
                            primary = currentClass;
                        }
                        Random r2 = (Random) currentClass.newInstance();
                        Random r3 = (Random) currentClass.newInstance();
                        r1.setSeed(seed1);
                        r2.setSeed(seed1);
                        r3.setSeed(seed1);
                        if (seedLength < 1) {
                            seedLength = 1;
                        }
                        // With seedLength 3, r3 yields 24 bytes, and each test compares only their
                        // first 3 with a 3-byte draw.
                        byte[] buf3 = new byte[8 * seedLength];
                        r3.nextBytes(buf3);
                        boolean same = true;
                        if (tertiary == null) {
                            byte[] buf1 = new byte[seedLength];
                            r1.nextBytes(buf1);
                            for (int k = 0; k < seedLength && same; k++) {
                                if (buf1[k] != buf3[k]) {
                                    same = false;
                                }
                            }
                            if (same) {
                                tertiary = currentClass;
                            }
                        }
                        same = true;
                        // Secondary is the first class for which two fresh instances given the
                        // same seed produce the same leading bytes.
                        if (secondary == null) {
                            byte[] buf2 = new byte[seedLength];
                            r2.nextBytes(buf2);
                            for (int k = 0; k < seedLength && same; k++) {
                                if (buf2[k] != buf3[k]) {
                                    same = false;
                                }
                            }
                            if (same) {
                                secondary = currentClass;
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
        return new RandomClassSelector(primary, secondary, tertiary);
    }

    public Random createRandom () {
        try {
            return (Random) getPrimaryClass().newInstance();
        } catch (Exception ex) {
            // Also reached when no primary class was found, since calling newInstance on a null
            // class throws NullPointerException.
            return new SecureRandom();
        }
    }
}
