/*
 * Holds the process-wide RandomClassSelector in a singleton that is created lazily. On first use,
 * currentSelector calls initialize(null), which builds the default selector once from
 * candidateClassNames. A later initialize call with a selector replaces the one held, and a call
 * with null falls back to the cached default.
 */
package app.crypto.randomsource;

public class RandomSourceHolder {

    private static RandomSourceHolder instance;

    private static RandomClassSelector defaultSelector;

    private static String[] candidateClassNames = new String[] {
                                                  "".intern(),
                                                  "".intern() };

    public static void initialize (RandomClassSelector selector) {
        if (selector == null) {
            // The default is built at most once and reused by every later initialize(null).
            if (defaultSelector == null) {
                loadDefaultSelector();
            }
            instance = new RandomSourceHolder(defaultSelector);
        } else {
            instance = new RandomSourceHolder(selector);
        }
    }

    public static RandomClassSelector currentSelector () {
        if (instance == null) {
            initialize(null);
        }
        return instance.getSelector();
    }

    private static void loadDefaultSelector () {
        defaultSelector = RandomClassSelector.fromClassNames(candidateClassNames);
    }

    private RandomClassSelector selector;

    private RandomSourceHolder (RandomClassSelector selector) {
        if (selector != null) {
            this.selector = selector;
        } else {
            this.selector = defaultSelector;
        }
    }

    public RandomClassSelector getSelector () {
        return selector;
    }

}
