/*
 * Config holding one monitoring flag under key 257, set by a private constructor and read through
 * getBoolean.
 */
package velp;

public class MonitorConfig extends ConfigBase {
    private MonitorConfig(boolean monitoring) {
        super(ConfigKey.MONITOR);
        this.values.put(257, monitoring);
    }

    public boolean isMonitoring() {
        return getBoolean(257);
    }
}
