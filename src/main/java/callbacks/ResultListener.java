/*
 * Delivers a code string with its LookupResult, or signals a cancellation.
 */
package callbacks;

import results.LookupResult;

public interface ResultListener {

    void onResult(String qrCode, LookupResult result);

    void onCancel();
}
