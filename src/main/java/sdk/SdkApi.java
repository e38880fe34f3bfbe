package sdk;

/**
 * Marks classes and members of the measurement API copy (app.measurement) that are kept for SDK callers.
 */
public @interface SdkApi {
}
