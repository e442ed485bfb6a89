package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.actions.IUIActionMetaData;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The definition for an action to be executed as part of a process.
 * 
 * 
 * 
 */
public interface IUIActionDef extends IKeyedEntity< IUIActionDefKey >
{
    /**
     * Property name which denotes the action ID property.
     */
    public static final String ACTION_ID_PROPERTY="actionID";
    
    /**
     * Property name which denotes the name property.
     */
    public static final String NAME_PROPERTY="name";
    
    /**
     * Property name which denotes the class name property.
     */
    public static final String CLASS_NAME_PROPERTY="className";
    
    /**
     * Property name which denotes the default next state id property.
     */
    public static final String DEFAULT_NEXT_STATE_ID_PROPERTY="defaultNextStateID";
    
    /**
     * Property name which denotes the parameters property.
     */
    public static final String PARAMETERS_PROPERTY="parameters";
    
    /**
     * Property name which denotes the uiHint property.
     */
    public static final String UI_HINT_PROPERTY="uiHint";
    
    /**
     * Property name which denotes the privileges property.
     */
    public static final String PRIVILEGES_PROPERTY="privileges";
    
    /**
     * Property name which denotes the metadata property.
     */
    public static final String METADATA_PROPERTY="metaData";
    
    /**
     * Property name for the unused outcomes property.
     */
    public static final String UNUSED_OUTCOMES_PROPERTY="unusedOutcomes";
    
    /**
     * Property name for the comment property.
     */
    public static final String COMMENT_PROPERTY = "comment";
    
    /**
     * Property name for the type Id property.
     */
    public static final String TYPE_ID_PROPERTY = "typeId";
    
    /**
     * Property name for the expected execution time property.
     */
    public static final String EXPECTED_EXECUTION_TIME_PROPERTY = "expectedExecutionTime";
    
    /**
     * Property name for the flow options property.
     */
    public static final String FLOW_OPTIONS_PROPERTY = "flowOptions";
    
    /**
     * Sets the action ID property - in general an IUIActionDefKey consists of the processID/versionNumber/actionID, but since the uniqueness
     * is also current with any Java primary key it isn't currently technically necessary to worry about changing the version - i.e. this
     * method can blindly set the property value. However it should be remembered that it can change later to ensure that it supports the case
     * when the version changes.
     * 
     * @param actionIDString
     *            unique action ID in the process (per version) which it is part of.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setActionID( String actionIDString ) throws PropertyValidationException;
    
    /**
     * Gets the action ID.
     * 
     * @return the action ID
     */
    String getActionID();
    
    /**
     * Sets the name of the action.
     * 
     * @param nameString
     *            name to be assigned to the action.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setName( String nameString ) throws PropertyValidationException;
    
    /**
     * Gets the name of the action.
     * 
     * @return the name
     */
    String getName();
    
    /**
     * Sets the class name property.
     * 
     * @param classNameString
     *            name of the Java class that implements the action.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setClassName( String classNameString ) throws PropertyValidationException;
    
    /**
     * Gets the class name of the action.
     * 
     * @return the class name
     */
    String getClassName();
    
    /**
     * Sets the executor class name property.
     * 
     * @param executorClassNameString
     *            name of the Java class that handles UI aspects i.e. rendering, saving and validation.
     * @throws PropertyValidationException
     *             when the property is invalid
     */
    void setExectorClassName( String executorClassNameString ) throws PropertyValidationException;
    
    /**
     * Gets the executor class name of the action.
     * 
     * @return the class name
     */
    String getExecutorClassName();
    
    /**
     * Gets the next state ID to be used if there aren't any outcomes.
     * 
     * @return the defaultNextStateID
     */
    String getDefaultNextStateID();
    
    /**
     * Sets the next state ID to be used if there aren't any outcomes.
     * 
     * @param defaultNextStateIDString
     *            - this must either be <code>null</code> or reference a state as defined in the parent process definition.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setDefaultNextStateID( String defaultNextStateIDString ) throws PropertyValidationException;
    
    /**
     * Return a Map of the links whose key is the object Id,
     * 
     * @return an unmodifiable view of the Map of links for this Action
     */
    Map< String, IUIOutcomeLinkDef > getLinkMap();
    
