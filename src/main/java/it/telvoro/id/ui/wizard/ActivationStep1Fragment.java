/*
 * First activation step form: a license key field, a registration code field and a Next button
 * that stays disabled until both fields hold text. Pressing Next hides the keyboard and sends both
 * values to LicenseApiClient.activationStep1. Each outcome reaches the FormCallback: onSubmit with
 * the key, code and returned image; onReset after both fields are marked; or onError with a
 * message and a code. A ProgressListener brackets the request. Both listeners are attached through
 * setters, may be null and are checked before each call. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package it.telvoro.id.ui.wizard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import callbacks.FormCallback;
import callbacks.ProgressListener;

import ui.binding.FragmentActivationDataBinding;

import it.telvoro.id.R;
import it.telvoro.id.business.model.ApiErrorBody;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.ActivationStep1Response;
import it.telvoro.id.business.util.Logger;

import util.KeyboardUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velp.StringLookup;

/**
 * The type Activation step 1 fragment.
 */
public class ActivationStep1Fragment extends Fragment implements TextWatcher {

    // assigned by StringLookup.init in the static initializer
    private static final String LOG_TAG = null;

    /**
     * Non-null only between onCreateView and onDestroyView; the text watcher, submitActivation and
     * the response callback all read it.
     */
    private FragmentActivationDataBinding binding;
    private FormCallback listener;
    private ProgressListener progressCallback;

    static {
        // Runs once when the class loads, before any instance logs.
        StringLookup.init(ActivationStep1Fragment.class, 216);
    }

    /**
     * Sets progress callback.
     *
     * @param listener the listener
     */
    public void setProgressCallback(final ProgressListener listener) {
        this.progressCallback = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        binding = FragmentActivationDataBinding.inflate(inflater, container, false);
        // Starts disabled; onTextChanged is the only place that enables it.
        binding.next.setEnabled(false);
        // The fragment watches both fields, so an edit in either one re-evaluates the pair.
        binding.licenseKey.addTextChangedListener(this);
        binding.registrationCode.addTextChangedListener(this);
        binding.next.setOnClickListener(this::onConfirmClicked);
        return binding.getRoot();
    }

    private void onConfirmClicked(final View view) {
        submitActivation();
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(final FormCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Enabled only when both fields are non-empty: with key "A" and an empty code it stays
        // disabled, and the first character typed into the code enables it.
        binding.next.setEnabled(binding.licenseKey.getText() != null && binding.licenseKey.getText().length() > 0
                && binding.registrationCode.getText() != null && binding.registrationCode.getText().length() > 0);
        // Any edit clears the rejection marks that onResponse may have set on both fields.
        binding.licenseKeyContainer.setError(null);
        binding.registrationCodeContainer.setError(null);
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    private void submitActivation() {
        // A null field text falls back to a looked-up string.
        String licenseKey = binding.licenseKey.getText() != null ?
                binding.licenseKey.getText().toString() : StringLookup.get(4157);
        String registrationCode = binding.registrationCode.getText() != null ?
                binding.registrationCode.getText().toString() : StringLookup.get(4157);

        // Hiding the keyboard is skipped when getContext() returns null.
        if (getContext() != null) {
            KeyboardUtils.hideKeyboard(requireContext(), binding.getRoot());
        }

        // call activation API with entered data
        activate(licenseKey, registrationCode);
    }

    private void activate(final String licenseKey, final String registrationCode) {
        // onRequestStarted is called before the request. Every outcome below calls onRequestFinished
        // once, when progressCallback is set.
        if (null != progressCallback) {
            progressCallback.onRequestStarted();
        }

        // The key and code are final locals, so onSubmit receives the submitted values even if the
        // fields change while the request runs.
        LicenseApiClient.getInstance().activationStep1(licenseKey, registrationCode, new Callback<ActivationStep1Response>() {
            @Override
            public void onResponse(@NonNull final Call<ActivationStep1Response> call, @NonNull final Response<ActivationStep1Response> response) {
                // A response outside the 2xx range; the error body decides between a field
                // rejection and a generic error.
                if (!response.isSuccessful()) {
                    boolean isBodyResponse = false;
                    // May be null; the check below sends that case to the generic error.
                    ApiErrorBody errBody = ApiErrorBody.fromResponse(response);
                    if (errBody != null) {
                        // These two esito values count as a rejection of the entered data: both
                        // fields get an error and the form is reset instead of reporting a generic
                        // error.
                        // Any esito makes a body response; a body without esito is reported below.
                        if (errBody.getEsito() != null) {
                            isBodyResponse = true;
                            String esito = errBody.getEsito();
                            if (esito.equals(StringLookup.get(2030)) || esito.equals(StringLookup.get(2031))) {
                                Log.d(LOG_TAG, StringLookup.get(2032) + response.code());
                                // Without a listener, neither the field marks nor the reset
                                // happen.
                                if (null != listener) {
                                    // error from API
                                    binding.licenseKeyContainer.setError(StringLookup.get(2033));
                                    binding.registrationCodeContainer.setError(StringLookup.get(2033));
                                    // reset the view
                                    listener.onReset();
                                }
                            } else {
                                Log.d(LOG_TAG, StringLookup.get(2029) + response.code());
                                if (null != listener) {
                                    // Any other esito is reported like a body without one: a
                                    // network error message with code 401.
                                    listener.onError(getString(R.string.transaction_network_error), 401);
                                }
                            }
                        }
                    }
                    // Reached when errBody is null or has no esito.
                    if (!isBodyResponse) {
                        Log.d(LOG_TAG, StringLookup.get(2029) + response.code());
                        if (null != listener) {
                            listener.onError(getString(R.string.transaction_network_error), 401);
                        }
                    }
                    // Every non-2xx path finishes progress once here.
                    if (null != progressCallback) {
                        progressCallback.onRequestFinished();
                    }
                } else {
                    // A 2xx counts as activated only with a body whose esito equals the looked-up
                    // value; onSubmit then gets the image from that body.
                    if (null != response.body() && response.body().getEsito().equals(StringLookup.get(2034))) {
                        if (null != listener) {
                            listener.onSubmit(licenseKey, registrationCode, response.body().getImage());

                        }
                        if (null != progressCallback) {
                            progressCallback.onRequestFinished();
                        }
                    } else {
                        // A 2xx with a different esito or no body is reported with the step-one
                        // error message and code 600; the error message is logged only when a body
                        // exists.
                        if (null != response.body()) {
                            Log.d(LOG_TAG, StringLookup.get(2029) + response.body().getErrorMessage());
                        }
                        if (null != listener) {
                            listener.onError(getString(R.string.activation_step1_api_error), 600);
                        }
                        if (null != progressCallback) {
                            progressCallback.onRequestFinished();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ActivationStep1Response> call, @NonNull final Throwable t) {
                // onFailure covers calls that got no HTTP response at all. It logs to Log and
                // Logger and reports the same network error and code 401 as a non-2xx response
                // without an esito.
                Log.d(LOG_TAG, StringLookup.get(2035) + t.getMessage());
                Logger.log(Logger.Type.ERROR, StringLookup.get(2037), StringLookup.get(2036) + t.getMessage());
                if (null != listener) {
                    listener.onError(getString(R.string.transaction_network_error), 401);
                }
                if (null != progressCallback) {
                    progressCallback.onRequestFinished();
                }
            }
        });
    }
}
