/*
 * Adds to a selection prompt the state that a filtered, sortable list needs: a list of filters,
 * order-by columns, and one sort column with its direction. Order-by columns can be set here but
 * not read back.
 */
package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.servers.IOrderByProperty;
import com.lorvemex.core.servers.SortDirection;

import java.util.List;

/**
 * An {@link IPrompt} with filters applied. 
 */
public interface IFilteredSelectionPrompt extends ISelectionPrompt
{
	List<IListFilter> getFilters();

	void setFilters(List<IListFilter> filters);

	void setOrderByColumns(List<IOrderByProperty> orderByColumns);

	void setSortColumn(String sortColumn);

	String getSortColumn();

	void setSortDirection(SortDirection direction);

	SortDirection getSortDirection();
}
