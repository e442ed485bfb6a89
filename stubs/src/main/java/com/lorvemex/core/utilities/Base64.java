// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Base64 text from bytes and back, handing on to java.util.Base64; white space in the text is
 * ignored when decoding, any other character outside the alphabet is an IOException.
 */
public class Base64 {
	private Base64() {
	}

	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static byte[] decode(String text) throws IOException {
		try {
			return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			throw new IOException("Invalid Base64 data: " + e.getMessage(), e);
		}
	}

	public static byte[] decode(byte[] source) throws IOException {
		return decode(new String(source, StandardCharsets.US_ASCII));
	}
}
