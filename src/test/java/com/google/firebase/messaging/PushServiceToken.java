package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;

/**
 * Test set-up: the push token that the push service would have handed this device, kept where
 * FirebaseMessaging keeps it, so that getToken answers without the network.
 */
public final class PushServiceToken {
    public static void give(Context context, String token) throws ReflectiveOperationException {
        // What the manifest's FirebaseInitProvider does on a device; Robolectric starts no provider.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        FirebaseApp app = FirebaseApp.getInstance();
        String subtype = FirebaseApp.DEFAULT_APP_NAME.equals(app.getName()) ? "" : app.getPersistenceKey();
        // FirebaseMessaging keeps one Store for the process; one left by an earlier test reads that
        // test's preferences, so this test's is put in its place.
        Store store = new Store(context);
        Field kept = FirebaseMessaging.class.getDeclaredField("store");
        kept.setAccessible(true);
        kept.set(null, store);
        store.saveToken(subtype, Metadata.getDefaultSenderId(app), token, new Metadata(context).getAppVersionCode());
    }
}
