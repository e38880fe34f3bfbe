/*
 * Unregistration reply that inherits its whole shape from BaseResponse.
 */
package it.telvoro.id.business.network.response;

public class UnregistrationResponse extends BaseResponse {}
