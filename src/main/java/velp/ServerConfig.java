package velp;

public class ServerConfig extends ConfigBase {
    /**
     * Keys do not follow parameter order. The second string goes to 1028 (path) and the third to
     * 1027 (port). The port is kept as a String.
     */
    private ServerConfig(boolean z, String str, String str2, String str3, String str4, String str5) {
        super(ConfigKey.SERVER);
        this.values.put(1025, z);
        this.values.put(1026, str);
        this.values.put(1028, str2);
        this.values.put(1027, str3);
        this.values.put(1029, str4);
        this.values.put(1030, str5);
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
