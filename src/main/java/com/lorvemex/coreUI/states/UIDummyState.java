package com.lorvemex.coreUI.states;

import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * A state that is never entered: it stands for the process where actions run outside any state of
 * its definition (for example the actions of a process abort).
 */
public class UIDummyState extends UIBasicState
{
	private static final long serialVersionUID = 1L;

	public UIDummyState(IUIProcess process) throws UIProcessException
	{
		super();
		// The process is bound at construction. A failure in setProcess is passed on to the
		// caller.
		setProcess(process);
	}
}
