package velp;

import android.content.ComponentName;

public class ComponentConfig extends ConfigBase {
    /**
     * The name is the second argument (12290) and the label the third (12291).
     */
    public ComponentConfig(ComponentName componentName, String str, String str2) {
        super(ConfigKey.COMPONENT);
        this.values.put(12289, componentName);
        this.values.put(12290, str);
        this.values.put(12291, str2);
    }

    public ComponentName getComponent() {
        return (ComponentName) this.values.get(12289);
    }

    public String getLabel() {
        return getString(12291);
    }

    public String getName() {
        return getString(12290);
    }
}
