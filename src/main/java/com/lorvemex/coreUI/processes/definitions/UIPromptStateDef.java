/*
 * Extends the UI state definition with six prompt settings. JAXB binds them directly from the
 * fields and writes them in the propOrder sequence inside a promptState element of the core
 * namespace. Each setting is a private field with a plain getter and setter and no validation. The
 * overriding getters serve IUIPromptStateDef, and getEntityQName replaces the parent's state QName
 * with the promptState one.
 */
package com.lorvemex.coreUI.processes.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** A state for UI interaction that prompts the user, with options controlling
 * whether prompts are kept open, closed or hidden and how long they wait.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "UIPromptStateDef", namespace = "http://www.lorvemex.com/core",
            propOrder = { "keepPromptOpen",
                          "closeOnNextPrompt",
                          "keepPreviousPromptOpen",
                          "promptTimeout",
                          "hideOpenPrompt",
                          "allowDatabasePromptLookup"
                        }
)
@XmlRootElement (name = UIPromptStateDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIPromptStateDef extends UIStateDef
    implements IUIPromptStateDef
{
  /** Name used for the element when not part of another entity. */
  public static final String ENTITY_NAME = "promptState";

  /** QName of element when not part of another entity. */
  public static final QName ENTITY_QNAME =
          new QName("http://www.lorvemex.com/core", ENTITY_NAME , "core");


  private static final long serialVersionUID = 1L;

  private boolean keepPromptOpen = false;
  // Kept as a nullable Boolean, so an unset value is left out of the XML instead of being written
  // as false; the getter still reports false for it.
  private Boolean closeOnNextPrompt = null;
  private boolean keepPreviousPromptOpen = false;
  private int promptTimeout = 0;
  private boolean hideOpenPrompt = false;
  // Unlike closeOnNextPrompt this starts at false, so it is written to the XML unless a caller
  // sets it to null, and its getter passes null straight through.
  private Boolean allowDatabasePromptLookup = false;


  @Override
  public boolean getKeepPromptOpen()
  {
    return keepPromptOpen;
  }

  public void setKeepPromptOpen(boolean keepPromptOpen)
  {
    this.keepPromptOpen = keepPromptOpen;
  }

  @Override
  public boolean getCloseOnNextPrompt()
  {
    // Null, meaning never set or absent from the unmarshalled XML, reads as false.
    return closeOnNextPrompt != null ? closeOnNextPrompt.booleanValue() : false;
  }

  public void setCloseOnNextPrompt(boolean closeOnNextPrompt)
  {
    // Autoboxes the primitive argument, so once this is called the field can no longer go back to
    // null.
    this.closeOnNextPrompt = closeOnNextPrompt;
  }

  @Override
  public boolean getKeepPreviousPromptOpen()
  {
    return keepPreviousPromptOpen;
  }

  public void setKeepPreviousPromptOpen(boolean keepPreviousPromptOpen)
  {
    this.keepPreviousPromptOpen = keepPreviousPromptOpen;
  }

  @Override
  public boolean getHideOpenPrompt()
  {
    return hideOpenPrompt;
  }

  public void setHideOpenPrompt(boolean hideOpenPrompt)
  {
    this.hideOpenPrompt = hideOpenPrompt;
  }

  @Override
  public int getPromptTimeout()
  {
    return promptTimeout;
  }

  public void setPromptTimeout(int promptTimeout)
  {
    this.promptTimeout = promptTimeout;
  }

  @Override
  public Boolean getAllowDatabasePromptLookup()
  {
    return allowDatabasePromptLookup;
  }

  public void setAllowDatabasePromptLookup(Boolean allowDatabasePromptLookup)
  {
    this.allowDatabasePromptLookup = allowDatabasePromptLookup;
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
