// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import java.util.List;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * A business process: its activities, the first being where it starts.
 */
public interface IBusinessProcess extends IKeyedEntity<BusinessProcessKey> {
	String getProcessId();

	List<IActivity> getActivities();
}
