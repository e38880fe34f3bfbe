package it.telvoro.id.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import dialogs.AlertDialogBuilder;

import velp.StringLookup;

/**
 * Unlike the activity base, every dialog outcome here calls onRetry rather than closing anything,
 * so subclasses decide what follows.
 */
public abstract class BaseDialogFragment extends Fragment {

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
        if (!y0()) {
            dialog.show();
        }
    }

    protected void dismissDialog(Dialog dialog) {
        if (!y0() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showRetryDialog(String text, int errorCode) {
        // When z() is null no dialog is built, so onRetry is not called either.
        if (z() == null) {
            return;
        }
        showDialogIfAttached(new AlertDialogBuilder(z())
                .setTitle(getRetryDialogTitle())
                .setMessage(text + StringLookup.get(229) + errorCode + StringLookup.get(230))
                .setPositiveButton(getPositiveButtonText(), (d, w) -> onConfirm(d, w))
                .setOnCancelListener(d -> onCancelled(d))
                .create());
    }

    protected void showToast(String message) {
        if (z() == null) {
            return;
        }
        Toast.makeText(z(), message, Toast.LENGTH_LONG).show();
    }

    protected void showErrorDialog(String text) {
        if (z() == null) {
            return;
        }
        // The error dialog here leads to onRetry on both confirm and cancel, the same as the retry
        // dialog.
        showDialogIfAttached(new AlertDialogBuilder(z())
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
