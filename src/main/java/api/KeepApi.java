package api;

/**
 * Marks classes and members of the library copies (cursor, parcel) that are kept as public API.
 */
public @interface KeepApi {
}
