// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * The process data types of business processes.
 */
public final class BusinessProcessDataTypes {
	public static final IApplicationProcessDataType BUSINESS_PROCESS_INSTANCE_ID_DATA = new ApplicationProcessDataType(
			"lorvemex.core.business.process.BusinessProcessInstanceId", String.class.getName());

	private BusinessProcessDataTypes() {
	}
}
