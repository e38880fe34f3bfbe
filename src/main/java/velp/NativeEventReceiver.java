/*
 * Broadcast receiver that forwards every broadcast, with its context and intent, to a private
 * native method.
 */
package velp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NativeEventReceiver extends BroadcastReceiver {
    private native void a(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        a(context, intent);
    }
}
