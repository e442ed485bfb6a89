// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.upgrades;

import java.sql.SQLException;
import java.sql.Statement;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.persistence.mapping.IEntityMapping;

/**
 * An upgrade that changes the length of columns of a table: the subclass writes the statements,
 * on the table of the mapping before the upgrade.
 */
public abstract class DBFieldLengthUpgrade extends BaseDBUpgrade {
	public DBFieldLengthUpgrade() throws DatabaseException {
		super();
	}

	protected abstract void performAlterTable(IQueryTranslator translator, IEntityMapping mapping, Statement stmt)
			throws UnsupportedTypeException, SQLException;
}
