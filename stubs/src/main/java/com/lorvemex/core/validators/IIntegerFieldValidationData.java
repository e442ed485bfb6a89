// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * The range a integer field must lie in.
 */
public interface IIntegerFieldValidationData extends IFieldValidationData {
	Integer getMinValue();

	Integer getMaxValue();
}
