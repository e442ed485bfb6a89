/*
 * Runs the shared UI action checks from AbstractUIActionTest against LoadSignatureImageAction.
 * Each overriding test only calls the inherited check, so the behaviour tested is that of the base
 * class.
 */
package com.lorvemex.coreUI.signature;

import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;

import org.testng.annotations.Test;

/**
 * Test class for {@link LoadSignatureImageAction}
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class LoadSignatureImageActionTest extends AbstractUIActionTest
{
	@Override
	protected IUIAction getActionInstance()
	{
		// A new action is created on each call rather than shared.
		return new LoadSignatureImageAction();
	}

	@Override
	public void testSerialization()
	{
		super.testSerialization();
	}

	@Override
	public void testNullOutputDataException()
	{
		super.testNullOutputDataException();
	}

	@Override
	public void testNullInputDataException()
	{
		super.testNullInputDataException();
	}

	@Override
	public void testMissingInputDataException()
	{
		super.testMissingInputDataException();
	}
}
