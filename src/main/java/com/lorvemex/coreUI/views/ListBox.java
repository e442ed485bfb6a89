package com.lorvemex.coreUI.views;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.ColumnDef;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.DocumentFormatNotSupportedException;
import com.lorvemex.coreUI.print.IColumnDef;
import com.lorvemex.coreUI.print.IDocumentFormatter;
import com.lorvemex.coreUI.print.IRow;
import com.lorvemex.coreUI.print.Row;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the IListBox interface backed by an in-memory list model,
 * with optional non-selectable header and footer rows.
 */
 public class ListBox implements IListBox
{
  /**
   * An ordered list of inner items linked to their source including any header and footer
   * items
   */
  private ArrayList<ListBoxItem> listModel = new ArrayList<ListBoxItem>();
  /**
   * Visible by default.
   */
  private boolean visible = true;
  
  private Map<String, IColumnDef> columnDefs = null;
  
  /**
   * Minus one means nothing selected; otherwise an index into the list model, including header and
   * footer rows.
   */
  private int selectedItemIndex = -1;
  
  /** 
   * The last selectable index reported to listeners as highlighted.
   */
  private int lastSelectedItemIndex = -1;
  
  private boolean enableSelection = false;
  private boolean enableClickEvent = false;

  private ArrayList<IListBoxListener> listeners = new ArrayList<IListBoxListener>();
  private IDocumentFormatter formatter = null;
  
  private Object header = null;
  // items from header formatting
  private ListBoxItem[] headerItems = null;
  
  private Object footer = null;
  // items from footer formatting
  private ListBoxItem[] footerItems = null;
  
  private Color  backgroundColour = null;
  
  public ListBox()
  {
    super();
  }
  
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean getVisible()
  {
    return visible;
  }

  // ignored
  public void setIsFocusable(boolean isFocusable)
  {
  }
  
  // ignored
  public void setFocus()
  {
  }
  
  public void setBackgroundColour(Color colour)
  {
    this.backgroundColour = colour;
  }
  
  public Color getBackgroundColour()
  {
    return backgroundColour;
  }
  
  public void setHeader(Object header)
  {
    // remove any old header items
    if (this.header!=null && headerItems!=null)
    {
      // Header rows are assumed to be the first headerItems.length entries; removing from index 0
      // repeatedly drops them in order.
      if (listModel.size()>0)
      {
        for (int i=0;i<headerItems.length;i++)
        {
          listModel.remove(0);
        }
      }
    }
    
    if (header!=null)
    {
      // Formatting reuses the current formatter; new header rows are inserted at the top ahead of
      // all items.
      headerItems = format(header);
      if (headerItems!=null)
      {
        // add to the list model as non-selectable
        for (int i=0;i<headerItems.length;i++)
        {
          headerItems[i].setSelectable(false);
          // Inserting at i keeps header rows in their formatted order at positions 0 to length
          // minus one.
          listModel.add(i,headerItems[i]);
        }
      }
      
      this.header = header;
    }
    else
    {
      this.header = null;
      headerItems = null;
    }
  }
  
  public Object getHeader()
  {
    return header;
  }
  
  public void  setFooter(Object footer)
  {
    // remove any old footer items
    if (this.footer!=null && footerItems!=null)
    {
      if (listModel.size()>0)
      {
        for (int i=0;i<footerItems.length;i++)
        {
          // Footer rows are assumed to be the last footerItems.length entries, so they are popped
          // from the end.
          listModel.remove(listModel.size()-1);
        }
      }
    }
    
    if (footer!=null)
    {
      footerItems = format(footer);
      if (footerItems!=null)
      {
        // add to the list model as non-selectable
        for (int i=0;i<footerItems.length;i++)
        {
          footerItems[i].setSelectable(false);
          listModel.add(listModel.size(),footerItems[i]);
        }
      }
      
      this.footer = footer;
    }
    else
    {
      this.footer = null;
      footerItems = null;
    }
  }
  
  public Object getFooter()
  {
    return footer;
  }
  
