// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The data types a process or state takes in and gives out, bound to XML as
 * {@code <inputs><input name=".." type=".."/></inputs>} and likewise for outputs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationProcessMetaData", propOrder = { "inputs", "outputs" })
public class ApplicationProcessMetaData implements IApplicationProcessMetaData {
	private static final long serialVersionUID = 1L;

	/** No data types. */
	public static final IApplicationProcessDataType[] NO_INPUTS = {};

	public static final IApplicationProcessDataType[] NO_OUTPUTS = {};

	@XmlElementWrapper(name = "inputs")
	@XmlElement(name = "input", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] inputs = null;

	@XmlElementWrapper(name = "outputs")
	@XmlElement(name = "output", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] outputs = null;

	public ApplicationProcessMetaData() {
	}

	public ApplicationProcessMetaData(IApplicationProcessDataType[] inputs, IApplicationProcessDataType[] outputs) {
		this.inputs = inputs;
		this.outputs = outputs;
	}

	/**
	 * The inputs; an empty array when none are declared.
	 */
	public IApplicationProcessDataType[] getInputs() {
		return inputs == null ? new IApplicationProcessDataType[0] : inputs;
	}

	public void setInputs(IApplicationProcessDataType[] inputs) {
		this.inputs = inputs;
	}

	/**
	 * The outputs; an empty array when none are declared.
	 */
	public IApplicationProcessDataType[] getOutputs() {
		return outputs == null ? new IApplicationProcessDataType[0] : outputs;
	}

	public void setOutputs(IApplicationProcessDataType[] outputs) {
		this.outputs = outputs;
	}
}
