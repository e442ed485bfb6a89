package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents a data assignment which can be persisted into an XML based process definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "DataAssignment", 
propOrder =
{ "fromExpression", "toExpression" })
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = DataAssignment.ENTITY_NAME)
public class DataAssignment implements IDataAssignment
{
	private static final long serialVersionUID = 1L;
	
	/** Entity name */
	public static final String ENTITY_NAME = "dataAssignment";
	
	/** Entity Qname. */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** The maximum length of the fromExpression property. */
	public static final int MAX_FROM_EXPRESSION_LENGTH = 50;
	
	/** The maximum length of the toExpression property. */
	public static final int MAX_TO_EXPRESSION_LENGTH = 50;

	/** The from expression. */
	@XmlAttribute
	private String fromExpression = null;
	
	/** The to expression. */
	@XmlAttribute
	private String toExpression = null;
	
	/**
	 * A no-args constructor for XML serialisation.
	 */
	public DataAssignment()
	{
		//No-op
	}
	
	// This constructor skips the required and length checks that the setters declare.
	public DataAssignment(String fromExpression, String toExpression)
	{
		this.fromExpression = fromExpression;
		this.toExpression = toExpression;
	}
	
	/**
	 * Sets the source expression of the assignment.
	 * @param fromExpression
	 */
	@Required
	@ValidateString(minLength = 1, maxLength = MAX_FROM_EXPRESSION_LENGTH)
	public void setFromExpression(String fromExpression) throws PropertyValidationException
	{
		this.fromExpression = fromExpression;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.definitions.IDataAssignment#getFromExpression()
	 */
	public String getFromExpression()
	{
		// Never returns null: an unset expression reads as an empty string.
		return (fromExpression == null) ? "" : fromExpression;
	}
	
	/**
	 * Sets the target expression of the assignment.
	 * @param toExpression
	 */
	@Required
	@ValidateString(minLength = 1, maxLength = MAX_TO_EXPRESSION_LENGTH)
	public void setToExpression(String toExpression) throws PropertyValidationException
	{
		this.toExpression = toExpression;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.definitions.IDataAssignment#getToExpression()
	 */
	public String getToExpression()
	{
		// Never returns null, for the same reason as the from expression.
		return (toExpression == null) ? "" : toExpression;
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
