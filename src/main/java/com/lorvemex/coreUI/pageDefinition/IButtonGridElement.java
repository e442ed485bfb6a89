/*
 * Marks a panel of page elements as a button grid and adds no members.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface IButtonGridElement extends IPanelElement<IPageElement>
  {
  
  }
