// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * What a percentage field must be (as a float field).
 */
public interface IPercentageFloatFieldValidationData extends IFloatFieldValidationData {
}
