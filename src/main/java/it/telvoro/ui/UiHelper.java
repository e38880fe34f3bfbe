/*
 * Declares an empty final class with no fields or methods.
 */
package it.telvoro.ui;

public final class UiHelper {
}
