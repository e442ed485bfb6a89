// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

/**
 * A parsed device address from which an {@link IDataLinkFactory} makes a data link; its toString
 * gives the address text back.
 */
public interface IDataLinkDeviceAddress {
}
