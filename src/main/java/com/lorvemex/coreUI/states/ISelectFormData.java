package com.lorvemex.coreUI.states;

import com.lorvemex.core.servers.SortDirection;

/**
 * Contains the page change data which selection forms require.
 *
 * The goal of the selection form is to produce an output, a selected list of
 * data according to some form. As part of this it needs to input, and output;
 * the sort details, and the row pages information. This interface defines the
 * methods,which the form data must implement, to facilitate access to this
 * information.
 */
public interface ISelectFormData {

	/**
	 * The currently selected index.
	 *
	 * @return The index which is currently selected, or -1 if nothing is,
	 *         selected.
	 */
	int getSelectedIndex();

	/**
	 * The currently selected key.
	 *
	 * @return The key which is currently selected, or null if nothing is
	 *         selected.
	 */
	String getSelectedKey();

	/**
	 * The name of the current sort column, if any.
	 *
	 * @return The name of the column to be sorted, null if no sort
	 *         information should be used.
	 */
	String getSortColumn();

	/**
	 * The direction of the sort Asc or Desc.
	 *
	 * @return The sort direction, will be, or can be none if no sort is taking
	 *         place. This field and the sort column should be correlated, you
	 *         cannot have only one without the other, and if you set this, you
	 *         should also set the column to sort on.
	 */
	SortDirection getSortDirection();

	/**
	 * The current setting page offset.
	 *
	 * @return The current row offset, i.e. the current page.
	 */
	int getCurrentRowOffset();

	/**
	 * Set the current page offset.
	 *
	 * Setting this to a value greater than the number of rows will cause
	 * exceptions. This method should not be made available to users of this
	 * formdata, as we don't want to allow them to set this value if they also
	 * use the server (and have a separate view of the current data set that
	 * might have a differing number of rows).
	 *
	 * @param anOffset The offset of the current page. Must be positive or zero,
	 *            and must be the offset for an existing page of data, or 0 if
	 *            there is no data.
	 */
	void setCurrentRowOffset(int anOffset);

}
