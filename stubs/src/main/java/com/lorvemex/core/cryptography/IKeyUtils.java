// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.cryptography;

import javax.crypto.SecretKey;

/**
 * Gives the AES key data is encrypted with.
 */
public interface IKeyUtils {
	SecretKey getSecretKey() throws CryptographyException;
}
