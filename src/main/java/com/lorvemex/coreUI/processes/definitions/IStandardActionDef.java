package com.lorvemex.coreUI.processes.definitions;

/**
 * A standard action is an action that must be treated as a standard action
 * within a view.  For the most part, standard actions do not need to be 
 * supported into a process.
 *
 */
public interface IStandardActionDef extends IUIActionDef {
    
    /**
     * Back action.  When back is executed the UI should navigate back to the last action it visited.  Note that this 
     * action doesn't need to be coded in to the process.
     */
    public static final String BACK = "Back";

    /**
     * Edit Entity is used to move the form's entity into a state where fields in the form can be edited.  
     * This action has state specific rules for some entities.
     */
    public static final String EDIT_ENTITY = "EditEntity";
    
    /**
     * View Entity is used to move the form's entity into a view state. Note that some entities 
     * may not have a view mode.
     */
    public static final String VIEW_ENTITY   = "ViewEntity";
    
    /**
     * Save Entity is used to store the form's entity during edit processing.  The UI must 
     * support partial validation to clear any existing errors.
     */
    public static final String SAVE_ENTITY   = "SaveEntity";
    
    /**
     * New Entity is to put the form into a state where any entities could be created.  When this 
     * action is called the UI should move forms into a state where new entities can be added.
     */
    public static final String NEW_ENTITY    = "NewEntity";

    
    /**
     * Remove Entity is to put the form into a state where an entity can be removed.  Some entities 
     * may require specific business logic to ensure they can be removed.
     */
    public static final String REMOVE_ENTITY = "RemoveEntity";
    
    /**
     * Cancel Entity is used to cancel an action associated with an entity.  For example when a new
     * entity is added and then cancelled, the entity should be removed from the UI and not attached
     * to the service layer entity.
     */
    public static final String CANCEL_ENTITY = "CancelEntity";

    /**
     * Creates an entity in the UI and if this is the first "new" then this may trigger actions
     * that populate this type in the UI.
     */
    public static final String CREATE_ENTITY = "CreateEntity";

    /**
     * Some forms may encapsulate state machines.  When the user selects a state the UI should
     * call itself passing in the selected state as the EntityID.
     */
    public static final String CHANGE_STATE = "ChangeState";
    
    /**
     * The standard action id.
     * @param standardActionID
     */
    public void setStandardActionID(String standardActionID);
    
    /**
     * Returns the standard action id set through setStandardActionID, which is one of the
     * constants above.
     */
    public String getStandardActionID();
    
}
