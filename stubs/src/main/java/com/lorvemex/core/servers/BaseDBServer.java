// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.beans.Introspector;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.SimpleDataAccessSession;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

/**
 * A server of entities kept in the database (H2 through the data access sessions): each entity is
 * kept in the table of its mapping, as its XML and its mapped properties, under its key id. The
 * work is done in the thread's current session (left for its owner to commit), or in a session
 * opened, committed and closed for the one call. When no database is available the server holds
 * nothing: loads find no record.
 */
public class BaseDBServer<K extends IEntityKey, E extends IKeyedEntity<K>> implements IServer<K, E> {

	/**
	 * What a named list shows.
	 */
	public static class ListMetaData implements IListMetaData {
		private final String listName;

		public ListMetaData(String listName) {
			this.listName = listName;
		}

		public String getListName() {
			return listName;
		}
	}

	/** The name of the entities served, when given rather than taken from the class name. */
	private final QName serverQName;

	public BaseDBServer() {
		this(null);
	}

	/**
	 * A server of the entities of the name.
	 */
	public BaseDBServer(QName serverQName) {
		this.serverQName = serverQName;
	}

	/** Work to be done in a session. */
	private interface Work<T> {
		T run(SimpleDataAccessSession session) throws DatabaseException;
	}

	/**
	 * The name of the entities served: the name given, else the class name without "DBServer", as
	 * a bean name, in the core namespace (PageDefinitionDBServer serves pageDefinition).
	 */
	public QName getServerQName() throws DatabaseException {
		if (serverQName != null) {
			return serverQName;
		}
		String name = getClass().getSimpleName();
		if (name.endsWith("DBServer")) {
			name = name.substring(0, name.length() - "DBServer".length());
		}
		return new QName("http://www.lorvemex.com/core", Introspector.decapitalize(name), "core");
	}

	private <T> T inSession(Work<T> work) throws DatabaseException {
		if (DataAccessContext.isSessionOpen()) {
			return work.run((SimpleDataAccessSession) DataAccessContext.getCurrentSession());
		}
		IDataAccessSession session = DataAccessContext.openSession();
		try {
			IDataAccessTransaction transaction = session.beginTransaction();
			T result = work.run((SimpleDataAccessSession) session);
			transaction.commit();
			return result;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public E load(final K key, LockType lockType) throws DatabaseException {
		if (!DataAccessContext.getDatabaseAvailable()) {
			throw new NoSuchRecordException(key);
		}
		String xml = inSession(new Work<String>() {
			public String run(SimpleDataAccessSession session) throws DatabaseException {
				return session.readEntityXML(key.getKeyedEntityQName(), BaseEntityKey.getKeyString(key));
			}
		});
		if (xml == null) {
			throw new NoSuchRecordException(key);
		}
		try {
			return (E) XMLDeserializerUtil.getInstance().createFromXML(xml);
		} catch (XMLParseException e) {
			throw new DatabaseException("FailedToLoad", "The kept " + key + " cannot be read: " + e.getMessage(), e);
		}
	}

	public boolean checkExists(final K key) throws DatabaseException {
		if (!DataAccessContext.getDatabaseAvailable()) {
			return false;
		}
		return inSession(new Work<Boolean>() {
			public Boolean run(SimpleDataAccessSession session) throws DatabaseException {
				return session.readEntityXML(key.getKeyedEntityQName(), BaseEntityKey.getKeyString(key)) != null;
			}
		});
	}

	public void save(E entity) throws DatabaseException {
		write(entity, false);
	}

	public void insert(E entity) throws DatabaseException {
		write(entity, true);
	}

	private void write(E entity, final boolean insertOnly) throws DatabaseException {
		K newKey = entity.getKey();
		// An entity saved without a key value is given a new, unique one.
		if ((newKey instanceof BaseEntityKey) && ((BaseEntityKey) newKey).isEmpty()) {
			try {
				((BaseEntityKey) newKey).setId(java.util.UUID.randomUUID().toString());
			} catch (com.lorvemex.core.entities.PropertyValidationException e) {
				throw new DatabaseException("InvalidKey", "No key can be made for " + newKey + ": " + e.getMessage(), e);
			}
			entity.setKeyProperties(newKey);
			newKey = entity.getKey();
		}
		final K key = newKey;
		// A timestamped entity records when it was saved.
		if (entity instanceof com.lorvemex.core.entities.ITimestampedEntity) {
			try {
				((com.lorvemex.core.entities.ITimestampedEntity) entity).setLastUpdated(new java.util.Date());
			} catch (com.lorvemex.core.entities.PropertyValidationException e) {
				throw new DatabaseException("FailedToSave", "The " + key + " cannot be stamped: " + e.getMessage(), e);
			}
		}
		final E saved = entity;
		final String xml;
		try {
			xml = XMLSerializerUtil.getInstance().getUnformattedXML(entity);
		} catch (XMLSerializationException e) {
			throw new DatabaseException("FailedToSave", "The " + key + " cannot be written: " + e.getMessage(), e);
		}
		inSession(new Work<Void>() {
			public Void run(SimpleDataAccessSession session) throws DatabaseException {
				session.writeEntity(key.getKeyedEntityQName(), BaseEntityKey.getKeyString(key), saved, xml, insertOnly);
				return null;
			}
		});
	}

	public void delete(final K key) throws DatabaseException {
		int deleted = inSession(new Work<Integer>() {
			public Integer run(SimpleDataAccessSession session) throws DatabaseException {
				return session.deleteEntity(key.getKeyedEntityQName(), BaseEntityKey.getKeyString(key));
			}
		});
		if (deleted == 0) {
			throw new NoSuchRecordException(key);
		}
	}

	public void deleteAll() throws DatabaseException {
		final QName name = getServerQName();
		inSession(new Work<Integer>() {
			public Integer run(SimpleDataAccessSession session) throws DatabaseException {
				return session.deleteEntity(name, null);
			}
		});
	}

	/**
	 * Every entity served, each as its key with no listed values.
	 */
	@SuppressWarnings("rawtypes")
	public List listAll(IListCriteria criteria) throws DatabaseException {
		return list("listAll", criteria, null);
	}

	/**
	 * The named list: every entity served, each as its key and the values of the columns (entity
	 * properties).
	 */
	@SuppressWarnings("rawtypes")
	protected List list(final String listName, final IListCriteria criteria, final List<String> columns) throws DatabaseException {
		final QName name = getServerQName();
		return inSession(new Work<List>() {
			public List run(SimpleDataAccessSession session) throws DatabaseException {
				IInMemoryPagedListDAO dao = session.createListDAO();
				dao.setListMetaData(getListMetaData(listName));
				dao.setEntityQName(name);
				dao.setDataColumns((columns != null) ? columns.toArray(new String[columns.size()]) : null);
				return dao.list(criteria);
			}
		});
	}

	/**
	 * The mapping given to this server: none (null), as a server uses the one of
	 * {@link com.lorvemex.core.persistence.MappingManager} for its entity.
	 */
	protected com.lorvemex.core.persistence.mapping.IEntityMapping getEntityMapping() {
		return null;
	}

	public IListMetaData getListMetaData(String listName) throws DatabaseException {
		return new ListMetaData(listName);
	}
}
