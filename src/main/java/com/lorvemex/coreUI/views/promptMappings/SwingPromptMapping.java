package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A mapping that identifies a prompt to use to render the output of a non-form
 * request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SwingPromptMapping", namespace = "http://www.lorvemex.com/core", propOrder = {"promptClassname"})
@XmlRootElement(name = "swingPromptMapping", namespace = "http://www.lorvemex.com/core")
public class SwingPromptMapping extends PromptMapping implements ISwingPromptMapping
{
    /** The version of this class for serializing. */
    private static final long serialVersionUID = 1L;

    /** The name given to entities of this type. */
    public static final String ENTITY_NAME = "swingPromptMapping";

    /** The QName given to entities of this type. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Upper limit enforced by the @ValidateString annotation on setPromptClassname.
    public static final int MAX_PROMPT_CLASSNAME_LENGTH = 80;

    // Starts empty rather than null, so the getter returns "" for a default-constructed mapping.
    private String promptClassname = "";

    /**
     * Constructs a new SwingPromptMapping with default values.
     */
    public SwingPromptMapping()
    {
    }

    /**
     * Constructs a new SwingPromptMapping with the specified values.
     * 
     * @param urlProcessId
     *            The URL process identifier.
     * @param promptClassname
     *            the fully qualified class name of the prompt to map to.
     */
    public SwingPromptMapping(String urlProcessId, String promptClassname)
    {
        super(urlProcessId);
        // The constructor assigns directly and skips the length validation that the setter
        // declares.
        this.promptClassname = promptClassname;
    }

    /**
     * Sets the prompt classname.
     * 
     * @param promptClassname
     *            the prompt classname to set
     * 
     * @throws PropertyValidationException
     *             the property validation exception
     */
    @ValidateString(maxLength = MAX_PROMPT_CLASSNAME_LENGTH, minLength = 0)
    public void setPromptClassname(String promptClassname) throws PropertyValidationException
    {
        // The 0..MAX_PROMPT_CLASSNAME_LENGTH bound comes from the annotation, not from this body.
        this.promptClassname = promptClassname;
    }

    /**
     * Gets the prompt classname.
     * 
     * @return the promptClassname
     */
    public String getPromptClassname()
    {
        return promptClassname;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.entities.IEntity#getEntityQName()
     */
    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
