/*
 * JAXB-bound page element for a battery indicator, built on the panel element so it can also hold
 * child page elements. On top of that it keeps five optional image URL strings: one for AC power
 * and four for the 75, 50, 25 and 0 percent charge levels. The accessors only store and return
 * these strings, with no validation, and each one stays null until it is set. getEntityQName
 * reports the fixed core-namespace QName that matches the XML root element name.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BatteryIndicatorElement", propOrder = {}, namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="batteryIndicator", namespace = "http://www.lorvemex.com/core")
public class BatteryIndicatorElement extends PanelElement<IPageElement> implements IBatteryIndicatorElement {
  private static final long serialVersionUID = 1L;

  /**
   * Entity name for this battery indicator.
   */
  public static final String ENTITY_NAME = "batteryIndicator";

  @SuppressWarnings("WeakerAccess")
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // Attributes

  private String acPowerImageURL = null;
  private String percent75ImageURL = null;
  private String percent50ImageURL = null;
  private String percent25ImageURL = null;
  private String percent0ImageURL = null;

  public String getAcPowerImageURL() {
    return this.acPowerImageURL;
  }

  @Override
  public void setAcPowerImageURL(String acPowerImageURL) {
    this.acPowerImageURL = acPowerImageURL;
  }

  public String getPercent75ImageURL() {
    return this.percent75ImageURL;
  }

  @Override
  public void setPercent75ImageURL(String percent75ImageURL) {
    this.percent75ImageURL = percent75ImageURL;
  }

  public String getPercent50ImageURL() {
    return this.percent50ImageURL;
  }

  @Override
  public void setPercent50ImageURL(String percent50ImageURL) {
    this.percent50ImageURL = percent50ImageURL;
  }

  public String getPercent25ImageURL() {
    return this.percent25ImageURL;
  }

  @Override
  public void setPercent25ImageURL(String percent25ImageURL) {
    this.percent25ImageURL = percent25ImageURL;
  }

  public String getPercent0ImageURL() {
    return this.percent0ImageURL;
  }

  @Override
  public void setPercent0ImageURL(String percent0ImageURL) {
    this.percent0ImageURL = percent0ImageURL;
  }

  // Returns the shared static QName, so every instance reports the same entity identity.
  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }

}
