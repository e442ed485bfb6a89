// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database;

import com.lorvemex.core.utilities.Logger;

/**
 * Ends sessions and transactions without letting a failure escape (it is logged).
 */
public final class DatabaseUtils {
	private static final Logger logger = Logger.getLogger(DatabaseUtils.class.getName());

	private DatabaseUtils() {
	}

	public static void safeClose(IDataAccessSession session) {
		if (session != null) {
			try {
				session.close();
			} catch (DatabaseException e) {
				logger.log(900, "Failed to close data access session", e);
			}
		}
	}

	public static void safeCommit(IDataAccessTransaction transaction) {
		if (transaction != null) {
			try {
				transaction.commit();
			} catch (DatabaseException e) {
				logger.log(900, "Failed to commit transaction", e);
			}
		}
	}

	public static void safeRollback(IDataAccessTransaction transaction) {
		if (transaction != null) {
			try {
				transaction.rollback();
			} catch (DatabaseException e) {
				logger.log(900, "Failed to roll back transaction", e);
			}
		}
	}

	/**
	 * True for the error codes of failures that may pass if tried again (a lost or refused
	 * connection, a lock).
	 */
	public static boolean isDatabaseTransientError(String errorCode) {
		return "ConnectionFailed".equals(errorCode) || "DatabaseUnavailable".equals(errorCode)
				|| "LockTimeout".equals(errorCode) || "CommitFailed".equals(errorCode);
	}
}
