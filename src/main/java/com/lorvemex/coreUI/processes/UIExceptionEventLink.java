package com.lorvemex.coreUI.processes;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.xml.XMLExceptionAdapter;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIExceptionEventLink;
import com.lorvemex.coreUI.processes.definitions.UIEventLinkDef;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Implementation of {@link IUIExceptionEventLink}.
 *
 */
public class UIExceptionEventLink extends UIEventLinkDef implements IUIExceptionEventLink
{
  /**
   * The exception.
   *
   */
  @XmlJavaTypeAdapter(XMLExceptionAdapter.class)
  private Throwable exception = null;

  // constructors
  /**
   * Constructor.
   *
   * @param linkDef {@link IUIEventLinkDef} that indicates the event the UI Process needs to enter state from,
   * the next action to perform and the next state to enter before performing that action.
   *
   * @param exception {@link Throwable} that has caused the ending of the process.
   *
   * @throws PropertyValidationException Passed up as <code>linkDef.setToStateID()</code> does a validation of 
   * the state property.
   *
   */
  public UIExceptionEventLink(IUIEventLinkDef linkDef, Throwable exception) throws PropertyValidationException
  {
    // Every field is copied out of linkDef here, so a null linkDef fails with a
    // NullPointerException before any field is set. The link keeps no reference to linkDef
    // afterwards.
    super();
    this.setEvent(linkDef.getEvent());
    this.setToActionID(linkDef.getToActionID());
    // The target state goes through setToStateID, which validates it and can throw
    // PropertyValidationException. If that happens the constructor fails and the link ID and
    // exception are never assigned.
    this.setToStateID(linkDef.getToStateID());
    this.setLinkID(linkDef.getLinkID());
    // The exception is stored as given and may be null. It is marshalled to XML through
    // XMLExceptionAdapter rather than as a plain field.
    this.exception = exception;
  }

  // implemented interface methods

  /**
   * Fetches the exception.
   *
   * @return The exception.
   *
   * @see com.lorvemex.coreUI.processes.definitions.IUIExceptionEventLink#getException()
   *
   */
  public Throwable getException()
  {
    return this.exception;
  }
}
