package com.lorvemex.coreUI.states;

import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * A state could not make its prompt (for example because the view shows no prompts). It tells
 * the process, state and prompt URL, and for message states the message.
 */
public class CannotCreatePromptException extends UIProcessException
{
	private static final long serialVersionUID = 1L;

	/**
	 * All details are fixed at construction, and any of them may be null.
	 */
	private final String processId;
	private final String stateId;
	private final String url;
	private final String messageId;
	private final String messageText;

	/**
	 * Form for prompt states without a message: messageId and messageText stay null.
	 */
	public CannotCreatePromptException(String errorCode, String description, String processId, String stateId, String url)
	{
		this(errorCode, description, processId, stateId, url, null, null);
	}

	public CannotCreatePromptException(String errorCode, String description, String processId, String stateId, String url,
			String messageId, String messageText)
	{
		// errorCode and description go to UIProcessException; the other details are held only by
		// this class.
		super(errorCode, description);
		this.processId = processId;
		this.stateId = stateId;
		this.url = url;
		this.messageId = messageId;
		this.messageText = messageText;
	}

	public String getProcessId()
	{
		return processId;
	}

	public String getStateId()
	{
		return stateId;
	}

	public String getUrl()
	{
		return url;
	}

	public String getMessageId()
	{
		return messageId;
	}

	public String getMessageText()
	{
		return messageText;
	}
}
