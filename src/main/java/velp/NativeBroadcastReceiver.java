/*
 * Receiver whose onReceive does nothing in Java except hand the context and intent to native
 * method a.
 */
package velp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NativeBroadcastReceiver extends BroadcastReceiver {
    private native void a(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        a(context, intent);
    }
}
