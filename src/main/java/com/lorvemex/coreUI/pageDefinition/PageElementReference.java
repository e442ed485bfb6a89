package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This is page element defines a reference to a page element originally in another
 * page definition.
 */
@XmlAccessorType(XmlAccessType.FIELD) 
@XmlType(name = "PageElementRef", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=PageElementReference.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class PageElementReference extends ElementListPageElement<IPageElement> implements IPageElementReference
{    
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "pageElementRef";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", 
                                                       ENTITY_NAME, 
                                                       "core");

    
    @XmlAttribute
    private String elementIdRef = null;
    
    @XmlAttribute
    private String pageDefinitionURL = null;
    
    @XmlAttribute
    private String pageDefinitionExpression = null;
    
    @XmlElement(name = "parameter", type = ParameterDef.class)
    private IParameterDef[] parameters = null;

    // Whether this reference is a naming container (null means the default, true)
    @XmlAttribute
    private Boolean namingContainer = null;
    
    @XmlAttribute(name="static")
    private Boolean staticReference = null;    

    
    /**
     * @return the identifier of the element in the target page.
     */
    public String getElementIdRef()
    {
        return elementIdRef;
    }
    
    /**
     * Set the id to the the target element in the referenced page definition.
     * 
     * @param elementIdRef The id of the element from the referenced page definition.
     * 
     * @throws PropertyValidationException
     */
    public void setElementIdRef(String elementIdRef) throws PropertyValidationException
    {
        this.elementIdRef = elementIdRef;
    }
    
      
    
    /**
     * The URL of the page definition to be referenced
     * 
     * @return The URL.
     */
    public String getPageDefinitionURLRef()
    {
        return pageDefinitionURL;
    }
    
    /**
     * Set the URL of the page definition containing the element for which we are making the reference.
     * 
     * @param pageDefinitionURLRef The new URL,
     * 
     * @throws PropertyValidationException
     */
    public void setPageDefinitionURLRef(String pageDefinitionURLRef) throws PropertyValidationException
    {
        this.pageDefinitionURL = pageDefinitionURLRef;
    }
    
     
    
    /**
     * @return The parameters to be passed to the referenced page definition.
     */
    public IParameterDef[] getParameters()
    {
        return parameters;
    }
    

    /**
     * Set a list of parameters to be used in the referenced page definition.
     * 
     * @param parameters A list of parameters (name and value pairs) which will be used
     * in the referenced page definition (in the order they are added)
     * 
     * @throws PropertyValidationException
     */
    public void setParameters(IParameterDef[] parameters) throws PropertyValidationException
    {
        this.parameters = parameters;
    }

    
    
    /**
     * Get whether the element group defines a naming container.
     * 
     * @return True if it defines a naming container (true when not set)
     */
    public boolean getNamingContainer()
    {
        // An unset value is treated as true, unlike staticReference, which defaults to false.
        return (namingContainer != null) ? namingContainer.booleanValue() : true;
    }

    
    /**
     * Set whether the element group defines a naming container
     * 
     * @param namingContainer True if it defines a naming container
     */
    public void setNamingContainer(boolean namingContainer)
    {
        this.namingContainer = (Boolean)namingContainer;
    }
    
    
    
    /**
     * Set an expression to determine the page definition if the page url ref is not
     * supplied.
     * 
     * @param pageDefinitionExpression The expression to evaluate to a process definition url.
     */
    public void setPageDefinitionExpression(String pageDefinitionExpression)
    {
        this.pageDefinitionExpression = pageDefinitionExpression;
    }
    
    /**
     * @return  The url expression used to get the page definition document containg
     * the element being referenced.
     */
    public String getPageDefinitionExpression()
    {
        return pageDefinitionExpression;
    }

    
    /**
     * @return the staticReference
     */
    public boolean isStaticReference()
    {
        return (staticReference != null) ? staticReference : false;
    }

    /**
     * @param staticReference the staticReference to set
     */
    public void setStaticReference(boolean staticReference)
    {
        this.staticReference = (Boolean)staticReference;
    }
    
    
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
    
    
    public void afterUnmarshal(Unmarshaller u, Object parent) 
    {
        // The hook is kept so that the JAXB unmarshaller calls it on this class; all of the work
        // happens in the superclass.
        super.afterUnmarshal(u, parent);
    }
}
