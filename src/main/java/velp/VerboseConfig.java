/*
 * Config holding one verbose flag under key 769, written by a private constructor and read back
 * through getBoolean.
 */
package velp;

public class VerboseConfig extends ConfigBase {
    private VerboseConfig(boolean verbose) {
        super(ConfigKey.VERBOSE);
        this.values.put(769, verbose);
    }

    public boolean isVerbose() {
        return getBoolean(769);
    }
}
