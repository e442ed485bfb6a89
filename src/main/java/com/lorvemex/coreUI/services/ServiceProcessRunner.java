package com.lorvemex.coreUI.services;

import com.lorvemex.coreUI.processes.HeadlessProcessRunner;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * Runs the processes of a background view (a service or a background process) on the thread that
 * drives the view, with no user interface: only dummy prompts wait for events there.
 */
public class ServiceProcessRunner extends HeadlessProcessRunner
{
	private static final long serialVersionUID = 1L;

	/**
	 * The view is passed straight to HeadlessProcessRunner. This class adds no behaviour of its
	 * own.
	 */
	public ServiceProcessRunner(IProcessView view)
	{
		super(view);
	}
}
