package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.states.IUIStateMetaData;

import java.util.List;
import java.util.Map;

/**
 * The definition of a user interface state.
 */
public interface IUIStateDef extends IKeyedEntity<IUIStateDefKey> {
    /** Property for the state ID */
    String STATE_ID_PROPERTY = "stateID";
    /** Property for the state name */
    String NAME_PROPERTY = "name";
    /** Property for the class name */
    String CLASS_NAME_PROPERTY = "className";
    /** Property for the URL */
    String URL_PROPERTY = "url";
    /** Property for the default next state ID */
    String DEFAULT_NEXT_STATE_ID_PROPERTY = "defaultNextStateID";
    /** Property for the UI hints of the state */
    String UI_HINT_PROPERTY = "uiHint";
    /** Property for the parameters of the state */
    String PARAMETERS_PROPERTY = "parameters";
    /** Property for the custom metadata assigned to the state */
    String META_DATA_PROPERTY = "metaData";
    /** Set of UI events this state ignores */
    String UNUSED_EVENTS_PROPERTY = "unusedEvents";
    /** Property for the comment */
    String COMMENT_PROPERTY = "comment";
    /** Property for the type id of the state */
    String TYPE_ID_PROPERTY = "typeId";
    /** Property for the single instance state flag in process definitions */
    String SINGLE_INSTANCE_PROPERTY = "singleInstance";
    /** Property for the respond to view events flag in process definitions */
    String RESPOND_TO_VIEW_EVENTS_PROPERTY = "respondToViewEvents";
    /** Property for the flow options of the state */
    String FLOW_OPTIONS_PROPERTY = "flowOptions";

    /**
     * Set the ID of this state
     * 
     * @param stateID
     *            The ID for the state. Normally a comparatively short name such
     *            as "Payment Details" or "OrderInput".
     * @throws PropertyValidationException
     *             If the stateID is not valid
     */
    void setStateID(String stateID) throws PropertyValidationException;

    /**
     * @return The ID of this state. Normally a comparatively short name such as
     *         "Payment Details" or "OrderInput".
     */
    String getStateID();

    /**
     * Set the name of the state.
     * 
     * @param name
     *            The name to set.
     * @throws PropertyValidationException
     *             if the state name is invalid.
     */
    void setName(String name) throws PropertyValidationException;

    /**
     * @return the name of the state.
     */
    String getName();

    /**
     * Set the name of the class that handles the state.
     * 
     * @param className
     *            The name of the class that handles the state.
     * @throws PropertyValidationException
     *             if the class name is invalid.
     */
    void setClassName(String className) throws PropertyValidationException;

    /**
     * @return the name of the class that handles the state.
     */
    String getClassName();

    /**
     * Establishes a URL that is applicable to the state.
     * 
     * @param url
     *            The URL to set.
     * @throws PropertyValidationException
     *             if the URL fails validation.
     */
    void setUrl(String url) throws PropertyValidationException;

    /**
     * @return the URL associated with this state.
     */
    String getUrl();

    /**
     * @return The map of event linkages for the state. The key of the map is
     *         the event name.
     */
    Map<String, IUIEventLinkDef> getLinkMap();

    /**
     * Set the default ID of the next state to go to
     * 
     * @param defaultNextStateID
     *            The ID of the next state to go to.
     * @throws PropertyValidationException
     *             If the specified ID is not valid.
     */
    void setDefaultNextStateID(String defaultNextStateID) throws PropertyValidationException;

    /**
     * @return the default ID of the next state to go to.
     */
    String getDefaultNextStateID();

    /**
     * 
     * @return the map of UI hints associated with the state.
     */
    Map<String, String> getUiHints();

    /**
     * Returns the value of the specified UI hint.
     * 
     * @param key
     *            the name of the hint to retrieve.
     * @return the hint value
     */
    String getUiHint(String key);

    /**
     * Sets the value of the specified UI hint.
     * 
     * @param key
     *            the name of the hint.
     * @param value
     *            the value of the hint.
     */
    void setUiHint(String key, String value);

    /**
     * Removes the specified UI hint.
     * 
     * @param key
     *            the name of the hint to be removed.
     */
    void removeUiHint(String key);

