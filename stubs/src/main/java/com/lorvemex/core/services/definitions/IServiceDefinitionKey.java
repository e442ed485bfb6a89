// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.services.types.IServiceTypeKey;

public interface IServiceDefinitionKey extends IEntityKey {
	/**
	 * The key of the type of service defined.
	 */
	IServiceTypeKey getServiceTypeKey();
}
