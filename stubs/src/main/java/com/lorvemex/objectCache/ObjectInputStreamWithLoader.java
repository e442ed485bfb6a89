// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.objectCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An object input stream that resolves classes through a given class loader.
 */
public class ObjectInputStreamWithLoader extends ObjectInputStream {
	private final ClassLoader loader;

	public ObjectInputStreamWithLoader(InputStream in, ClassLoader loader) throws IOException {
		super(in);
		this.loader = loader;
	}

	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		if (loader != null) {
			try {
				return Class.forName(desc.getName(), false, loader);
			}
			catch (ClassNotFoundException e) {
				// fall back to the default resolution
			}
		}
		return super.resolveClass(desc);
	}
}
