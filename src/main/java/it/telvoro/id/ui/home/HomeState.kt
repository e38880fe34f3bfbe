/*
 * Models the home screen's states as a closed set, so a when over HomeState can cover every case:
 * one progress object, the data of a finished login (token, licence, account, PIN and
 * transactions) and one-off events, one of which carries a code for a retry.
 */
package it.telvoro.id.ui.home

import it.telvoro.id.business.model.Account
import it.telvoro.id.business.model.Transaction

/**
 * What HomeViewModel posts to HomeFragment: progress, the transactions after a login, or an event.
 */
sealed class HomeState {
    object ProgressState : HomeState()

    class TransactionsState(
        val accessToken: String,
        val virtualLicense: String,
        val account: Account,
        val pin: String,
        val transactions: List<Transaction>
    ) : HomeState()

    sealed class HomeEvent : HomeState() {
        class RetryErrorEvent(val message: String, val code: Int) : HomeEvent()
        class ErrorEvent(val message: String) : HomeEvent()
        object WrongPinEvent : HomeEvent()
        object WorkflowLockedEvent : HomeEvent()
    }
}
