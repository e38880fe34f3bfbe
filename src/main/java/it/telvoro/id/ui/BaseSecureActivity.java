/*
 * Base for secured activities. On each resume it checks that users on device fingerprint still
 * hold the looked-up permission, and it holds OsCheckGuard from onStart until onStop.
 */
package it.telvoro.id.ui;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import it.telvoro.id.business.security.PermissionHelper;
import it.telvoro.id.business.security.enumeration.FingerPrintType;
import it.telvoro.id.business.util.OsCheckGuard;
import it.telvoro.id.ui.error.ErrorActivity;

import prefs.AuthPrefs;

import velp.StringLookup;

public abstract class BaseSecureActivity extends AppCompatActivity {
    private final String[] permissions = {StringLookup.get(1130)};

    @Override
    protected void onResume() {
        // If the permission is missing, ErrorActivity replaces this activity. super.onResume still
        // runs, because the framework requires every onResume override to call it.
        if (AuthPrefs.getInstance().getFingerPrintType() == FingerPrintType.DEVICE_FINGER_PRINT
                && !PermissionHelper.hasAllPermissions(getApplicationContext(), permissions)) {
            startActivity(new Intent(this, ErrorActivity.class));
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acquiring here and releasing in onStop means the guard is held only while the activity
        // is visible.
        OsCheckGuard.acquire(getApplicationContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        OsCheckGuard.release();
    }
}
