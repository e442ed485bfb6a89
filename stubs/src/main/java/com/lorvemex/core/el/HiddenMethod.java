// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public static method of a {@link StaticMethodsFunctionMapper} that is not offered as
 * an EL function.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HiddenMethod {
}
