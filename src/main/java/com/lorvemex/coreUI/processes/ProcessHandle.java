/*
 * Final stop and running-check methods each delegate to a subclass's protected implementation.
 */
package com.lorvemex.coreUI.processes;

public abstract class ProcessHandle implements IUIProcessHandle
{
	public final void stop()
	{
		this.stopProcess();
	}

	protected abstract void stopProcess();

	public final boolean isRunning()
	{
		return this.isProcessRunning();
	}

	protected abstract boolean isProcessRunning();
}
