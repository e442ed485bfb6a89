package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.prompts.IUIEvent;

/**
 * A navigation exception that keeps the event whose handling was stopped, so a process that
 * handles the exception can take up the event again.
 */
public class UINavigationEventException extends UINavigationException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The event whose handling raised the exception; not sent as XML.
	 */
	private transient IUIEvent originalEvent;

	/**
	 * Leaves originalEvent null, so getOriginalEvent returns null for exceptions built this way.
	 */
	public UINavigationEventException()
	{
		super();
	}

	/**
	 * Creates a navigation exception for the event being handled.
	 * 
	 * @param processId The process navigated in
	 * @param originalState The state the event was raised in
	 * @param message What went wrong
	 * @param originalEvent The event whose handling was stopped
	 */
	public UINavigationEventException(String processId, String originalState, String message, IUIEvent originalEvent)
	{
		super(processId, originalState, message);
		this.originalEvent = originalEvent;
	}

	/**
	 * Also null after Java deserialization, since the field is transient and is not restored.
	 */
	public IUIEvent getOriginalEvent()
	{
		return originalEvent;
	}
}
