package com.lorvemex.coreUI.pageDefinition;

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
 * An implementation of {@link IMessage} with properties required for a UI.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIMessage", namespace = "http://www.lorvemex.com/core", propOrder = {
	"applicability" ,
	"messageBase",
	"messageId" ,
	"value",
	"selectedValue"
})
@XmlRootElement(name = "uiMessage", namespace = "http://www.lorvemex.com/core")
public class Message implements IMessage
{

	/** Defualt serial id. */
	private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "uiMessage";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // The annotation sits above the Javadoc; JAXB still binds the field as an attribute named
    // value.
    @XmlAttribute
    /** Contains the value of a message. */
	private String value = null;

	/** Contains the id of the message. */
    @XmlAttribute
	private String messageId = null;

	/** Contains the base of the message. */
    @XmlAttribute
	private String messageBase = null;
	
	/** Contains a string denoting the applicability of the message. */
    @XmlAttribute(name = "applicability")
	private String applicability = null;

    /** A selection value associated with the message. */
    @XmlAttribute(name = "selectedValue")
    private String selectedValue = null;

	/**
	 * Constructor for UIMessage.
	 */
	public Message()
	{
	}

    /**
     * Constructor for UIMessage.
     */
    public Message(final String value)
    {
        this.value = value;
    }
	
	/**
	 * Gets the message value.
	 * 
	 * @return the message value.
	 */
	@Override
	public String getValue()
	{
		return value;
	}

	/**
	 * Sets the message value.
	 * 
	 * @param value
	 *            The message value.
	 * @throws PropertyValidationException
	 *             Error whilst validating the new message value.
	 */
	@Required
	public void setValue(final String value) throws PropertyValidationException
	{
		this.value = value;
	}

	/**
	 * Sets the message identifier.
	 * 
	 * @param messageId
	 *            The message identifier.
	 * @throws PropertyValidationException
	 *             Error whilst validating the new message identifier.
	 */
	@ValidateString(maxLength = 200, minLength = 0)
	public void setMessageId(final String messageId) throws PropertyValidationException
	{
		this.messageId = messageId;
	}

	/**
	 * Gets the message identifier.
	 * 
	 * @return The message identifier if one has been set otherwise null.
	 */
	@Override
	public String getMessageId()
	{
		return messageId;
	}

	/**
	 * Sets the message base.
	 * 
	 * @param messageBase
	 *            The message base.
	 * @throws PropertyValidationException
	 *             Error whilst validating the new message base.
	 */
	@ValidateString(maxLength = 100, minLength = 0)
	public void setMessageBase(final String messageBase) throws PropertyValidationException
	{
		this.messageBase = messageBase;
	}

	/**
	 * Gets the message base.
	 * 
	 * @return The message base if it has been set otherwise null.
	 */
	@Override
	public String getMessageBase()
	{
		return messageBase;
	}

	/**
	 * @param applicability a string denoting the applicability of this message.
	 * @throws PropertyValidationException Error whilst validating the new applicability.
	 */
	public void setApplicability(final String applicability) throws PropertyValidationException
	{
		this.applicability = applicability;
	}

	/**
	 * Gets the message applicability string.
	 * 
	 * @return the message applicabilty.
	 */
	@Override
	public String getApplicability()
	{
		return applicability;
	}

    @Override
    public String getSelectionValue()
    {
        return selectedValue;
    }

    @Override
    public void setSelectionValue(final String selectionValue) throws PropertyValidationException
    {
        this.selectedValue = selectionValue;
    }
    
    @Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
    
    @Override
	public Object clone() throws CloneNotSupportedException
	{
        // A shallow copy is enough here because every field is an immutable String.
        return (Message)super.clone();
	}
}
