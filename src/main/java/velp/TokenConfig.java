/*
 * Config storing a token string and strict and debug flags under keys 8705, 8706 and 8707, filled
 * by a private constructor and read by the matching getters.
 */
package velp;

public class TokenConfig extends ConfigBase {
    private TokenConfig(String token, boolean strict, boolean debug) {
        super(ConfigKey.TOKEN);
        this.values.put(8705, token);
        this.values.put(8706, strict);
        this.values.put(8707, debug);
    }

    public String getToken() {
        return getString(8705);
    }

    public boolean isStrict() {
        return getBoolean(8706);
    }

    public boolean isDebug() {
        return getBoolean(8707);
    }
}
