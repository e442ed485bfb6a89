// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * What a currency amount field must be: a long amount (in minor units) of a currency.
 */
public interface ICurrencyFieldValidationData extends ILongFieldValidationData {
	/**
	 * The currency's id (or an expression giving it); empty for the base currency.
	 */
	String getCurrencyId();
}
