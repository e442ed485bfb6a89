package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntity;

/**
 * 
 *  an entry data object used to store entry input/output data keyed against a IApplicationProcessDataType
 *  name, and converted to/from a IApplicationProcessData instance to simplify handling of script entry
 *  data.
 *  
 *  data instances are keyed by IApplicationProcessDataType Ids, to allow entries to handle
 *  types that do not exist at compile time.
 * 
 * 
 */
public interface IScriptEntryData extends IEntity {

	/**
	 * put a new data instance into the entry data
	 * @param dataType the type of data to put
	 * @param dataValue the data value to put
	 */
	public void put(IApplicationProcessDataType dataType, Object dataValue);

	/**
	 * put from a IApplicationProcessData object
	 * @param data the IApplicationProcessData object to put
	 */
	public void putAll(IApplicationProcessData data);

	/**
	 * remove data for a particular IApplicationProcessDataType from the entry data
	 * @param dataType the IApplicationProcessDataType key mapped to the data to remove from the data
	 */
	public void remove(IApplicationProcessDataType dataType);

	/**
	 * clear all data
	 */
	public void clear();

	/**
	 * @return true if the data container has no data
	 */
	public boolean isEmpty();

	/**
	 * convert the script entry data into IApplicationProcessData
	 * @return a IApplicationProcessData instance containing the data stored in this object
	 * @throws ApplicationProcessException if a run-time error occurs attempting to create the data instance
	 */
	public IApplicationProcessData toApplicationProcessData() throws ApplicationProcessException;

}
