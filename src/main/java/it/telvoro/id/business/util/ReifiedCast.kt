/*
 * Casts any receiver to a reified type, giving null on mismatch.
 */
package it.telvoro.id.business.util

inline fun <reified T> Any.castOrNull(): T? = this as? T
