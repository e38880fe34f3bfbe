/*
 * Config built by a private constructor whose getters ignore any stored values and return fixed
 * results: empty strings for text and -1 for numbers.
 */
package velp;

public class DefaultConfig extends ConfigBase {
    private DefaultConfig() {
        super(ConfigKey.DEFAULT);
    }

    public String getToken() {
        return "";
    }

    public int getVersion() {
        return -1;
    }

    public String getSignature() {
        return "";
    }

    public int getErrorCode() {
        return -1;
    }
}
