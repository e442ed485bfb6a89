package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.entities.IEntity;

/**
 * Base of every script entry; the id names the entry and the name is short descriptive text.
 */
public interface IScriptEntry extends IEntity {
	/**
	 * @return the Id
	 */
	public String getId();

	/**
	 * @param id the id to set
	 */
	public void setId(String id);
	
	/**
	 * @return the Name of the entry (small amount of descriptive text)
	 */
	public String getName();

	/**
	 * @param name Name of the entry (small amount of descriptive text)
	 */
	public void setName(String name);

}
