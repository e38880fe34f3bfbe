/*
 * Final step of the password change. On error, a message is shown only when one is given; the
 * prompt then always plays its wrong-input animation and the progress dialog closes, so the user
 * can try again in the same prompt. On success, AccountChangeActivity starts with the PIN and
 * license as extras, and the prompt and progress dialog close; the list reloads when
 * AccountsActivity resumes.
 */
package it.telvoro.id.ui.more.accounts;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.util.LoginResultDispatcher;

import velp.StringLookup;

class ChangeLoginCallback implements LoginResultDispatcher.LoginCallback {
    final ChangeAccountCallback changeAccountCallback;

    ChangeLoginCallback(ChangeAccountCallback changeAccountCallback) {
        this.changeAccountCallback = changeAccountCallback;
    }

    @Override
    public void onError(@Nullable String errorMessage, boolean isWorkflowResponse) {
        if (errorMessage != null) {
            if (isWorkflowResponse) {
                changeAccountCallback.activity.showErrorDialog(errorMessage);
            } else {
                changeAccountCallback.activity.showToast(errorMessage);
            }
        }

        // getDialog returns the prompt opened by onAccountUpdated, as long as no other flow has
        // replaced it in between.
        AccountsActivity.getDialog(changeAccountCallback.activity).showWrongFingerprintAnimation();
        changeAccountCallback.activity.dismissDialog(changeAccountCallback.progressDialog);
    }

    @Override
    public void onSuccess(@NonNull LoginResponse response) {
        Intent intent = new Intent(changeAccountCallback.activity, AccountChangeActivity.class);
        // The extra keys are looked-up strings, and the receiving screen must read them with the
        // same keys.
        intent.putExtra(StringLookup.get(1482), changeAccountCallback.pin);
        intent.putExtra(StringLookup.get(1483), changeAccountCallback.account.getLicense());
        changeAccountCallback.activity.startActivity(intent);
        AccountsActivity.getDialog(changeAccountCallback.activity).dismiss();
        changeAccountCallback.activity.dismissDialog(changeAccountCallback.progressDialog);
    }
}
