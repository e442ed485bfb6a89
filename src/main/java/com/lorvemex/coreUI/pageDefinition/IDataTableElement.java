/*
 * Declares a table panel whose cells are of type C, with optional header and footer rows and a
 * separate list of body rows. It holds a data expression, a list variable name and a row-index
 * variable name. It also keeps row-selection settings (a selected-row expression, images, style
 * classes and colours) and column-repetition settings, where the repeat limit is given both as a
 * fixed count and as an expression string.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

public interface IDataTableElement<C extends ITableCellElement> extends IPanelElement<C>
  {
  public void addCell(C cell);
  public void addCell(int index, C cell);
  public void removeCell(C cell);
  public void clearCells();
  
  public ITableRowElement getHeaderRow();
  public void setHeaderRow(ITableRowElement headerRow);
  
  public ITableRowElement getFooterRow();
  public void setFooterRow(ITableRowElement footerRow);
  
  public String getDataExpression();

  public void addRow(ITableRowElement row);
  public void clearRows();
  /**
   * Body rows are managed through addRow and clearRows and returned as a List, separately from the
   * cells managed by addCell, removeCell and clearCells.
   */
  public List<ITableRowElement> getRows();
  
  /**
   * The data expression setter may throw PropertyValidationException, while its getter sits apart,
   * just above the row methods.
   */
  public void setDataExpression(String field) throws PropertyValidationException;

  public String getListVariableName();
  public void setListVariableName(String field) throws PropertyValidationException;
  
  public String getSelectedRowExpression();
  public void setSelectedRowExpression(String field);
  
  public boolean getRowSelectionEnabled();
  /**
   * This is the only boolean setter in the interface that may throw PropertyValidationException.
   */
  public void setRowSelectionEnabled(boolean field) throws PropertyValidationException;
  
  public String getSelectedRowImage();
  public void setSelectedRowImage(String field) throws PropertyValidationException;
  
  public String getUnselectedRowImage();
  public void setUnselectedRowImage(String field) throws PropertyValidationException;
  
  /**
   * The selected and normal row classes are validated setters; the selected background and
   * foreground colour setters below declare no checked exception.
   */
  public String getSelectedRowClass();
  public void setSelectedRowClass(String field) throws PropertyValidationException;
  
  public String getRowClass();
  public void setRowClass(String field) throws PropertyValidationException;
  
  public String getSelectedBackgroundColour();
  public void setSelectedBackgroundColour(String field);
    
  public String getSelectedForegroundColour();
  public void setSelectedForegroundColour(String field);
  
  public String getRowIndexVariableName();
  public void setRowIndexVariableName(String field);
  
  public boolean getRepeatColumns();
  /**
   * The setter is named setRepeateColumns, not setRepeatColumns, so callers must use that exact
   * name.
   */
  public void setRepeateColumns(boolean field);
  
  /**
   * The repeat limit exists as a primitive int and as an expression string, and the shown code
   * does not say which one takes precedence.
   */
  public int getMaximumRepeatCount();
  public void setMaximumRepeatCount(int field);
  
  public String getMaxRepeatCountExpression();
  public void setMaxRepeatCountExpression(String field);
  }
