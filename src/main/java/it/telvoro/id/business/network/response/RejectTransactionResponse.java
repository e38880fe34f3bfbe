/*
 * Reply for rejecting a transaction; it carries only BaseResponse's inherited fields.
 */
package it.telvoro.id.business.network.response;

public class RejectTransactionResponse extends BaseResponse {}
