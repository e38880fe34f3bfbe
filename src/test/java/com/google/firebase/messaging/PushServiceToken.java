/*
 * Puts a push token where FirebaseMessaging stores tokens and reads it back, so token requests in
 * tests are answered from local storage. give() replaces FirebaseMessaging's static store with a
 * fresh Store and saves the token in it; held() reads that same field, so give must run first in
 * the process.
 */
package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;

/**
 * Test set-up: the push service's side. The token it hands this device is kept where
 * FirebaseMessaging keeps it, so that getToken answers without the network.
 */
public final class PushServiceToken {
    /** Hands the device a token, as the push service does. */
    public static void give(Context context, String token) throws ReflectiveOperationException {
        // What the manifest's FirebaseInitProvider does on a device; Robolectric starts no provider.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        FirebaseApp app = FirebaseApp.getInstance();
        // FirebaseMessaging keeps one Store for the process; one left by an earlier test reads that
        // test's preferences, so this test's is put in its place.
        Store store = new Store(context);
        Field kept = FirebaseMessaging.class.getDeclaredField("store");
        kept.setAccessible(true);
        kept.set(null, store);
        // Keyed by subtype and default sender id, and saved with the app's version code.
        store.saveToken(subtype(app), Metadata.getDefaultSenderId(app), token, new Metadata(context).getAppVersionCode());
    }

    /** The token the device holds now (null once the app has deleted it). */
    public static String held() throws ReflectiveOperationException {
        FirebaseApp app = FirebaseApp.getInstance();
        Field kept = FirebaseMessaging.class.getDeclaredField("store");
        kept.setAccessible(true);
        Store.Token token = ((Store) kept.get(null)).getToken(subtype(app), Metadata.getDefaultSenderId(app));
        return token == null ? null : token.token;
    }

    private static String subtype(FirebaseApp app) {
        // The default app uses an empty subtype; any other app uses its persistence key.
        return FirebaseApp.DEFAULT_APP_NAME.equals(app.getName()) ? "" : app.getPersistenceKey();
    }
}
