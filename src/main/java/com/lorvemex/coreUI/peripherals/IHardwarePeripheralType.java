/*
 * Defines a keyed entity, identified by an IHardwarePeripheralTypeKey, that holds a name, a type
 * and a class name, each read and written through its own getter and setter.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * Intended to represent the available HardwarePeripheralTypes that a system can provide.
 */
public interface IHardwarePeripheralType extends IKeyedEntity<IHardwarePeripheralTypeKey>
{
	/**
	 * These constants hold each property's name as a string; the class name one is "className",
	 * matching getClassName.
	 */
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_TYPE = "type";
	public static final String PROPERTY_CLASSNAME= "className";

	public String getName();

	public void setName(String name);

	public String getType();

	public void setType (String type);

	public String getClassName();

	public void setClassName (String className);
}
