/*
 * Tests RollbackQueueSessionAction. Each test opens a connection from a factory, places the
 * connection's session in the input data under QUEUE_SESSION_DATA, runs the action and expects the
 * success outcome. The transactional mock session also records whether rollback was called, which
 * the first test checks. The second test uses a session from ManagedQueueConnectionFactory and
 * checks only the outcome.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueConnectionFactory;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.queues.connection.ManagedQueueConnectionFactory;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import org.testng.annotations.Test;

public class RollbackQueueSessionActionTest extends
		AbstractUIActionTest {

	private static final String TEST_CLIENT_ID = "Client1";

	protected IUIAction getActionInstance() {
		return new RollbackQueueSessionAction();
	}

	
	@Test(groups = {"com.lorvemex.core.test.categories.Continuous"} )
	public void testCommitSession() {
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		// Declared outside the try so the check after the action can cast it to
		// MockTransactionalQueueSession and read its rollback flag.
		IQueueSession session = null;
		try {
			IQueueConnectionFactory factory = new MockTransactionalQueueConnectionFactory();
			// The connection is opened before its session is taken, and any exception here fails
			// the test through the assertFalse that always fails.
			IQueueConnection conn = factory.createConnection(TEST_CLIENT_ID, null); 
			conn.open();
			session = conn.getSession();
			inputData.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, session);
		} catch(Exception e) {
			e.printStackTrace();
			assertFalse("Should not error", true);
		} 
		
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be success outcome.",CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
		assertTrue("Commit should have been called on session.", ((MockTransactionalQueueSession)session).isRollbackCalled());
	}
	
	@Test(groups = {"com.lorvemex.core.test.categories.Continuous"} )
	public void testNonTransactionalCommitSession() {
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		try {
			IQueueConnectionFactory factory = new ManagedQueueConnectionFactory();
			IQueueConnection conn = factory.createConnection(TEST_CLIENT_ID, null); 
			conn.open();
			IQueueSession session = conn.getSession();
			inputData.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, session);
		} catch(Exception e) {
			e.printStackTrace();
			assertFalse("Should not error", true);
		} 
		
		// A session from ManagedQueueConnectionFactory is expected to give the same success
		// outcome as the transactional mock.
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be success outcome.", CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
	}
}
