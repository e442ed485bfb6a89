// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.queryTranslators;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.dataTypes.DataType;

/**
 * The SQL of the H2 database.
 */
public class H2QueryTranslator implements IQueryTranslator {
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("ALL", "AND", "ANY", "ARRAY", "AS", "ASYMMETRIC",
			"AUTHORIZATION", "BETWEEN", "BOTH", "CASE", "CAST", "CHECK", "CONSTRAINT", "CROSS", "CURRENT_CATALOG", "CURRENT_DATE",
			"CURRENT_PATH", "CURRENT_ROLE", "CURRENT_SCHEMA", "CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_USER", "DAY", "DEFAULT",
			"DISTINCT", "ELSE", "END", "EXCEPT", "EXISTS", "FALSE", "FETCH", "FOR", "FOREIGN", "FROM", "FULL", "GROUP", "GROUPS",
			"HAVING", "HOUR", "IF", "ILIKE", "IN", "INNER", "INTERSECT", "INTERVAL", "IS", "JOIN", "KEY", "LEADING", "LEFT", "LIKE",
			"LIMIT", "LOCALTIME", "LOCALTIMESTAMP", "MINUS", "MINUTE", "MONTH", "NATURAL", "NOT", "NULL", "OFFSET", "ON", "OR",
			"ORDER", "OVER", "PARTITION", "PRIMARY", "QUALIFY", "RANGE", "REGEXP", "RIGHT", "ROW", "ROWNUM", "ROWS", "SECOND",
			"SELECT", "SESSION_USER", "SET", "SOME", "SYMMETRIC", "SYSTEM_USER", "TABLE", "TO", "TOP", "TRAILING", "TRUE",
			"UESCAPE", "UNION", "UNIQUE", "UNKNOWN", "USER", "USING", "VALUE", "VALUES", "WHEN", "WHERE", "WINDOW", "WITH", "YEAR",
			"_ROWID_"));

	/** SQL state of a duplicate key. */
	private static final String DUPLICATE_KEY = "23505";

	public String escapeReservedWords(String name) {
		if (name == null || name.startsWith("\""))
			return name;
		String upper = name.toUpperCase(Locale.ROOT);
		return RESERVED.contains(upper) ? "\"" + upper + "\"" : name;
	}

	public String getColumnTypeSQL(DataType type, int length) throws UnsupportedTypeException {
		switch (type) {
			case STRING:
				return length > 0 ? "VARCHAR(" + length + ")" : "VARCHAR";
			case INTEGER:
				return "INTEGER";
			case LONG:
				return "BIGINT";
			case DOUBLE:
				return "DOUBLE PRECISION";
			case DECIMAL:
				return "DECIMAL(31,8)";
			case BOOLEAN:
				return "BOOLEAN";
			case TIMESTAMP:
				return "TIMESTAMP";
			case CLOB:
				return "CLOB";
			default:
				throw new UnsupportedTypeException("No H2 column type for " + type);
		}
	}

	public String getLimitSQLNotBound(String sql, int offset, int limit, String orderBy) {
		StringBuilder b = new StringBuilder(sql);
		if (orderBy != null && orderBy.length() > 0)
			b.append(" ORDER BY ").append(orderBy);
		if (offset > 0)
			b.append(" OFFSET ").append(offset).append(" ROWS");
		if (limit > 0)
			b.append(" FETCH FIRST ").append(limit).append(" ROWS ONLY");
		return b.toString();
	}

	public String getAlterColumnLengthSQL(String tableName, String columnName, DataType type, int length, boolean allowNull, String defaultValue)
			throws UnsupportedTypeException {
		if (type != DataType.STRING)
			throw new UnsupportedTypeException("Only string columns have a length, not " + type);
		StringBuilder b = new StringBuilder("ALTER TABLE ").append(escapeReservedWords(tableName)).append(" ALTER COLUMN ")
				.append(columnName).append(' ').append(getColumnTypeSQL(type, length));
		if (defaultValue != null)
			b.append(" DEFAULT '").append(defaultValue.replace("'", "''")).append('\'');
		if (!allowNull)
			b.append(" NOT NULL");
		return b.toString();
	}

	public void bindVariable(PreparedStatement statement, int index, Object value, DataType type) throws SQLException {
		if (value == null) {
			statement.setNull(index, sqlType(type));
			return;
		}
		switch (type) {
			case INTEGER:
				statement.setInt(index, ((Number) value).intValue());
				break;
			case LONG:
				statement.setLong(index, ((Number) value).longValue());
				break;
			case DOUBLE:
				statement.setDouble(index, ((Number) value).doubleValue());
				break;
			case DECIMAL:
				statement.setBigDecimal(index, (value instanceof BigDecimal) ? (BigDecimal) value : new BigDecimal(value.toString()));
				break;
			case BOOLEAN:
				statement.setBoolean(index, (Boolean) value);
				break;
			case TIMESTAMP:
				statement.setTimestamp(index, new Timestamp(((Date) value).getTime()));
				break;
			default:
				statement.setString(index, value.toString());
		}
	}

	private static int sqlType(DataType type) {
		switch (type) {
			case INTEGER:
				return Types.INTEGER;
			case LONG:
				return Types.BIGINT;
			case DOUBLE:
				return Types.DOUBLE;
			case DECIMAL:
				return Types.DECIMAL;
			case BOOLEAN:
				return Types.BOOLEAN;
			case TIMESTAMP:
				return Types.TIMESTAMP;
			case CLOB:
				return Types.CLOB;
			default:
				return Types.VARCHAR;
		}
	}

	public DatabaseException translateException(SQLException e) {
		return translateException(e, null);
	}

	public DatabaseException translateException(SQLException e, String details) {
		String message = e.getMessage() + (details != null ? " (" + details + ")" : "");
		if (DUPLICATE_KEY.equals(e.getSQLState()))
			return new DatabaseException("DuplicateKey", message, e);
		return new DatabaseException("DatabaseError", message, e);
	}
}
