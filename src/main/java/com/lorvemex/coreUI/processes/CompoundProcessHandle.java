package com.lorvemex.coreUI.processes;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to carry information about a compound of processes that
 * are running. The compound is running while any of its processes is running,
 * and stopping it stops all of them.
 */
public class CompoundProcessHandle extends ProcessHandle {
	
	/**
	 * Handles are copied into a list owned by this object, so later changes to the caller's list
	 * do not alter the compound.
	 */
	private List<ProcessHandle> processHandles = new ArrayList<>();
	
	public CompoundProcessHandle(List<ProcessHandle> processHandles) {
		this.processHandles.addAll(processHandles);
	}
	
	@Override
	protected boolean isProcessRunning() {
		// This returns true at the first running handle. An empty compound never counts as
		// running.
		for (ProcessHandle processHandle : processHandles) {
			if (processHandle.isProcessRunning()){
				return true;
			}
		}
		return false;
	}
	
	
	@Override
	protected void stopProcess() {
		// Every handle is told to stop, in list order, including any that have already finished.
		for (ProcessHandle processHandle : processHandles) {
			processHandle.stopProcess();
		}
	}

}
