/*
 * Stores a ComponentName, a name and a label in the inherited values map under fixed integer keys,
 * and reads each back by the same key.
 */
package velp;

import android.content.ComponentName;

public class ComponentConfig extends ConfigBase {
    public ComponentConfig(ComponentName componentName, String name, String label) {
        super(ConfigKey.COMPONENT);
        // The keys must match the getters: 12289 for the component, 12290 for the name and 12291
        // for the label.
        this.values.put(12289, componentName);
        this.values.put(12290, name);
        this.values.put(12291, label);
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
