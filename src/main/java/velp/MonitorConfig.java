package velp;

/**
 * The constructor is private. The flag lives under key 257, and isMonitoring reads it back.
 */
public class MonitorConfig extends ConfigBase {
    private MonitorConfig(boolean z) {
        super(ConfigKey.MONITOR);
        this.values.put(257, z);
    }

    public boolean isMonitoring() {
        return getBoolean(257);
    }
}
