package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IXMLSerializable;

import java.io.Serializable;

/**
 * Interface definitions for keys which represent a from/to combination of states.
 * <p>
 * It is needed to ability to map data across AppProcess boundaries while a UIProcessDef is running and these contain
 * information about these mappings.
 * </p>
 * 
 */
public interface IStateTransitionKey extends IXMLSerializable, Serializable
{
    /**
     * Gets the source for the transition - i.e. 'from'.
     * 
     * @return the sourceStateID
     */
    String getSourceStateID();
    
    /**
     * Gets the destination for the transition - i.e. 'to'.
     * 
     * @return the targetStateID
     */
    String getTargetStateID();
}
