package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.coreUI.processes.script.ICheckpoint;
import com.lorvemex.coreUI.processes.script.IScriptEntry;

import java.util.Collection;

/**
 * 
 * abstract superInterface for IScriptEntry types that relate to actions or events
 * run during IApplicationProcess runs.
 * 
 * 
 */
public interface IRecordedScriptEntry extends IScriptEntry {

	/**
	 * @return the Checkpoints
	 */
	public Iterable<ICheckpoint> getCheckpoints();

	/**
	 * add ICheckpoint to the Entry
	 * @param checkpoint the ICheckpoint to add
	 */
	public void addCheckpoint(ICheckpoint checkpoint);

	/**
	 * remove an ICheckpoint from the Entry
	 * @param checkpoint the ICheckpoint to remove
	 */
	public void removeCheckpoint(ICheckpoint checkpoint);

	/**
	 * clear all ICheckpoints from the Entry
	 */
	public void clearCheckpoints();

	/**
	 * Sets the checkpoints.
	 *
	 * @param checkpoints the checkpoints to set
	 */
	public void setCheckpoints(Collection<? extends ICheckpoint> checkpoints);

	/**
	 * Delay in ms before the playback of this entry
	 * @return the delay before this entry can be replayed
	 */
	public long getDelay();
	/**
	 * Sets the delay.
	 *
	 * @param delay the delay to set
	 */
	public void setDelay(long delay);
	
	/**
	 * scan through all checkpoints in the entry and verify the class to ensure 
	 * the checkpoints will run during playback.
	 */
	public void verifyCheckpoints();



}
