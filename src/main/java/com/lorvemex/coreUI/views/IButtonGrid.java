package com.lorvemex.coreUI.views;

/**
 * The button grid.
 */
public interface IButtonGrid
{

  /**
   * Clear the buttons.
   */
  void clearButtons();

  /**
   * Set a button.
   * 
   * @param index Index of button
   * @param label Button label
   * @param command Button command
   */
  void setButton(int index, String label, String command);
  
  /**
   * Set a button.
   * 
   * @param index Index of button
   * @param label Button label
   * @param command Button command
   * @param toolTip The tool tip
   * @param image The button image
   */
  void setButton(int index, String label, String command, String toolTip, String image);

  /**
   * Set the visibility of a button.
   * 
   * @param index The index of the button
   * @param visible True if visible
   */
  void setButtonVisible(int index, boolean visible);

  /**
   * Get the visibility of a button.
   * 
   * @param index The index of the button
   * @return True if visible
   */
  boolean getButtonVisible(int index);
  
  /**
   * Has a button been set at this index
   * @param index The index to test on
   * @return True if there is a button here
   */
  boolean hasButton(int index);

  /**
   * Set the visibility of all buttons.
   * 
   * @param visible True if visible
   */
  void setButtonsVisible(boolean visible);
}
