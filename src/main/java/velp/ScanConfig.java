/*
 * Config with a scan flag under 5633 and an integer scan level under 5634, set privately and read
 * through getBoolean and getInt.
 */
package velp;

public class ScanConfig extends ConfigBase {
    private ScanConfig(boolean scanEnabled, int scanLevel) {
        super(ConfigKey.SCAN);
        this.values.put(5633, scanEnabled);
        this.values.put(5634, scanLevel);
    }

    public boolean isScanEnabled() {
        return getBoolean(5633);
    }

    public int getScanLevel() {
        return getInt(5634);
    }
}
