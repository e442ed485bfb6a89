package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIProcessLink;

/**
 * Defines a link which implements the transition between two states of a UI process.
 * 
 * 
 */
public interface IUILinkDef extends IUIProcessLink, IKeyedEntity
{
    /**
     * Property name which denotes the linkID property.
     */
    public static final String LINK_ID_PROPERTY="linkID";
    
    /**
     * Property name which denotes the to state ID property.
     */
    public static final String TO_STATE_ID_PROPERTY="toStateID";
    
    /**
     * Property name which denotes the to action ID property.
     */
    public static final String TO_ACTION_ID_PROPERTY="toActionID";
    
    /**
     * Property name which denotes the conditional expression property.
     */
    public static final String CONDITIONAL_EXPRESSION_PROPERTY="conditionalExpression";
    
    /**
     * Property name which denotes the comment property.
     */
    public static final String COMMENT_PROPERTY="comment";
    
    /**
     * Property name which denotes the flow options.
     */
    public static final String FLOW_OPTIONS_PROPERTY ="flowOptions";
    
    /**
     * Gets the linkID
     * @return linkID
     */
    String getLinkID();
    
    /**
     * Sets the linkID - this can only be set if it is currently null - i.e. the link hasn't yet been added to the process definition.
     * 
     * @param id
     *            the linkID
     * @throws PropertyValidationException if the link ID change on a link that has already been added to a process definition
     */
    void setLinkID(String id) throws PropertyValidationException;
    
    /**
     * Sets the to state ID property.
     * 
     * @param toStateID
     *            ID of the state to which the link leads. It should be noted that the IDs are unique only within a process definition.
     *            This can only be set if the linkID is not null.
     * @throws PropertyValidationException when the toStateID is null or set when the linkID property is null.
     */
    void setToStateID( String toStateID ) throws PropertyValidationException;
    
    /**
     * Gets the to state ID property.
     * 
     * @return ID of the state to which this link leads - this will be <code>null</code> if the link terminates the process.
     */
    String getToStateID();
    
    /**
     * Sets the to action ID property.
     * 
     * @param toActionID
     *            ID of the action to execute. It should be noted that the IDs are unique only within a process definition.
     *            This can only be set if the linkID is not null.
     * @throws PropertyValidationException when the toActionID is null or set when the linkID is null.
     */
    void setToActionID( String toActionID ) throws PropertyValidationException;
    
    /**
     * Gets the to action ID property.
     * 
     * @return ID of the action to which this link leads - this will be <code>null</code> if the link terminates the process.
     */
    String getToActionID();
    
    /**
     * Sets the conditional expression. It uses the same basic form as any other deexpression.
     * 
     * @param conditionalExpression
     *            Provides the conditional expression that is associated with the link. This can only be set if the linkID is not null.
     * @throws PropertyValidationException when the conditionalExpression is null
     */
    void setConditionalExpression( String conditionalExpression ) throws PropertyValidationException;
    
    /**
     * Gets the conditional expression.
     * 
     * @return the conditional expression
     */
    String getConditionalExpression();
    
    /**
     * Sets the information for persistence.
     * 
     * @param comment Comment for the process.
     */
    public void setComment( String comment );
    
    /**
     * Returns the comment.
     * 
     * @return The comment.
     */
    public String getComment();
    
    /**
     * Sets the flow options.
     * 
     * @param iflowOptions
     *            Flow options for the given transition to set.
     */
    public void setFlowOptions(IFlowOptions iflowOptions);
    
    /**
     * Gets the flow options.
     * 
     * @return Flow options for the given transition.
     */
    public IFlowOptions getFlowOptions();
}
