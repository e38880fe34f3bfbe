/*
 * Callback with no arguments that signals an asynchronous operation has finished, without passing
 * back any result.
 */
package it.telvoro.id.business.util;

public interface CompletionCallback {
    void onComplete();
}
