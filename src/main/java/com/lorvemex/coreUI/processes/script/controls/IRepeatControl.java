package com.lorvemex.coreUI.processes.script.controls;

/**
 * 
 * Contains Entries to be repeated during playback of the test scripts
 * 
 * 
 */
public interface IRepeatControl extends IContainerScriptControl {
	/**
	 * Sentinel count meaning repeat indefinitely; any other negative value is left undefined by
	 * this interface.
	 */
	public static final int REPEAT_INFINITE = -1;

	/**
	 * @return the repeat count of the Repeat Control.
	 * -1 repeats indefinitely
	 */
	public int getCount();

	/**
	 * @param count the count to set
	 */
	public void setCount(int count);

}
