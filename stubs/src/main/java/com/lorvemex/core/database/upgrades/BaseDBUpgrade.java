// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.upgrades;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.EntityMapping;
import com.lorvemex.core.persistence.mapping.IEntityMapping;

/**
 * An upgrade of an entity's table from the form one mapping describes (before) to the form of
 * another (after). The versions are those the mappings name.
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
}
