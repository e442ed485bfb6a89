// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import javax.el.ELContext;
import javax.el.FunctionMapper;
import javax.el.VariableMapper;

/**
 * The EL context in which process data expressions are evaluated: the EL context itself, its
 * function and variable mappers, the names of the variables set, and data kept with it.
 */
public interface IApplicationProcessELContext {
	ELContext getELContext();

	FunctionMapper getFunctionMapper();

	VariableMapper getVariableMapper();

	String[] getVariableNames();

	Object getData(Object key);

	void setData(Object key, Object data);
}
