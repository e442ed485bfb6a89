// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.query;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.database.queryTranslators.IQueryTranslator;

/**
 * A DELETE statement of one table, with a bound parameter for each filter column
 * ({@code DELETE FROM t WHERE a = ? AND b = ?}).
 */
public class DeleteQuery {
	private final IQueryTranslator translator;

	private String tableName;

	private final List<String> filterColumns = new ArrayList<String>();

	public DeleteQuery(IQueryTranslator translator) {
		this.translator = translator;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Adds a column (as it is written in SQL) whose value is bound, in the order added.
	 */
	public void addFilterColumn(String column) {
		filterColumns.add(column);
	}

	public String getSQL() {
		StringBuilder b = new StringBuilder("DELETE FROM ").append(translator.escapeReservedWords(tableName));
		for (int i = 0; i < filterColumns.size(); i++)
			b.append(i == 0 ? " WHERE " : " AND ").append(filterColumns.get(i)).append(" = ?");
		return b.toString();
	}
}
