// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.connection;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IConnectionProviderDef;
import com.lorvemex.core.processConnections.IProcessConnectionDef;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.IProcessConnectionsDef;
import com.lorvemex.core.processConnections.IQueueConnectionProviderDef;
import com.lorvemex.core.processConnections.IQueueDef;
import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsDefKey;
import com.lorvemex.core.processConnections.ProcessConnectionsDefServer;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.SerializationFunctions;

/**
 * Resolves the connections of a process connections definition (a deployed entity). A
 * connection point is a connection from the connected process (on the context's host, or any
 * host) and its output of that id; it leads through a connection provider of the definition to a
 * queue (named by the definition's queue of that id, else by the id itself) or a service. Errors:
 * "NoSuchProcessConnections" (no definition), "NoSuchConnectionPoint" (no such connection),
 * "NoSuchConnectionLink" (its provider is not defined), "FailedToResolveQueueConnection" (the
 * provider is no queue provider, or its factory fails). Expressions in the definition may refer to
 * the context's variables, clientId, hostId, userId and the evaluator's data.
 */
public class ProcessConnectionResolver implements IProcessConnectionResolver {
	private final String processConnectionsDefinitionId;
	private IApplicationProcessELEvaluator evaluator;

	protected ProcessConnectionResolver(String processConnectionsDefinitionId) {
		this.processConnectionsDefinitionId = processConnectionsDefinitionId;
	}

	public static IProcessConnectionResolver getInstance(String processConnectionsDefinitionId) {
		return new ProcessConnectionResolver(processConnectionsDefinitionId);
	}

	public static IProcessConnectionResolver getProcessConnectionResolver(String processConnectionsDefinitionId) {
		return getInstance(processConnectionsDefinitionId);
	}

	public void setELEvaluator(IApplicationProcessELEvaluator evaluator) {
		this.evaluator = evaluator;
	}

	private static IProcessConnectionsDef load(String definitionId) throws QueueException {
		if (definitionId == null || definitionId.length() == 0)
			throw new QueueException("NoSuchProcessConnections", "No process connections definition id is given");
		try {
			return ProcessConnectionsDefServer.getServer().load(new ProcessConnectionsDefKey(definitionId), LockType.READ_LOCK);
		}
		catch (Exception e) {
			throw new QueueException(e, "NoSuchProcessConnections", "The process connections definition " + definitionId + " cannot be loaded");
		}
	}

	private static IProcessConnectionDef findConnection(IProcessConnectionsDef def, String connectedProcessId, String connectionPointId, String hostId)
			throws QueueException {
		for (IProcessConnectionDef connection : def.getProcessConnections().values()) {
			if (connection.getFromType() == IProcessConnectionDef.IdType.PROCESS && equal(connection.getFromId(), connectedProcessId)
					&& equal(connection.getFromOutputId(), connectionPointId)
					&& (connection.getFromHostId() == null || equal(connection.getFromHostId(), hostId)))
				return connection;
		}
		throw new QueueException("NoSuchConnectionPoint", "The process connections " + def.getProcessConnectionsId() + " have no connection point "
				+ connectionPointId + " of " + connectedProcessId + " for host " + hostId);
	}

