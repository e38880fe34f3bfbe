/*
 * Runs a root check once per process and caches the result as a byte. The first getInstance call
 * reads a text asset and passes its contents, with the application context, to
 * RootDetection.check. It then maps the return code to a status, and an I/O failure along the way
 * becomes a RootDetectionException.
 */
package it.telvoro.id.business.security;

import static velp.StringLookup.decode;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import velp.StringLookup;

public class RootDetector {

    private static final String LOG_TAG = null;
    private static RootDetector instance;
    private final byte rootStatus;

    static {
        StringLookup.initStaticStrings(RootDetector.class, 413);
    }

    /**
     * Joins all lines with no separators, so the asset's line breaks are dropped: the lines "ab"
     * and "cd" give "abcd".
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();
        for (String line; (line = r.readLine()) != null; ) {
            total.append(line);
        }
        is.close();
        return total.toString();
    }
    /**
     * If construction throws, instance stays null and the next call tries detection again; once it
     * succeeds, later contexts are ignored.
     */
    public static RootDetector getInstance(Context context) throws RootDetectionException {
        if (instance == null) {
            instance = new RootDetector(context);
        }
        return instance;
    }

    private RootDetector(Context context) throws RootDetectionException {
        rootStatus = detectRoot(context);
    }

    // Detect if the device is rooted
    private byte detectRoot(Context context) throws RootDetectionException {
        int result;
        String description;
        try {

            AssetManager assetManager = context.getAssets();
            InputStream fin = assetManager.open(decode(1051));
            description = readStream(fin);
            result = com.cyvevex.RootDetection.check(description, context.getApplicationContext()).getReturnCode();
        } catch (IOException e) {
            throw new RootDetectionException(e.getMessage());
        }
        // Return code 0 maps to status 1, -4601 maps to status 2, and any other code maps to 0.
        if (result == 0) {
            return 1;
        }
        if (result == -4601) {
            return 2;
        }
        return 0;
    }

    public byte getRootStatus() {
        return rootStatus;
    }
}
