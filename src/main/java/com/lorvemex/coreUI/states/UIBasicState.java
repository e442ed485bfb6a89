package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.processes.IUIHandledEvent;

/**
 * The plain state: it shows no prompt. It takes its inputs, outputs and handled events from its
 * definition and moves on through its event links (for example a "StateEntered" link). It is the
 * state made for a definition that names no class, and the base of the looping states.
 */
public class UIBasicState extends UIState
{
	private static final long serialVersionUID = 1L;

	/**
	 * Needs no arguments, so it can be made for a definition that names no class.
	 */
	public UIBasicState()
	{
		super();
	}

	/**
	 * No events are handled unless the definition names them.
	 */
	@Override
	protected IUIHandledEvent[] getHandledEvents()
	{
		return UIStateMetaData.NO_EVENTS;
	}

	/**
	 * The class itself declares no inputs or outputs, so all of them must come from the
	 * definition.
	 */
	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return UIStateMetaData.NO_INPUTS;
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		return UIStateMetaData.NO_OUTPUTS;
	}
}
