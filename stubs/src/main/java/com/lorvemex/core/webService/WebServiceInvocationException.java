// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import com.lorvemex.core.utilities.XMLException;

/**
 * Raised when a web service cannot be called, or answers with a fault; a fault's data holds the
 * parts of its detail (the exception the service raised, by part name).
 */
public class WebServiceInvocationException extends XMLException {
	private static final long serialVersionUID = 1L;

	/**
	 * The detail of a fault.
	 */
	public static class FaultData implements Serializable {
		private static final long serialVersionUID = 1L;

		private final String faultCode;
		private final String faultString;
		private final Map<String, Object> parts = new LinkedHashMap<String, Object>();

		public FaultData(String faultCode, String faultString) {
			this.faultCode = faultCode;
			this.faultString = faultString;
		}

		public String getFaultCode() {
			return faultCode;
		}

		public String getFaultString() {
			return faultString;
		}

		public Map<String, Object> getParts() {
			return parts;
		}
	}

	private final FaultData faultData;

	public WebServiceInvocationException(String errorCode, String description) {
		super(errorCode, description);
		this.faultData = null;
	}

	public WebServiceInvocationException(Throwable cause, String errorCode, String description) {
		super(cause, errorCode, description);
		this.faultData = null;
	}

	public WebServiceInvocationException(FaultData faultData) {
		super("WebServiceFault", faultData.getFaultCode() + ": " + faultData.getFaultString());
		this.faultData = faultData;
	}

	/**
	 * The fault the service answered with, or null when the call failed otherwise.
	 */
	public FaultData getFaultData() {
		return faultData;
	}
}
