// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * The RMI registry of this machine, on the port of {@link PropertyRegistry#getRmiServerPort()}.
 */
public final class RegistryFunctions {
	private static final Logger logger = Logger.getLogger(RegistryFunctions.class);

	private RegistryFunctions() {
	}

	/**
	 * Makes sure a registry answers on the port, starting one in this virtual machine if none does.
	 */
	public static synchronized Registry checkRMIRegistry() throws RemoteException {
		int port = PropertyRegistry.getRmiServerPort();
		try {
			Registry registry = LocateRegistry.getRegistry("localhost", port);
			registry.list();
			return registry;
		}
		catch (RemoteException e) {
			logger.log(800, "No RMI registry on port " + port + ": starting one");
			return LocateRegistry.createRegistry(port);
		}
	}

	/**
	 * Logs the names bound in the registry.
	 */
	public static void showRegistryEntries() throws RemoteException {
		Registry registry = LocateRegistry.getRegistry("localhost", PropertyRegistry.getRmiServerPort());
		for (String name : registry.list())
			logger.log(800, "RMI registry entry: " + name);
	}
}
