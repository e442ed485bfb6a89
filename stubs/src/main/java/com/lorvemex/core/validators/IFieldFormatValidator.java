// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * Marks a validator that checks and formats the text of a field.
 */
public interface IFieldFormatValidator {
}
