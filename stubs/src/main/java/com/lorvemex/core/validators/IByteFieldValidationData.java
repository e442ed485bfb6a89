// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * The range a byte field must lie in.
 */
public interface IByteFieldValidationData extends IFieldValidationData {
	Byte getMinValue();

	Byte getMaxValue();
}
