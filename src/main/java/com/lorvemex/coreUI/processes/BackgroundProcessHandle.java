/*
 * Wraps a BackgroundProcessRunner as a ProcessHandle. It reports running while the runner's UI
 * process context exists and has not been told to end, and stops by ending that context's
 * processes.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.actions.BackgroundProcessRunner;

import java.lang.ref.WeakReference;

/**
 * Class used to carry information about a background UI process that
 * is running.
 */
public class BackgroundProcessHandle extends ProcessHandle {

	/**
	 * Held weakly so the handle never keeps the runner alive; once the runner is collected, the
	 * handle reads as not running and stopping does nothing.
	 */
	private WeakReference<BackgroundProcessRunner> runnerRef = null;
	
	public BackgroundProcessHandle(BackgroundProcessRunner runner) {
		runnerRef = new WeakReference<>(runner);
	}
	
	@Override
	protected boolean isProcessRunning() {
		BackgroundProcessRunner runner = runnerRef.get();
		return (runner != null &&
				    runner.getUIProcessContext() != null &&        													
					!runner.getUIProcessContext().shouldProcessesEnd());
	}
	

	@Override
	protected void stopProcess() {
		BackgroundProcessRunner runner = runnerRef.get();
		if (runner != null && runner.getUIProcessContext() != null){
			runner.getUIProcessContext().endProcesses();
		}
	}

	
}
