package it.telvoro.id.ui.home.transaction

import it.telvoro.id.business.model.Account
import it.telvoro.id.business.model.Transaction
import java.io.Serializable

/**
 * What a successful login hands to the transaction pages: the session (access token, virtual
 * licence), the account and its PIN for signing, and the transactions. It travels in a Bundle.
 */
data class TransactionsModel(
    val accessToken: String,
    val account: Account,
    val pin: String,
    val transactions: List<Transaction>,
    val virtualLicense: String
) : Serializable
