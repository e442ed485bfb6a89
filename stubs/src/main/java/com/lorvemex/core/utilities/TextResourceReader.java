// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text resources from the class path.
 */
public final class TextResourceReader {
	private TextResourceReader() {
	}

	/**
	 * The text (UTF-8) of the class path resource named ("com/lorvemex/…/File.xml").
	 *
	 * @throws IOException when there is no such resource or it cannot be read
	 */
	public static String readFile(String resourceName) throws IOException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = TextResourceReader.class.getClassLoader();
		try (InputStream in = loader.getResourceAsStream(resourceName)) {
			if (in == null)
				throw new IOException("No resource " + resourceName + " on the class path");
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
