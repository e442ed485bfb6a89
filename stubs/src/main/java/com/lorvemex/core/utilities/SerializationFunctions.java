// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import com.lorvemex.objectCache.ObjectInputStreamWithLoader;

/**
 * Turns objects into bytes by Java serialization and back, resolving classes through the
 * thread's context class loader.
 */
public class SerializationFunctions {
	private SerializationFunctions() {
	}

	public static byte[] serializeObject(Object object) throws IOException {
		if (object != null && !(object instanceof Serializable))
			throw new java.io.NotSerializableException(object.getClass().getName());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();
		return bytes.toByteArray();
	}

	public static Object deserializeObject(byte[] data) throws IOException, ClassNotFoundException {
		if (data == null)
			return null;
		ObjectInputStreamWithLoader in = new ObjectInputStreamWithLoader(new ByteArrayInputStream(data), Thread.currentThread().getContextClassLoader());
		try {
			return in.readObject();
		}
		finally {
			in.close();
		}
	}
}
