package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.coreUI.processes.IUIProcessDebugger;
import com.lorvemex.coreUI.processes.IUIProcessLink;

/**
 * Process link that carries the process debugger for a breakpoint.
 */
public class DebugBreakpointStateDef implements IUIProcessLink
{
	/**
	 * May be null; the constructor does not check it.
	 */
	private IUIProcessDebugger debugger;
	
	public DebugBreakpointStateDef(IUIProcessDebugger debugger)
	{
		this.debugger = debugger;
	}

	public IUIProcessDebugger getDebugger()
	{
		return debugger;
	}
}
