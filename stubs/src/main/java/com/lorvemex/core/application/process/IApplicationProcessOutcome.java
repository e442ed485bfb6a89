// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/**
 * The named result of running a process or an action.
 */
public interface IApplicationProcessOutcome extends Serializable {
	String getName();
}
