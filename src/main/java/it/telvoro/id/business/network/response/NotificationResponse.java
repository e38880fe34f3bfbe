/*
 * Reply type that adds nothing beyond BaseResponse's shared outcome fields.
 */
package it.telvoro.id.business.network.response;

public class NotificationResponse extends BaseResponse {}
