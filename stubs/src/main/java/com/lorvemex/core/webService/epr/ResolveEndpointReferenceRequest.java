// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.io.Serializable;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * A request to resolve the endpoint of a connection point of a connected process, as a client of
 * a host sees it.
 */
public class ResolveEndpointReferenceRequest implements IResolveEndpointReferenceRequest, Serializable {
	private static final long serialVersionUID = 1L;

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("resolveEndpointReferenceRequest",
			IResolveEndpointReferenceRequest.class.getName());

	private String processConnectionsDefinitionId;
	private String connectionPointId;
	private String connectedProcessHostId;
	private String connectedProcessClientId;
	private String connectedProcessId;
	private boolean resolveAuthentication;
	private IApplicationProcessData data = new ApplicationProcessData();

	public ResolveEndpointReferenceRequest() {
	}

	public ResolveEndpointReferenceRequest(String processConnectionsDefinitionId, String connectedProcessClientId, String connectedProcessHostId,
			String connectedProcessId, String connectionPointId) {
		this.processConnectionsDefinitionId = processConnectionsDefinitionId;
		this.connectedProcessClientId = connectedProcessClientId;
		this.connectedProcessHostId = connectedProcessHostId;
		this.connectedProcessId = connectedProcessId;
		this.connectionPointId = connectionPointId;
	}

	public String getProcessConnectionsDefinitionId() {
		return processConnectionsDefinitionId;
	}

	public String getConnectionPointId() {
		return connectionPointId;
	}

	public String getConnectedProcessHostId() {
		return connectedProcessHostId;
	}

	public String getConnectedProcessClientId() {
		return connectedProcessClientId;
	}

	public String getConnectedProcessId() {
		return connectedProcessId;
	}

	public boolean getResolveAuthentication() {
		return resolveAuthentication;
	}

	public void setResolveAuthentication(boolean resolveAuthentication) {
		this.resolveAuthentication = resolveAuthentication;
	}

	/**
	 * Further data the resolution may refer to.
	 */
	public IApplicationProcessData getData() {
		return data;
	}
}
