// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The range an integer property (its setter) must lie in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface ValidateInteger {
	int minValue() default Integer.MIN_VALUE;

	int maxValue() default Integer.MAX_VALUE;
}
