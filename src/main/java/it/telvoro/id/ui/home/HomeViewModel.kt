/*
 * Drives the home screen's login and transaction loading in three chained stages: login signs a
 * push request with a PIN, performLogin sends the signed payload to the license API, and on
 * success fetchTransactions loads the account's transactions and turns them into Transaction
 * objects. Each stage starts only after the previous one succeeds. Every outcome (progress, the
 * various error events and the final transaction list) is written to the single LiveData
 * loginState, which the UI observes and resets through clearLoginState. State is set with
 * setValue, which LiveData accepts only on the main thread, so the network callbacks must arrive
 * there.
 */
package it.telvoro.id.ui.home

import results.DigestResult
import app.constants3.CryptoFacade
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.telvoro.id.R
import it.telvoro.id.business.model.Account
import it.telvoro.id.business.model.AuthenticationMethod
import it.telvoro.id.business.model.Transaction
import it.telvoro.id.business.network.LicenseApiClient
import it.telvoro.id.business.network.response.LoginResponse
import it.telvoro.id.business.network.response.TransactionListResponse
import it.telvoro.id.business.security.SdkException
import it.telvoro.id.business.security.SecurityService
import it.telvoro.id.business.util.LoginResultDispatcher
import it.telvoro.id.business.util.Logger
import login.LoginCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import velp.StringLookup

class HomeViewModel(private val application: Application) : AndroidViewModel(application) {


    /**
     * Resolved lazily, so the shared client is looked up only on the first login.
     */
    private val apiManager : LicenseApiClient by lazy{ LicenseApiClient.getInstance() }

    /**
     * Built with the Application rather than an Activity, so it stays valid for as long as the
     * ViewModel does.
     */
    private val sdkService : SecurityService by lazy {
        SecurityService(application)
    }

    /**
     * Nullable so that clearLoginState can reset it, and null means there is no pending state.
     */
    private val mutableLoginState = MutableLiveData<HomeState?>()

    val loginState : LiveData<HomeState?> = mutableLoginState

    /**
     * Requests the transaction list with the token and virtual license from login, then posts a
     * TransactionsState that carries the token, license, account and pin along with the list, so
     * the UI has everything it needs for later steps.
     */
    private fun fetchTransactions(sdkService: SecurityService,account:Account,accessToken:String,virtualLicense:String,pin:String){
        apiManager.getTransactions(accessToken, virtualLicense, object : Callback<TransactionListResponse>{
            override fun onFailure(call: Call<TransactionListResponse>, t: Throwable) {
                // A transport failure is reported exactly like an HTTP error status: a retryable
                // network error with code 401.
                mutableLoginState.value = HomeState.HomeEvent.RetryErrorEvent(application.getString(R.string.transaction_network_error), 401)
            }

            override fun onResponse(
                call: Call<TransactionListResponse>,
                response: Response<TransactionListResponse>
            ) {
                // Any non-2xx status is handled here without reading the body.
                if(!response.isSuccessful) {
                    mutableLoginState.value = HomeState.HomeEvent.RetryErrorEvent(
                        application.getString(
                            R.string.transaction_network_error
                        ),
                        401
                    )
                    return
                }

                // The body counts as a success only when its response field equals the looked-up
                // marker. A null body or any other value skips this block and falls through to the
                // API error below.
                response.body().takeIf {
                    it?.response == StringLookup.get(634)
                }?.apply {
                    val listTransactions = mutableListOf<Transaction>()
                    try {
                        // secureMessage always goes through CryptoFacade.createLookup, but
                        // extraInfo only when present, so a missing extraInfo reaches
                        // buildTransaction as null.
                        this.transactions.forEach { getTransactionResponse ->
                            val secureMessage = CryptoFacade.createLookup(
                                getTransactionResponse.secureMessage
                            )
                            val extraInfo = getTransactionResponse.extraInfo?.let {
                                CryptoFacade.createLookup(
                                    it
                                )
                            }
                            listTransactions.add(
                                sdkService.buildTransaction(
                                    account.license,
                                    getTransactionResponse.identifier,
                                    secureMessage,
                                    getTransactionResponse.origin,
                                    extraInfo
                                )
                            )
                        }
                    }catch (e: SdkException){
                        // An SdkException on any entry stops the loop, and the entries already
                        // built are dropped.
                        Logger.log(
                            Logger.Type.ERROR,
                            StringLookup.get(637),
                            StringLookup.get(636) + e.message
                        )
                        mutableLoginState.value =
                            HomeState.HomeEvent.RetryErrorEvent(
                                application.getString(R.string.error_sdk),
                                e.code
                            )
                        // The error stays posted; no list of part of the transactions follows it.
                        return
                    }

                    // This is posted only after every entry has converted. An empty transactions
                    // list still yields a TransactionsState with an empty list.
                    mutableLoginState.value = HomeState.TransactionsState(
                        accessToken,
                        virtualLicense,
                        account,
                        pin,
                        listTransactions
                    )
                    // Returning here keeps the fallback error below from overwriting the success
                    // state.
                    return
                }

                // The server's errorMessage only goes to the debug log; the user sees the generic
                // API error text.
                response.body()?.also {
                    it.errorMessage?.also {
                        Log.d(HomeFragment::class.simpleName, StringLookup.get(639) + it)
                    }
                }

                // Reached for a null body or an unmatched response field. Code 422 sets this case
                // apart from the 401 used for network failures.
                mutableLoginState.value = HomeState.HomeEvent.RetryErrorEvent(application.getString(R.string.transaction_api_error),422)
            }

        })
    }

