// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import com.lorvemex.core.utilities.XMLException;

/**
 * Exception raised while a process runs, with its error code and description and, where known,
 * the process, state and message resource that tell the user about it.
 */
public class ApplicationProcessException extends XMLException {
	private static final long serialVersionUID = 1L;

	private String processId;
	private String stateId;
	private String messageBase;
	private String messageId;

	public ApplicationProcessException() {
		super();
	}

	public ApplicationProcessException(String description) {
		super(description);
	}

	public ApplicationProcessException(String errorCode, String description) {
		super(errorCode, description);
	}

	public ApplicationProcessException(Throwable cause) {
		super(cause);
		if (cause instanceof ApplicationProcessException) {
			ApplicationProcessException ex = (ApplicationProcessException) cause;
			this.processId = ex.processId;
			this.stateId = ex.stateId;
			this.messageBase = ex.messageBase;
			this.messageId = ex.messageId;
		}
	}

	public ApplicationProcessException(Throwable cause, String description) {
		super(cause, null, description);
	}

	public ApplicationProcessException(Throwable cause, String errorCode, String description) {
		super(cause, errorCode, description);
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getMessageBase() {
		return messageBase;
	}

	public void setMessageBase(String messageBase) {
		this.messageBase = messageBase;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
