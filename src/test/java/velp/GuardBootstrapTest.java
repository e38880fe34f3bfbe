/*
 * Runs under Robolectric with InitCallback as the application, and checks that ensureStarted
 * leaves UncaughtHandlerState.state at 0 and that start refuses a null callback.
 */
package velp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = InitCallback.class)
public class GuardBootstrapTest {
    @Test
    public void applicationStartBindsThroughTheNativeLibrary() {
        // Robolectric attaches the InitCallback, which hands itself to GuardBootstrap.start: the
        // native library loads (an UnsatisfiedLinkError fails the start) and the handler state opens.
        assertSame(InitCallback.class, RuntimeEnvironment.getApplication().getClass());
        GuardBootstrap.ensureStarted();
        assertEquals(0, UncaughtHandlerState.state);
    }

    /**
     * With expected set, JUnit passes the test only when start throws NullPointerException;
     * returning normally or throwing any other exception fails it.
     */
    @Test(expected = NullPointerException.class)
    public void startRefusesANullCallback() {
        GuardBootstrap.start(null);
    }
}