	private static IConnectionProviderDef findProvider(IProcessConnectionsDef def, IProcessConnectionDef connection) throws QueueException {
		IConnectionProviderDef provider = def.getConnectionProviders().get(connection.getProviderId());
		if (provider == null)
			throw new QueueException("NoSuchConnectionLink", "The connection " + connection + " leads to no provider of the process connections "
					+ def.getProcessConnectionsId());
		return provider;
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * A copy of the provider of the connection point (its endpoint may be changed by the caller).
	 */
	public static IConnectionProviderDef resolveConnectionProvider(String processConnectionsDefinitionId, String connectedProcessId,
			String connectionPointId, IProcessConnectionsContext context, IApplicationProcessELEvaluator evaluator, String userId, String password)
			throws QueueException {
		IProcessConnectionsDef def = load(processConnectionsDefinitionId);
		IProcessConnectionDef connection = findConnection(def, connectedProcessId, connectionPointId, context.getHostId());
		IConnectionProviderDef provider = findProvider(def, connection);
		if (evaluator != null) {
			addVariables(evaluator, context);
			evaluator.addInputData("userId", userId);
			evaluator.addInputData("password", password);
		}
		try {
			return (IConnectionProviderDef) SerializationFunctions.deserializeObject(SerializationFunctions.serializeObject(provider));
		}
		catch (Exception e) {
			throw new QueueException(e, "FailedToResolveQueueConnection", "The provider " + provider + " cannot be copied");
		}
	}

	public static IConnectionProviderDef resolveConnectionProvider(String processConnectionsDefinitionId, String connectedProcessId,
			String connectionPointId, String clientId, String hostId, IApplicationProcessELEvaluator evaluator, String userId, String pin)
			throws QueueException {
		return resolveConnectionProvider(processConnectionsDefinitionId, connectedProcessId, connectionPointId, new ProcessConnectionsContext(clientId, hostId),
				evaluator, userId, pin);
	}

	/**
	 * The connections of the definition that the visitor keeps, in order.
	 */
	public static List<IProcessConnectionDef> listProcessConnections(String processConnectionsDefinitionId, IProcessConnectionResolverVisitor visitor)
			throws QueueException {
		List<IProcessConnectionDef> kept = new ArrayList<IProcessConnectionDef>();
		for (IProcessConnectionDef connection : load(processConnectionsDefinitionId).getProcessConnections().values())
			if (visitor == null || visitor.visit(connection))
				kept.add(connection);
		return kept;
	}

	private static void addVariables(IApplicationProcessELEvaluator evaluator, IProcessConnectionsContext context) {
		evaluator.addInputData(context.getVariables() != null ? context.getVariables() : new ApplicationProcessData());
		evaluator.addInputData("clientId", context.getClientId());
		evaluator.addInputData("hostId", context.getHostId());
	}

	private IApplicationProcessELEvaluator evaluator(IProcessConnectionsContext context) {
		IApplicationProcessELEvaluator e = (evaluator != null) ? evaluator : new ApplicationProcessELEvaluator();
		addVariables(e, context);
		return e;
	}

	public IQueueConnection resolveConnection(IProcessConnectionsContext context, String connectedProcessId, String connectionPointId)
			throws QueueException {
		IProcessConnectionsDef def = load(processConnectionsDefinitionId);
		IConnectionProviderDef provider = findProvider(def, findConnection(def, connectedProcessId, connectionPointId, context.getHostId()));
		if (!(provider instanceof IQueueConnectionProviderDef))
			throw new QueueException("FailedToResolveQueueConnection", "The provider " + provider + " of " + connectionPointId + " is no queue provider");
		String className = ((IQueueConnectionProviderDef) provider).getConnectionFactoryClassName();
		IQueueConnectionFactory factory;
		try {
			factory = (IQueueConnectionFactory) ClassFactory.createInstance(className.trim());
		}
		catch (Exception e) {
			throw new QueueException(e, "FailedToResolveQueueConnection", "The queue connection factory " + className + " cannot be made");
		}
		return factory.createConnection(context.getClientId(), (IQueueProviderEndpointReference) provider.getEndpointReference());
	}

	public String resolveQueueName(IProcessConnectionsContext context, String connectedProcessId, String connectionPointId) throws QueueException {
		IProcessConnectionsDef def = load(processConnectionsDefinitionId);
		String queueName = findConnection(def, connectedProcessId, connectionPointId, context.getHostId()).getToId();
		IQueueDef queue = def.getQueues().get(queueName);
		if (queue != null)
			queueName = queue.getQueueName();
		if (!ELUtils.isExpression(queueName))
			return queueName;
		try {
			Object value = evaluator(context).evaluate(queueName, String.class.getName());
			return value == null ? null : value.toString();
		}
		catch (Exception e) {
			throw new QueueException(e, "FailedToResolveQueueConnection", "The queue name " + queueName + " cannot be evaluated");
		}
	}
}
