// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Told when a value of process data is set or removed.
 */
public interface IApplicationProcessDataListener {
	void setProcessData(IApplicationProcessDataType type, Object newData, Object oldData);

	void removeProcessData(IApplicationProcessDataType type, Object data);
}
