/*
 * Device event that carries a string-to-string map of manually entered card field values and an
 * action string. The public constructors give it the fixed CardManualInputEventType type and
 * CardManualInput name, while the protected constructor lets a subclass supply its own.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import java.util.Map;

import javax.xml.namespace.QName;

public class CardManualInputEvent extends DeviceEvent implements ICardManualInputEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the event entity.
	 */
	public static final String ENTITY_NAME = "cardManualInputEvent";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.CardManualInputEvent";

	/**
	 * The data type pairs its name with the ICardManualInputEvent interface name, not this class
	 * name.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME, ICardManualInputEvent.class.getName());

	public static final String MANUAL_INPUT_EVENT_TYPE = "CardManualInputEventType";
	public static final String MANUAL_INPUT_EVENT = "CardManualInput";

	private Map<String, String> fieldValues;
	private String action;

	/**
	 * Leaves fieldValues and action null.
	 */
	public CardManualInputEvent() {
		super(MANUAL_INPUT_EVENT_TYPE, MANUAL_INPUT_EVENT);
	}

	protected CardManualInputEvent(String eventType, String eventName) {
		super(eventType, eventName);
	}

	public CardManualInputEvent(String eventSource, Map<String, String> fieldValues, String action) {
		super(MANUAL_INPUT_EVENT_TYPE, MANUAL_INPUT_EVENT, eventSource);
		// The map is kept by reference, not copied, so later changes by the caller show through
		// getFieldValues.
		this.fieldValues = fieldValues;
		this.action = action;
	}

	public Map<String, String> getFieldValues() {
		return fieldValues;
	}

	public String getAction() {
		return action;
	}

	@Override
	public String toString() {
		// Only the action is appended; the field values are left out of the text.
		return super.toString() + " action=" + action;
	}

}
