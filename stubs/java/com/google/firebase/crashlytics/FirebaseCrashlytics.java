package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics, which no registry serves here: the one member the app calls.
 * It keeps the user id in memory and reports nothing anywhere.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Firebase Crashlytics attaches this id to the crash reports it uploads; this stub only stores
     * it.
     */
    public void setUserId(String identifier) {
        userId = identifier;
    }
}
