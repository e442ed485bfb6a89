package com.lorvemex.coreUI.processes.definitions;

import java.util.List;

/**
 * A wrapper over IUIActionDef
 * 
 * 
 */
public interface IUIAssignActionDef extends IUIActionDef
{
    /**
     * Property name which denotes the data assignments property.
     */
    public static final String DATA_ASSIGNMENTS_PROPERTY = "dataAssignments";
    
    /**
     * Returns the list of all data assignments.
     * 
     * @return dataAssignmentList.
     */
    List< IDataAssignment > getDataAssignmentList();
}
