package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Subclass of ExtensionPointKey that keeps the same entity names; it adds no fields, so the key
 * component is still only extensionPointId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = ExtensionMappingKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ExtensionMappingKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ExtensionMappingKey extends ExtensionPointKey implements IExtensionMappingKey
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
	 * Constructor.
	 *
	 */
	public ExtensionMappingKey()
	{
		super();
	}
	/**
	 * Constructor.
	 *
	 * @param extensionPointId the extension point identifier
	 */
	public ExtensionMappingKey(String extensionPointId)
	{
		super(extensionPointId);
	}
	/**
	 * The keyed entity is the extension mapping, so this key resolves IExtensionMapping records
	 * rather than a separate key entity.
	 */
	@Override
	public QName getKeyedEntityQName()
	{
		return IExtensionMapping.ENTITY_QNAME;
	}
	/**
	 * Returns this class's ENTITY_QNAME, which has the same namespace and local name as the
	 * parent's.
	 */
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

}
