/*
 * Shows a screen whose button asks for one runtime permission through PermissionHelper, with a
 * title and an explanation text. Once the result reports the permission granted, the app restarts
 * from its launch screen.
 */
package it.telvoro.id.ui.error;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import it.telvoro.id.R;
import it.telvoro.id.business.security.PermissionHelper;

import velp.StringLookup;

/**
 * Opened by BaseSecureActivity when device-fingerprint login lacks its permission: asks for it and,
 * once granted, goes back to the main screen.
 */
public class ErrorActivity extends AppCompatActivity {
    /**
     * A one-element array holding the permission name looked up from StringLookup; the request
     * sends exactly this array.
     */
    private final String[] permissions = {StringLookup.get(1130)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        findViewById(R.id.error_button).setOnClickListener(v -> PermissionHelper.requestActivityPermissions(this,
                permissions, getString(R.string.error_permission_title), getString(R.string.error_permission_text)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted result moves on; a denial leaves this screen open so the button can ask
        // again.
        if (PermissionHelper.isPermissionGranted(requestCode, permissions, grantResults)) {
            // The package's launch intent starts the app's entry screen, and finish removes this
            // screen from the back stack.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        }
    }
}
