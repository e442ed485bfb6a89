// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.services.definitions.ServiceDefinition;
import com.lorvemex.core.services.definitions.ServiceDefinitionDBServer;
import com.lorvemex.core.services.definitions.ServiceDefinitionKey;
import com.lorvemex.core.services.definitions.TimedServiceDefinition;
import com.lorvemex.core.services.types.ServiceType;
import com.lorvemex.core.services.types.ServiceTypeDBServer;
import com.lorvemex.core.services.types.ServiceTypeKey;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;

/**
 * Makes the service entities known: their classes to XML binding, and their database servers to
 * the entity server look-up where no other server is bound to them. Done once, when a service
 * entity class is first used.
 */
public final class ServiceEntities {
	private static boolean registered = false;

	private ServiceEntities() {
	}

	public static synchronized void register() {
		if (registered)
			return;
		registered = true;
		EntityFactory.getInstance().registerEntity(ServiceType.ENTITY_QNAME, ServiceType.class);
		EntityFactory.getInstance().registerEntity(ServiceTypeKey.ENTITY_QNAME, ServiceTypeKey.class);
		EntityFactory.getInstance().registerEntity(ServiceDefinition.ENTITY_QNAME, ServiceDefinition.class);
		EntityFactory.getInstance().registerEntity(ServiceDefinitionKey.ENTITY_QNAME, ServiceDefinitionKey.class);
		EntityFactory.getInstance().registerEntity(TimedServiceDefinition.ENTITY_QNAME, TimedServiceDefinition.class);
		if (DefaultServerConfigurationBindings.getBinding(ServiceType.ENTITY_QNAME, null) == null)
			DefaultServerConfigurationBindings.setLocalJavaBinding(ServiceType.ENTITY_QNAME, ServiceTypeDBServer.class.getName());
		if (DefaultServerConfigurationBindings.getBinding(ServiceDefinition.ENTITY_QNAME, null) == null)
			DefaultServerConfigurationBindings.setLocalJavaBinding(ServiceDefinition.ENTITY_QNAME, ServiceDefinitionDBServer.class.getName());
	}
}
