/*
 * Application base that starts the guard from attachBaseContext, right after super has installed
 * the base context, which the platform does before onCreate.
 */
package velp;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application. The instance hands itself to GuardBootstrap as soon as it has a
 * base context, so the callback is bound before onCreate runs. Only the first bound instance
 * counts; GuardBootstrap ignores later ones.
 */
public class InitCallback extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GuardBootstrap.start(this);
    }
}
