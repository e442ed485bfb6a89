// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The length a string property (its setter) must have; a maximum of 0 or less means no limit.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface ValidateString {
	int minLength() default 0;

	int maxLength() default 0;
}
