package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.entities.IEntityMap;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIProcessMetaData;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A definition to be used by the UIProcess engine.
 * 
 * 
 */
public interface IUIProcessDef extends IKeyedEntity<IUIProcessDefKey>
{
    /**
     * Property name which denotes the process ID property.
     */
    public static final String PROCESS_ID_PROPERTY="processID";
    
    /**
     * Property name which denotes the version property.
     */
    public static final String VERSION_PROPERTY="version";
    
    /**
     * Property name which denotes the name property.
     */
    public static final String NAME_PROPERTY="name";
    
    /**
     * Property name which denotes the default message base name property.
     */
    public static final String DEFAULT_MESSAGE_BASE_NAME_PROPERTY="defaultMessageBaseName";
    
    /**
     * Property name which denotes the first state ID property.
     */
    public static final String FIRST_STATE_ID_PROPERTY="firstStateID";
    
    /**
     * Property name which denotes the className property.
     */
    public static final String CLASS_NAME_PROPERTY="className";
    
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
    public static final String META_DATA_PROPERTY="metaData";
    
    /**
     * Property name for the Comment property.
     */
    public static final String COMMENT_PROPERTY="comment";
    
    /**
     * Property name for the type Id property.
     */
    public static final String TYPE_ID_PROPERTY="typeId";
    
    /**
     * Property name for the expected execution time property.
     */
    public static final String EXPECTED_EXECUTION_TIME_PROPERTY="expectedExecutionTime";
    
    /**
     * Property name for the comments property.
     */
    public static final String COMMENTS_PROPERTY="comments";
    
    /**
     * Property name for the groups property.
     */
    public static final String GROUPS_PROPERTY="groups";
    
    /**
     * Sets the process ID property.
     * 
     * @param processIDString
     *            unique process ID viz the application calling the application process server.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setProcessID( String processIDString ) throws PropertyValidationException;
    
    /**
     * Gets the process ID.
     * 
     * @return the process ID
     */
    String getProcessID();
    
    /**
     * Sets the version property.
     * 
     * @param versionIVersion
     *            version number to be assigned to the definition.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setVersion( IVersion versionIVersion ) throws PropertyValidationException;
    
    /**
     * Gets the version number.
     * 
     * @return the version
     */
    IVersion getVersion();
    
    /**
     * Sets the name of the definition.
     * 
     * @param nameString
     *            name to be assigned to the action.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setName( String nameString ) throws PropertyValidationException;
    
    /**
     * Gets the name.
     * 
     * @return the name
     */
    String getName();
    
    /**
     * Sets the base name used for key/value mappings for the process.
     * 
     * @param defaultMessageBaseNameString
     *            base name
     * @throws PropertyValidationException if the base name is <code>null</code>
     */
    void setDefaultMessageBaseName( String defaultMessageBaseNameString ) throws PropertyValidationException;
    
    /**
     * Gets the default message base name.
     * 
     * @return the defaultMessageBaseName
     */
    String getDefaultMessageBaseName();
    
    /**
     * Sets the class name property.
     * 
     * @param classNameString
     *            name of the Java class that implements the script.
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
     * Return a Map of the states whose key is the object Id.
     * 
     * @return an unmodifiable view of the Map of states for this UIProcessDef.
     */
    IEntityMap< IUIStateDefKey, IUIStateDef > getStateDefinitionMap();
    
    /**
     * Return a Map of the actions whose key is the object Id.
     * 
     * @return an unmodifiable view of the Map of actions for this UIProcessDef.
     */
    IEntityMap< IUIActionDefKey, IUIActionDef > getActionDefinitionMap();
    
    /**
     * Sets the first state ID.
     * 
     * @param firstStateIDString
     *            the first state ID.
     * @throws PropertyValidationException
     *             when the parameter is null
     */
    void setFirstStateID( String firstStateIDString ) throws PropertyValidationException;
    
    /**
     * Returns the first state ID.
     * 
     * @return the ID of the first state that is rendered to the client.
     */
    String getFirstStateID();
    
    /**
     * Gets the UI Hint corresponding to the key.
     * 
     * @param keyString Key of the uiHint
     * @return Returns uiHint process of UI when it is rendered.
     */
    public String getUiHint(String keyString);
    
    /**
     * Sets a UI hint corresponding to the key.
     * 
     * @param keyString
     *            Key for which the hint needs to be set.
     * @param valueString
     *            Value to be set for the key.
     */
    public void setUiHint( String keyString, String valueString );
    
