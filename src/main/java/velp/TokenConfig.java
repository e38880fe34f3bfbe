package velp;

public class TokenConfig extends ConfigBase {
    /**
     * Private constructor. The token is under 8705, strict under 8706 and debug under 8707.
     */
    private TokenConfig(String str, boolean z, boolean z2) {
        super(ConfigKey.TOKEN);
        this.values.put(8705, str);
        this.values.put(8706, z);
        this.values.put(8707, z2);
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
