// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * The range a long field must lie in.
 */
public interface ILongFieldValidationData extends IFieldValidationData {
	Long getMinValue();

	Long getMaxValue();
}
