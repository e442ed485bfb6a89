// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import java.util.List;

import com.lorvemex.core.entities.ITimePeriod;

/**
 * A service definition that says when in each day the service is active: one period a day of
 * the week, Sunday first.
 */
public interface ITimedServiceDefinition extends IServiceDefinition {
	List<? extends ITimePeriod> getTimePeriods();
}
