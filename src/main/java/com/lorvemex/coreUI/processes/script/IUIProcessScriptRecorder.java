package com.lorvemex.coreUI.processes.script;

import com.lorvemex.coreUI.processes.IUIProcessListener;

/**
 * 
 * Records executed UIProcess IEvents and play-back data to create IUIProcessScript instances. 
 *
 * IScriptEntries are created for the run entries for each process run during the 
 * capture session. 
 * 
 * Recording terminates with a call to saveScript. 
 * 
 * A default script name is created but can be changed by calling the setName method.
 * 
 *
 */
public interface IUIProcessScriptRecorder extends IUIProcessListener {

	/**
	 * FULL and EVENTS select how much of each run is captured into the script; the mode is read
	 * back through getRecordMode.
	 */
	public static enum RecordMode { FULL, EVENTS }
	
	/**
	 * @return the Name of the script to record
	 */
	public String getName();

	/**
	 * @param name the Name of the script to record
	 */
	public void setName(String name);

	/**
	 * @return true if this instance is active (recording)
	 */
	public boolean isEnabled();

	/**
	 * @param enabled active (recording) state of this instance
	 */
	public void setEnabled(boolean enabled);
	
	/**
	 * @return the script being built
	 */
	public IUIProcessScript getScript();

	/**
	 * clears the entries from the script being recorded
	 */
	public void clearScript();

	/**
	 * @return the RecordMode (FULL, EVENTS)
	 */
	public RecordMode getRecordMode();
	
	/**
	 * Sets the recordMode mode.
	 *
	 * @param recordMode the mode to set
	 */
	public void setRecordMode(RecordMode recordMode);

	/**
	 * completes the build of the script and saves it to file
	 * @param filePath the filepath to save the script to
	 */
	public void saveScript(String filePath);
	
}
