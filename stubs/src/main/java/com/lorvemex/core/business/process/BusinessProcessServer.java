// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.servers.BaseClasspathServer;
import com.lorvemex.core.servers.BaseDeployedEntityServer;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.servers.BaseResourceReaderServer;
import com.lorvemex.core.servers.IServer;

/**
 * Serves the deployed business processes: from the data home's files, the package resources,
 * then the class path.
 */
public class BusinessProcessServer extends BaseDeployedEntityServer<BusinessProcessKey, IBusinessProcess> {
	public BusinessProcessServer() {
		super(new IServer[] { new BaseFileServer<BusinessProcessKey, IBusinessProcess>(),
				new BaseResourceReaderServer<BusinessProcessKey, IBusinessProcess>(DefaultResourceReader.getInstance()),
				new BaseClasspathServer<BusinessProcessKey, IBusinessProcess>() });
	}
}
