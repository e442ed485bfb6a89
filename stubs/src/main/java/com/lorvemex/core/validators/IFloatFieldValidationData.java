// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * The range a float field must lie in.
 */
public interface IFloatFieldValidationData extends IFieldValidationData {
	Float getMinValue();

	Float getMaxValue();
}
