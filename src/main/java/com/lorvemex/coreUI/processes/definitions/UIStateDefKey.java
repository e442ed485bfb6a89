/*
 * Identifies a UI state definition by its single state ID, which the constructors assign directly
 * and setStateID changes while marking the key dirty. getPrimaryId, setPrimaryId and getComponents
 * all expose that same ID. getKeyedEntityQName ties the key to UIStateDef's state element, while
 * getEntityQName names the key's own stateKey element.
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
 *
 * The unique key for a {@link UIStateDef}.  There is only one ID used
 * presently: the state ID.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "UIStateDefKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement (name = UIStateDefKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIStateDefKey
    extends BaseEntityKey
    implements IUIStateDefKey
{
  private static final long serialVersionUID = 1L;

  /** Name used for the element when not part of another entity. */
  public static final String ENTITY_NAME = "stateKey";

  /** QName of element when not part of another entity. */
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // Not bound to the XML directly, and starts empty so the no-argument constructor yields a
  // non-null ID.
  @XmlTransient
  private String stateID ="";

  public UIStateDefKey(String stateID)
  {
    super();
    this.stateID = stateID;
  }

  public UIStateDefKey()
  {
    super();
  }

  /**
   * @inheritDoc
   */
  @Override
  @Required @Key
  public void setStateID(String stateID)
      throws PropertyValidationException
  {
    this.stateID = stateID;
    markDirty();
  }

  /**
   * @inheritDoc
   */
  @Override
  public String getStateID()
  {
    return stateID;
  }



  protected String getPrimaryId()
  {
    return getStateID();
  }

  protected void setPrimaryId(String primaryId)
      throws PropertyValidationException
  {
    // Goes through setStateID so a change made through the primary ID also marks the key dirty.
    setStateID(primaryId);
  }


  @Override
  public QName getKeyedEntityQName()
  {
    return UIStateDef.ENTITY_QNAME;
  }



  public String[][] getComponents()
  {
    // Single pair; a key built with "login" yields {{"stateID", "login"}}.
    return new String[][] { {"stateID", stateID},
                          };
  }


  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
