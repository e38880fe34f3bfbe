/*
 * Subclass constructors fill the shared values map, and the getters cast on read, so a value
 * stored with the wrong type fails only when it is read.
 */
package velp;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings kept under integer keys. Subclasses put their values in the constructor and read them
 * back through the typed getters. A missing key reads as null, false or 0.
 */
public abstract class ConfigBase {
    protected final Map<Integer, Object> values = new HashMap<>();
    private final ConfigKey key;

    protected ConfigBase(ConfigKey key) {
        this.key = key;
    }

    protected String getString(int id) {
        return (String) this.values.get(id);
    }

    protected boolean getBoolean(int id) {
        // Only a stored Boolean.TRUE reads as true; a missing key or any other object reads as
        // false.
        return Boolean.TRUE.equals(this.values.get(id));
    }

    protected int getInt(int id) {
        Object value = this.values.get(id);
        // Unboxing needs an Integer, so a value of any other type throws ClassCastException here.
        return value == null ? 0 : (Integer) value;
    }
}
