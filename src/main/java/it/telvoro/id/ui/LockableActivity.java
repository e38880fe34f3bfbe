/*
 * Adds a back confirmation and a locked-workflow notice on top of BaseDialogActivity. While
 * isBackLocked is true, which is the default, back opens a dialog: its confirm button performs the
 * framework's back, and cancel or the negative button only close the dialog. showLockedDialog
 * finishes the activity whether the user confirms or cancels.
 */
package it.telvoro.id.ui;

import android.content.DialogInterface;

import it.telvoro.id.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class LockableActivity extends BaseDialogActivity {

    public void showLockedDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(getLockedTitle())
                .setMessage(getLockedMessage())
                .setPositiveButton(getOkButtonText(), (d, w) -> onFinishConfirmed(d, w))
                .setOnCancelListener(d -> onFinishCancelled(d))
                .create()
                .show();
    }

    /**
     * The default texts come from string resources, and subclasses can override them.
     */
    protected String getLockedMessage() {
        return getString(R.string.workflow_locked_message);
    }

    protected String getOkButtonText() {
        return getString(R.string.ok);
    }

    protected String getLockedTitle() {
        return getString(R.string.workflow_locked_title);
    }

    private static void cancelDialog(DialogInterface dialog, int w) {
        dialog.cancel();
    }

    /**
     * Calling super.onBackPressed skips this class's override, so confirming does not reopen the
     * dialog.
     */
    private void onBackConfirmed(DialogInterface dialog, int w) {
        super.onBackPressed();
    }

    private void onFinishConfirmed(DialogInterface dialog, int w) {
        super.finish();
    }


    private void onFinishCancelled(DialogInterface dialog) {
        super.finish();
    }

    /**
     * A subclass returns false here to let back go straight through without confirmation.
     */
    public boolean isBackLocked() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isBackLocked()) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(getBackTitle())
                    .setMessage(getBackMessage())
                    .setNegativeButton(getCancelButtonText(), (d, w) -> cancelDialog(d, w))
                    .setPositiveButton(getConfirmButtonText(), (d, w) -> onBackConfirmed(d, w))
                    .setOnCancelListener(DialogInterface::cancel)
                    .create()
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    protected abstract String getConfirmButtonText();

    protected abstract String getBackMessage();

    protected abstract String getBackTitle();

    protected abstract String getCancelButtonText();
}
