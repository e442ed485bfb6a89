// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

/**
 * An object whose clone can be asked for through the interface.
 */
public interface ICloneable extends Cloneable {
	Object clone() throws CloneNotSupportedException;
}
