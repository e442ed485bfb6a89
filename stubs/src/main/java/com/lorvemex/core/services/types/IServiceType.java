// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.types;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * A kind of service: the runtime context it runs in and how it is made - "BuiltIn" (a service
 * of the service factory, by name), "Class" (an object of the named class) or "Process" (a
 * background view running the named process).
 */
public interface IServiceType extends IKeyedEntity<IServiceTypeKey> {
	String getServiceTypeId();

	String getRuntimeContext();

	String getImplementationType();

	String getImplementationName();
}
