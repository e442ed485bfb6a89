// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.services.types.IServiceTypeKey;

/**
 * Defines a service that runs on the devices of a type (and on one cluster node): its type,
 * name and whether it is disabled, starts by itself or is an online service.
 */
public interface IServiceDefinition extends IKeyedEntity<IServiceDefinitionKey> {
	String getName();

	IServiceTypeKey getServiceTypeKey();

	String getDeviceType();

	String getClusterNode();

	boolean getDisabled();

	boolean getAutoStart();

	boolean getIsOnlineService();
}
