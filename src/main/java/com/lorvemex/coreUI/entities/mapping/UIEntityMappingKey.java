/*
 * Key that identifies a UI entity mapping by the QName of the entity it maps. That one QName is
 * used as the primary id string and as the single key component, and the path constructor turns it
 * into the file location.
 */
package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIEntityMappingKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIEntityMappingKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIEntityMappingKey extends BaseEntityKey implements IUIEntityMappingKey {
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "uiEntityMappingKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			UIEntityMappingKey.ENTITY_NAME, "core");

	/**
	 * Marked XmlTransient, so JAXB does not bind it as an XML element.
	 */
	@XmlTransient
	private QName mappedEntityName = null;

	public UIEntityMappingKey() {
		super();
	}
	
	public UIEntityMappingKey(QName mappedEntityName) {
		super();
		this.mappedEntityName = mappedEntityName;
	}
	
	public QName getMappedEntityName() {
		return mappedEntityName;
	}

	@Required
	@Key
	public void setMappedEntityName(QName mappedEntityName) {
		this.mappedEntityName = mappedEntityName;
		// Flags the key as changed. setPrimaryId also goes through this setter, so rebuilding a
		// key from its id marks it dirty too.
		this.markDirty();
	}

	/**
	 * Returns the QName of the keyed Entity (not the key itself)
	 */
	public QName getKeyedEntityQName() {
		return UIEntityMapping.ENTITY_QNAME;
	}

	/**
	 * Returns the array of KeyComponents that constitute the key. This can be
	 * used to obtain ordering etc.
	 *
	 */
	public String[][] getComponents() {
		// Returns one name/value pair. The mapped entity name must be set before this is called,
		// because toString is called on it.
		return new String[][] { { UIEntityMapping.MAPPED_ENTITY_NAME_PROPERTY, this.mappedEntityName.toString() } };
	}

	@Override
	protected String getPrimaryId() {
		return this.getMappedEntityName().toString();
	}

	@Override
	protected void setPrimaryId(String primaryId) throws PropertyValidationException {
		// Reverses getPrimaryId. QName.valueOf parses the "{namespace}local" form that
		// QName.toString produces, so "{ns}order" becomes namespace "ns" with local part "order".
		this.setMappedEntityName(QName.valueOf(primaryId));
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
