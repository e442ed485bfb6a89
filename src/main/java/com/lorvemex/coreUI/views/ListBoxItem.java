/*
 * Pairs a source object with its formatted row and selection flags for one line of a list box. A
 * new item starts selectable and enabled but not selected. ListBox marks header, footer, hidden
 * and empty rows as not selectable. It also sets and clears the selected flag, and uses getItem to
 * map lines back to their source objects.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.print.IRow;

/**
 * Simple class for maintaining the formatted representation of an item
 * in the listbox.
 */
 public class ListBoxItem
{
  private Object item = null;
  private IRow row = null;
  
  private boolean isSelectable = true;
  private boolean selected = false;
  
  private boolean enabled = true;
  
  public ListBoxItem(Object item)
  {
    super();
    // More than one ListBoxItem can share the same source item when that item formats into several
    // rows.
    this.item = item;
  }

  public void setRow(final IRow row)
  {
    this.row = row;
  }

  public IRow getRow()
  {
    return row;
  }
  
  /**
   * @return Returns the item.
   */
  public Object getItem()
  {
    return item;
  }

  public void setSelectable(boolean selectable)
  {
    this.isSelectable = selectable;
  }

  public boolean getSelectable()
  {
    return isSelectable;
  }
  
  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
  
  public boolean getSelected()
  {  
    return selected;
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }
    
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
}
