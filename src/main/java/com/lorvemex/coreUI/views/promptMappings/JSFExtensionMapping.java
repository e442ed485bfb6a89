/*
 * Makes WebExtensionMapping into the JSF kind without adding any stored data, since its propOrder
 * is empty. It only overrides two identity values: it returns its own element QName, and an
 * application process data type built from its type name and the IJSFExtensionMapping interface
 * name.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JSFExtensionMapping", namespace = "http://www.lorvemex.com/core", propOrder =
{})
@XmlRootElement(name = "JSFExtensionMapping", namespace = "http://www.lorvemex.com/core")
public class JSFExtensionMapping extends WebExtensionMapping
    implements IJSFExtensionMapping
{
  private static final Logger logger = Logger.getLogger(JSFExtensionMapping.class);
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "JSFExtensionMapping";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
      "core");

  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.views.promptMappings.JSFExtensionMapping";
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
      ENTITY_DATA_TYPE_NAME, IJSFExtensionMapping.class.getName());

  // This override stops instances from reporting the superclass's data type. Both constants are
  // static, so every instance returns the same object.
  @Override
  public IApplicationProcessDataType getEntityDataType()
  {
    return ENTITY_DATA_TYPE;
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
