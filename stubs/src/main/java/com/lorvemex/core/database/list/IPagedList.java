// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.util.List;

/**
 * One page of a longer list: the rows of the page, and where the page lies in the whole list.
 */
public interface IPagedList<T> extends List<T> {
	String[] getColumnNames();

	/**
	 * The number of rows of the whole list.
	 */
	int getTotalRows();

	void setTotalRows(int totalRows);

	int getRowsPerPage();

	void setRowsPerPage(int rowsPerPage);

	/**
	 * The row of the whole list the page starts at.
	 */
	int getCurrentRowOffset();

	void setCurrentRowOffset(int currentRowOffset);

	/**
	 * Whether rows follow the page.
	 */
	boolean hasNextPage();

	boolean hasPreviousPage();
}
