/*
 * Interface fields are implicitly public, static and final, and their initializers run in textual
 * order when the interface is initialized, so StringLookup.load runs only after keyName, keyValue
 * and keyCount are assigned.
 */
package keys;

import androidx.annotation.NonNull;

import api.ApiMember;
import velp.StringLookup;

@ApiMember
public interface Keys {

    @ApiMember
    @NonNull
    String keyName = null;

    @ApiMember
    @NonNull
    String keyValue = null;

    @ApiMember
    int keyCount = 0;

    // Runs the lookup when the interface is initialized.
    boolean initialized = initialize();

    static boolean initialize() {
        StringLookup.load(Keys.class, 400);
        return true;
    }
}