    /**
     * Removes UI hint corresponding to the key.
     * 
     * @param keyString Key for which the hint needs to be removed.
     */
    public void removeUiHint( String keyString );
    
    /**
     * Clears all UI hints.
     */
    public void clearUiHints();
    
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
     * Gets the metadata for the process.
     * 
     * @return the metaData
     */
    public IUIProcessMetaData getMetaData();
    
    /**
     * Gets the comment property.
     * 
     * @return The comment.
     */
    public String getComment();
    
    /**
     * Sets the information for persistence.
     * 
     * @param comment Comment for the process.
     */
    public void setComment( String comment );
    
    /**
     * Returns the nodeType.
     * 
     * @return Type of node ie. Diagram/Action/StartEvent/EndEvent etc.
     */
    public String getTypeId();
    
    /**
     * Sets the nodeType.
     * 
     * @param nodeTypeString
     *            Node type for ui process element.
     */
    public void setTypeId(String nodeTypeString);
    
    /**
     * Returns the inputDataMappings for process.
     * 
     * @return the Mapping definition for process.
     */
    public IApplicationProcessDataMappings getProcessInputMappings();

    /**
     * Sets the mappings for the process input.
     * 
     * @param iapplicationProcessDataMappings Mappings for the process input.
     */
    public void setProcessInputMappings(
            IApplicationProcessDataMappings iapplicationProcessDataMappings);
    
    /**
     * @return the outputDataMappings for process.
     */
    public IApplicationProcessDataMappings getProcessOutputMappings();
    
    /**
     * Set the mappings related to process output.
     * 
     * @param iapplicationProcessDataMappings
     *            the outputDataMappings for process.
     */
    public void setProcessOutputMappings(IApplicationProcessDataMappings iapplicationProcessDataMappings);
    
    /**
     * Returns defined state transition Mappings.
     * 
     * @param sourceState
     *            source state key associated with the transition mapping.
     * @param targetState
     *            target state key associated with the transition mapping.
     * @return - apllication process data mappings corresponding to given states.
     */
    public IApplicationProcessDataMappings getStateTransitionMappings( 
            String sourceState, String targetState );
    
    /**
     * Sets the state transition mappings for the given states.
     * 
     * @param sourceState
     *            source state key.
     * @param targetState
     *            target state key.
     * @param applicationProcessDataMappings
     *            the mappings for the transition.
     */
    public void setStateTransitionMappings( String sourceState, String targetState,
    		IApplicationProcessDataMappings applicationProcessDataMappings);
    
    
    /**
     * Returns defined state transition map.
     * 
     * @return - State transition map for the process.
     */
    public Map < IStateTransitionKey, IApplicationProcessDataMappings > 
    getStateTransitionMappingsMap();
    
    /**
     * Return a Map of the links whose key is the object Id.
     * 
     * @return an unmodifiable view of the Map of links for this UIProcessDef. The key is EventDefinitionId
     */
    Map< String, IUIEventLinkDef > getLinkMap();
    
    /**
     * Returns estimated execution time of the process in seconds.
     * 
     * @return Returns estimated execution time of the process in seconds.
     */
    public int getExpectedExecutionTime();
    
    /**
     * Sets the estimated execution time of the process in seconds.
     * 
     * @param expectedExecutionTime -
     *            Estimated execution time of the process in seconds.
     */
    public void setExpectedExecutionTime(int expectedExecutionTime);
    
    /**
     * Gets an unmodifiable list of the comments for this {@link IUIProcessDef}.
     * 
     * @return the unmodifiable list of comments
     */
    public List< IUIComment > getComments();
    
    /**
     * Allow the addition of a comment.
     * 
     * @param comment
     *            the comment.
     */
    public void addComment( IUIComment comment );
    
    /**
     * Allow the deletion of a comment from this {@link IUIProcessDef}.
     * 
     * @param comment
     *            the comment to be removed.
     */
    public void removeComment( IUIComment comment );
    
    /**
     * Gets an unmodifiable list of the Notes for this {@link IUIProcessDef}.
     * 
     * @return the unmodifiable list of Notes
     */
    public List< IProcessNote > getNotes();
    
    /**
     * Return a Map of the groups whose key is the object Id.
     * 
     * @return an unmodifiable view of the Map of group for this {@link IUIProcessDef}.
     */
    public IEntityMap< IUIGroupKey, IUIGroup > getGroupMap();
}
