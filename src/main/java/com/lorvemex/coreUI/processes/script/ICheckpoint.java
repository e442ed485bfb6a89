package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.IEntity;

/**
 * 
 * Represents a point to check for a pass condition during a IUIProcessScript playback.
 * When the playback reaches a script entry containing a checkpoint, the checkpoint will 
 * check that the checkpoint conditions match the environment's conditions before or after
 * then play the entry.
 * 
 * 
 */
public interface ICheckpoint extends IEntity {
	/**
	 * Types of Checkpoint
	 */
	public static enum Type { 
		/**
		 * check conditions before playing the entry 
		 */
		BEFORE, 
		/**
		 * check conditions after playing the entry 
		 */
		AFTER, 
		/**
		 * check conditions before and after playing the entry 
		 */
		BOTH };

	/**
	 * @return the Checkpoint type
	 */
	public Type getType();

	/**
	 * @param type the Checkpoint type to set
	 */
	public void setType(Type type);

	/**
	 * Reset the Checkpoint ready for use
	 */
	public void reset();

	/**
	 * set live data to check (from the actual environment's settings)
	 * @param dataKey the key of the data
	 * @param data the Data to set for the key 
	 */
	public void setLiveData(String dataKey, IApplicationProcessData data);

	/**
	 * set the checkpoint data to check (from the checkpoint's settings, taken from the script entry's metadata)
	 * @param dataKey the key of the data
	 * @param data the Data to set for the key 
	 */
	public void setEntryData(String dataKey, IApplicationProcessData data);

	/**
	 * run one of the checks (BEFORE, AFTER)
	 * @param checkType the path of the check to run (BEFORE. AFTER)
	 * @throws CheckpointFailedException if the checkpoint data does not match the live data
	 */
	public void runCheck(Type checkType) throws CheckpointFailedException;
}
