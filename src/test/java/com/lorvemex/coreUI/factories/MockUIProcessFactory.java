/*
 * Lets tests swap in their own factory by assigning the inherited static field.
 */
package com.lorvemex.coreUI.factories;

public class MockUIProcessFactory extends UIProcessFactory {
    public static void setInstance(final UIProcessFactory f) {
        factory = f;
    }
}
