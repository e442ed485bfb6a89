package com.lorvemex.coreUI.processPrivilege;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key of a process privilege: the process id and the privilege name.
 */
public interface IProcessPrivilegeKey extends IEntityKey
{
	/**
	 * Either setter can reject its value with PropertyValidationException.
	 */
	public void setProcessId(String processId) throws PropertyValidationException;

	public String getProcessId();

	public void setPrivilege(String privilege) throws PropertyValidationException;

	public String getPrivilege();
}
