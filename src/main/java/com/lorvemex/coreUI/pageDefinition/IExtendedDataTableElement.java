package com.lorvemex.coreUI.pageDefinition;

import java.util.List;

public interface IExtendedDataTableElement extends IDataTableElement<ITableCellElement>
{
  public String getRowSelectionType();

  public void setRowSelectionType(String rowSelectionType);

  public String getSelectedRowsExpression();

  public void setSelectedRowsExpression(String selectedRowsExpression);

  /**
   * Selected rows build up across calls; use clearSelectedRowIndices to reset them.
   */
  public void addSelectedRowIndex(Integer rowNumber);

  // When using selectedRowsExpression ensure list is cleared between attempts to select rows.
  public void clearSelectedRowIndices();

  // Use this to access the index values after row has been selected.
  public List<Integer> getSelectedRowIndices();
}
