package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessMetaData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.UIHandledEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The state event details class for an event on a process.
 * <br><br>Specifies extra data elements which apply to the context that the state event is running within.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name=UIStateMetaData.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
@XmlType(name="UIStateMetaData", namespace="http://www.lorvemex.com/core", 
	propOrder={"handledEvents",
	"stateDataTypes"})
public class UIStateMetaData extends ApplicationProcessMetaData implements IUIStateMetaData {

	/** The entity name */
	public static final String ENTITY_NAME = "uiStateMetaData";
	/** The entity QName */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ENTITY_NAME, "core");
	/** Empty Events array */
	public static final IUIHandledEvent[] NO_EVENTS = {};

	private static final long serialVersionUID = 1L;
	
	// Handled events are wrapped in a handledEvents element, and each entry is bound as
	// UIHandledEvent because XML binding cannot create an instance of an interface type.
	@XmlElementWrapper(name="handledEvents")
	@XmlElement(name="handledEvent", type=UIHandledEvent.class)
	private IUIHandledEvent[] handledEvents = null;
	// This uses the same pattern as handledEvents, with each entry bound as
	// ApplicationProcessDataType.
	@XmlElementWrapper(name="stateDataTypes")
	@XmlElement(name="stateDataType", type=ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] stateDataTypes = null;

	/**
	 * No argument constructor as required to conform to Bean rules.
	 */
	public UIStateMetaData()
	{
		super();
	}

	/**
	 * Main constructor.
	 * @param inputs The input data to set
	 * @param outputs The output data to set
	 * @param handledEvents The handled events to set
	 */
	public UIStateMetaData(IApplicationProcessDataType[] inputs,
			IApplicationProcessDataType[] outputs,
			IUIHandledEvent[] handledEvents)
	{
		// The state data types are not set by this constructor, so they stay null until
		// setStateDataTypes is called.
		super(inputs, outputs);
		this.handledEvents = handledEvents;
	}

	@Override
	public IUIHandledEvent[] getHandledEvents() 
	{
		// Never returns null: a null field gives a new empty array. A stored array is returned
		// directly, not copied.
		if(this.handledEvents != null) return this.handledEvents;
		return new IUIHandledEvent[0];
	}

	/**
	 * Sets the handled events; an empty array is stored as null.
	 */
	@Override
	public void setHandledEvents(IUIHandledEvent[] handledEvents)
	{
		// An empty array is stored as null, presumably so that no empty handledEvents wrapper is
		// written to XML. Because of this, getHandledEvents returns a fresh empty array instead of
		// the one passed in.
		if(handledEvents != null && handledEvents.length == 0) handledEvents = null;
		this.handledEvents = handledEvents;
	}

	@Override
	public IApplicationProcessDataType[] getStateDataTypes() 
	{
		// Unlike getHandledEvents, this can return null.
		return this.stateDataTypes;
	}

	public void setStateDataTypes(IApplicationProcessDataType[] stateDataTypes) 
	{
		this.stateDataTypes = stateDataTypes;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
