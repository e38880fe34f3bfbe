package api;

/**
 * Marks an API type and its members (keys.Keys) that are kept with their names.
 */
public @interface ApiMember {
}
