package com.lorvemex.coreUI.processes.persistence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Process Instance object used to persist processes to the database.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessInstance", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIProcessInstance.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIProcessInstance extends UIBaseProcessInstance<IUIProcessInstanceKey> implements IUIProcessInstance {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The entity name.
	 */
	public static final String ENTITY_NAME = "UIProcessInstance";

	/**
	 * The entity QName.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Constructor with no parameters.
	 */
	public UIProcessInstance() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IUIProcessInstanceKey getKey() {
		// The key is the process instance id alone; two instances with the same id map to the same
		// stored row.
		return new UIProcessInstanceKey(getProcessInstanceId());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setKeyProperties(final IUIProcessInstanceKey key) {
		// Goes through the validating setter, so an empty id from the key throws
		// PropertyValidationException because the field requires at least one character.
		setProcessInstanceId(key.getProcessInstanceId());
	}

	/**
	 * Get the entity QName.
	 * 
	 * @return The entity QName.
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
