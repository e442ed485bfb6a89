// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.nio.charset.StandardCharsets;

/**
 * Text encodings.
 */
public final class EncodeUtils {
	private EncodeUtils() {
	}

	/**
	 * The Base64 form of the text's UTF-8 bytes.
	 */
	public static String encodeBase64(String text) {
		return Base64.encodeBytes(text.getBytes(StandardCharsets.UTF_8));
	}
}
