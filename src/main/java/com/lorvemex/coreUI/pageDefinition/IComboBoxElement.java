/*
 * Combines a text input with a listing to declare a combo box that has free-entry, allow-blank,
 * auto-complete and manual drop-down settings.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface IComboBoxElement extends IInputTextElement, IListingElement
  {
  public boolean getFreeEntryAllowed();
  public void setFreeEntryAllowed(boolean allowFreeEntry);
  
  /**
   * allowBlank and autoCompleteEnabled are strings rather than booleans, unlike freeEntryAllowed
   * and manualDropDownDisabled.
   */
  public String getAllowBlank();
  public void setAllowBlank(String field);

  public String getAutoCompleteEnabled();
  public void setAutoCompleteEnabled(String field);
  
  public String getAutoCompleteColour();
  public void setAutoCompleteColour(String field);
  
  public boolean isManualDropDownDisabled();
  public void setManualDropDownDisabled(boolean disabled); 
  }
