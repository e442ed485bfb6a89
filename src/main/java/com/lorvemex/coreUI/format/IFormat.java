/*
 * Turns one value into display text, or fails with DataFormatException.
 */
package com.lorvemex.coreUI.format;

public interface IFormat {

	public String format(Object value) throws DataFormatException;
}
