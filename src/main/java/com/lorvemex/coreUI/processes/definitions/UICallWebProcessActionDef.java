/*
 * Adds to UIExecuteProcessActionDef a service location URL, a service definition URL and a
 * fallback option, all bound to XML by field access with no explicit order. It carries the same
 * three properties as UICallWebServiceActionDef but inherits from a different base, so the two
 * cannot stand in for each other by type.
 */
package com.lorvemex.coreUI.processes.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The Call Web Process Action definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UICallWebProcessActionDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UICallWebProcessActionDef.ENTITY_NAME,
    namespace = "http://www.lorvemex.com/core")
public class UICallWebProcessActionDef extends UIExecuteProcessActionDef implements IUICallWebProcessActionDef {
  public static final String ENTITY_NAME = "callWebProcessAction";
  public static final QName ENTITY_QNAME
    = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  private static final long serialVersionUID = 1L;
  /** Location URL for the service. */
  private String serviceLocationUrl = null;
  /** Definition URL for the service. */
  private String serviceDefinitionUrl = null;
  /** The fallback option for error handling. */
  private IUIWebServiceActionDef.FallbackOptions fallbackOption = IUIWebServiceActionDef.FallbackOptions.NONE;


  public String getServiceLocationUrl() {
    return this.serviceLocationUrl;
  }


  public void setServiceLocationUrl(String serviceLocation) {
    // The value is stored as given, with no URL parsing or null check, so the getter may return
    // null.
    this.serviceLocationUrl = serviceLocation;
  }

  public String getServiceDefinitionUrl() {
    return serviceDefinitionUrl;
  }

  public void setServiceDefinitionUrl(String serviceDefinitionUrl) {
    this.serviceDefinitionUrl = serviceDefinitionUrl;
  }

  public void setFallbackOption(IUIWebServiceActionDef.FallbackOptions fallbackOption) {
    // Null is accepted here and replaces the NONE default, so readers of getFallbackOption should
    // not assume a value is present.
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
