// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * The range a double field must lie in.
 */
public interface IDoubleFieldValidationData extends IFieldValidationData {
	Double getMinValue();

	Double getMaxValue();
}
