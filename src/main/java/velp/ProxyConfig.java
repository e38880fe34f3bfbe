package velp;

public class ProxyConfig extends ConfigBase {
    /**
     * Parameter order differs from key order. str2 is the username (1796), str3 the password
     * (1795) and str4 the header (1797).
     */
    private ProxyConfig(boolean z, String str, String str2, String str3, String str4, String str5) {
        super(ConfigKey.PROXY);
        this.values.put(1793, z);
        this.values.put(1794, str);
        this.values.put(1796, str2);
        this.values.put(1795, str3);
        this.values.put(1797, str4);
        this.values.put(1798, str5);
    }

    public boolean isEnabled() {
        return getBoolean(1793);
    }

    public String getHeader() {
        return getString(1797);
    }

    public String getAddress() {
        return getString(1794);
    }

    public String getUsername() {
        return getString(1796);
    }

    public String getRealm() {
        return getString(1798);
    }

    public String getPassword() {
        return getString(1795);
    }
}
