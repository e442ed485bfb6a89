// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.servers.BaseClasspathServer;
import com.lorvemex.core.servers.BaseDeployedEntityServer;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.servers.BaseResourceReaderServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;

/**
 * Serves deployed {@link IProcessConnectionsDef} entities: from the data home's files, the package resources, then
 * the class path.
 */
public class ProcessConnectionsDefServer extends BaseDeployedEntityServer<ProcessConnectionsDefKey, IProcessConnectionsDef> implements IProcessConnectionsDefServer {

	public ProcessConnectionsDefServer() {
		super(new IServer[] { new BaseFileServer<ProcessConnectionsDefKey, IProcessConnectionsDef>(), new BaseResourceReaderServer<ProcessConnectionsDefKey, IProcessConnectionsDef>(DefaultResourceReader.getInstance()),
				new BaseClasspathServer<ProcessConnectionsDefKey, IProcessConnectionsDef>() });
	}

	/**
	 * The server bound to the entity name, else a new one.
	 */
	public static IProcessConnectionsDefServer getServer() {
		try {
			return (IProcessConnectionsDefServer) EntityServerProxy.getServer(ProcessConnectionsDef.ENTITY_QNAME, IServer.ServerType.DEPLOYED_ENTITY);
		}
		catch (UnknownServerException e) {
			return new ProcessConnectionsDefServer();
		}
	}
}
