package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The Class SwingPageDefPromptMapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SwingPageDefPromptMapping", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = "swingPageDefPromptMapping", namespace = "http://www.lorvemex.com/core")
public class SwingPageDefPromptMapping extends SwingPromptMapping implements IPageDefPromptMapping, IPromptClassMapping
{

    /** The version of this class for serializing. */
    private static final long serialVersionUID = 1L;

    /** The name given to entities of this type. */
    public static final String ENTITY_NAME = "swingPageDefPromptMapping";

    /** The QName given to entities of this type. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    // Optional page definition URL; when null, getPageDefinitionURL falls back to the mapping's
    // URL, so null means "use the URL".
    private String pageDefinitionURL = null;

    /** Constructs a new SwingPageDefPromptMapping with default values. */
    public SwingPageDefPromptMapping()
    {}

    /**
     * Constructs a new SwingPageDefPromptMapping with the specified values.
     * 
     * @param urlProcessId
     *            The URL process identifier.
     * @param pageDefinitionURL
     *            The page definition URL to use for the prompt.
     * @param promptClassname
     *            the fully qualified class name of the prompt to map to.
     */
    public SwingPageDefPromptMapping(String urlProcessId, String pageDefinitionURL, String promptClassname)
    {
        // The superclass stores the process id and prompt classname; only the page definition URL
        // is held here.
        super(urlProcessId, promptClassname);
        this.pageDefinitionURL = pageDefinitionURL;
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

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.coreUI.views.promptMappings.IPageDefPromptMapping#
     * getPageDefinitionURL()
     */
    public String getPageDefinitionURL()
    {
        // Null, and only null, falls back to getUrl(); an empty string is returned as it stands
        // and does not fall back.
        return pageDefinitionURL != null ? pageDefinitionURL : getUrl();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.coreUI.views.promptMappings.IPageDefPromptMapping#
     * setPageDefinitionURL(java.lang.String)
     */
    public void setPageDefinitionURL(String url) throws PropertyValidationException {
        // Storing null here makes the getter fall back to getUrl() again.
        this.pageDefinitionURL = url;
    }

}
