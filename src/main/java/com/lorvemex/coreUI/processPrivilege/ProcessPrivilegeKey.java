/*
 * Holds the two-part key, a process id plus a privilege name, that identifies a ProcessPrivilege,
 * and serializes both parts to XML as attributes. Its setters carry the same required, key and
 * length annotations as the entity's setters, reusing the entity's maximum length constants. Each
 * setter also marks the key dirty through the base class. getComponents exposes the parts as
 * name/value pairs, getKeyedEntityQName points back to the entity's qualified name, and
 * getEntityQName gives the key's own.
 */
package com.lorvemex.coreUI.processPrivilege;

import com.lorvemex.core.entities.BaseEntityComplexKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents a Process Privilege Key
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessPrivilegeKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ProcessPrivilegeKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ProcessPrivilegeKey extends BaseEntityComplexKey implements IProcessPrivilegeKey {

	/** Serial version UID */
	private static final long serialVersionUID = 1L;

	/** The local name of this entity */
	public static final String ENTITY_NAME = "processPrivilegeKey"; //$NON-NLS-1$

	/** The qualified name of this entity */
	public static final QName ENTITY_QNAME = new QName(
	    "http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The data type of entities of this class */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.ProcessPrivilegeKey"; //$NON-NLS-1$

	/** This process's unique identifier */
	@XmlAttribute
	private String processId = null;

	/** Name of the privilege */
	@XmlAttribute
	private String privilege = null;

	/**
	 * Default constructor.
	 */
	public ProcessPrivilegeKey() {
	}

	/**
	 * Assigns the fields directly rather than through the setters, so markDirty is not called and
	 * the setter annotations play no part.
	 */
	public ProcessPrivilegeKey(String processId, String privilege) {
		super();
		this.processId = processId;
		this.privilege = privilege;
	}

	public QName getKeyedEntityQName() {
		return ProcessPrivilege.ENTITY_QNAME;
	}

	/**
	 * markDirty follows every assignment, including one that stores the same value again.
	 */
	@Required
	@Key
	@ValidateString(maxLength = ProcessPrivilege.MAX_PROCESS_ID_LENGTH, minLength = 1)
	public void setProcessId(String processId)
	    throws PropertyValidationException {
		this.processId = processId;
		this.markDirty();
	}

	@Override
	public String getProcessId() {
		// Unlike ProcessPrivilege.getProcessId, this returns null rather than an empty string when
		// unset; getPrivilege behaves the same way.
		return this.processId;
	}

	@Required
	@Key
	@ValidateString(maxLength = ProcessPrivilege.MAX_PRIVILEGE_LENGTH, minLength = 1)
	public void setPrivilege(String privilege)
	    throws PropertyValidationException {
		this.privilege = privilege;
		this.markDirty();
	}

	@Override
	public String getPrivilege() {
		return this.privilege;
	}

	/**
	 * Rows are name/value pairs in a fixed order, processId first, then privilege. For example, a
	 * key built from ("p1", "approve") yields {{"processId","p1"},{"privilege","approve"}}. A
	 * value is null when its part is unset.
	 */
	public String[][] getComponents() {
		String[][] components = new String[2][2];
		components[0][0] = "processId"; //$NON-NLS-1$

		components[0][1] = this.processId;
		components[1][0] = "privilege"; //$NON-NLS-1$
		components[1][1] = this.privilege;

		return components;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
