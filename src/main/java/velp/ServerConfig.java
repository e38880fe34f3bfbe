/*
 * Holds server settings under keys 1025 to 1030, written once by a private constructor. The port
 * is kept as a string rather than a number.
 */
package velp;

public class ServerConfig extends ConfigBase {
    private ServerConfig(boolean secure, String host, String path, String port, String user, String password) {
        super(ConfigKey.SERVER);
        this.values.put(1025, secure);
        this.values.put(1026, host);
        // The path goes under 1028 and the port under 1027, out of argument order, so each getter
        // must use the key written here rather than follow the argument position.
        this.values.put(1028, path);
        this.values.put(1027, port);
        this.values.put(1029, user);
        this.values.put(1030, password);
    }

    public String getHost() {
        return getString(1026);
    }

    public String getPath() {
        return getString(1028);
    }

    public boolean isSecure() {
        return getBoolean(1025);
    }

    /**
     * Returns the port as the stored string, with no parsing or range check.
     */
    public String getPort() {
        return getString(1027);
    }

    public String getUser() {
        return getString(1029);
    }

    public String getPassword() {
        return getString(1030);
    }
}
