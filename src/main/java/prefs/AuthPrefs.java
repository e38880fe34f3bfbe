/*
 * Keeps authentication-related settings in one private SharedPreferences file, reached through a
 * single process-wide instance. initialize creates that instance, and getInstance returns it.
 * Plain keys come from StringLookup. A per-name flag builds its key by formatting the name into
 * one of two looked-up templates, so the same name yields two independent keys. Each write uses
 * its own editor and apply, which updates memory at once and writes to disk asynchronously.
 */
package prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import it.telvoro.id.business.security.enumeration.FingerPrintType;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import velp.StringLookup;

public class AuthPrefs {

    private static final String PREFS_NAME = null;
    private static final String KEY_RETRY_COUNT = null;
    private static final String KEY_FINGERPRINT_TYPE = null;
    private static final String KEY_LAUNCH_COUNT = null;
    private static final String KEY_DEVICE_ID = null;
    private static final String KEY_COUNTER = null;
    private static final String KEY_ENROLLED = null;
    private static final String KEY_PROMPT_ENABLED = null;
    private static final String KEY_ATTEMPTS = null;

    /**
     * Set only by initialize. It stays null until then, and getInstance turns that into a
     * RuntimeException.
     */
    private static AuthPrefs instance;
    private final SharedPreferences prefs;

    static {
        // Fills in the static string fields of this class.
        StringLookup.init(AuthPrefs.class, 304);
    }

    private AuthPrefs(Context context) {
        prefs = context.getSharedPreferences(StringLookup.get(2573), Context.MODE_PRIVATE);
    }

    public static AuthPrefs getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringLookup.get(2574));
        }
        return instance;
    }

    private String formatScopedKey(String name) {
        return String.format(Locale.getDefault(), StringLookup.get(2575), name);
    }

    private String formatNamedKey(String name) {
        return String.format(Locale.getDefault(), StringLookup.get(2576), name);
    }

    /**
     * Uses the application context, so the preferences are not bound to any single activity. A
     * second call replaces the existing instance.
     */
    public static void initialize(Application app) {
        instance = new AuthPrefs(app.getApplicationContext());
    }

    /**
     * A name that was never set reads as true here, while isScopedFlag reads a missing key as
     * false.
     */
    public boolean isNamedFlag(String name) {
        return prefs.getBoolean(formatNamedKey(name), true);
    }

    public int getRetryCount() {
        return prefs.getInt(StringLookup.get(2577), 0);
    }

    public FingerPrintType getFingerPrintType() {
        // When nothing is stored, -1 is passed to FingerPrintType.fromCode. setFingerPrintType
        // stores the type's getValue code as an int.
        return FingerPrintType.fromCode(prefs.getInt(StringLookup.get(2578), -1));
    }

    public int getLaunchCount() {
        return prefs.getInt(StringLookup.get(2579), 0);
    }

    /**
     * The id is generated once. The first call draws 36 characters uniformly from the looked-up
     * alphabet using SecureRandom and stores them. Later calls return the stored string.
     */
    public String getOrCreateDeviceId() {
        String key = StringLookup.get(2580);
        String deviceId = prefs.getString(key, null);
        if (deviceId == null) {
            char[] alphaNumerics = StringLookup.get(2581).toCharArray();
            StringBuilder sb = new StringBuilder();
            Random r = new SecureRandom();
            for (int i = 0; i < 36; i++) {
                sb.append(alphaNumerics[r.nextInt(alphaNumerics.length)]);
            }
            deviceId = sb.toString();
            prefs.edit().putString(key, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Reads the current value with a default of 0 and writes it plus one, so the first call stores
     * 1.
     */
    public void incrementCounter() {
        String key = StringLookup.get(2582);
        int prev = prefs.getInt(key, 0);
        prefs.edit().putInt(key, ++prev).apply();
    }

    public boolean isScopedFlag(String name) {
        return prefs.getBoolean(formatScopedKey(name), false);
    }

    public boolean isEnrolled() {
        return prefs.getBoolean(StringLookup.get(2583), false);
    }

    /**
     * Removes both per-name keys through one editor, so both disappear in a single apply.
     */
    public void removeKeys(String name) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(formatNamedKey(name));
        edit.remove(formatScopedKey(name));
        edit.apply();
    }

    public void setLaunchCount(int count) {
        prefs.edit().putInt(StringLookup.get(2584), count).apply();
    }

    public void setFingerPrintType(FingerPrintType type) {
        prefs.edit().putInt(StringLookup.get(2585), type.getValue()).apply();
    }

    public void setRetryCount(int count) {
        prefs.edit().putInt(StringLookup.get(2586), count).apply();
    }

    public void setScopedFlag(String name, boolean flag) {
        prefs.edit().putBoolean(formatScopedKey(name), flag).apply();
    }

    public void setNamedFlag(String name, boolean flag) {
        prefs.edit().putBoolean(formatNamedKey(name), flag).apply();
    }

    public void setPromptEnabled(boolean enabled) {
        prefs.edit().putBoolean(StringLookup.get(2587), enabled).apply();
    }

    public boolean isUnderAttemptLimit() {
        // A missing count reads as 0 and passes. The check is inclusive, so a count of 5 returns
        // true and 6 returns false.
        return prefs.getInt(StringLookup.get(2588), 0) <= 5;
    }
}
