/*
 * Stands in for a transactional queue session: commit() and rollback() only set flags that a test
 * reads back, and it supplies no queue reader or writer.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.ITransactionalQueueSession;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of MockTransactionalQueueSession.java
 * </p>
 */
public class MockTransactionalQueueSession implements ITransactionalQueueSession
{
	/**
	 * Both flags start false and nothing resets them, so each test needs a fresh session to read
	 * them reliably.
	 */
	private boolean commitCalled = false;
	private boolean rollbackCalled = false;
	
	/**
	 * @see com.lorvemex.core.queues.connection.IQueueSession#getQueueReader(java.lang.String)
	 */
	public IQueueReader<?> getQueueReader(String queueName) throws QueueException
	{
		// Null for every queue name; this session gives no queue access.
		return null;
	}
	
	/**
	 * @see com.lorvemex.core.queues.connection.IQueueSession#getQueueWriter(java.lang.String)
	 */
	public IQueueWriter<?> getQueueWriter(String queueName) throws QueueException
	{
		return null;
	}

	/**
	 * @see com.lorvemex.core.queues.connection.ITransactionalQueueSession#commit()
	 */
	public void commit() throws QueueException
	{
		// Records the call only; nothing is committed anywhere.
		this.commitCalled = true;
	}

	/**
	 * @see com.lorvemex.core.queues.connection.ITransactionalQueueSession#rollback()
	 */
	public void rollback() throws QueueException
	{
		this.rollbackCalled = true;
	}
	
	/**
	 * @return Returns the commitCalled.
	 */
	public boolean isCommitCalled()
	{
		return this.commitCalled;
	}
	
	/**
	 * @return Returns the rollbackCalled.
	 */
	public boolean isRollbackCalled()
	{
		return this.rollbackCalled;
	}
}
