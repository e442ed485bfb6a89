// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import java.io.Serializable;
import java.util.Map;

/**
 * The data of a run of a business process: the process, the instance that runs, and named
 * values.
 */
public interface IBusinessProcessData extends Serializable {
	String getProcessId();

	void setProcessId(String processId);

	String getProcessInstanceId();

	void setProcessInstanceId(String processInstanceId);

	Map<String, String> getValues();
}
