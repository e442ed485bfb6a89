// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

/**
 * A list of rows read through a database cursor.
 */
public interface ICursorDataList {
}