  public void setColumnDefs(Collection<IColumnDef> columnDefs)
  {
    // Replaces all existing column definitions; a null collection leaves no columns defined.
    this.columnDefs = null;
    
    if (columnDefs!=null)
    {
      for (IColumnDef col : columnDefs)
      {
        addColumnDef(col);
      }
    }
  }
  
  public int getColumns()
  {
    return (this.columnDefs!=null?this.columnDefs.size():0);
  }
  
  public void defineColumn(int columnId, int start, int end, Alignment alignment)
  {
    addColumnDef(new ColumnDef(String.valueOf(columnId),start,end,alignment)); 
  }
  
  public void defineColumn(String columnId, int start, int end, Alignment alignment)
  {
    addColumnDef(new ColumnDef(columnId,start,end,alignment)); 
  }
  
  public void addColumnDef(IColumnDef columnDef)
  {
    if (this.columnDefs==null)
    {
      // Insertion-ordered map keeps columns in the order added; a repeated id overwrites the
      // earlier definition but keeps its original position.
      this.columnDefs = new LinkedHashMap<String, IColumnDef>();
    }
    
    this.columnDefs.put(columnDef.getId(),columnDef);
  }
  
  public Map<String, IColumnDef> getColumnDefs()
  {
    return this.columnDefs;
  }  
  
  public void draw()
  {
  }
  
  public void draw(List itemList)
  {
    // A null list leaves the current contents unchanged, whereas a null iterator clears them.
    if (itemList!=null)
    {
      draw(itemList.iterator());
    }
  }
  
  public void draw(Iterator itemList)
  {
    // Clearing also drops header and footer, so draw discards them; use drawRetainHeaders to keep
    // them.
    clear();
    
    if (itemList!=null)
    {
      while (itemList.hasNext())
      {
        Object item = itemList.next();
        add(item);
      }
    }
  }
  
  public void drawRetainHeaders(List itemList, boolean reformatHeader)
  {
    if (itemList!=null)
    {
      drawRetainHeaders(itemList.iterator(),reformatHeader);
    }
  }
  
  /**
   * Rebuilds the whole model but keeps header and footer objects; cached formatted rows are reused
   * unless reformatHeader is set, which also reformats the footer.
   */
  public void drawRetainHeaders(Iterator itemList, boolean reformatHeader)
  {
    listModel.clear();
    selectedItemIndex = -1;
    // Resets the highlight history so the next selection event counts as a change.
    lastSelectedItemIndex = -1;
    
    if (this.header!=null)
    {
      if (reformatHeader)
      {
        headerItems = format(header);
      }
      if (headerItems!=null)
      {
        // add to the list model as non-selectable
        for (int i=0;i<headerItems.length;i++)
        {
          headerItems[i].setSelectable(false);
          listModel.add(i,headerItems[i]);
        }
      }
    }
    
    if (itemList!=null)
    {
      while (itemList.hasNext())
      {
        Object item = itemList.next();
        add(item);
      }
    }

    if (this.footer!=null)
    {
      if (reformatHeader)
      {
        footerItems = format(footer);
      }
      if (footerItems!=null)
      {
        // add to the list model as non-selectable
        for (int i=0;i<footerItems.length;i++)
        {
          footerItems[i].setSelectable(false);
          listModel.add(listModel.size(),footerItems[i]);
        }
      }
    }  
  }
  
  public void add(Object item)
  {
    // New items go just before the footer rows. For example, with 2 header, 3 items and 2 footer
    // rows the size is 7 and the insert index is 5.
    addItem(item,
      (this.footer!=null && footerItems!=null && listModel.size()>0?listModel.size()-footerItems.length:listModel.size()));
  }
  
  public void clear()
  {
    listModel.clear();
    // Header and footer rows are removed from the model too, so their references are reset;
    // headerItems and footerItems stay cached.
    this.header = null;
    this.footer = null;
    
    selectedItemIndex = -1;
  }
  
  public Object getLastItem()
  {
    int index = listModel.size() - 1;
    if (this.footer!=null && footerItems!=null)
    {
      // account for footer items
      index -= footerItems.length;
    }        
    // we have real items (non header/footer)
    if (index >= 0 &&
        !(header!=null && headerItems!=null && index < headerItems.length)
       )
    {
      Object item = listModel.get(index);
      return getListItem(item);
    }
    return null;
  }
  
