package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A non-focusable element whose text cannot be updated by the user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType  (name       = "LabelElement"
          ,namespace  = "http://www.lorvemex.com/core"
          ,propOrder  = {                               
          }
          )
@XmlRootElement(name       = "label"
               ,namespace  = "http://www.lorvemex.com/core")
public class LabelElement extends TextElement implements  ILabelElement
{
   private static final long serialVersionUID = 1L;
   /** The AML name of the entity */
   public static final String ENTITY_NAME = "label";
   
   /** The entity Q name */
   public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");  

   // Holds the ID of the field element this label refers to; it is stored as an attribute and
   // nothing here checks that the ID exists.
   @XmlAttribute
   private String labelFieldId;
   
 // -----------------------------------------------------------------------
 // LabelElement
 //
   public LabelElement()
   {
      super();
   }

 // -----------------------------------------------------------------------
 // LabelElement
 //
   public LabelElement(String value)
   {
      super(value);
   }

 // ---------------------------------------------------------------------
 // clone
 //
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      // No extra deep copying is needed because this class adds only an immutable String field.
      LabelElement result = (LabelElement)super.clone();

      return result;
   } // clone

   /**
    * Get the ID for the label field.
    *
    * @return The field element ID.
    */
   public String getLabelFieldId ()
   {
      return labelFieldId;
   } // getLabelFieldId

   /**
    * Set the ID for the label field.
    *
    * @param  elementId  The field element ID.
    */
   public void setLabelFieldId (String elementId)
   {
      labelFieldId = elementId;
   } // setLabelFieldId

   /**
    * Get the entity Q name for this entity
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
      super.afterUnmarshal(u,parent);
   } // afterUnmarshal
    
   // Labels default to a transparent background, unlike the base text element.
   @Override
   protected boolean getDefaultTransparentBackground()
    {
        return true;        
    }
      
} // LabelElement
