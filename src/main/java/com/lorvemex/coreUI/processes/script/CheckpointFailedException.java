package com.lorvemex.coreUI.processes.script;

/**
 * 
 * Exception thrown when a IUIProcessScriptPlayer finds a IUIProcessScript checkpoint
 * breach
 * 
 * 
 */
public class CheckpointFailedException extends java.lang.Exception{

	/**
	 * generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wraps a lower-level failure met while running a checkpoint so the player can report it as a
	 * checkpoint breach.
	 */
	public CheckpointFailedException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public CheckpointFailedException(String message)
	{
		super(message);
	}
	
	public CheckpointFailedException(Throwable cause)
	{
		super(cause);
	}

}
