/*
 * A holder that cannot be instantiated; its nested Marker sets count to 0, then calls
 * StringLookup.load once, on first initialization.
 */
package markers;

import velp.StringLookup;

public final class Markers {

    private Markers() {
    }

    public static final class Marker {
        public static final int count;

        static {
            count = 0;
            StringLookup.load(Marker.class, 293);
        }

        private Marker() {
        }
    }
}
