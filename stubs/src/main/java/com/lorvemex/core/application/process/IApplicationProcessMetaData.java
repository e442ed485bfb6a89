// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/**
 * The data types a process (or state) takes in and gives out.
 */
public interface IApplicationProcessMetaData extends Serializable {
	IApplicationProcessDataType[] getInputs();

	void setInputs(IApplicationProcessDataType[] inputs);

	IApplicationProcessDataType[] getOutputs();

	void setOutputs(IApplicationProcessDataType[] outputs);
}
