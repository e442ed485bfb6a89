/*
 * Holds the settings of an error label on a page definition, mapped to XML attributes in the core
 * namespace through JAXB field access. Two settings are stored in compact form. A collapse
 * direction of NONE and an initially-expanded flag of false are kept as null, so JAXB leaves those
 * attributes out of the XML, and the getters turn null back into NONE and false.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ErrorLabelElement", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=ErrorLabelElement.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class ErrorLabelElement extends LabelElement
                               implements IErrorLabelElement
{
   private static final long serialVersionUID = 1L;

   public static final String ENTITY_NAME = "errorLabel";

   public static final QName ENTITY_QNAME =
      new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

   /**
    * The id fields are plain strings kept as given, and null means the attribute is absent.
    */
   @XmlAttribute
   private String errorFieldId = null;

   @XmlAttribute
   private String errorPropertyId = null;

   @XmlAttribute
   private CollapseDirection collapseDirection = null;

   @XmlAttribute
   private Boolean initiallyExpanded = null;

   @XmlAttribute
   private String formErrorsExpression = null;

   public String getErrorFieldId()
   {
      return errorFieldId;
   }

   public void setErrorFieldId(String errorFieldId)
               throws PropertyValidationException
   {
      this.errorFieldId = errorFieldId;
   }

   public String getErrorPropertyId()
   {
      return errorPropertyId;
   }

   public void setErrorPropertyId(String errorPropertyId)
               throws PropertyValidationException
   {
      this.errorPropertyId = errorPropertyId;
   }

   public CollapseDirection getCollapseDirection()
   {
      // A stored null reads back as NONE, so callers never get null from this getter.
      return collapseDirection != null ? collapseDirection : CollapseDirection.NONE;
   }

   public void setCollapseDirection(CollapseDirection direction) throws PropertyValidationException
   {
      // NONE is stored as null to keep the attribute out of the XML, so setting NONE and then
      // reading still gives NONE through the getter's default.
      this.collapseDirection = direction == CollapseDirection.NONE ? null : direction;
   }


   /**
   * {@inheritDoc}
   **/
   @Override
  public Object clone() throws CloneNotSupportedException
  {
     // The superclass copy is cast to IErrorLabelElement. This class's own fields are strings, an
     // enum and a Boolean, none of which needs a separate copy.
     return (IErrorLabelElement)super.clone();
  } //clone

   public boolean getInitiallyExpanded() {
      // Unboxes the stored Boolean and treats null as false.
      return (initiallyExpanded != null) ? initiallyExpanded : false;
   }

   public void setInitiallyExpanded(boolean initiallyExpanded) {
      // False is kept as null, so only a true value is written as an attribute.
      this.initiallyExpanded = initiallyExpanded ? true : null;
   }

   public String getFormErrorsExpression() {
      return formErrorsExpression;
   }

   public void setFormErrorsExpression(String formErrorsExpression) {
      this.formErrorsExpression = formErrorsExpression;
   }

   @Override
  public QName getEntityQName()
  {
     return(ErrorLabelElement.ENTITY_QNAME);
  } //getEntityQName

   @Override
  public void afterUnmarshal(Unmarshaller u, Object parent)
  {
     // JAXB calls this after filling the fields from XML, and it only hands on to the superclass,
     // with no checks on the fields declared here.
     super.afterUnmarshal(u, parent);
  } //afterUnmarshal
} //ErrorLabelElement
