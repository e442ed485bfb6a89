package com.lorvemex.coreUI.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to specify what output slot definitions may return values from a process.
 * Other processes can construct an Output instance from this to pull data situated in the slot
 * definitions after a process has been run.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Output
{
    /**
     * The name of the slot in the process.
     * @return returns the slot definition name.
     */
    String name();

    /**
     * The data type contained in the input or output of the slot.
     * @return the data type of the slot.
     */
    Class<?> type();
}
