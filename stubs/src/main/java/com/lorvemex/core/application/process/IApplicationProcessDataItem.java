// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/**
 * One value of process data.
 */
public interface IApplicationProcessDataItem<T> extends Serializable {
	T getData();
}
