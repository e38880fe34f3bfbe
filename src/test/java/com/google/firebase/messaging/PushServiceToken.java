package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Test set-up: the push token that the push service would have handed this device, kept where
 * FirebaseMessaging keeps it, so that getToken answers without the network.
 */
public final class PushServiceToken {
    public static void give(Context context, String token) {
        // What the manifest's FirebaseInitProvider does on a device; Robolectric starts no provider.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        FirebaseApp app = FirebaseApp.getInstance();
        String subtype = FirebaseApp.DEFAULT_APP_NAME.equals(app.getName()) ? "" : app.getPersistenceKey();
        new Store(context).saveToken(subtype, Metadata.getDefaultSenderId(app), token, new Metadata(context).getAppVersionCode());
    }
}
