// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.mockito.Mockito;

import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IDBServerFactory;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.xml.JAXBContextCache;

/**
 * Helpers of the core tests.
 */
public final class CoreTestHelper {
	private CoreTestHelper() {
	}

	/**
	 * Puts a mock server factory before the server bindings: a server stubbed on it for an entity
	 * name (Mockito.doReturn(server).when(factory).getServerByName(name)) is the one the program
	 * gets; every other name is served as before.
	 */
	public static IDBServerFactory installMockFactories() {
		IDBServerFactory factory = Mockito.mock(IDBServerFactory.class);
		EntityServerProxy.setServerFactory(factory);
		return factory;
	}

	/**
	 * Registers the class of an entity under its name, for the XML binding and the factories.
	 */
	public static void registerEntity(QName entityQName, Class<?> entityClass) {
		EntityFactory.getInstance().registerEntity(entityQName, entityClass);
	}

	/**
	 * Adds classes that are no registered entities to the XML binding.
	 */
	public static void registerJAXBClassDef(Class<?>[] classes) throws JAXBException {
		JAXBContextCache.getContext(classes);
	}

	/**
	 * A new, empty directory in the temporary directory, its name starting with the prefix; it is
	 * deleted when the virtual machine ends if it is empty by then.
	 */
	public static File createTempDir(String prefix) throws IOException {
		File dir = Files.createTempDirectory(prefix).toFile();
		dir.deleteOnExit();
		return dir;
	}
}
