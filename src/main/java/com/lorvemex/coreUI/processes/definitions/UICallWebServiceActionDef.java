/*
 * Action definition that extends UIActionDef directly with a service location URL, a service
 * definition URL and a fallback option, each marshalled by field access under its field name.
 */
package com.lorvemex.coreUI.processes.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The Call Web Service Action definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UICallWebServiceActionDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UICallWebServiceActionDef.ENTITY_NAME,
    namespace = "http://www.lorvemex.com/core")
public class UICallWebServiceActionDef extends UIActionDef implements IUICallWebServiceActionDef {
  public static final String ENTITY_NAME = "callWebServiceAction";
  public static final QName ENTITY_QNAME
    = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  private static final long serialVersionUID = 1L;
  /**
   * Where the service is reached; it stays null until set and is stored unchecked.
   */
  private String serviceLocationUrl = null;
  /**
   * Where the service definition is read from; it also stays null until set.
   */
  private String serviceDefinitionUrl = null;
  /**
   * Starts at NONE, so an action built by the default constructor or read from XML without this
   * element still has a fallback value.
   */
  private IUIWebServiceActionDef.FallbackOptions fallbackOption = IUIWebServiceActionDef.FallbackOptions.NONE;


  public String getServiceLocationUrl() {
    return this.serviceLocationUrl;
  }


  public void setServiceLocationUrl(String serviceLocation) {
    this.serviceLocationUrl = serviceLocation;
  }

  public String getServiceDefinitionUrl() {
    return serviceDefinitionUrl;
  }

  public void setServiceDefinitionUrl(String serviceDefinitionUrl) {
    this.serviceDefinitionUrl = serviceDefinitionUrl;
  }

  public void setFallbackOption(IUIWebServiceActionDef.FallbackOptions fallbackOption) {
    // Accepts null, which overrides the NONE default.
    this.fallbackOption = fallbackOption;
  }


  public IUIWebServiceActionDef.FallbackOptions getFallbackOption() {
    return this.fallbackOption;
  }

  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }

}
