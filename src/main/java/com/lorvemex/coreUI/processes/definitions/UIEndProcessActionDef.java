/*
 * Action definition that ends the UI process, adding an outcome string and a default process id to
 * the inherited action fields. Both default to empty strings and are bound by field name. The XML
 * elements are therefore outcome and defaultProcessId, even though the accessors use the name
 * processOutcome.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An end process Action, that ends the UIProcess.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "UIEndProcessActionDef",
    namespace = "http://www.lorvemex.com/core",
    propOrder = {"outcome", "defaultProcessId"}
)
@XmlRootElement(name = UIEndProcessActionDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIEndProcessActionDef extends UIActionDef implements IUIEndProcessActionDef {
  private static final long serialVersionUID = 1L;
  /** The entity name. */
  public static final String ENTITY_NAME = "endProcessAction";
  /** The entity QName. */
  public static final QName ENTITY_QNAME
      = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  /** The process outcome. */
  private String outcome = "";
  /** The default process id. */
  private String defaultProcessId = "";


  @Override
  public String getProcessOutcome() {
    return outcome;
  }


  public void setProcessOutcome(String outcome) throws PropertyValidationException {
    // Declares PropertyValidationException but performs no validation; null is stored as given and
    // later returned by getProcessOutcome.
    this.outcome = outcome;
  }


  @Override
  public String getDefaultProcessId() {
    return defaultProcessId;
  }


  public void setDefaultProcessId(String processId) throws PropertyValidationException {
    // Works like the outcome setter: there is no check, and null replaces the empty default.
    this.defaultProcessId = processId;
  }


  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}
