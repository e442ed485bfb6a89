// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

/**
 * Lets a caller make a session and set which session is the thread's current one, to run one
 * piece of work in its own transaction.
 */
public class CrossTxDataAccessContext extends DataAccessContext {
	/**
	 * A new session on the default data source, not made current.
	 */
	public static IDataAccessSession createDataAccessSession() throws DatabaseException {
		return createSession();
	}

	/**
	 * The thread's current session, or null.
	 */
	public static IDataAccessSession getCurrentSession() throws DatabaseException {
		return peekCurrentSession();
	}

	/**
	 * Makes the session (null for none) current and gives the one it replaces.
	 */
	public static IDataAccessSession setCurrentSession(IDataAccessSession session) throws DatabaseException {
		return setCurrent(session);
	}
}
