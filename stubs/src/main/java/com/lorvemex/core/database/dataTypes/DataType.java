// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.dataTypes;

/**
 * The kinds of values kept in database columns.
 */
public enum DataType {
	STRING, INTEGER, LONG, DOUBLE, DECIMAL, BOOLEAN, TIMESTAMP, CLOB
}