  public Object getSelectedItem()
  {
    Object item = null;
    
    int index = getSelectedItemIndex();
    
    if (index >= 0 &&
        index < listModel.size()
       )
    {
      item = listModel.get(index);
      
    }
    
    // Returns the source object behind the row, not the ListBoxItem wrapper.
    return getListItem(item);
  }
  
  public int getSelectedItemIndex()
  {
    return selectedItemIndex;
  }
  
  public void setSelectedItemIndex(int index)
  {
    // Clears the flag on the previously selected row before a new one is marked; an out-of-range
    // index leaves nothing selected.
    selectNone();
    
    if (index >= 0 &&
        index < listModel.size()
       )
    {
      this.selectedItemIndex = index;
      Object item;
      if ((item = listModel.get(this.selectedItemIndex)) instanceof ListBoxItem)
      {
        ((ListBoxItem)item).setSelected(true);
      }
    }
  }
  
  public boolean setSelectedItem(Object item)
  {
    for (int i=0;i<listModel.size();i++)
    {
      // Compares the model entries, which are ListBoxItem wrappers, with the given object, so
      // passing a source item matches only if equals is overridden to allow it.
      if (listModel.get(i).equals(item))
      {
        setSelectedItemIndex(i);
        return true;
      }
    }    
    return false;
  }

  public int getItemCount()
  {
    return listModel.size();
  }
  
  /**
   * Only clamps the index into range; nothing is scrolled.
   */
  public void ensureItemVisible(int index)
  {
    if (getItemCount() > 0)
    {
      if (index < 0)
      {
        index = 0;
      }
      else if (index >= getItemCount())
      {
        index = getItemCount() - 1;
      }
    }
    else
    {
      index = 0;
    }

    // ensure visible null op
  }
  
  public boolean testItemSelection(boolean up)
  {
    boolean more          = false;
    int     currentSelect = getSelectedItemIndex();

    if (getItemCount() > 1)
    {
      if (up)
      {
        // check for available item above selected
        if (currentSelect >= 1 && 
            checkSelection(currentSelect - 1,false) >= 0)
        {
          more = true;
        }
      }
      else
      {
        // check for available item below selected
        if (checkSelection(currentSelect + 1,true) >= 0)
        {
          more = true;
        }
      }
    }

    return more;
  }
  
  /**
   * Moves by delta rows, clamped to the list, then slides to the nearest selectable row in the
   * direction of travel. Returns whether another selectable row lies beyond the new one in that
   * direction.
   */
  public boolean moveItemSelection(int delta)
  {
    boolean more       = false;
    int     itemCount  = getItemCount();
    int     select     = getSelectedItemIndex();
    int     firstLine  = 0; // always from top
    int     lastLine   = itemCount - 1; // always to bottom

    int     lineNo     = select + delta;

    if (delta < 0)
    {
      // move up
      if (lineNo < firstLine)
      {
        lineNo = firstLine;
      }

      // With an empty list lineNo is 0, which is not below the count, so select keeps its old
      // value.
      if (lineNo < itemCount)
      {
        select = lineNo;
      }

      // search up for previous selectable item
      select = checkSelection(select,false);

      if (select >= 1 && checkSelection(select - 1,false) >= 0)
      {
        more = true;
      }
    }
    else if (delta > 0)
    {
      // move down
      if (lineNo > lastLine)
      {
        lineNo = lastLine;
      }

      if (itemCount > 0)
      {
        select = lineNo;
      }

      // search down for next selectable item
      select = checkSelection(select,true);

      // Checking select + 1 when select is -1 rescans from index 0.
      if (checkSelection(select + 1,true) >= 0)
      {
        more = true;
      }
    }
    else
    {
      if (itemCount > 1)
      {
        // No movement specified, so check for any available item below or above
        if (checkSelection(select + 1,true) >= 0)
        {
          more = true;
        }
        else if (select >= 1 && 
                 checkSelection(select - 1,false) >= 0)
        {
          more = true;
        }
      }
    }

    // Always reapplies the selection, even when it does not change.
    setSelectedItemIndex(select);
    
    return more;
  }
  
