package com.lorvemex.coreUI.processPrivilege;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IServer;

/**
 * Server of process privileges.
 */
public interface IProcessPrivilegeServer extends IServer<IProcessPrivilegeKey, IProcessPrivilege>
{
	/**
	 * Deletes every privilege of the process.
	 * 
	 * @param processId the id of the process
	 * @throws DatabaseException if a problem occurs
	 */
	public void purgePrivilegesForProcess(String processId) throws DatabaseException;
}
