/*
 * Gives activities error and retry dialogs and long toasts whose dialog buttons and cancel always
 * finish the activity. Subclasses supply the titles and button text. Dialogs are shown only while
 * the activity is not finishing, and are dismissed only while it is not destroyed. The toolbar
 * home item is routed through onBackPressed, so any back handling a subclass adds also covers it.
 */
package it.telvoro.id.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import velp.StringLookup;

public abstract class BaseDialogActivity extends BaseSecureActivity {

    /**
     * The retry and error dialogs end the same way: confirming or cancelling closes the activity.
     */
    private void onRetryConfirm(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void onRetryCancelled(DialogInterface dialogInterface) {
        finish();
    }

    private void onConfirm(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void onCancelled(DialogInterface dialogInterface) {
        finish();
    }

    /**
     * Skipping show while finishing keeps a dialog from being attached to a window that is going
     * away.
     */
    private void showDialogIfAlive(AlertDialog dialog) {
        if (!isFinishing()) {
            dialog.show();
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void showErrorDialog(String text) {
        showDialogIfAlive(new MaterialAlertDialogBuilder(this)
                .setTitle(getErrorDialogTitle())
                .setMessage(text)
                .setPositiveButton(getPositiveButtonText(), (d, w) -> onConfirm(d, w))
                .setOnCancelListener(d -> onCancelled(d))
                .create());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismissal is skipped once the activity is destroyed; unlike the fragment version, isShowing
     * is not checked.
     */
    public void dismissDialog(Dialog dialog) {
        if (!isDestroyed()) {
            dialog.dismiss();
        }
    }

    /**
     * The error code sits between two looked-up strings, so text "Failed" with code 12 becomes
     * "Failed", lookup 204, "12", lookup 205.
     */
    protected void showRetryDialog(String text, int errorCode) {
        showDialogIfAlive(new MaterialAlertDialogBuilder(this)
                .setTitle(getRetryDialogTitle())
                .setMessage(text + StringLookup.get(204) + errorCode + StringLookup.get(205))
                .setPositiveButton(getPositiveButtonText(), (d, w) -> onRetryConfirm(d, w))
                .setOnCancelListener(d -> onRetryCancelled(d))
                .create());
    }

    /**
     * Built the same way with lookups 206 and 207, but shown as a toast, so the activity stays
     * open.
     */
    protected void showErrorToast(String text, int errorCode) {
        showToast(text + StringLookup.get(206) + errorCode + StringLookup.get(207));
    }

    protected abstract String getPositiveButtonText();

    protected abstract String getRetryDialogTitle();

    protected abstract String getErrorDialogTitle();

}
