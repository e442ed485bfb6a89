// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * File and stream helpers.
 */
public class FileUtils {
	private static final int DEFAULT_BUFFER_SIZE = 16 * 1024;

	private FileUtils() {
	}

	/**
	 * Deletes the file, or the directory with all it holds; nothing when it does not exist.
	 */
	public static void delete(java.io.File file) throws IOException {
		if (file.isDirectory()) {
			java.io.File[] children = file.listFiles();
			if (children != null) {
				for (java.io.File child : children)
					delete(child);
			}
		}
		if (file.exists() && !file.delete())
			throw new IOException("Could not delete " + file);
	}

	/**
	 * Writes the text to the file in the encoding named, after what it holds when appending.
	 */
	public static void writeStringToFile(java.io.File file, String text, boolean append, String encoding) throws IOException {
		BaseFileUtils.writeStringToFile(file, text, append, encoding);
	}

	/**
	 * The extension of a file name or path, without its dot; "" for a name without one.
	 */
	public static String getFileExtension(String path) {
		return BaseFileUtils.getFileExtension(path);
	}

	/**
	 * Copies everything from src to dest through a buffer of the given size (a default size
	 * when it is not positive). Neither channel is closed.
	 */
	public static void fastChannelCopy(ReadableByteChannel src, WritableByteChannel dest, int bufferSize) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(bufferSize > 0 ? bufferSize : DEFAULT_BUFFER_SIZE);
		while (src.read(buffer) != -1) {
			buffer.flip();
			dest.write(buffer);
			buffer.compact();
		}
		buffer.flip();
		while (buffer.hasRemaining()) {
			dest.write(buffer);
		}
	}
}
