package it.telvoro.id.business.network;

import com.google.gson.JsonObject;

import it.telvoro.id.business.network.response.ActivationStep1Response;
import it.telvoro.id.business.network.response.ActivationStep2Response;
import it.telvoro.id.business.network.response.ActivationStep3Response;
import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.network.response.NotificationResponse;
import it.telvoro.id.business.network.response.OsResponse;
import it.telvoro.id.business.network.response.RegistrationResponse;
import it.telvoro.id.business.network.response.RejectTransactionResponse;
import it.telvoro.id.business.network.response.TransactionListResponse;
import it.telvoro.id.business.network.response.UnregistrationResponse;
import it.telvoro.id.business.network.response.ValidateTransactionResponse;

import m4.f_2;
import m4.i_2;
import m4.n_2;
import m4.o_2;
import m4.s_2;
import m4.t_2;

import retrofit2.Call;

/**
 * Call signatures used by LicenseApiClient. Every method takes the trace id as its first argument,
 * and the client always passes its stored trace id there.
 */
interface LicenseApi {

    /**
     * The path has no license placeholder, so the license travels only in the body.
     */
    @o_2("oob/api/licenses/login")
    Call<LoginResponse> login(@i_2("traceId") String traceId,
                             @m4.a_2 JsonObject requestBody);

    @n_2("activation/api/licenses/{licenseKey}/step1app")
    Call<ActivationStep1Response> activationStep1(@i_2("traceId") String traceId,
                                                          @s_2("licenseKey") String licenseKey,
                                                          @m4.a_2 JsonObject requestBody);

    @n_2("activation/api/licenses/{licenseKey}/step2app")
    Call<ActivationStep2Response> activationStep2(@i_2("traceId") String traceId,
                                                                @s_2("licenseKey") String licenseKey,
                                                                @m4.a_2 JsonObject requestBody);

    /**
     * The step paths are not uniform: this one ends in step3 without the app suffix of the first
     * two, so the three cannot be built from one pattern.
     */
    @n_2("activation/api/licenses/{licenseKey}/step3")
    Call<ActivationStep3Response> activationStep3(@i_2("traceId") String traceId,
                                                                @s_2("licenseKey") String licenseKey,
                                                                @m4.a_2 JsonObject requestBody);

    /**
     * Register and unregister address the same path and differ only in their annotation, so a
     * change to one path must be mirrored in the other.
     */
    @n_2("oob/api/licenses/{vlicense}/instances/{deviceId}/register")
    Call<RegistrationResponse> register(@i_2("traceId") String traceId,
                                                @i_2("access_token") String credentials,
                                                @s_2("vlicense") String vlicense,
                                                @s_2("deviceId") String deviceId,
                                                @m4.a_2 JsonObject requestBody);

    @m4.b_2("oob/api/licenses/{vlicense}/instances/{deviceId}/register")
    Call<UnregistrationResponse> unregister(@i_2("traceId") String traceId,
                                                    @i_2("access_token") String credentials,
                                                    @s_2("vlicense") String vlicense,
                                                    @s_2("deviceId") String deviceId);

    @f_2("oob/api/licenses/{vlicense}/transactions")
    Call<TransactionListResponse> getTransactions(@i_2("traceId") String traceId,
                                                          @i_2("access_token") String credentials,
                                                          @s_2("vlicense") String vlicense);

    @n_2("oob/api/licenses/{vlicense}/transactions/{transactionIdentifier}/validate")
    Call<ValidateTransactionResponse> validateTransaction(@i_2("traceId") String traceId,
                                                                      @i_2("access_token") String credentials,
                                                                      @s_2("vlicense") String vlicense,
                                                                      @s_2("transactionIdentifier") String transactionIdentifier,
                                                                      @m4.a_2 JsonObject content);

    /**
     * Unlike validate, reject sends no body: the transaction is identified only by the path.
     */
    @n_2("oob/api/licenses/{vlicense}/transactions/{transactionIdentifier}/reject")
    Call<RejectTransactionResponse> rejectTransaction(@i_2("traceId") String traceId,
                                                              @i_2("access_token") String credentials,
                                                              @s_2("vlicense") String vlicense,
                                                              @s_2("transactionIdentifier") String transactionIdentifier);

    /**
     * No license or device segment in the path; the device id and the trace id travel in the body.
     */
    @n_2("oob/api/licenses/notification")
    Call<NotificationResponse> sendNotification(@i_2("traceId") String traceId,
                                                        @m4.a_2 JsonObject requestBody);

    /**
     * Values bind by position, not by Java name. Most are Strings, so a swapped argument still
     * compiles; callers must keep this exact order. The fingerprint hash is a boxed Integer.
     */
    @f_2("oob/api/checkos")
    Call<OsResponse> checkOs(@i_2("traceId") String traceId,
                                     @t_2("os_name") String osName,
                                     @t_2("os_version") String osVersion,
                                     @t_2("version") String version,
                                     @t_2("model") String model,
                                     @t_2("manufacturer") String manufacturer,
                                     @t_2("build_time") long buildTime,
                                     @t_2("build_version") String buildVersion,
                                     @t_2("security_patch") String securityPatch,
                                     @t_2("sdk") int sdkVersion,
                                     @t_2("device_fingerprint") Integer deviceFingerprintHash,
                                     @t_2("se") String secureElement,
                                     @t_2("language") String language);

}
