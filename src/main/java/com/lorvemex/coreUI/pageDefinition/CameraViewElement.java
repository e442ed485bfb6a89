/*
 * JAXB-bound camera view page element. It carries a camera action and an optional capture event
 * name, both written as XML attributes through plain accessors that store their values unchecked.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CameraViewElement", propOrder = {}, namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "cameraView", namespace = "http://www.lorvemex.com/core")
public class CameraViewElement extends PageElement implements ICameraViewElement {

  private static final long serialVersionUID = 1L;

  /**
   * Entity name for this CameraView.
   */
  public static final String ENTITY_NAME = "cameraView";

  @SuppressWarnings("WeakerAccess")
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // Starts as CAPTURE_IMAGE, so an element read without this attribute still has an action. A
  // later setCameraAction(null) is stored as-is.
  @XmlAttribute
  private CameraAction cameraAction = CameraAction.CAPTURE_IMAGE;

  // Stays null until it is set, and JAXB then writes no captureEvent attribute.
  @XmlAttribute
  private String captureEvent = null;

  public CameraAction getCameraAction() {
    return this.cameraAction;
  }

  public void setCameraAction(CameraAction cameraAction) {
    this.cameraAction = cameraAction;
  }

  public String getCaptureEvent() {
    return this.captureEvent;
  }

  public void setCaptureEvent(String captureEvent) {
    this.captureEvent = captureEvent;
  }


}
