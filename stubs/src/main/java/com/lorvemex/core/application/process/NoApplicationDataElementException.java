// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Raised when process data holds no element of the asked-for data type.
 */
public class NoApplicationDataElementException extends ApplicationProcessException {
	private static final long serialVersionUID = 1L;

	public static final String NO_DATA_ELEMENT = "NoApplicationDataElement";

	public NoApplicationDataElementException(String dataTypeName) {
		super(NO_DATA_ELEMENT, "No application data element of type " + dataTypeName);
	}
}
