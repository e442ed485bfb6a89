/*
 * Keys an extension mapping entity by one extension point identifier. Generic key code reaches the
 * same field as direct callers, because the primary-id hooks delegate to the getter and setter.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtensionPointKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ExtensionMappingKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ExtensionPointKey extends BaseEntityKey implements IExtensionMappingKey
{
	private static final long serialVersionUID = 1L;
	/**
	 * The name of the entity.
	 */
	public static final String ENTITY_NAME = "ExtensionMappingKey";
	/**
	 * The fully qualified name of the entity.
	 */
	public static final QName  ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	/**
	 * The fully qualified name of the entity data class.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.views.promptMappings.ExtensionMappingKey";
	/**
	 * Field access plus XmlTransient keeps this identifier out of the XML form, so a key built by
	 * JAXB from XML starts with it null.
	 */
	@XmlTransient
	private String extensionPointId = null;

	public ExtensionPointKey()
	{
		super();
	}
	/**
	 * Assigns the field directly, so unlike the setter this does not mark the key dirty.
	 */
	public ExtensionPointKey(String extensionPointId)
	{
		super();
		this.extensionPointId = extensionPointId;
	}
	@Override
	public QName getKeyedEntityQName()
	{
		return IExtensionMapping.ENTITY_QNAME;
	}

	/**
	 * Sets the extension point identifier
	 * @param extensionPointId the extension point identifier
	 * @throws PropertyValidationException when validation fails
	 */
	@Key
	public void setExtensionPointId(String extensionPointId) throws PropertyValidationException
	{
		this.extensionPointId = extensionPointId;
		// Marks the key changed on every call, even when the new value equals the old one.
		markDirty();
	}

	public String getExtensionPointId()
	{
		return extensionPointId;
	}

	public String[][] getComponents()
	{
		// Yields a single name/value pair, for example {{"extensionPointId", "menus"}} for id
		// "menus"; a null id gives a null value.
		String[][] components = {{"extensionPointId", extensionPointId}};

		return components;
	}

	protected String getPrimaryId()
	{
		return getExtensionPointId();
	}

	protected void setPrimaryId(String newId) throws PropertyValidationException
	{
		// Routed through the setter so a primary-id change also marks the key dirty.
		setExtensionPointId(newId);
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

}
