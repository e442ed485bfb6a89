/*
 * Declares a test entity holding a map of format entries keyed by string and a string property,
 * each with getter and setter.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Map;

public interface ITest extends IEntity
{
	void setAMap(Map<String, IFormatEntry> aMap) throws PropertyValidationException;

	Map<String, IFormatEntry> getAMap();

	Object[] getAMapMapEntryArray();

	void setAString(String aString) throws PropertyValidationException;

	String getAString();
}
