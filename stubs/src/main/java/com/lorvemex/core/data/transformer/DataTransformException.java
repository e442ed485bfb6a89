// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.data.transformer;

/**
 * Data could not be transformed.
 */
public class DataTransformException extends Exception {
	private static final long serialVersionUID = 1L;

	public DataTransformException(String message, Throwable cause) {
		super(message, cause);
	}
}
