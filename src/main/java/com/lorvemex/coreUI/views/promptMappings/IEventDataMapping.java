package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 Defines the data that is required by an event data mapping
*/
public interface IEventDataMapping extends IEntity {

    /**
     * Name of the data arriving with the event that is to be copied.
     */
    public String getIncomingDataName();
    public void setIncomingDataName(String incomingDataName);
    /**
     * Destination name and interface type for the copied incoming data.
     */
    public String getTargetDataName();
    public void setTargetDataName(String targetDataName);
    public String getTargetDataInterface();
    public void setTargetDataInterface(String targetDataInterface);

}
