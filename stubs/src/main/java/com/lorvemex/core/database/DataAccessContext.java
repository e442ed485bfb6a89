// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * The data access session of the current thread, on the default data source (bound in JNDI by
 * the JNDI initialiser) unless a data source is named. The session a thread opened last is its
 * current session until it is closed.
 */
public class DataAccessContext {
	/** The JNDI name of the default data source. */
	public static final String DEFAULT_DATASOURCE = "java:comp/env/jdbc/CoreDB";

	private static final ThreadLocal<IDataAccessSession> CURRENT = new ThreadLocal<IDataAccessSession>();

	private static volatile boolean databaseAvailable = true;

	protected DataAccessContext() {
	}

	public static void setDatabaseAvailable(boolean available) {
		databaseAvailable = available;
	}

	/**
	 * True unless the database has been switched off and when the default data source is bound.
	 */
	public static boolean getDatabaseAvailable() {
		return databaseAvailable && SimpleDataAccessSession.isBound(DEFAULT_DATASOURCE);
	}

	/**
	 * Opens a session on the default data source and makes it the thread's current session.
	 */
	public static IDataAccessSession openSession() throws DatabaseException {
		IDataAccessSession session = createSession();
		CURRENT.set(session);
		return session;
	}

	/**
	 * A new session on the default data source. When the thread has no session open, it becomes
	 * the thread's current session until it is closed (work done in the thread, such as by the
	 * servers, joins it).
	 */
	public static IDataAccessSession getSession() throws DatabaseException {
		return isSessionOpen() ? getSession(null) : openSession();
	}

	/**
	 * A new session on the named data source (not made current).
	 */
	public static IDataAccessSession getSession(String dataSourceName) throws DatabaseException {
		if (!databaseAvailable)
			throw new DatabaseException("DatabaseUnavailable", "The database has been switched off");
		return new SimpleDataAccessSession(dataSourceName == null ? DEFAULT_DATASOURCE : dataSourceName);
	}

	/**
	 * A new session on the default data source (not made current).
	 */
	protected static IDataAccessSession createSession() throws DatabaseException {
		return getSession(null);
	}

	public static boolean isSessionOpen() {
		IDataAccessSession session = CURRENT.get();
		return session != null && !session.isClosed();
	}

	/**
	 * The thread's open session.
	 * @throws DatabaseException when the thread has none open
	 */
	public static IDataAccessSession getCurrentSession() throws DatabaseException {
		if (!isSessionOpen())
			throw new DatabaseException("NoCurrentSession", "No data access session is open on this thread");
		return CURRENT.get();
	}

	/**
	 * The thread's open session, or null.
	 */
	protected static IDataAccessSession peekCurrentSession() {
		return isSessionOpen() ? CURRENT.get() : null;
	}

	/**
	 * Who opened the thread's open session, or null when none is open.
	 */
	public static String getOpenedBy() {
		IDataAccessSession session = peekCurrentSession();
		return (session == null) ? null : session.getOpenedBy();
	}

	/**
	 * Makes the session (null for none) the thread's current one and gives the one it replaces.
	 */
	protected static IDataAccessSession setCurrent(IDataAccessSession session) {
		IDataAccessSession old = CURRENT.get();
		if (session == null)
			CURRENT.remove();
		else
			CURRENT.set(session);
		return old;
	}

	static void sessionClosed(IDataAccessSession session) {
		if (CURRENT.get() == session)
			CURRENT.remove();
	}
}
