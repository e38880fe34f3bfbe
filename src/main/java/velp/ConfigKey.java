/*
 * Ten constants, one per settings kind, declared in alphabetical order.
 */
package velp;

/**
 * Which kind of settings a ConfigBase subclass holds. Each subclass passes its own constant.
 */
public enum ConfigKey {
    COMPONENT,
    DEFAULT,
    ENTRY_LIST,
    MONITOR,
    PROXY,
    SCAN,
    SERVER,
    TOKEN,
    TRUST,
    VERBOSE
}
