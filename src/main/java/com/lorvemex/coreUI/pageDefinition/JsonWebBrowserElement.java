package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A web browser element for usage in a JSON register view.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType  (name      = "JsonWebBrowserElement"
          ,namespace = "http://www.lorvemex.com/core"
          )
@XmlRootElement(name      = "jsonWebBrowser"
               ,namespace = "http://www.lorvemex.com/core")
public class JsonWebBrowserElement extends PageElement implements IJsonWebBrowserElement
{
   /** The serial version */
   private static final long serialVersionUID = 1L;

   /** The DEOP name for the JSON web browser */
   public static final String ENTITY_NAME = "jsonWebBrowser";
   
   /** The entity Q name */
   public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");  

   /** Indicates whether to use the Views Browser or not */
   @XmlAttribute
   private Boolean   useViewsBrowser;
    
   /**
    * Returns whether to use the Views Browser or not
    * 
    * @return true if we should use the Views Browser, otherwise false for the default browser.
    */
   public boolean getUseViewsBrowser()
   {
      // Null, meaning the attribute is absent from the XML, is treated as false, which uses the
      // default browser.
      return useViewsBrowser != null ? useViewsBrowser.booleanValue() : false;
   }
   

   /**
    * Indicates whether to use the Views Browser or not.
    * 
    * @param useViewsBrowser Whether to use the views browser or not.
    */
   public void setUseViewsBrowser(boolean useViewsBrowser)
   {
      // Autoboxed, so once set the attribute is always written out, even when it is false.
      this.useViewsBrowser = useViewsBrowser;
   }
   
   /**
    * Gets the entity Q name for this entity
    *
    * @return The Q name of the entity
    */
   @Override
   public QName getEntityQName ()
   {
      return ENTITY_QNAME;
   } // getEntityQName

   /**
    * Called by the JAXB RI on un-marshaling of the objects.
    *
    * @param   u                           The Unmarshaller object which invoked this callback method
    * @param   parent                      The object that will contain this object
    */
   @Override
   public void afterUnmarshal (Unmarshaller u, Object parent)
   {
      // No extra processing is done; only the parent hook runs.
      super.afterUnmarshal(u, parent);
   } // afterUnmarshal

} // JsonWebBrowserElement
