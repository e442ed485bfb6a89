/*
 * Marks a panel of page elements as a date picker and adds no members.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface IDatePickerElement extends IPanelElement<IPageElement>
  {
  }
