package com.lorvemex.coreUI.views;

/**
 * Interface which makes it possible to cause a Runnable to execute in the appropriate thread.
 * Can be implemented by events which require execution in a particular thread.
 */
public interface ITargetedThreadEvent extends Runnable {

	/**
	 * Returns the thread id of the thread the event should be executed in.
	 * @return The id of the thread the event should be executed in.
	 */
	public long getTargetThreadId();
}
