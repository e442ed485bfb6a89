/*
 * Key for a UI action definition, holding only the action id; UIActionDef.getKey builds one from
 * its own id and setKeyProperties copies the id back. The base class reaches the id through
 * getPrimaryId and setPrimaryId. getKeyedEntityQName names the action entity rather than this
 * key's own actionKey element.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The key for a UIActionDef.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIActionDefKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIActionDefKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIActionDefKey extends BaseEntityKey implements IUIActionDefKey {
  private static final long serialVersionUID = 1L;
  public static final String ENTITY_NAME = "actionKey";
  public static final QName ENTITY_QNAME
      = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  /** The action id. */
  @XmlTransient
  private String actionID = "";


  /**
   * Constructs a UIActionDefKey.
   *
   * @param actionID The action's ID
   */
  public UIActionDefKey(String actionID) {
    super();
    // The id is assigned directly, so unlike setActionID this constructor does not call markDirty.
    this.actionID = actionID;
  }

  /**
   * Default constructor.
   */
  public UIActionDefKey() {
    super();
  }


  /**
   * Sets the action's action id.
   *
   * @param actionID The action id.
   * @throws PropertyValidationException If anything goes wrong.
   */
  @Required
  @Key
  public void setActionID(String actionID) throws PropertyValidationException {
    this.actionID = actionID;
    // This runs after the field is updated on every call, even when the new id equals the old one.
    markDirty();
  }


  @Override
  public String getActionID() {
    return actionID;
  }


  protected String getPrimaryId() {
    return getActionID();
  }


  protected void setPrimaryId(String primaryId) throws PropertyValidationException {
    // Routed through setActionID so that the base class's generic path also marks the key dirty.
    setActionID(primaryId);
  }


  @Override
  public QName getKeyedEntityQName() {
    return UIActionDef.ENTITY_QNAME;
  }


  public QName getEntityQName() {
    return ENTITY_QNAME;
  }


  public String[][] getComponents() {
    // Returns one name/value pair for the single key part; an id of A1 yields {{"actionID",
    // "A1"}}.
    return new String[][]{{"actionID", this.actionID}};
  }
}
