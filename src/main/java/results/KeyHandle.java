/*
 * Pairs an engine return code with the SDK's ModelData. Both are final and set by the constructor,
 * and getData returns that same ModelData object each time.
 */
package results;

import com.cyvevex.digipass.sdk.models.ModelData;

/**
 * A value processed by the token engine: its status and, on 0, the value in getData().value.
 */
public class KeyHandle {
    private final int returnCode;
    private final ModelData data;

    public KeyHandle(int returnCode, ModelData data) {
        this.returnCode = returnCode;
        this.data = data;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public ModelData getData() {
        return data;
    }
}
