// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * What a string key field must be (as a string field).
 */
public interface IStringKeyFieldValidationData extends IStringFieldValidationData {
}