    /**
     * Removes all the UI hints that have been assigned to the state definition.
     * 
     */
    void clearUiHints();

    /**
     * Set the parameter definitions for the state definition.
     * 
     * @param parameterDefs
     *            the parameter definitions to set.
     * @throws PropertyValidationException
     *             if the parameter definitions are invalid.
     */
    void setParameters(List<IParameterDef> parameterDefs) throws PropertyValidationException;

    /**
     * 
     * @return the parameters that are applicable to the state.
     */
    List<IParameterDef> getParameters();

    /**
     * @return the metaData for the state.
     */
    IUIStateMetaData getMetaData();

    /**
     * @return the set of events the process has registered that are not used by
     *         the state.
     */
    IUIHandledEvent[] getUnusedEvents();

    /**
     * @param unusedEvents
     *            the set of events the process has registered that are not used
     *            by the state.
     */
    void setUnusedEvents(IUIHandledEvent[] unusedEvents);

    /**
     * @return the comment;
     */
    String getComment();

    /**
     * @param comment
     *            the comment to set
     */
    void setComment(String comment);

    /**
     * @return the type ID of this state.
     */
    String getTypeId();

    /**
     * Set the type ID of this state.
     * 
     * @param typeId
     *            the type ID to set.
     */
    void setTypeId(String typeId);

    /**
     * @return the input data mappings of the state.
     */
    IApplicationProcessDataMappings getStateInputMappings();

    /**
     * @param inputMappings
     *            the inputMappings to set.
     */
    void setStateInputMappings(IApplicationProcessDataMappings inputMappings);

    /**
     * @return the output data mappings of the state.
     */
    IApplicationProcessDataMappings getStateOutputMappings();

    /**
     * @param outputMappings
     *            the outputMappings to set.
     */
    void setStateOutputMappings(IApplicationProcessDataMappings outputMappings);

    /**
     * Allows input data mappings for an action to be retrieved.
     * 
     * @param transitionAction
     *            the action to respond to the event.
     * @return input data mappings for the selected action.
     */
    IActionDataMappings getActionInputMappings(String transitionAction);

    /**
     * Allows input data mappings for an action to be changed.
     * 
     * @param transitionAction
     *            The action to run.
     * @param inputMappings
     *            the inputMappings to set.
     */
    void setActionInputMappings(String transitionAction, IActionDataMappings inputMappings);

    /**
     * @return the map of all input action mappings.
     */
    Map<String, IActionDataMappings> getActionInputMappingsMap();

    /**
     * Allows output data mappings for an action to be retrieved.
     * 
     * @param transitionAction
     *            The action to run.
     * @return output data mappings for one selected action.
     */
    IActionDataMappings getActionOutputMappings(String transitionAction);

    /**
     * Allows output data mappings for all actions to be retrieved. The keys of
     * the map returned by this method are action strings.
     * 
     * @return the output data mappings map.
     */
    Map<String, IActionDataMappings> getActionOutputMappingsMap();

    /**
     * Allows the output data mappings for an action to be changed.
     * 
     * @param transitionAction
     *            The action or event to run.
     * @param outputMappings
     *            the outputMappings to set.
     */
    void setActionOutputMappings(String transitionAction, IActionDataMappings outputMappings);

    /**
     * @return <code>true</code> if only a single instance of the state can be
     *         created, <code>false</code> if multiple instances should be
     *         permitted.
     */
    boolean getSingleInstance();

    /**
     * @param singleInstance
     *            <code>true</code> if only a single instance of the state can
     *            be created or <code>false</code> if multiple instances should
     *            be permitted.
     */
    void setSingleInstance(boolean singleInstance);

    /**
     * @return <code>true</code> if the state should respond to view events.
     */
    boolean getRespondToViewEvents();

    /**
     * @param respondToViewEvents
     *            <code>true</code> if the state should respond to view events.
     */
    void setRespondToViewEvents(boolean respondToViewEvents);

    /**
     * Assign a set of flow options to be applied to the state.
     * 
     * @param flowOptions
     *            the flow options to apply.
     */
    void setFlowOptions(IFlowOptions flowOptions);

    /**
     * 
     * @return flow options to be applied to the state.
     */
    IFlowOptions getFlowOptions();
}
