// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import java.io.Serializable;
import java.util.Map;

/**
 * A step of a business process, and the activity each of its outcomes leads to.
 */
public interface IActivity extends Serializable {
	String getActivityId();

	/**
	 * The id of the next activity, by outcome name ("Default" for any other outcome).
	 */
	Map<String, String> getTransitions();
}
