package com.lorvemex.coreUI.pageDefinition;

/**
 * ISortableHeaderElement interface represents a sortable column element which allows
 * links to be attached to a column header which may be used for drill down or sorting.
 *
 */
public interface ISortableHeaderElement extends ITableCellElement{

	/**
	 * The property that rows are sorted by when this header is chosen.
	 */
	public String getSortProperty();
	
	public void setSortProperty(String sortProperty);
	
	/**
	 * Expression that builds the list criteria used for the sorted or drill down list.
	 */
	public String getListCriteriaExpression();
	
	public void setListCriteriaExpression(String listCriteriaExpression);
	
	/**
	 * Style used while the column is sorted in ascending order.
	 */
	public String getAscendingStyleClass();
	
	public void setAscendingStyleClass(String ascendingStyleClass);
	
	public String getAscendingStyle();
	
	public void setAscendingStyle(String ascendingStyle);
	
	/**
	 * Style used while the column is sorted in descending order. The accessor names are spelled as
	 * shown.
	 */
	public String getDecendingStyleClass();
	
	public void setDecendingStyleClass(String decendingStyleClass);
	
	public String getDecendingStyle();
	
	public void setDecendingStyle(String decendingStyle);
}
