package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.MapUtils;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.core.views.promptMappings.IManagementBeanDef;
import com.lorvemex.core.views.promptMappings.ManagementBeanDef;
import com.lorvemex.coreUI.web.urlMapping.ClientUrlTemplate;
import com.lorvemex.coreUI.web.urlMapping.IClientUrlTemplate;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A mapping that identifies a prompt to use to render the output of a web request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebPromptMapping", namespace = "http://www.lorvemex.com/core", propOrder = {"pageUrl", "promptClassname",
        "windowId",
        "JAXBManagementBeans",
        "clientUrlTemplate"})
@XmlRootElement(name = "webPromptMapping", namespace = "http://www.lorvemex.com/core")
public class WebPromptMapping extends PromptMapping implements IWebPromptMapping
{

    /** The version of this class for serializing. */
    private static final long serialVersionUID = 1L;

    /** The name given to entities of this type. */
    public static final String ENTITY_NAME = "webPromptMapping";

    /** The QName given to entities of this type. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * The maximum number of characters allowed in management bean classnames.
     */
    public static final int MAX_MANAGEMENT_BEAN_CLASSNAME_LENGTH = 80;

    // Upper limit enforced by the annotation on setPageUrl.
    public static final int MAX_PAGE_URL_LENGTH = 80;

    public static final int MAX_PROMPT_CLASSNAME_LENGTH = 80;

    // Upper limit enforced by the annotation on setWindowId.
    public static final int MAX_WINDOW_ID_LENGTH = 40;

    // Insertion-ordered, so the XML output keeps the order in which beans were added.
    @XmlTransient
    @Deprecated
    private Map<String, IManagementBeanDef> managementBeans = MapUtils.newLinkedHashMap();

    // String fields start as "" rather than null, so default-constructed mappings return empty
    // strings.
    private String pageUrl = "";

    private String promptClassname = "";
    private String windowId = "";

    @XmlElement(type = ClientUrlTemplate.class)
    private IClientUrlTemplate clientUrlTemplate;

    /** Constructs a new WebPromptMapping with default values. */
    public WebPromptMapping()
    {
    }

    // Assigns directly and skips the length limits that the setters declare.
    public WebPromptMapping(String urlProcessId, String pageUrl, String promptClassname)
    {
        super(urlProcessId);
        this.pageUrl = pageUrl;
        this.promptClassname = promptClassname;
    }

    /**
     * Constructs a new WebPromptMapping with the specified values.
     * 
     * @param urlProcessId
     *            The URL process identifier.
     * @param pageUrl
     *            The web page URL request to forward to the web bean.
     * @param managementBeanClassname
     *            the fully qualified classname of the management bean to use to
     *            provide the return object.
     * @param promptClassname
     *            the fully qualified class name of the prompt to map to.
     */
    @Deprecated
    public WebPromptMapping(String urlProcessId, String pageUrl, String managementBeanClassname, String promptClassname)
    {
        this(urlProcessId, pageUrl, promptClassname);
        IManagementBeanDef beanDef = new ManagementBeanDef();
        try
        {
            // A validation failure is swallowed, and the bean def is stored anyway.
            beanDef.setBeanClassname(managementBeanClassname);
        }
        catch (PropertyValidationException e)
        {
            // ignored
        }
        // Stored under a null key; a later bean whose name is null replaces it.
        managementBeans.put(null, beanDef);
    }

    @Deprecated
    public Map<String, IManagementBeanDef> getManagementBeans()
    {
        return managementBeans;
    }

    /**
     * Sets the page url.
     * 
     * @param pageUrl
     *            the pageUrl to set
     * 
     * @throws PropertyValidationException
     *             the property validation exception
     */
    @Override
    @ValidateString(maxLength = MAX_PAGE_URL_LENGTH, minLength = 0)
    public void setPageUrl(String pageUrl) throws PropertyValidationException
    {
        this.pageUrl = pageUrl;
    }

    /**
     * Gets the page url.
     * 
     * @return the pageUrl
     */
    @Override
    public String getPageUrl()
    {
        return pageUrl;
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

    @Override
    public String getWindowId()
    {
        return windowId;
    }

    @ValidateString(maxLength = MAX_WINDOW_ID_LENGTH, minLength = 0)
    public void setWindowId(String windowId) throws PropertyValidationException
    {
        this.windowId = windowId;
    }

    @Override
    public IClientUrlTemplate getClientUrlTemplate()
    {
        return clientUrlTemplate;
    }

    public void setClientUrlTemplate(IClientUrlTemplate updatePrompt)
    {
        this.clientUrlTemplate = updatePrompt;
    }

    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

    @XmlElement(name = "managementBeanClassname", type = ManagementBeanDef.class)
    public List<IManagementBeanDef> getJAXBManagementBeans()
    {
        // A new live view over managementBeans; elements added to it go straight into the map.
        return new ManagementBeanMapWrapper();
    }

    // A list view JAXB appends to while unmarshalling. add() writes into the map by bean name, so
    // duplicate names collapse into a single entry.
    private class ManagementBeanMapWrapper extends AbstractList<IManagementBeanDef>
    {
        private IManagementBeanDef[] values = null;

        @Override
        public boolean add(IManagementBeanDef o)
        {
            // Clears the cached snapshot so get() reflects the change.
            values = null;
            managementBeans.put(o.getBeanName(), o);
            return true;
        }

        @Override
        public IManagementBeanDef get(int index)
        {
            if (values == null)
            {
                // Snapshot taken lazily in map order and reused until the next add().
                values = managementBeans.values().toArray(new IManagementBeanDef[0]);
            }
            return values[index];
        }

        @Override
        public int size()
        {
            return managementBeans.size();
        }
    }
}
