/*
 * Registration reply with no fields of its own beyond BaseResponse's.
 */
package it.telvoro.id.business.network.response;

public class RegistrationResponse extends BaseResponse {}
