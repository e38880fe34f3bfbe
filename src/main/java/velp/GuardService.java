/*
 * Android service whose onBind always returns one ServiceBinder created with this service; that
 * binder answers its queries through the native methods declared here.
 */
package velp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GuardService extends Service {
    private final ServiceStubBase binder = new ServiceBinder(this);

    public native int a();

    public native IBinder a(Intent intent);

    public native boolean b();

    public native int c();

    public native int d();

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
