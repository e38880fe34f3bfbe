/*
 * Config holding one trusted flag under key 17153, set privately and read through getBoolean.
 */
package velp;

public class TrustConfig extends ConfigBase {
    private TrustConfig(boolean trusted) {
        super(ConfigKey.TRUST);
        this.values.put(17153, trusted);
    }

    public boolean isTrusted() {
        return getBoolean(17153);
    }
}
