// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

/**
 * The page of a list to read: from the row offset, at most the row count rows (0 for all).
 */
public class PageInfo implements IPageInfo {
	private int rowOffset;

	private int rowCount;

	private boolean skipCount;

	public PageInfo() {
	}

	public PageInfo(int rowOffset, int rowCount) {
		this.rowOffset = rowOffset;
		this.rowCount = rowCount;
	}

	public int getRowOffset() {
		return rowOffset;
	}

	public void setRowOffset(int rowOffset) {
		this.rowOffset = rowOffset;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public boolean getSkipCount() {
		return skipCount;
	}

	public void setSkipCount(boolean skipCount) {
		this.skipCount = skipCount;
	}
}
