/*
 * Key for a hardware peripheral type; it consists of the type string alone, which is what
 * HardwarePeripheralType.getKey copies into a new key. The base class reads and writes that value
 * through getPrimaryId and setPrimaryId, and getComponents exposes it as a single name-value pair.
 * setType checks the length against the entity's type limit and marks the key dirty.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The key for the hardware peripheral type entity.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HardwarePeripheralTypeKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "hardwarePeripheralTypeKey", namespace = "http://www.lorvemex.com/core")
public class HardwarePeripheralTypeKey extends BaseEntityKey implements IHardwarePeripheralTypeKey
{
	public static final String ENTITY_NAME = "hardwarePeripheralTypeKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.PeripheralTypeKey";
	
	/**
	 * Starts as an empty string, so a default-built key never holds a null type; hidden from XML.
	 */
	@XmlTransient
	private String type = "";

	/**
	 * Default constructor.
	 */
	public HardwarePeripheralTypeKey()
	{
	}

	/**
	 * Constructor.
	 *
	 * @param type
	 *            - The peripheral type
	 */
	public HardwarePeripheralTypeKey(String type)
	{
		// Unlike setType, this assignment does not call markDirty.
		this.type = type;
	}


	/**
	 * Set the value of type.
	 *
	 * @param type
	 *            The type to set.
	 */
	@Key
	@ValidateString(maxLength=HardwarePeripheralType.MAX_TYPE_LENGTH)
	public void setType(String type)
	{
		this.type = type;
		markDirty();
	}

	// javadoc is inherited
	public String getType()
	{
		return type;
	}

	/** @see com.lorvemex.core.entities.IEntityKey#getComponents() */
	public String[][] getComponents()
    {
    	// One row per key part, each as {name, value}; for type "abc" this gives {{"type","abc"}}.
    	return new String[][]{{"type", type}};
    }

	@Override
    protected String getPrimaryId()
    {
		return this.getType();
    }

	@Override
    protected void setPrimaryId(String primaryId) throws PropertyValidationException
    {
		// Goes through setType so that id changes made by the base class also mark the key dirty.
		this.setType(primaryId);
    }

	/**
	 * Get the entity QName that this key is associated with
	 *
	 * @return HardwarePeripheralType.ENTITY_QNAME
	 */
	public QName getKeyedEntityQName()
	{
		// Names the entity this key identifies, whereas getEntityQName names the key itself.
		return HardwarePeripheralType.ENTITY_QNAME;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
