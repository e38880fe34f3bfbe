/*
 * Checks and requests Android runtime permissions for an activity or a fragment, and every request
 * uses code 1. Each request method first asks whether any permission in the set needs a rationale.
 * If one does, it shows a dialog with the given title and text, and both the OK button and
 * cancelling the dialog go on to request the permissions; otherwise the request is made at once.
 * isPermissionGranted is the matching check for the result callback.
 */
package it.telvoro.id.business.security;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import it.telvoro.id.R;
import velp.StringLookup;

public class PermissionHelper {

    private static final int noRequestCode = 0;

    static {
        StringLookup.initStaticStrings(PermissionHelper.class, 369);
    }

    /**
     * Returns true as soon as any one permission needs a rationale, so a single such permission
     * among many is enough to show the dialog; an empty array gives false.
     */
    private static boolean shouldShowActivityRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same any-one rule as the activity version, but asked through the fragment.
     */
    private static boolean shouldShowFragmentRationale(Fragment fragment, String[] permissions) {
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true, since
     * nothing was found missing.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts only results for request code 1, the code both request methods use, and looks only
     * at the first entry of grantResults, so a request for several permissions counts as granted
     * when the first one is granted. An empty result array gives false.
     */
    public static boolean isPermissionGranted(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        return requestCode == 1 &&
                grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED;

    }

    public static void requestActivityPermissions(Activity activity, String[] permissions, String permissionTitle, String permissionRationale) {
        if (shouldShowActivityRationale(activity, permissions)) {
            if (activity != null) {
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setTitle(permissionTitle);
                builder.setMessage(permissionRationale);
                // Tapping OK and cancelling the dialog both lead to the same system request, so
                // the rationale never stops the request from being made.
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                    }
                });
                builder.create().show();
            }
        } else {
            // No rationale is needed here, so the system prompt is requested directly without a
            // dialog.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * Same flow as the activity version, but the request goes through the fragment. Its result
     * therefore arrives in the fragment rather than the activity. No dialog is shown, and no
     * request is made, when getContext() returns null.
     */
    public static void requestFragmentPermissions(Fragment fragment, String[] permissions, String permissionTitle, String permissionRationale) {
        if (shouldShowFragmentRationale(fragment, permissions)) {
            if (fragment.getContext() != null) {
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getContext());
                builder.setTitle(permissionTitle);
                builder.setMessage(permissionRationale);
                // The listener receives the fragment and permissions through bind, which stores
                // them in its own fields and returns itself so the call can sit in the argument
                // list; onClick then makes the request through that fragment.
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    private String[] permissions;
                    private Fragment fragment;
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.requestPermissions(permissions, 1);
                    }

                    DialogInterface.OnClickListener bind(Fragment fragment, String[] permissions){
                        this.fragment = fragment;
                        this.permissions = permissions;
                        return this;
                    }
                }.bind(fragment, permissions));
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    private String[] permissions;
                    private Fragment fragment;
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        fragment.requestPermissions(permissions, 1);
                    }

                    DialogInterface.OnCancelListener bind(Fragment fragment, String[] permissions){
                        this.fragment = fragment;
                        this.permissions = permissions;
                        return this;
                    }

                }.bind(fragment, permissions));
                builder.create().show();
            }
        } else {
            // Without a rationale the fragment requests at once, even when getContext() would
            // return null.
            fragment.requestPermissions(permissions, 1);
        }
    }
}
