package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * The definition for a specialized type of {@link IUIActionDef}. It is used to
 * tell the client to send an event to the client controller.
 */
public interface IUISendEventActionDef extends IUIActionDef {
    /** Property for the event name in UI Process actions */
    String EVENT_NAME_PROPERTY = "EventName";

    /**
     * @return the name of the event that the client should send to the
     *         controller.
     */
    String getEventName();

    /**
     * Set the name of the event the client should send to the controller.
     * 
     * @param eventName
     *            the name of the event the client should send to the
     *            controller.
     * @throws PropertyValidationException
     *             if the event name fails any validation rules enforced by the
     *             specific implementation insuring valid event names.
     */
    void setEventName(String eventName) throws PropertyValidationException;
}