    /**
     * Sets the parameters property.
     * 
     * @param listParameterDefs
     *            list of parameter definitions that correspond to the list of parameters that are required to run the action.
     * @throws PropertyValidationException
     *             when the listParameterDefs is null
     */
    public void setParameters( List< IParameterDef > listParameterDefs ) throws PropertyValidationException;
    
    /**
     * Gets the parameters property.
     * 
     * @return the list of parameter definitions.
     */
    public List< IParameterDef > getParameters();
    
    /**
     * Gets an unmodifiable Map of the UI hints for this action.
     * 
     * @return the Map of uiHints
     */
    public Map< String, String > getUiHints();
    
    /**
     * Removes an UI hint from the set.
     * 
     * @param keyString
     *            the key for which the UI hints should be removed.
     */
    public void removeUiHint( String keyString );
    
    /**
     * Clears all the UI hints currently attached to the action.
     */
    public void clearUiHints();
    
    /**
     * Gets the UI Hint corresponding to the key.
     * 
     * @param keyString Key of the uiHint
     * @return Returns uiHint process of UI when it is rendered.
     */
    public String getUiHint(String keyString);
    
    /**
     * Sets a UI hint for this step.
     * 
     * @param keyString
     *            key of the uiHint
     * @param valueString
     *            hint to be displayed when the action is being executed - this can be <code>null</code> to remove existing
     *            values.
     */
    public void setUiHint( String keyString, String valueString );
    
    /**
     * Sets the privileges property.
     * 
     * @param setPrivileges
     *            set of privileges that are required to execute the action.
     * @throws PropertyValidationException
     *             when the setPrivileges is null
     */
    public void setPrivileges( Set< String > setPrivileges ) throws PropertyValidationException;
    
    /**
     * Gets the privileges property.
     * 
     * @return the set of privileges.
     */
    public Set< String > getPrivileges();
    
    /**
     * Gets the metadata for the action.
     * 
     * @return the metaData
     */
    public IUIActionMetaData getMetaData();
    
    /**
     * Gets the unused outcomes for the action def.
     * 
     * @return the unusedOutcomes
     */
    public IApplicationProcessOutcome[] getUnusedOutcomes();
    
    /**
     * Sets the unused outcomes for the action def.
     * 
     * @param arrayUnusedOutcomes
     *            the unusedOutcomes
     */
    public void setUnusedOutcomes( IApplicationProcessOutcome[] arrayUnusedOutcomes );
    
    /**
     * Gets the comment property.
     * 
     * @return the comment
     */
    public String getComment();
    
    /**
     * Sets the information for persistence.
     * 
     * @param comment Comment for the process.
     */
    public void setComment( String comment );
    
    /**
     * Adds the ApplicationProcessData defining the parameters to the actionDefinition.
     * 
     * @param processData the data to add
     * @throws ApplicationProcessException when adding the data fails
     */
    void addActionData( IApplicationProcessData processData ) throws ApplicationProcessException;
    
    /**
     * Returns the type Id corresponding to the node.
     * 
     * @return Returns the type of node ie. Action/StartEvent/EndEvent.
     */
    public String getTypeId();
    
    /**
     * Sets the type Id corresponding to the node.
     * 
     * @param typeId
     *            the type id.
     */
    public void setTypeId(String typeId);
    
    /**
     * Returns estimated execution time of the action in seconds.
     * 
     * @return Returns estimated execution time of the action in seconds.
     */
    public int getExpectedExecutionTime();
    
    /**
     * Sets the estimated execution time of the action in seconds.
     * 
     * @param expectedExecutionTime -
     *            Estimated execution time of the action in seconds.
     */
    public void setExpectedExecutionTime(int expectedExecutionTime);

    /**
     * Sets the flow options for this action.
     * 
     * @param flowOptions
     *            flow options for this action.
     */
    public void setFlowOptions(IFlowOptions flowOptions);

    /**
     * Get the flow options for this action.
     * 
     * @return flow options for this action.
     */
    public IFlowOptions getFlowOptions();

}
