package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.pageDefinition.PageElement;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Declaration for a DocumentTemplateFormat
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatElement
	extends PageElement
	implements IFormatElement
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "formatElement";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * These lengths are the bounds used by the ValidateString annotations on the setters below.
	 */
	public static final int MAX_URL_LENGTH = 100;
	public static final int MAX_EXPRESSION_LENGTH = 400;
	public static final int MAX_ENTITY_NAME_LENGTH = 40;
	public static final int MAX_CLASS_NAME_LENGTH = 100;

	/** The unique identifier of this entry set*/
	@XmlAttribute
	private String formatId = null;

	/** 
	 * This can be used to get the template URL from data.  For example in
	 * a collection you could have a template url per row.
	 */
	@XmlAttribute
	private String templateUrl = null;
	
	/** Applicability expression */
	@XmlAttribute
	private String applicability = null;
	
	/** Holds the name of the entity that is applicable */
	@XmlAttribute(name="applicableEntityName")
	private String applicableEntityName = null;
	
	/** Holds the name of the class that is applicable */
	@XmlAttribute(name="applicableClassName")
	private String applicableClassName = null;
	
	/** Force matching multiple targets */
	@XmlAttribute
	private Boolean matchMultiple = null;
	
	/**
	 * Wildcard constructor.
	 */
	public FormatElement()
	{
	}
	
	/**
	 * Constructor that sets the format id.
	 * 
	 * @param formatId
	 *            - The unique identifier of this format set
	 */
	public FormatElement(String formatId)
	{
		// The setters declare PropertyValidationException, so each constructor has to catch it
		// even though the plain setter bodies never throw it.
		this();		
		try
		{
			setFormatId(formatId);
		}
		catch(PropertyValidationException e)
		{
			// Should never get thrown
		}
	}
	
	/**
	 * Constructor that sets the match multiple setting
	 * 
	 * @param matchMultiple
	 *            - True if multiples to match
	 */
	public FormatElement(String formatId, boolean matchMultiple)
	{
		this(formatId);
		try
		{
			setMatchMultiple(matchMultiple);
		}
		catch(PropertyValidationException e)
		{
			// Should never get thrown
		}			
	}
	
	/**
	 * Constructor that sets applicability setting.
	 * 
	 * @param applicabilityExpression
	 *            - The applicability expression
	 */
	public FormatElement(String formatId, String applicabilityExpression)
	{
		this(formatId);
		try
		{
			setApplicability(applicabilityExpression);
		}
		catch(PropertyValidationException e)
		{
			// Should never get thrown
		}			
	}
	
	/**
	 * Constructor that sets applicability setting
	 * 
	 * @param applicabilityExpression
	 *            - The applicability expression
	 */
	public FormatElement(String formatId, String applicabilityExpression, boolean matchMultiple)
	{
		this(formatId, applicabilityExpression);
		try
		{
			setMatchMultiple(matchMultiple);
		}
		catch(PropertyValidationException e)
		{
			// Should never get thrown
		}			
	}

	/**
	 * Let the setter of the formatId be also indicated that the property cannot be null
	 * 
	 * @param formatId - The unique identifier of this format set
	 * @throws PropertyValidationException
	 */
	@Required
	@ValidateString(minLength = 0, maxLength = MAX_ENTITY_NAME_LENGTH)
	public void setFormatId(String formatId)
		throws PropertyValidationException 
	{
		this.formatId = formatId;
	}

	/**
	 * Get the unique identifier of this format set
	 * 
	 * @return formatId - The unique identifier of this format set
	 */ 
	public String getFormatId()
	{
		return formatId;
	}

	/**
	 * Set the template url to use
	 * 
	 * @param templateUrl
	 *            - The template url
	 * @throws PropertyValidationException
	 */
	@ValidateString(maxLength = MAX_URL_LENGTH)
	public void setTemplateUrl(String templateUrl)
		throws PropertyValidationException
	{
		this.templateUrl = templateUrl;		
	}

	/**
	 * Get the template url of this format set
	 * 
	 * @return templateUrl - The template url
	 */
	public String getTemplateUrl()
	{
		return templateUrl;
	}
	
	/**
	 * Set the applicability
	 * 
	 * @param applicabilityExpression - The applicability expression
	 * @throws PropertyValidationException
	 */
	@ValidateString(maxLength = MAX_EXPRESSION_LENGTH)
	public void setApplicability(String applicabilityExpression) 
		throws PropertyValidationException
	{
		this.applicability = applicabilityExpression;
	}
	
	/**
	 * Get the applicability to use
	 * 
	 * @return applicability
	 */
	public String getApplicability()
	{
		return this.applicability;
	}
	
	/**
	 * Set the name of the entity this is applicable for
	 * 
	 * @param entityName - The entity name
	 * @throws PropertyValidationException
	 */
	@ValidateString(maxLength = MAX_ENTITY_NAME_LENGTH)
	public void setApplicableEntityName(String entityName) 
		throws PropertyValidationException
	{
		this.applicableEntityName = entityName;
	}
	
	/**
	 * Get the entity name this format entry set is applicable for
	 * 
	 * @return applicableEntityName - The applicable entity name
	 */
	public String getApplicableEntityName()
	{
		return applicableEntityName;
	}
	
	/**
	 * Set the name of the class this is applicable for
	 * 
	 * @param className - The class name
	 * @throws PropertyValidationException
	 */
	@ValidateString(maxLength = MAX_CLASS_NAME_LENGTH)
	public void setApplicableClassName(String className) 
		throws PropertyValidationException
	{
		this.applicableClassName = className;
	}
	
	/**
	 * Get the class name this format entry set is applicable for
	 * 
	 * @return applicableClassName - The applicable class name
	 */
	public String getApplicableClassName()
	{
		return applicableClassName;
	}

	/**
	 * Get whether to match multiple elements
	 * 
	 * @return true if multiples to match
	 */
	public boolean getMatchMultiple()
	{
		// An unset value reads as false.
		return matchMultiple != null ? matchMultiple:false;
	}
	
	/**
	 * Set whether to match multiple elements
	 * 
	 * @param matchMultiple
	 *            - True if multiples to match
	 * @throws PropertyValidationException
	 */
	public void setMatchMultiple(boolean matchMultiple) 
		throws PropertyValidationException
	{
		// A false value is stored as null rather than false, so the attribute is left out of the
		// XML when it is not set.
		this.matchMultiple = (matchMultiple ? matchMultiple:null);
	}
	
	@Override
    public Object clone()
		throws CloneNotSupportedException
    {
		// This is a shallow copy; since every field is a String, Boolean or String constant, the
		// copy shares no mutable state with the original.
		return (FormatElement)super.clone();
    }

	/**
	 * Get the qualified name of this entity
	 * 
	 * @return The entity qualified name.
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// XML methods
	///////////////////////////////////////////////////////////////////////////

	@Override
    public void afterUnmarshal(Unmarshaller u, Object parent)
    {
	    super.afterUnmarshal(u, parent);
    }
}
