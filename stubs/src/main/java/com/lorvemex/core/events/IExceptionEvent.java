// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

/**
 * An event that tells of an exception.
 */
public interface IExceptionEvent extends IEvent {
	Exception getException();
}
