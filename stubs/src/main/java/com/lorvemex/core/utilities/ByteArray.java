// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.Serializable;

/**
 * The type under which process data holds binary content (the bytes of an image, a file, ...).
 */
public class ByteArray implements Serializable {
	private static final long serialVersionUID = 1L;

	private final byte[] bytes;

	public ByteArray(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