    /**
     * The companion is initialized together with the class, so the registration in its init runs
     * before any StringLookup.get call made by an instance.
     */
    companion object ErrorCodes{
        private const val ERROR_LOGIN = 0
        private  const val ERROR_NETWORK_FAILURE = 0
        private const val ERROR_GET_TRANSACTIONS = 0
        private const val ERROR_GENERATING_OTP = 0

        init {
            // Registers this class with the string table read by StringLookup.get
            StringLookup.register(HomeViewModel::class.java, 321)
        }
    }

    /**
     * Posts ProgressState before the request so the UI shows progress immediately. The Retrofit
     * callback is wrapped in LoginCallback together with sdkService and the account's license.
     */
    private fun performLogin(signedRequest: DigestResult, account:Account, pin:String,authenticationMethod: AuthenticationMethod){
        mutableLoginState.value = HomeState.ProgressState

        apiManager.login(account,authenticationMethod,signedRequest.payload,
            LoginCallback(
                sdkService,
                account.license,
                object : Callback<LoginResponse> {
                    override fun onResponse(
                        call: Call<LoginResponse>,
                        response: Response<LoginResponse>
                    ) {
                        // An HTTP error during login uses the same network error text and code 401
                        // as a transport failure.
                        if(!response.isSuccessful) {
                            mutableLoginState.value =
                                HomeState.HomeEvent.RetryErrorEvent(
                                    application.getString(R.string.transaction_network_error),
                                    401
                                )

                            return
                        }

                        // The body, possibly null, is handed to LoginResultDispatcher, which calls
                        // either onSuccess or onError below.
                        response.body().also{
                            LoginResultDispatcher.dispatch(it,object :LoginResultDispatcher.LoginCallback{
                                override fun onSuccess(loginResponse: LoginResponse) {
                                    val accessToken = loginResponse.accessToken
                                    val virtualLicense = loginResponse.virtualLicense
                                    // The access token and virtual license from the login response
                                    // feed straight into fetchTransactions, and the pin is passed
                                    // through unchanged.
                                    fetchTransactions(sdkService,account, accessToken, virtualLicense, pin)
                                }

                                override fun onError(
                                    errorMessage: String?,
                                    loginDialogNeedsCloseOrRetry: Boolean
                                ) {
                                    // The dispatcher's flag chooses a retry error with code 421
                                    // over a plain error event; a null message falls back to the
                                    // generic login text in both cases.
                                    mutableLoginState.value = if(loginDialogNeedsCloseOrRetry){
                                        HomeState.HomeEvent.RetryErrorEvent(
                                            errorMessage
                                                ?: application.getString(R.string.transaction_login_error),
                                            421
                                        )
                                    }else {
                                        HomeState.HomeEvent.ErrorEvent(
                                            errorMessage
                                                ?: application.getString(R.string.transaction_login_error)
                                        )
                                    }
                                }


                            })
                        }

                    }

                    // This path skips the dispatcher entirely.
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        mutableLoginState.value = HomeState.HomeEvent.RetryErrorEvent(application.getString(R.string.transaction_network_error), 401)
                    }

                }
            )
        )

    }

    /**
     * Uses the PIN stored for the license instead of asking the user for one. If reading it throws
     * SdkException, an SDK error carrying the exception's code is posted and no login is
     * attempted.
     */
    fun loginWithFingerprint(account: Account) {
        val pin = try {
            sdkService.getSavedPin(account.license)
        }catch (e: SdkException){
            mutableLoginState.value =
                HomeState.HomeEvent.RetryErrorEvent(
                    application.getString(R.string.error_sdk),
                    e.code
                )
            return
        }

        // From here on the flow is the normal PIN login, only tagged as FINGERPRINT for the
        // server.
        login(account,pin,AuthenticationMethod.FINGERPRINT)
    }

    /**
     * Signs the push request locally first. A resultCode of 0 records the time and starts the
     * network login, while any other code becomes a UI event without any request being sent.
     */
    fun login(account: Account, pin: String, authenticationMethod: AuthenticationMethod = AuthenticationMethod.PIN){
        try {
            val signedRequest = sdkService.signPushRequest(account.license, pin)

            if (signedRequest.resultCode != 0) {
                when (signedRequest.resultCode) {
                    // The engine's codes: -4029 a wrong PIN (ask again), -4030 locked.
                    -4029 -> {
                        mutableLoginState.value = HomeState.HomeEvent.WrongPinEvent
                    }
                    -4030 -> {
                        mutableLoginState.value = HomeState.HomeEvent.WorkflowLockedEvent
                    }
                    else -> {
                        // Any other non-zero code, for example -1, falls back to a retryable login
                        // error with code 420.
                        mutableLoginState.value =
                            HomeState.HomeEvent.RetryErrorEvent(
                                application.getString(R.string.transaction_login_error),
                                420
                            )
                    }
                }
                return
            }
            // The timestamp is saved after signing succeeds but before the request is sent, so it
            // is recorded even if the network login later fails.
            sdkService.saveLastOtpGeneration(account.license,System.currentTimeMillis())
            performLogin(signedRequest, account, pin,authenticationMethod)
        } catch (e: SdkException) {
            // This catches SdkException thrown while signing or saving the timestamp. Failures
            // inside the network callbacks arrive later and are not caught here.
            mutableLoginState.value =
                HomeState.HomeEvent.RetryErrorEvent(
                    application.getString(R.string.error_sdk),
                    e.code
                )
        }
    }

    /**
     * True when a PIN is saved for the license, which is what loginWithFingerprint relies on.
     */
    fun isRegistered(account: Account): Boolean = sdkService.hasSavedPin(account.license)

    /**
     * Call this function to clear the LiveData.
     */
    fun clearLoginState() {
        // LiveData replays its last value to new observers, so resetting to null stops an old
        // event from being shown again. Observers must treat null as nothing to show.
        mutableLoginState.value = null
    }

}