  /** Selects the first selectable item and returns its index, or -1 if none */
  public int selectFirstItem()
  {
    int index = -1;
    
    if (getItemCount()>0)
    {    
      index = checkSelection(0,true);
      if (index >= 0)
      {
        setSelectedItemIndex(index);
      }
    }
    
    return index;
  }
  
  /** Selects the last selectable item and returns its index, or -1 if none */
  public int selectLastItem()
  {
    int index = -1;
    
    if (getItemCount()>0)
    {    
      // Searches backwards from the end, so trailing footer rows are skipped.
      index = checkSelection(getItemCount()-1,false);
      if (index >= 0)
      {
        setSelectedItemIndex(index);
      }
    }
    
    return index;
  }
  
  public void selectNone()
  {
    Object item;
    if (this.selectedItemIndex >= 0 &&
        this.selectedItemIndex < listModel.size() &&
        (item = listModel.get(this.selectedItemIndex)) instanceof ListBoxItem)
    {
      ((ListBoxItem)item).setSelected(false);
    }
    
    selectedItemIndex = -1;
  }
  
  public void setEnableSelection(boolean selection)
  {
    enableSelection = selection;
  }
  
  public boolean getEnableSelection()
  {
    return enableSelection;
  }
  
  public boolean getEnableClickEvent()
  {
    return enableClickEvent;
  }
  
  public void setEnableClickEvent(boolean enable)
  {
    enableClickEvent = enable;
  }

  public void addListener(IListBoxListener listener)
  {
    listeners.add(listener);
  }
  
  public void removeListener(IListBoxListener listener)
  {
    listeners.remove(listener);
  }
  
  public IListBoxListener[] getListeners()
  {
    return listeners.toArray(new IListBoxListener[listeners.size()]);
  }
  
  public void setDocumentFormatter(IDocumentFormatter formatter)
  {
    this.formatter = formatter;
  }
  
  public IDocumentFormatter getDocumentFormatter()
  {
    return formatter;
  }
  
  public com.lorvemex.coreUI.views.ListBoxItem[] getList()
  {
    return listModel.toArray(new ListBoxItem[listModel.size()]);
  }
  
  public void close()
  {
    setVisible(false);
    
    // ensure any listeners have been told
    IListBoxListener[] listenersArray = listeners.toArray(new IListBoxListener[listeners.size()]);
    for (IListBoxListener l : listenersArray)
    {
      l.listBoxClosed(this);
    }

    // clear listeners
    listeners.clear();
  }
  
  /**
   * Can be overridden to provide more fine grained line insertion
   * @param item
   * @param where
   */
  protected void addItem(Object item, int where)
  {
    // One source item may become several rows, inserted consecutively from where; each row wraps
    // the same source object.
    ListBoxItem[] items = format(item);   
    for (int i=0;i<items.length;i++)
    {
      listModel.add(where + i,items[i]);
    }
  }
  
  protected ListBoxItem[] format(Object item)
  {
    // format the item into rows when a formatter is set
    if (formatter!=null)
    {
      try
      {
        IRow[] rows = formatter.formatRows(item);

        if (rows==null)
        {
          // A null result from the formatter yields one invisible, unselectable row, so the item
          // still takes a place in the model.
          rows = new IRow[] { new Row() };
          rows[0].setVisible(false);
        }                    
        ListBoxItem[] items = new ListBoxItem[rows.length];
        for (int i=0;i<rows.length;i++)
        {
          items[i] = new ListBoxItem(item);
          items[i].setRow(rows[i]);

          // cannot select rows that are not visible or where there are no lines in row
          if (rows[i]!=null)
          {
            if (!rows[i].isVisible() ||
                rows[i].getNumberOfLines()==0
               )
            {
              items[i].setSelectable(false);
            }
          }
        }
        return items;
      }
      catch (DocumentFormatNotSupportedException dfnse)
      {
        // When formatting is unsupported or fails, the error is logged and the item falls through
        // to a single plain selectable row.
        Logger.getLogger(ListBox.class.getName()).log(300,"ListBox.addItem() formatting not supported for '" + item + "'");
      }
      catch (DocumentFormatException dfe)
      {
        Logger.getLogger(ListBox.class.getName()).log(1000,"ListBox.addItem() ",dfe);
      }        
    }
    
    // default to plain item
    return new ListBoxItem[] { new ListBoxItem(item) };
  }

