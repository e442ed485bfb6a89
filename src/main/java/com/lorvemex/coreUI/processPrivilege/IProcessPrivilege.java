/*
 * Describes a stored process privilege: the process id and privilege name that form its key, the
 * privilege type, the kind of process and when it was last updated.
 */
package com.lorvemex.coreUI.processPrivilege;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

import javax.xml.namespace.QName;

/**
 * A privilege that a user needs to run a process.
 */
public interface IProcessPrivilege extends IKeyedEntity<IProcessPrivilegeKey>
{
	/** The qualified name of process privilege entities */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ProcessPrivilege.ENTITY_NAME, "core"); //$NON-NLS-1$ //$NON-NLS-2$

	public void setLastUpdated(Date updateDate) throws PropertyValidationException;

	public Date getLastUpdated();

	/**
	 * The process id and privilege are the values that also make up its IProcessPrivilegeKey.
	 */
	public void setProcessId(String processId) throws PropertyValidationException;

	public String getProcessId();

	public void setPrivilege(String privilege) throws PropertyValidationException;

	public String getPrivilege();

	public void setPrivilegeType(String privilegeType) throws PropertyValidationException;

	public String getPrivilegeType();

	public ProcessType getProcessType();

	/**
	 * Unlike the other setters, this one declares no PropertyValidationException.
	 */
	public void setProcessType(ProcessType processType);
}
