package com.lorvemex.coreUI.peripherals;

/**
 * Implemented by objects that need to know when data is available on a stream (eg a Channel or Reader).
 * Its dataAvailable method will be called when there is data to read.
 */
public interface IDataAvailableListener
{
	/**
	 * Called when data is available on a stream (eg a Channel or Reader).
	 */
	public void dataAvailable();
}
