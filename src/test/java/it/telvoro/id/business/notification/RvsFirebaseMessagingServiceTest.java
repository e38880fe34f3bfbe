/*
 * Checks that the push service drops a secure-channel push whose serial matches no stored account.
 * receive builds a notification-style Bundle the way Firebase delivers one, adds the caller's
 * key/value data pairs, and passes the resulting RemoteMessage to a service started through
 * Robolectric. It then returns the system NotificationManager, whose shadow lists whatever the
 * service posted.
 */
package it.telvoro.id.business.notification;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velp.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class RvsFirebaseMessagingServiceTest {
    /** A push message with these data pairs, handed to the push service as Firebase does. */
    public static NotificationManager receive(String... data) {
        // The gcm.n.* keys give the message a notification payload with a title and a body, so
        // RemoteMessage reports one as Firebase does for real pushes.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Title");
        bundle.putString("gcm.n.body", "Body");
        // The data arguments are read as alternating key and value. An odd count would reach past
        // the end of the array and throw.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        Robolectric.setupService(RvsFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aSecureMessageForAnUnknownSerialPostsNothing() {
        // No account is stored in this test, so a well-formed message under the StringLookup key
        // must be discarded without posting anything.
        NotificationManager manager = receive(StringLookup.get(1043),
                "010000" + "499602D2" + "0102030405060708" + "00" + "0000000000000000");
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
