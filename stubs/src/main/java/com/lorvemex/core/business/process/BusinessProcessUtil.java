// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.processConnections.IConnectionProviderDef;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.webService.OptimisedWsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.WebServiceInvocationException;
import com.lorvemex.core.webService.WebServiceInvocationParameters;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;

/**
 * Runs business processes and walks their activities. A business process runs in the business
 * process service of a connected process: the connection point (of the process connections
 * definition of the core config) gives its endpoint, and the process is called there as the
 * operation of its id, with the inputs as arguments. The results come back in order: the
 * business process data, a message, a workflow id, (unused), error details.
 */
public class BusinessProcessUtil {
	public BusinessProcessUtil() {
	}

	public static Object[] invokeBusinessProcess(IBusinessProcess process, Object[] inputs, Object[] headers, String connectedProcessId,
			String connectionPointId, String clientId, String hostId, Integer timeoutMillis)
			throws QueueException, WebServiceInvocationException {
		return invokeBusinessProcess(process.getProcessId(), inputs, headers, connectedProcessId, connectionPointId, clientId, hostId, timeoutMillis);
	}

	public static Object[] invokeBusinessProcess(String processId, Object[] inputs, Object[] headers, String connectedProcessId,
			String connectionPointId, String clientId, String hostId, Integer timeoutMillis)
			throws QueueException, WebServiceInvocationException {
		String userId = null;
		for (Object header : headers == null ? new Object[0] : headers)
			if (header instanceof ISignedOnUser)
				userId = ((ISignedOnUser) header).getUserId();
		IConnectionProviderDef provider = ProcessConnectionResolver.resolveConnectionProvider(PropertyRegistry.getProcessConnectionsDefinitionId(),
				connectedProcessId, connectionPointId, clientId, hostId, new ApplicationProcessELEvaluator(), userId, null);
		if (!(provider.getEndpointReference() instanceof IServiceEndpointReference))
			throw new WebServiceInvocationException("UnsupportedEndpoint", "The business process service of " + connectionPointId + " is no web service");
		return new OptimisedWsdl11EprWsifServiceInvoker().invokeInputOutputSync(new WebServiceInvocationParameters.WebServiceInvocationParametersBuilder()
				.setEpr((IServiceEndpointReference) provider.getEndpointReference()).setOperationName(processId).setArguments(inputs).setUserId(userId)
				.setDeviceId(clientId).setTimeoutMillis(timeoutMillis == null ? 0 : timeoutMillis.longValue()).build());
	}

	/**
	 * The activity that follows the last one for its outcome (the transition of that outcome, else
	 * its "Default" one); the first activity when there is no last one; null when none follows.
	 */
	public IActivity getNextActivity(IBusinessProcess process, String lastActivityId, String lastActivityOutcome) {
		if (process.getActivities().isEmpty())
			return null;
		if (lastActivityId == null)
			return process.getActivities().get(0);
		IActivity last = findActivity(process, lastActivityId);
		if (last == null)
			return null;
		String next = (lastActivityOutcome == null) ? null : last.getTransitions().get(lastActivityOutcome);
		if (next == null)
			next = last.getTransitions().get("Default");
		return (next == null) ? null : findActivity(process, next);
	}

	/**
	 * As {@link #getNextActivity(IBusinessProcess, String, String)}, for the deployed business
	 * process of the id (null when there is none).
	 */
	@SuppressWarnings("unchecked")
	public IActivity getNextActivity(String processId, String lastActivityId, String lastActivityOutcome) {
		IServer<BusinessProcessKey, IBusinessProcess> server;
		try {
			server = EntityServerProxy.getServer(BusinessProcess.ENTITY_QNAME, IServer.ServerType.DEPLOYED_ENTITY);
		}
		catch (UnknownServerException e) {
			server = new BusinessProcessServer();
		}
		try {
			return getNextActivity(server.load(new BusinessProcessKey(processId), LockType.READ_LOCK), lastActivityId, lastActivityOutcome);
		}
		catch (DatabaseException e) {
			return null;
		}
	}

	private static IActivity findActivity(IBusinessProcess process, String activityId) {
		for (IActivity activity : process.getActivities())
			if (activityId.equals(activity.getActivityId()))
				return activity;
		return null;
	}
}
