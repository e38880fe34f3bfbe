/*
 * Holds proxy settings in the inherited values map under keys 1793 to 1798. A private constructor
 * writes them once, and typed getters read them back.
 */
package velp;

public class ProxyConfig extends ConfigBase {
    /**
     * Parameter order differs from key order: the username goes under 1796, the password under
     * 1795 and the header under 1797.
     */
    private ProxyConfig(boolean enabled, String address, String username, String password, String header, String realm) {
        super(ConfigKey.PROXY);
        this.values.put(1793, enabled);
        this.values.put(1794, address);
        this.values.put(1796, username);
        this.values.put(1795, password);
        this.values.put(1797, header);
        this.values.put(1798, realm);
    }

    /**
     * Reads the flag the constructor stored from its enabled argument.
     */
    public boolean isEnabled() {
        return getBoolean(1793);
    }

    /**
     * Key 1797 holds the header argument, not the password.
     */
    public String getHeader() {
        return getString(1797);
    }

    public String getAddress() {
        return getString(1794);
    }

    /**
     * Key 1796 holds the username; the constructor's argument order does not follow the key order.
     */
    public String getUsername() {
        return getString(1796);
    }

    public String getRealm() {
        return getString(1798);
    }

    /**
     * Key 1795 holds the password.
     */
    public String getPassword() {
        return getString(1795);
    }
}
