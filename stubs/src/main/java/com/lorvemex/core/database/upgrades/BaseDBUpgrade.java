// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.upgrades;

import java.sql.SQLException;
import java.sql.Statement;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.EntityMapping;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;

/**
 * An upgrade of an entity's table from the form one mapping describes (before) to the form of
 * another (after): {@link #upgrade(IDBConnection)} adds the columns the table lacks, then runs
 * {@link #executePostUpgrade(IDBConnection, IEntityMapping)} for the data. The versions are those
 * the mappings name.
 */
public class BaseDBUpgrade {
	private IEntityMapping preUpgradeEntityMapping;

	private IEntityMapping postUpgradeEntityMapping;

	public BaseDBUpgrade() throws DatabaseException {
		// the mapping files the upgrades read are entities
		MappingManager.getInstance();
	}

	public IEntityMapping getPreUpgradeEntityMapping() {
		return preUpgradeEntityMapping;
	}

	public void setPreUpgradeEntityMapping(IEntityMapping mapping) {
		this.preUpgradeEntityMapping = mapping;
	}

	/**
	 * The mapping after the upgrade, or the one before when the upgrade changes no mapping.
	 */
	public IEntityMapping getPostUpgradeEntityMapping() {
		return postUpgradeEntityMapping != null ? postUpgradeEntityMapping : preUpgradeEntityMapping;
	}

	public void setPostUpgradeEntityMapping(IEntityMapping mapping) {
		this.postUpgradeEntityMapping = mapping;
	}

	public IVersion getPreUpgradeVersion() {
		return versionOf(preUpgradeEntityMapping);
	}

	public IVersion getPostUpgradeVersion() {
		return versionOf(getPostUpgradeEntityMapping());
	}

	private static IVersion versionOf(IEntityMapping mapping) {
		return (mapping instanceof EntityMapping && ((EntityMapping) mapping).getVersion() != null)
				? Version.getInstance(((EntityMapping) mapping).getVersion()) : null;
	}

	/**
	 * Runs the upgrade on the connection (in its transaction).
	 */
	public void upgrade(IDBConnection connection) throws DatabaseException {
		IEntityMapping before = getPreUpgradeEntityMapping();
		IEntityMapping after = getPostUpgradeEntityMapping();
		IQueryTranslator translator = connection.getQueryTranslator();
		try (Statement statement = connection.createStatement()) {
			alterTable(translator, before, after, statement);
		}
		catch (SQLException e) {
			throw translator.translateException(e, "Upgrading " + after.getTableName());
		}
		executePostUpgrade(connection, after);
	}

	/**
	 * Adds to the table the columns of the mapping after that the mapping before lacks.
	 */
	protected void alterTable(IQueryTranslator translator, IEntityMapping before, IEntityMapping after, Statement statement)
			throws DatabaseException, SQLException {
		for (IPropertyMapping property : after.getPropertyMappings()) {
			if (before != null && before.getPropertyMapping(property.getPropertyName()) != null)
				continue;
			statement.executeUpdate("ALTER TABLE " + translator.escapeReservedWords(after.getTableName()) + " ADD COLUMN IF NOT EXISTS "
					+ translator.escapeReservedWords(property.getColumnName()) + " "
					+ translator.getColumnTypeSQL(property.getDataType(), property.getLength()));
		}
	}

	/**
	 * Work on the data once the table has its new form (none by default).
	 */
	public void executePostUpgrade(IDBConnection connection, IEntityMapping entityMapping) throws DatabaseException {
	}
}
