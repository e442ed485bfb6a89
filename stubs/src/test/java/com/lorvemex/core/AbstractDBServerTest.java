// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.xml.namespace.QName;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.jndi.mock.MockJNDIInitialiser;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PackageDeployerUtil;

/**
 * Base of the tests of a database server: the packages are registered and the default data
 * source is an H2 database held in memory; {@link #initialise(Class, String)} binds the server
 * under test to its entity, and {@link #getConnection(QName[])} gives a plain JDBC connection to
 * read the entities' tables directly.
 */
public abstract class AbstractDBServerTest extends AbstractTest {
	private String packageName;

	public AbstractDBServerTest() {
	}

	public AbstractDBServerTest(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		MockJNDIInitialiser.init();
		PackageDeployerUtil.registerPackages();
	}

	/**
	 * Binds the server class to the entity it serves, so the servers of that entity are of it.
	 *
	 * @param serverClass the class of the server under test
	 * @param packageName the package (module) the server belongs to, named in failure messages
	 */
	protected void initialise(Class<? extends IServer<?, ?>> serverClass, String packageName) throws Exception {
		this.packageName = packageName;
		QName entityQName = serverClass.getDeclaredConstructor().newInstance().getServerQName();
		DefaultServerConfigurationBindings.setLocalJavaBinding(entityQName, serverClass.getName());
	}

	/**
	 * A JDBC connection on the default data source, on which the tables of the entities exist.
	 */
	protected Connection getConnection(QName[] entityQNames) throws Exception {
		SchemaManager schemaManager = new SchemaManager();
		for (QName entityQName : entityQNames)
			schemaManager.updateSchema(entityQName);
		try {
			return ((DataSource) new InitialContext().lookup(DataAccessContext.DEFAULT_DATASOURCE)).getConnection();
		}
		catch (NamingException | SQLException e) {
			throw new IllegalStateException("No connection to the test database: " + e.getMessage(), e);
		}
	}

	/**
	 * Saves the entity through the server, loads it again by its key and gives what was loaded.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected IKeyedEntity<?> validateSaveAndLoad(IServer server, IKeyedEntity<?> entity) throws Exception {
		server.save(entity);
		IEntityKey key = entity.getKey();
		IKeyedEntity<?> loaded = (IKeyedEntity<?>) server.load(key, LockType.READ_LOCK);
		assertNotNull(packageName + ": " + key + " was not loaded after it was saved", loaded);
		assertEquals(packageName + ": " + key + " was loaded under another key", key, loaded.getKey());
		return loaded;
	}
}
