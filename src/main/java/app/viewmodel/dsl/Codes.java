/*
 * A holder that cannot be instantiated; its nested Code class sets value to 0, then calls
 * StringLookup.load once, on first initialization.
 */
package app.viewmodel.dsl;

import velp.StringLookup;

public final class Codes {

    private Codes() {
    }

    public static final class Code {

        public static final int value;

        static {
            value = 0;
            StringLookup.load(Code.class, 442);
        }

        private Code() {
        }
    }
}
