// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * What went wrong in work done elsewhere: an error code and its description
 * ({@code <core:errorDetails>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "errorDetails", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ErrorDetails", namespace = "http://www.lorvemex.com/core")
public class ErrorDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("lorvemex.core.ErrorDetails",
			ErrorDetails.class.getName());

	@XmlAttribute
	private String errorCode;
	@XmlAttribute
	private String description;

	public ErrorDetails() {
	}

	public ErrorDetails(String errorCode, String description) {
		this.errorCode = errorCode;
		this.description = description;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getDescription() {
		return description;
	}

	public String toString() {
		return errorCode + ": " + description;
	}
}
