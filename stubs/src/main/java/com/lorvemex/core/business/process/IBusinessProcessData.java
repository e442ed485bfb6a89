// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import java.io.Serializable;

/**
 * The data of a run of a business process: the process and the instance that runs.
 */
public interface IBusinessProcessData extends Serializable {
	String getProcessId();

	void setProcessId(String processId);

	String getProcessInstanceId();
}
