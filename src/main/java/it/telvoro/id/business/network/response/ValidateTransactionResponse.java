/*
 * Reply for validating a transaction, carrying only BaseResponse's fields.
 */
package it.telvoro.id.business.network.response;

public class ValidateTransactionResponse extends BaseResponse {}
