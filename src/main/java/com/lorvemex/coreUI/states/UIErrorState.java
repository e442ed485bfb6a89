package com.lorvemex.coreUI.states;

import com.lorvemex.coreUI.processes.ErrorTypes;

/**
 * The message state that reports an error: it shows the error message and keeps the type and
 * text (the stack trace) of the error, and whether it is to be logged.
 */
public class UIErrorState extends UIMessageState implements IUIErrorState
{
	private static final long serialVersionUID = 1L;

	/**
	 * getDefaultUrl returns this, so error states default to the modal OK prompt.
	 */
	public static final String DEFAULT_ERROR_URL = MODAL_ERROR_OK_URL;

	private ErrorTypes errorType = ErrorTypes.ERROR;

	/**
	 * Stays null unless a throwable was given. The error display then fills it with the stack
	 * trace.
	 */
	private String errorText = null;

	/**
	 * Errors are logged unless this is turned off.
	 */
	private boolean logError = true;

	@Override
	protected String getDefaultUrl()
	{
		return DEFAULT_ERROR_URL;
	}

	public void setErrorType(ErrorTypes errorType)
	{
		this.errorType = errorType;
	}

	public ErrorTypes getErrorType()
	{
		return errorType;
	}

	public void setErrorText(String errorText)
	{
		this.errorText = errorText;
	}

	public String getErrorText()
	{
		return errorText;
	}

	public boolean getLogError()
	{
		return logError;
	}

	public void setLogError(boolean logError)
	{
		this.logError = logError;
	}
}
