package velp;

/**
 * Private constructor. The flag is stored under key 5633 and the level under 5634.
 */
public class ScanConfig extends ConfigBase {
    private ScanConfig(boolean z, int i) {
        super(ConfigKey.SCAN);
        this.values.put(5633, z);
        this.values.put(5634, i);
    }

    public boolean isScanEnabled() {
        return getBoolean(5633);
    }

    public int getScanLevel() {
        return getInt(5634);
    }
}
