package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * HardwarePeripheralType entity describes a type of hardware peripheral, keyed by its type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HardwarePeripheralType", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "hardwarePeripheralType", namespace = "http://www.lorvemex.com/core")
public class HardwarePeripheralType implements IHardwarePeripheralType
{
	public static final String ENTITY_NAME = "hardwarePeripheralType";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	private static final long serialVersionUID = 1L;
	/**
	 * Data type name used to identify this entity; changing it may break stored or configured
	 * references.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.HardwarePeripheralType";
	public static final int MAX_NAME_LENGTH = 100;
	public static final int MAX_TYPE_LENGTH = 30;
	public static final int MAX_CLASS_NAME_LENGTH = 50;

	/** Nick name for the HardwarePeripheral class. */
	private String name;

	/** Type of this HardwarePeripheral */
	private String type;
	
	/** Class name for the HardwarePeripheral */
	private String className;
	
	/**
	 * Internal ID only; it is left out of the XML form, so it is lost on a round trip through XML.
	 */
	@XmlTransient
	private String id;

	public String getName()
	{
		return name;
	}

	@ValidateString(maxLength=MAX_NAME_LENGTH)
	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * The type is the entity key, so its 30 character limit must match the one on
	 * HardwarePeripheralTypeKey.setType.
	 */
	@Key
	@ValidateString(maxLength=MAX_TYPE_LENGTH)
	public void setType(String type)
	{
		this.type = type;
	}

	public String getClassName()
	{
		return className;
	}

	@ValidateString(maxLength=MAX_CLASS_NAME_LENGTH)
	public void setClassName(String className)
	{
		this.className = className;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.IHardwarePeripheralType#getKey()
	 */
	public IHardwarePeripheralTypeKey getKey()
	{
		// Builds a new key on each call from the current type; changing the type later does not
		// update a key already returned.
		return new HardwarePeripheralTypeKey(type);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.IHardwarePeripheralType#setKeyProperties(com.lorvemex.coreUI.peripherals.IHardwarePeripheralTypeKey)
	 */
	public void setKeyProperties(IHardwarePeripheralTypeKey key)
	{
		// Copies only the type from the key; a null key throws NullPointerException.
		this.type = key.getType();
	}

	/**
	 * Get the internal ID of this object. It is not included in the XML form.
	 *
	 * @return Returns the id.
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets the internal ID of this object.
	 *
	 * @param id The ID to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
