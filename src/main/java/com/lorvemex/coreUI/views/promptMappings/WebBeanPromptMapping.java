package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.MapUtils;
import com.lorvemex.core.views.promptMappings.IManagementBeanDef;
import com.lorvemex.core.views.promptMappings.ManagementBeanDef;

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
 * A mapping that identifies a prompt to use to render the output of a web bean.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebBeanPromptMapping", namespace = "http://www.lorvemex.com/core", propOrder = "JAXBManagementBeans")
@XmlRootElement(name = "webBeanPromptMapping", namespace = "http://www.lorvemex.com/core")
public class WebBeanPromptMapping extends WebPromptMapping implements IWebBeanPromptMapping
{

    /** The version of this class for serializing. */
    private static final long serialVersionUID = 1L;

    /** The name given to entities of this type. */
    public static final String ENTITY_NAME = "webBeanPromptMapping";

    /** The QName given to entities of this type. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * The maximum number of characters allowed in management bean classnames.
     */
    public static final int MAX_MANAGEMENT_BEAN_CLASSNAME_LENGTH = 80;

    /**
     * Insertion-ordered, so beans are marshalled in the order they were added.
     */
    @XmlTransient
    private Map<String, IManagementBeanDef> managementBeans = MapUtils.newLinkedHashMap();

    /** Constructs a new WebBeanPromptMapping with default values. */
    public WebBeanPromptMapping()
    {
    }

    /**
     * Constructs a new WebBeanPromptMapping with the specified values.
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
    public WebBeanPromptMapping(String urlProcessId, String pageUrl, String managementBeanClassname, String promptClassname)
    {
        // The superclass keeps the URL process id, the page URL and the prompt classname.
        super(urlProcessId, pageUrl, promptClassname);
        IManagementBeanDef beanDef = new ManagementBeanDef();
        try
        {
            // A classname that fails validation is swallowed, and the bean def is still stored
            // with that value unset.
            beanDef.setBeanClassname(managementBeanClassname);
        }
        catch (PropertyValidationException e)
        {
            // ignored
        }
        // Stored under a null key. A later add() whose bean name is also null replaces this entry.
        managementBeans.put(null, beanDef);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.coreUI.views.promptMappings.IWebBeanPromptMapping#
     * getManagementBeans()
     */
    @Override
    public Map<String, IManagementBeanDef> getManagementBeans()
    {
        return managementBeans;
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

    @Override
    @XmlElement(name = "managementBeanClassname", type = ManagementBeanDef.class)
    public List<IManagementBeanDef> getJAXBManagementBeans()
    {
        // A new live view over managementBeans; elements added to it go straight into the map.
        return new ManagementBeanMapWrapper();
    }

    /**
     * A list view that JAXB fills by calling add(). It keys each bean by its bean name, so beans
     * with the same name replace earlier ones and size() can stay unchanged.
     */
    private class ManagementBeanMapWrapper extends AbstractList<IManagementBeanDef>
    {
        private IManagementBeanDef[] values = null;

        @Override
        public boolean add(IManagementBeanDef o)
        {
            // Clears the cached snapshot so the next get() sees the new entry.
            values = null;
            managementBeans.put(o.getBeanName(), o);
            return true;
        }

        @Override
        public IManagementBeanDef get(int index)
        {
            if (values == null)
            {
                // Snapshot of the map values in iteration order, taken lazily and reused until the
                // next add().
                values = managementBeans.values().toArray(new IManagementBeanDef[0]);
            }
            return values[index];
        }

        @Override
        public int size()
        {
            // Reads the size live from the map, not from the snapshot.
            return managementBeans.size();
        }
    }
}
