/*
 * Starts one OS status check when the first holder acquires the guard, and counts holders so that
 * later acquires don't repeat it. When the check ends with an invalid verdict, the outdated screen
 * replaces the task.
 */
package it.telvoro.id.business.util;

import android.content.Context;
import android.content.Intent;

import it.telvoro.id.business.security.AuthSessionState;
import it.telvoro.id.ui.OutdatedActivity;

public class OsCheckGuard {
    private static int refCount = 0;  // Reference count

    public static void acquire(Context context) {
        // Only the step from 0 to 1 starts a check. Once release brings the count back to 0, the
        // next acquire starts a new check.
        if (refCount == 0) {
            OsStatusChecker checker = new OsStatusChecker();
            checker.checkOsStatus(context, () -> onOsCheckComplete(context));
        }
        refCount++;
    }

    public static void release() {
        refCount--;
    }

    private static void onOsCheckComplete(Context context) {
        // A refused verdict replaces the app's screens with the outdated screen.
        if (AuthSessionState.getInstance().isOsInvalid()) context.startActivity(new Intent(context, OutdatedActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
