package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.resources.ErrorMessages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Thrown when an {@link IUIProcess} finds that the data it needs is locked.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="UIProcessDataLockedException", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="uiProcessDataLockedException", namespace="http://www.lorvemex.com/core")
public class UIProcessDataLockedException extends LocalizedUIProcessException
{
  /**
   * The entity name.
   * <p>
   * Used to uniquely identify the entity in XML.
   *
   */
  public static final String ENTITY_NAME = "uiProcessDataLockedException";

  /**
   * The ID used to get the description of this exception.
   *
   */
  public static final String DATA_LOCKED = "DataLocked";
  
  /**
   * Used by java serialisation.
   *
   */
  private static final long serialVersionUID = 1L;

  // constructor

  /**
   * Zero argument constructor, used by XML unmarshalling.
   *
   */
  public UIProcessDataLockedException()
  {
    // The no-argument constructor passes no cause. Every constructor uses the same DATA_LOCKED id,
    // resource base and "RECORD_LOCKED" key, and they differ only in the cause and description
    // they pass.
    super(null, DATA_LOCKED, ErrorMessages.BASE_NAME, "RECORD_LOCKED");
  }
  
  /**
   * Constructor.
   *
   * @param t The wrapped {@link Throwable}.
   *
   */
  public UIProcessDataLockedException(Throwable t)
  {
    super(t, DATA_LOCKED, ErrorMessages.BASE_NAME, "RECORD_LOCKED");
  }
  
  /**
   * Constructor.
   * 
   * @param description The description of the {@link Throwable}.
   *
   */
  public UIProcessDataLockedException(String description)
  {
    // The description is passed on to the superclass together with the same fixed message key.
    super(null, DATA_LOCKED, ErrorMessages.BASE_NAME, "RECORD_LOCKED", description);
  }
  
  /**
   * Constructor.
   *
   * @param t The wrapped {@link Throwable}.
   *
   * @param description The description of the {@link Throwable}.
   *
   */
  public UIProcessDataLockedException(Throwable t, String description)
  {
    super(t, DATA_LOCKED, ErrorMessages.BASE_NAME, "RECORD_LOCKED", description);
  }
}
