// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Nested sessions of a thread: starting one keeps the current session aside and opens a new
 * current one; ending it puts the one kept aside back.
 */
public class StackingDataAccessContext extends DataAccessContext {
	private static final ThreadLocal<Deque<Object>> STACK = new ThreadLocal<Deque<Object>>() {
		@Override
		protected Deque<Object> initialValue() {
			return new ArrayDeque<Object>();
		}
	};

	private static final Object NONE = new Object();

	/**
	 * The thread's current session, or null.
	 */
	public static IDataAccessSession getCurrentSession() throws DatabaseException {
		return peekCurrentSession();
	}

	public static void startNestedSession() throws DatabaseException {
		IDataAccessSession session = createSession();
		IDataAccessSession previous = setCurrent(session);
		STACK.get().push(previous != null ? previous : NONE);
	}

	/**
	 * Puts back the session kept aside by the last start and gives the nested one (for the caller
	 * to close).
	 */
	public static IDataAccessSession endNestedSession() throws DatabaseException {
		Deque<Object> stack = STACK.get();
		if (stack.isEmpty()) {
			throw new DatabaseException("NoNestedSession", "No nested data access session was started");
		}
		Object previous = stack.pop();
		IDataAccessSession nested = peekCurrentSession();
		setCurrent(previous == NONE ? null : (IDataAccessSession) previous);
		return nested;
	}
}
