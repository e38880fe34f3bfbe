/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which the client in this package
 * turns into proxies with Retrofit.create. Each method maps to a verb and a path relative to that
 * Retrofit's base URL, and returns a Call that sends nothing until it is enqueued or executed.
 * Every method takes a traceId header, and the five methods keyed by a vlicense path segment also
 * take an access_token header. Request bodies are JsonObjects built by the caller, and Gson
 * converts each reply into the matching response type.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so code outside this package cannot name it.
 */
interface LicenseApi {

    /**
     * Unlike the calls keyed by vlicense, login sends no access_token header, so everything
     * besides the trace id travels in the JSON body.
     */
    @POST("oob/api/licenses/login")
    Call<LoginResponse> login(@Header("traceId") String traceId,
                             @Body JsonObject requestBody);

    /**
     * The three activation steps share the activation/api prefix and the licenseKey segment, which
     * Retrofit URL-encodes. Steps 1 and 2 end in step1app and step2app, while step 3 ends in plain
     * step3.
     */
    @PATCH("activation/api/licenses/{licenseKey}/step1app")
    Call<ActivationStep1Response> activationStep1(@Header("traceId") String traceId,
                                                          @Path("licenseKey") String licenseKey,
                                                          @Body JsonObject requestBody);

    @PATCH("activation/api/licenses/{licenseKey}/step2app")
    Call<ActivationStep2Response> activationStep2(@Header("traceId") String traceId,
                                                                @Path("licenseKey") String licenseKey,
                                                                @Body JsonObject requestBody);

    @PATCH("activation/api/licenses/{licenseKey}/step3")
    Call<ActivationStep3Response> activationStep3(@Header("traceId") String traceId,
                                                                @Path("licenseKey") String licenseKey,
                                                                @Body JsonObject requestBody);

    /**
     * Shares its path with unregister: this PATCH sends a body, and the DELETE below sends none.
     */
    @PATCH("oob/api/licenses/{vlicense}/instances/{deviceId}/register")
    Call<RegistrationResponse> register(@Header("traceId") String traceId,
                                                @Header("access_token") String credentials,
                                                @Path("vlicense") String vlicense,
                                                @Path("deviceId") String deviceId,
                                                @Body JsonObject requestBody);

    @DELETE("oob/api/licenses/{vlicense}/instances/{deviceId}/register")
    Call<UnregistrationResponse> unregister(@Header("traceId") String traceId,
                                                    @Header("access_token") String credentials,
                                                    @Path("vlicense") String vlicense,
                                                    @Path("deviceId") String deviceId);

    /**
     * A GET with no body, so its only inputs are the two headers and the vlicense segment.
     */
    @GET("oob/api/licenses/{vlicense}/transactions")
    Call<TransactionListResponse> getTransactions(@Header("traceId") String traceId,
                                                          @Header("access_token") String credentials,
                                                          @Path("vlicense") String vlicense);

    /**
     * Validate and reject address the same transaction path and differ only in the last segment;
     * validate carries a body and reject carries none.
     */
    @PATCH("oob/api/licenses/{vlicense}/transactions/{transactionIdentifier}/validate")
    Call<ValidateTransactionResponse> validateTransaction(@Header("traceId") String traceId,
                                                                      @Header("access_token") String credentials,
                                                                      @Path("vlicense") String vlicense,
                                                                      @Path("transactionIdentifier") String transactionIdentifier,
                                                                      @Body JsonObject content);

    @PATCH("oob/api/licenses/{vlicense}/transactions/{transactionIdentifier}/reject")
    Call<RejectTransactionResponse> rejectTransaction(@Header("traceId") String traceId,
                                                              @Header("access_token") String credentials,
                                                              @Path("vlicense") String vlicense,
                                                              @Path("transactionIdentifier") String transactionIdentifier);

    /**
     * No license or device segment in the path; the license and the push token travel in the body.
     */
    @PATCH("oob/api/licenses/notification")
    Call<NotificationResponse> sendNotification(@Header("traceId") String traceId,
                                                        @Body JsonObject requestBody);

    @GET("oob/api/checkos")
    Call<OsResponse> checkOs(@Header("traceId") String traceId,
                                     @Query("os_name") String osName,
                                     @Query("os_version") String osVersion,
                                     @Query("version") String version,
                                     @Query("model") String model,
                                     @Query("manufacturer") String manufacturer,
                                     @Query("build_time") long buildTime,
                                     @Query("build_version") String buildVersion,
                                     @Query("security_patch") String securityPatch,
                                     @Query("sdk") int sdkVersion,
                                     @Query("device_fingerprint") Integer deviceFingerprintHash,
                                     @Query("se") String secureElement,
                                     @Query("language") String language);

}
