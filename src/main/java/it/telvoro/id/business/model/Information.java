/*
 * An immutable pair of strings set in the constructor; since both fields are Strings, which are
 * Serializable, Java serialization needs nothing more.
 */
package it.telvoro.id.business.model;

/**
 * One label and value pair of a transaction's content. Serializable: a Transaction (Serializable)
 * holds these, and the transaction pages carry them in a Bundle.
 */
public class Information implements java.io.Serializable {
    private final String key;
    private final String value;

    public Information(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
