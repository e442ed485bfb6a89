// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.rmi;

import java.rmi.RemoteException;

/**
 * A remote object bound in an RMI registry while it is active.
 */
public interface IRegisteredRMIObject {
	/**
	 * Binds the object at its URL (making the registry on this machine when there is none) and
	 * keeps it bound.
	 */
	void setActive() throws RemoteException;

	/**
	 * Unbinds the object and stops it taking calls.
	 */
	void setInactive() throws RemoteException;
}
