package com.lorvemex.coreUI.processes.script.controls;

import com.lorvemex.coreUI.processes.script.IScriptEntry;

import java.util.Collection;

/**
 * A control entry that holds its own ordered child entries, so controls can nest inside a script
 * or inside each other.
 */
public interface IContainerScriptControl extends IScriptControl {

	/**
	 * @return the Entries
	 */
	public IScriptEntry[] getEntries();

	/**
	 * add an Entry to the control
	 * @param entry the entry to add
	 */
	public void addEntry(IScriptEntry entry);

	/**
	 * remove an Entry from the control
	 * @param entry the entry to remove
	 */
	public void removeEntry(IScriptEntry entry);

	/**
	 * clear all entries from the control
	 */
	public void clearEntries();

	/**
	 * Sets the entries.
	 *
	 * @param entries the entries to set
	 */
	public void setEntries(Collection<? extends IScriptEntry> entries);

}
