package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.entities.IEntity;

import java.util.Collection;

/**
 * 
 * Represents the process of playing a sequence of application processes to create a more complex workflow.
 * The script has a series of entries describing the execution of a set of procedures, and can also raise
 * events. 
 * 
 * 
 */
public interface IUIProcessScript extends IEntity {


	/**
	 * @return the Entries
	 */
	public IScriptEntry[] getEntries();

	/**
	 * add an entry to the script
	 * @param entry the entry to add
	 */
	public void addEntry(IScriptEntry entry);

	/**
	 * remove an entry from the script
	 * @param entry the entry to remove
	 */
	public void removeEntry(IScriptEntry entry);

	/**
	 * clear all entries from the script
	 */
	public void clearEntries();

	/**
	 * Sets the entries.
	 *
	 * @param entries the entries to set
	 */
	public void setEntries(Collection<? extends IScriptEntry> entries);

	
}
