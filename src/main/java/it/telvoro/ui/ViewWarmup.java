/*
 * Provides a static warmUp method whose body does nothing when it is called.
 */
package it.telvoro.ui;

public final class ViewWarmup {

    public static void warmUp() {
    }
}
