// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * Which page of a list to read: the row offset and the number of rows.
 */
public interface IPageInfo {
	int getRowOffset();

	void setRowOffset(int rowOffset);

	/**
	 * The most rows to read (0 for all).
	 */
	int getRowCount();

	void setRowCount(int rowCount);

	/**
	 * When true, the total row count is not computed.
	 */
	void setSkipCount(boolean skipCount);
}
