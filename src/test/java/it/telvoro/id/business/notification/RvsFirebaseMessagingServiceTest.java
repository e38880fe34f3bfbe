package it.telvoro.id.business.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import it.telvoro.id.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velp.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class RvsFirebaseMessagingServiceTest {
    private static NotificationManager receive(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Title");
        bundle.putString("gcm.n.body", "Body");
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        Robolectric.setupService(RvsFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aTransactionNoticeOpensMainActivityWithItsExtras() {
        NotificationManager manager = receive(StringLookup.get(1044), StringLookup.get(1045),
                StringLookup.get(1046), "T0001", StringLookup.get(1047), "web");
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(StringLookup.get(1036), intent.getStringExtra(StringLookup.get(1035)));
        assertEquals("T0001", intent.getStringExtra(StringLookup.get(1037)));
        assertEquals("web", intent.getStringExtra(StringLookup.get(1038)));

        // Tapped, the notice opens MainActivity, which shows the push message.
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.TextView text = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(it.telvoro.id.R.id.message);
        assertEquals(main.getString(it.telvoro.id.R.string.push_message_text), text.getText().toString());
    }

    @Test
    public void aSecureMessageForAnUnknownSerialPostsNothing() {
        NotificationManager manager = receive(StringLookup.get(1043),
                "010000" + "499602D2" + "0102030405060708" + "00" + "0000000000000000");
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
