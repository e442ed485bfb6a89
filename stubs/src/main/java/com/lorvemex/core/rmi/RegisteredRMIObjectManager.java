// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.rmi;

import java.net.MalformedURLException;
import java.net.URI;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import com.lorvemex.core.utilities.Logger;

/**
 * A remote object that binds itself in the RMI registry of its URL (rmi://localhost:port/name)
 * while active. The registry is made on this machine when none answers at the port; a monitor
 * thread binds the object again should the registry lose it.
 */
public abstract class RegisteredRMIObjectManager extends UnicastRemoteObject implements IRegisteredRMIObject {
	private static final long serialVersionUID = 1L;

	private static final Logger logger = Logger.getLogger(RegisteredRMIObjectManager.class.getName());

	/** How often the monitor checks the binding, in ms. */
	private static final long MONITOR_INTERVAL_MS = 5000;

	private transient volatile boolean active = false;
	private transient Thread monitor;

	protected RegisteredRMIObjectManager() throws RemoteException {
		super();
	}

	/**
	 * The URL the object is bound at.
	 */
	protected abstract String getRMIURL();

	protected abstract String getRMIMonitorThreadName();

	/**
	 * Frees what the object holds, once it is inactive.
	 */
	protected abstract void destroyInstance();

	/**
	 * The registry at the URL's port on this machine, made when none answers there.
	 */
	protected static Registry ensureRegistry(String rmiUrl) throws RemoteException {
		int port = Registry.REGISTRY_PORT;
		try {
			URI uri = new URI(rmiUrl.replaceFirst("^rmi:", "http:"));
			if (uri.getPort() > 0)
				port = uri.getPort();
		}
		catch (Exception e) {
			throw new RemoteException("Not an RMI URL: " + rmiUrl, e);
		}
		synchronized (RegisteredRMIObjectManager.class) {
			Registry registry = LocateRegistry.getRegistry("localhost", port);
			try {
				registry.list();
				return registry;
			}
			catch (RemoteException e) {
				logger.log(500, "No RMI registry answers on port " + port + "; one is made");
				return LocateRegistry.createRegistry(port);
			}
		}
	}

	private void bind() throws RemoteException {
		ensureRegistry(getRMIURL());
		try {
			Naming.rebind(getRMIURL(), this);
		}
		catch (MalformedURLException e) {
			throw new RemoteException("Not an RMI URL: " + getRMIURL(), e);
		}
	}

	public synchronized void setActive() throws RemoteException {
		if (active)
			return;
		bind();
		active = true;
		logger.log(500, "Bound " + getRMIURL());
		monitor = new Thread(getRMIMonitorThreadName()) {
			public void run() {
				while (active) {
					try {
						Thread.sleep(MONITOR_INTERVAL_MS);
					}
					catch (InterruptedException e) {
						return;
					}
					if (!active)
						return;
					try {
						Naming.lookup(getRMIURL());
					}
					catch (Exception lost) {
						try {
							bind();
							logger.log(800, "Bound " + getRMIURL() + " again");
						}
						catch (RemoteException e) {
							logger.log(1000, "Could not bind " + getRMIURL() + " again", e);
						}
					}
				}
			}
		};
		monitor.setDaemon(true);
		monitor.start();
	}

	public synchronized void setInactive() throws RemoteException {
		if (!active)
			return;
		active = false;
		if (monitor != null)
			monitor.interrupt();
		try {
			Naming.unbind(getRMIURL());
		}
		catch (NotBoundException e) {
			// already gone
		}
		catch (MalformedURLException e) {
			throw new RemoteException("Not an RMI URL: " + getRMIURL(), e);
		}
		finally {
			UnicastRemoteObject.unexportObject(this, true);
			destroyInstance();
		}
		logger.log(500, "Unbound " + getRMIURL());
	}
}
