/*
 * Stores an extension point id in XML and exposes it as the mapping's key. The extension point id
 * is the only property written to XML, because the separate id field is marked transient. getKey
 * and setKeyProperties move the extension point id between this object and an
 * IExtensionMappingKey.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtensionMapping", namespace = "http://www.lorvemex.com/core", propOrder =
{ "extensionPointId" })
@XmlRootElement(name = "ExtensionMapping", namespace = "http://www.lorvemex.com/core")
public class ExtensionMapping implements IExtensionMapping
{
  
  private static final Logger logger = Logger.getLogger(ExtensionMapping.class);
  private static final long serialVersionUID = 1L;
  
  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.views.promptMappings.ExtensionMapping";
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IExtensionMapping.class.getName());
  
  // Field access means marshalling reads this field directly. A null value is therefore left out
  // of the XML, even though getExtensionPointId reports it as an empty string.
  private String extensionPointId = null;
  
  @XmlTransient
  private String id = null;


  // This body never throws the declared exception and stores the value exactly as given, including
  // null.
  @Key
  public void setExtensionPointId(String extensionPointId) throws PropertyValidationException
  {
    this.extensionPointId = extensionPointId;
  }

  public String getExtensionPointId()
  {
    return extensionPointId == null? "" : extensionPointId;
  }

  @Override
  public IExtensionMappingKey getKey() {
    // This reads the raw field, so when the id is unset the key is built from null, not from the
    // empty string that the getter returns.
    return new ExtensionPointKey(extensionPointId);
  }

  @Override
  public void setKeyProperties(IExtensionMappingKey key) {
    // A null key throws NullPointerException here.
    this.extensionPointId = key.getExtensionPointId();
  }
  
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public IApplicationProcessDataType getEntityDataType()
  {
    return ENTITY_DATA_TYPE;
  }

  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
