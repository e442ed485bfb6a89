/*
 * JAXB entity that groups the prompt mappings of one view within one process, identified by the
 * pair of viewId and processId. The mappings live in an IEntityMap that JAXB skips. They are
 * marshalled through the private getPromptMappings and setPromptMappings pair, which converts
 * between that map and an array of PromptMapping subclasses chosen by element name. After
 * unmarshalling, afterUnmarshal copies processId into the optional URL mapping, so the XML need
 * not repeat it there. The id field is not written to XML.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntityMap;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.SimpleEntityMap;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.web.urlMapping.IUrlProcessMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlProcessMapping;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ViewPrompts", namespace = "http://www.lorvemex.com/core", propOrder = { "viewId", "processId",
        "urlMapping", "promptMappings" })
@XmlRootElement(name = "viewPrompts", namespace = "http://www.lorvemex.com/core")
public class ViewPrompts implements IViewPrompts
{

    private static final long serialVersionUID = 1L;

    // Kept out of XML, so it only holds what setId stores.
    @XmlTransient
    private String id = null;

    private String processId = "";

    @XmlTransient
    private IEntityMap<IPromptMappingKey, IPromptMapping> promptMappingsMap = new SimpleEntityMap<IPromptMappingKey, IPromptMapping>();

    private String viewId = "";

    // Declared as the interface but bound to UrlProcessMapping, so unmarshalling creates that
    // class; it is null when the element is absent.
    @XmlElement(type = UrlProcessMapping.class)
    private IUrlProcessMapping urlMapping;

    @Key
    @ValidateString(maxLength = MAX_PROCESS_ID_LENGTH, minLength = 1)
    public void setProcessId(String processId) throws PropertyValidationException
    {
        this.processId = processId;
    }

    public String getProcessId()
    {
        return this.processId;
    }

    // Replaces the map reference, and the private JAXB accessors below then read and fill
    // whichever map is set here.
    public void setPromptMappingsMap(IEntityMap<IPromptMappingKey, IPromptMapping> promptMappingsMap)
            throws PropertyValidationException
    {
        this.promptMappingsMap = promptMappingsMap;
    }

    public IEntityMap<IPromptMappingKey, IPromptMapping> getPromptMappingsMap()
    {
        return promptMappingsMap;
    }

    // The element name picks the concrete class to create. A PromptMapping subclass needs an entry
    // here to be read or written under its own element name.
    @XmlElements(
            {
                    @XmlElement(name = "JSFPromptMapping", type = JSFPromptMapping.class),
                    @XmlElement(name = "webPromptMapping", type = WebPromptMapping.class),
                    @XmlElement(name = "webBeanPromptMapping", type = WebBeanPromptMapping.class),
                    @XmlElement(name = "HTMLPromptMapping", type = HTMLPromptMapping.class),
                    @XmlElement(name = "pageDefPromptMapping", type = PageDefPromptMapping.class),
                    @XmlElement(name = "swingPromptMapping", type = SwingPromptMapping.class),
                    @XmlElement(name = "swingPageDefPromptMapping", type = SwingPageDefPromptMapping.class),
                    @XmlElement(name = "jsonPromptMapping", type = JsonPromptMapping.class)
            })
    private PromptMapping[] getPromptMappings()
    {
        // Sizes the array from the map so that getAsArray can fill it; an empty map yields a
        // zero-length array and no elements in the XML.
        PromptMapping[] retVal = new PromptMapping[promptMappingsMap.size()];
        promptMappingsMap.getAsArray(retVal);
        return retVal;
    }

    // Private and called reflectively by JAXB with the unmarshalled mappings.
    @SuppressWarnings("unused")
    private void setPromptMappings(PromptMapping[] set)
    {
        promptMappingsMap.populateFromArray(set);
    }

    @Key
    @ValidateString(maxLength = MAX_VIEW_ID_LENGTH, minLength = 1)
    public void setViewId(String viewId) throws PropertyValidationException
    {
        this.viewId = viewId;
    }

    public String getViewId()
    {
        return this.viewId;
    }

    @Override
    public IUrlProcessMapping getUrlMapping()
    {
        return urlMapping;
    }

    public void setUrlMapping(IUrlProcessMapping urlMapping)
    {
        this.urlMapping = urlMapping;
    }

    // Builds a fresh key from the current fields on each call, so a key taken earlier does not
    // follow later changes to viewId or processId.
    @Override
    public IViewPromptsKey getKey()
    {
        return new ViewPromptsKey(viewId, processId);
    }

    @Override
    public void setKeyProperties(IViewPromptsKey key)
    {
        // Assigns the fields directly, without calling the setters that carry the @Key and
        // @ValidateString annotations.
        this.processId = key.getProcessId();
        this.viewId = key.getViewId();
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

    public void afterUnmarshal(Unmarshaller unmarshaller, Object parent)
    {
        // JAXB calls this after unmarshalling and copies this entity's processId into the URL
        // mapping. Nothing is copied if the XML had no urlMapping element.
        if (urlMapping != null)
        {
            urlMapping.setProcessId(processId);
        }
    }
}
