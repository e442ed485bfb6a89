// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.util.ArrayList;

/**
 * A page of a longer list, held in memory.
 */
public class PagedArrayList<T> extends ArrayList<T> implements IPagedList<T> {
	private static final long serialVersionUID = 1L;

	private final String[] columnNames;
	private int totalRows;
	private int rowsPerPage;
	private int currentRowOffset;

	public PagedArrayList(String[] columnNames) {
		this.columnNames = (columnNames == null) ? new String[0] : columnNames.clone();
	}

	public String[] getColumnNames() {
		return columnNames.clone();
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public int getRowsPerPage() {
		return rowsPerPage;
	}

	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	public int getCurrentRowOffset() {
		return currentRowOffset;
	}

	public void setCurrentRowOffset(int currentRowOffset) {
		this.currentRowOffset = currentRowOffset;
	}

	public boolean hasNextPage() {
		return currentRowOffset + size() < totalRows;
	}

	public boolean hasPreviousPage() {
		return currentRowOffset > 0;
	}
}
