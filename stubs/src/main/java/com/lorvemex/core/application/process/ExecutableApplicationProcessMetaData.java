// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Meta data of something that runs to an outcome: its inputs, outputs and the outcomes it can
 * give ({@code <outcomes><outcome name=".."/></outcomes>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExecutableApplicationProcessMetaData", propOrder = { "outcomes" })
public class ExecutableApplicationProcessMetaData extends ApplicationProcessMetaData implements IExecutableApplicationProcessMetaData {
	private static final long serialVersionUID = 1L;

	@XmlElementWrapper(name = "outcomes")
	@XmlElement(name = "outcome", type = ApplicationProcessOutcome.class)
	private IApplicationProcessOutcome[] outcomes = null;

	public ExecutableApplicationProcessMetaData() {
	}

	public ExecutableApplicationProcessMetaData(IApplicationProcessOutcome[] outcomes, IApplicationProcessDataType[] inputs,
			IApplicationProcessDataType[] outputs) {
		super(inputs, outputs);
		this.outcomes = outcomes;
	}

	/**
	 * The outcomes; an empty array when none are declared.
	 */
	public IApplicationProcessOutcome[] getOutcomes() {
		return outcomes == null ? new IApplicationProcessOutcome[0] : outcomes;
	}

	public void setOutcomes(IApplicationProcessOutcome[] outcomes) {
		this.outcomes = outcomes;
	}
}
