// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.cryptography;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when data cannot be encrypted or decrypted, or a key cannot be had.
 */
public class CryptographyException extends XMLException {
	private static final long serialVersionUID = 1L;

	public CryptographyException(String errorCode, String description) {
		super(errorCode, description);
	}

	public CryptographyException(Throwable cause, String errorCode, String description) {
		super(cause, errorCode, description);
	}
}
