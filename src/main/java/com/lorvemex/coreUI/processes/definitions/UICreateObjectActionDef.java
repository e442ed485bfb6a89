/*
 * Action definition naming a class to instantiate and the XML text that describes the object. The
 * class name is bound by field access. The XML text is excluded from field binding and mapped
 * instead through its annotated getter, paired with setObjectXml.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.sun.xml.txw2.annotation.XmlCDATA;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A Create Object Action.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "UICreateObjectAction",
    namespace = "http://www.lorvemex.com/core"
)
@XmlRootElement(name = UICreateObjectActionDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UICreateObjectActionDef extends UIActionDef implements IUICreateObjectActionDef {
  private static final long serialVersionUID = 1L;
  /** The entity name. */
  public static final String ENTITY_NAME = "createObject";
  /** The entity QName. */
  public static final QName ENTITY_QNAME = new QName(
      "http://www.lorvemex.com/core", ENTITY_NAME, "core"
  );
  /** The classname of the object to create. */
  private String objectClassname = "";
  /** The xml representing the object. */
  @XmlTransient
  private String objectXml = "";


  public String getObjectClassname() {
    return objectClassname;
  }


  public void setObjectClassname(String classname) {
    this.objectClassname = classname;
  }


  @XmlElement()
  @XmlCDATA
  public String getObjectXml() {
    // Returns the raw XML string as stored, which is an empty string until set.
    return this.objectXml;
  }


  public void setObjectXml(String xml) {
    // The text is stored unparsed, with no check that it is well-formed XML or that it matches
    // objectClassname.
    this.objectXml = xml;
  }


  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }

}
