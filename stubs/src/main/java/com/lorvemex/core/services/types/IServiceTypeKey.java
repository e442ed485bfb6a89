// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.types;

import com.lorvemex.core.entities.IEntityKey;

public interface IServiceTypeKey extends IEntityKey {
	String getServiceTypeId();
}
