// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

/**
 * The type under which process data declares binary content (the bytes of an image, a file, ...);
 * the value held is the byte[] itself.
 */
public class ByteArray {
}
