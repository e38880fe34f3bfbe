/*
 * Broadcast receiver that passes each received context and intent to the private native method a,
 * doing no work in Java.
 */
package velp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NativeActionReceiver extends BroadcastReceiver {
    private native void a(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        a(context, intent);
    }
}
