package com.lorvemex.coreUI.processPrivilege;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents a ProcessPrivilege
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessPrivilege", namespace = "http://www.lorvemex.com/core", propOrder = { "lastUpdated",
	"privilege", "privilegeType", "processId", "processType" })
@XmlRootElement(name = ProcessPrivilege.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ProcessPrivilege implements IProcessPrivilege, ITimestampedEntity {

	/** Serial version UID */
	private static final long serialVersionUID = 1L;

	/** The local name of this entity */
	public static final String ENTITY_NAME = "processPrivilege"; //$NON-NLS-1$

	/** The qualified name of this entity */
	public static final QName ENTITY_QNAME = IProcessPrivilege.ENTITY_QNAME;

	/** The data type of entities of this class */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.ProcessPrivilege"; //$NON-NLS-1$
	// Resolves entities of this data type through the IProcessPrivilege interface name, not
	// through this class name.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
		ENTITY_DATA_TYPE_NAME, IProcessPrivilege.class.getName());

	/** Maximum length of the process id field */
	public static final int MAX_PROCESS_ID_LENGTH = 200;

	/** Maximum length of the privilege field */
	public static final int MAX_PRIVILEGE_LENGTH = 100;

	/** When the object was last updated */
	private Date lastUpdated = null;

	/** Process Type */
	private ProcessType processType;

	/** This process's unique identifier. */
	private String processId = null;

	/**
	 * Name of the privilege.
	 */
	private String privilege = null;
	// Optional; it is not part of the key and has no length validation. The getter returns an
	// empty string when it is null.
	private String privilegeType = null;

	// Excluded from XML, so the id survives only in memory and is not part of the entity key.
	@XmlTransient
	private String id = null;

	/**
	 * Default constructor.
	 */
	public ProcessPrivilege() {
		super();
	}

	/**
	 * Convenience constructor that sets the key fields.
	 */
	public ProcessPrivilege(String processId, String privilege) {
		// Assigns the fields directly, so the setter validators (required, length 1 to 200 or 1 to
		// 100) do not run here.
		this.processId = processId;
		this.privilege = privilege;
	}

	/**
	 * Sets when the object was last updated
	 * 
	 * @param updateDate
	 *            the date at which this object was last updated
	 */
	public void setLastUpdated(final Date updateDate)
		throws PropertyValidationException {
		this.lastUpdated = updateDate;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setPrivilegeId(String privilegeId)
		throws PropertyValidationException {
		// Alias for the privilege property; both names read and write the same field, so
		// validation follows setPrivilege.
		this.setPrivilege(privilegeId);
	}

	public String getPrivilegeId() {
		return getPrivilege();
	}

	public void setPrivilegeType(String privilegeType)
		throws PropertyValidationException {
		this.privilegeType = privilegeType;
	}

	public String getPrivilegeType() {
		// Callers never see null. Unset and empty both come back as an empty string.
		return privilegeType == null ? "" : privilegeType;
	}

	@Required
	@Key
	@ValidateString(maxLength = MAX_PROCESS_ID_LENGTH, minLength = 1)
	public void setProcessId(final String processId)
		throws PropertyValidationException {
		this.processId = processId;
	}

	public String getProcessId() {
		// Returns an empty string for an unset id, while getKey passes on the raw field, which may
		// be null.
		return processId == null ? "" : processId;
	}

	@Required
	@Key
	@ValidateString(maxLength = MAX_PRIVILEGE_LENGTH, minLength = 1)
	public void setPrivilege(final String privilege)
		throws PropertyValidationException {
		this.privilege = privilege;
	}

	public String getPrivilege() {
		return privilege == null ? "" : privilege;
	}

	@Override
	public IProcessPrivilegeKey getKey() {
		// Built from the raw fields, not the getters, so an unset part stays null in the key
		// rather than becoming an empty string.
		return new ProcessPrivilegeKey(processId, privilege);
	}

	@Override
	public void setKeyProperties(final IProcessPrivilegeKey key) {
		// Copies the key values without validation; a null key throws a NullPointerException.
		processId = key.getProcessId();
		privilege = key.getPrivilege();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ProcessType getProcessType() {
		return processType;
	}

	@Override
	public void setProcessType(ProcessType processType) {
		this.processType = processType;
	}

	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
