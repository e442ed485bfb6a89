package com.lorvemex.coreUI.processPrivilege;

/**
 * The kind of process a privilege belongs to; kept in the Process_Type column of a process
 * privilege.
 */
public enum ProcessType
{
	/** An application (UI) process, the kind uploaded from the process definitions of packages. */
	AP
}
