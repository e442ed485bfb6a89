/*
 * A key for UIProcessInstance entities made of one string component, the process instance ID.
 * BaseEntityKey's primary-id hooks pass through the getter and setter, so a change made by either
 * path marks the key dirty. getKeyedEntityQName names the UIProcessInstance entity, while
 * getEntityQName names the key type itself.
 */
package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Process instance key object used to persist processes to the database.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessInstanceKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIProcessInstanceKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIProcessInstanceKey extends BaseEntityKey implements IUIProcessInstanceKey {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The entity name.
	 */
	public static final String ENTITY_NAME = "UIProcessInstanceKey";

	/**
	 * The entity QName.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The process instance ID.
	 */
	private String processInstanceId = "";

	/**
	 * Construct with no parameters.
	 */
	public UIProcessInstanceKey() {
		// The ID field keeps its initial "", so a key built this way holds an empty string rather
		// than null.
		super();
	}

	/**
	 * Constructor with parameters.
	 */
	public UIProcessInstanceKey(final String processInstanceId) {
		super();
		// Assigned directly and without markDirty, unlike the setter, so a freshly built key is
		// not flagged as changed.
		this.processInstanceId = processInstanceId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public QName getKeyedEntityQName() {
		// Links this key to UIProcessInstance, whose getKey builds keys of this type.
		return UIProcessInstance.ENTITY_QNAME;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Required
	@Key
	@ValidateString(maxLength = UIBaseProcessInstance.MAX_PROCESS_INSTANCE_ID_LENGTH, minLength = 1)
	public void setProcessInstanceId(final String processInstanceId) throws PropertyValidationException {
		this.processInstanceId = processInstanceId;
		// Called after the assignment, so the key is flagged as changed once it already holds the
		// new value.
		this.markDirty();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getProcessInstanceId() {
		return this.processInstanceId;
	}

	/**
	 * {@inheritDoc}
	 */
	public String[][] getComponents() {
		// A new array is built on each call. For example, ID "abc" gives {{"processInstanceId",
		// "abc"}}.
		final String[][] components = { { "processInstanceId", this.processInstanceId } };
		return components;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getPrimaryId() {
		return getProcessInstanceId();
	}

	/**
	 * {@inheritDoc}
	 */
	protected void setPrimaryId(String primaryId) throws PropertyValidationException {
		// Goes through the setter, so setting the primary ID also calls markDirty.
		setProcessInstanceId(primaryId);
	}

	/**
	 * Get the entity QName.
	 * 
	 * @return The entity QName.
	 */
	public QName getEntityQName() {
		// Returns the key's own QName, unlike getKeyedEntityQName, which returns the entity's.
		return ENTITY_QNAME;
	}
}
