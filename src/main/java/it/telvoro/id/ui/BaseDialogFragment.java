/*
 * Fragment version of the dialog helpers: every dialog button and every cancel calls the
 * subclass's onRetry instead of finishing anything. Each helper needs a context and returns
 * silently without one. A dialog is shown only while the fragment is not detached, so in those
 * cases onRetry is never reached. Subclasses supply the titles and button text.
 */
package it.telvoro.id.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import velp.StringLookup;

public abstract class BaseDialogFragment extends Fragment {

    /**
     * This is the only outcome of both dialog kinds, whether the user confirms or cancels.
     */
    protected abstract void onRetry();

    private void onRetryConfirm(DialogInterface dialogInterface, int i) {
        onRetry();
    }

    private void onRetryCancelled(DialogInterface dialogInterface) {
        onRetry();
    }

    private void onConfirm(DialogInterface dialogInterface, int i) {
        onRetry();
    }

    private void onCancelled(DialogInterface dialogInterface) {
        onRetry();
    }

    private void showDialogIfAttached(AlertDialog dialog) {
        if (!isDetached()) {
            dialog.show();
        }
    }

    /**
     * The isShowing check means a dialog that is already closed is left alone.
     */
    protected void dismissDialog(Dialog dialog) {
        if (!isDetached() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showRetryDialog(String text, int errorCode) {
        // When getContext() is null no dialog is built, so onRetry is not called either.
        if (getContext() == null) {
            return;
        }
        showDialogIfAttached(new MaterialAlertDialogBuilder(getContext())
                .setTitle(getRetryDialogTitle())
                .setMessage(text + StringLookup.get(229) + errorCode + StringLookup.get(230))
                .setPositiveButton(getPositiveButtonText(), (d, w) -> onConfirm(d, w))
                .setOnCancelListener(d -> onCancelled(d))
                .create());
    }

    /**
     * getContext() is null while the fragment is not attached to a host, and then no toast is
     * made.
     */
    protected void showToast(String message) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * The error dialog is wired like the retry dialog: its button and its cancel both lead to
     * onRetry.
     */
    protected void showErrorDialog(String text) {
        if (getContext() == null) {
            return;
        }
        showDialogIfAttached(new MaterialAlertDialogBuilder(getContext())
                .setTitle(getErrorDialogTitle())
                .setMessage(text)
                .setPositiveButton(getPositiveButtonText(), (d, w) -> onRetryConfirm(d, w))
                .setOnCancelListener(d -> onRetryCancelled(d))
                .create());
    }

    protected abstract String getPositiveButtonText();

    protected abstract String getRetryDialogTitle();

    protected abstract String getErrorDialogTitle();

}