  /** 
   * Searches from the index provided, in the given direction, for a
   * selectable item.
   * 
   * Returns the index of the first selectable item found, or -1 if there
   * is none. A negative start index is returned unchanged.
   */
  protected int checkSelection(int index, boolean search_down)
  {
    // negative index is returned as is
    if (index < 0)
    {
      return index;
    }
    else
    {
      int next = -1;

      if (search_down)
      {
        // search forwards through the list for the next selectable line
        for (int i=index;i<listModel.size();i++)
        {
          if (testSelectable(listModel.get(i)))
          {
            next = i;
            break;
          }
        }
      }
      else
      {
        // search backwards through the list for the previous selectable line
        for (int i=index;i>= 0;i--)
        {
          // Guards against a start index beyond the end when searching upwards.
          if (i < listModel.size() && testSelectable(listModel.get(i)))
          {
            next = i;
            break;
          }
        }
      }

      return next;
    }
  }
  
  /**
   * Checks whether item is selectable or not.
   */
  protected boolean testSelectable(Object item)
  { 
    boolean result = true;
    if (item!=null)
    {
      // Each listener may override the verdict, in registration order; the last listener decides.
      // A null item is never selectable.
      if (item instanceof ListBoxItem) result = ((ListBoxItem)item).getSelectable();
      
      IListBoxListener[] listenersArray = listeners.toArray(new IListBoxListener[listeners.size()]);
      for(IListBoxListener l : listenersArray)
      {
        result = l.testSelectable(this,getListItem(item),result);
      }    
    }
    else
    {
      result = false;
    }

    return result;    
  }
  
  protected void selectionEvent()
  {
    // Does nothing unless selection is enabled.
    if (enableSelection)
    {
      Object item = null;
      
      // get selected item
      int index = getSelectedItemIndex();

      if (index >= 0 &&
          index < listModel.size())
      {
        item = listModel.get(index);        
      }
      
      // if it is deemed not selectable by implementors or internally
      if (!testSelectable(item) || index < 0)
      {
        // search for a selectable item in the direction of travel
        int validIndex = -1;
        if (index > lastSelectedItemIndex)         
        {
          validIndex = checkSelection(index,true);
        }
        else if (index < lastSelectedItemIndex)
        {
          validIndex = checkSelection(index,false);
        }

        if (validIndex >= 0)
        {
          // new valid item - reset selection
          setSelectedItemIndex(validIndex);
          return;
        }
        else
        {
          if (lastSelectedItemIndex >= 0)
          {
            // revert to old selection
            setSelectedItemIndex(lastSelectedItemIndex);
          }
          else
          {
            // nothing to revert to, so select no items
            selectNone();
            return;
          }
        }
        
        return;
      }

      if (index >= 0)
      {
        // test if selection has changed or not
        if (lastSelectedItemIndex!=index)
        {
          lastSelectedItemIndex = index;

          if (item!=null)
          {
            IListBoxListener[] listenersArray = listeners.toArray(new IListBoxListener[listeners.size()]);
            for (IListBoxListener l : listenersArray)
            {
              l.itemHighlighted(this,getListItem(item));
            }
          }
        }
      }
    }
    
    return;    
  }
  
  /**
   * Inner helper for getting the corresponding list item for provided
   * item.
   */
  private Object getListItem(Object item)
  {
    // Wrappers with a null source are returned as the wrapper itself.
    if (item instanceof ListBoxItem &&
        ((ListBoxItem)item).getItem()!=null)
    {
      return ((ListBoxItem)item).getItem();
    }

    return item;
  }  
}
