// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.queryTranslators;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.dataTypes.DataType;

/**
 * Writes the SQL of one kind of database: names, column types, limits, bound values, errors.
 */
public interface IQueryTranslator {
	/**
	 * The table or column name, quoted when it is one of the database's reserved words.
	 */
	String escapeReservedWords(String name);

	/**
	 * The column type of the data type, with the length for strings (0 for no limit).
	 */
	String getColumnTypeSQL(DataType type, int length) throws UnsupportedTypeException;

	/**
	 * The query made to give at most limit rows from the offset, ordered by orderBy when it is
	 * given; the limits are written in the SQL, not bound.
	 */
	String getLimitSQLNotBound(String sql, int offset, int limit, String orderBy);

	/**
	 * The statement that changes the length of a column.
	 */
	String getAlterColumnLengthSQL(String tableName, String columnName, DataType type, int length, boolean allowNull, String defaultValue)
			throws UnsupportedTypeException;

	/**
	 * Binds the value (null as a null of the type) to the parameter.
	 */
	void bindVariable(PreparedStatement statement, int index, Object value, DataType type) throws SQLException;

	DatabaseException translateException(SQLException e);

	DatabaseException translateException(SQLException e, String details);
}
