package com.lorvemex.coreUI.validators;

public class KeyStringFieldValidator extends StringFieldValidator {

	/**
	 * This does exactly the same as StringFieldValidator at present.
	 */
	public KeyStringFieldValidator() {
		// It inherits all of its validation and parsing from StringFieldValidator.
		super();
	}
}
