/*
 * Builds the persistence manager with its no-argument constructor, then marks the database
 * unavailable so that persisting a session instance fails with a UIProcessException. Availability
 * is switched back in a finally block, so a failing assertion does not leave other tests without a
 * database.
 */
package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.UIProcessException;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The manager on the default data source, built with the no-argument constructor.
 */
@Test
public class DatabaseBackedSessionProcessPersistenceManagerTest {
	@BeforeClass
	public void registerPackages() {
		PackageDeployerUtil.registerPackages();
	}

	public void theDefaultManagerIsBuiltAndASaveThatFailsIsReported() {
		DatabaseBackedSessionProcessPersistenceManager manager = new DatabaseBackedSessionProcessPersistenceManager();
		UISessionProcessInstance instance = new UISessionProcessInstance();
		instance.setSessionId("session-1");
		instance.setHistorySeqNo(1);
		DataAccessContext.setDatabaseAvailable(false);
		try {
			Assert.assertThrows(UIProcessException.class, () -> manager.persist(instance));
		} finally {
			// Runs even if the assertion fails, because the availability flag outlives this test.
			DataAccessContext.setDatabaseAvailable(true);
		}
	}
}
