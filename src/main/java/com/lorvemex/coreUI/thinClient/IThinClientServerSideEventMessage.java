/*
 * Entity pairing an IEvent with the view instance id and prompt instance id it is sent for, each
 * with its own getter and setter.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.events.IEvent;

public interface IThinClientServerSideEventMessage extends IEntity
{
    String getViewInstanceId();
    
    void setViewInstanceId(String viewId);
    
    void setPromptInstanceId(String promptId);
    
    String getPromptInstanceId();
    
    void setEvent(IEvent eventToPost);
    
    IEvent getEvent();
}
