package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Defines a link which implements the transition between two states of a UI process. It contains information about the processOutcome
 * that the link is interested in, i.e. as a result of performing some action in the parent state / step, the processOutcome must
 * match that defined on the link.
 * 
 * 
 */
public interface IUIOutcomeLinkDef extends IUILinkDef
{
    /**
     * Property name which denotes the outcome property.
     */
    public static final String OUTCOME_PROPERTY="outcome";
    
    /**
     * Sets the outcome property - this can be <code>null</code> if there is a conditionalExpression on the link.
     * 
     * @param outcome
     *            Name of outcome to be intercepted.
     * @throws PropertyValidationException when the outcome is null
     */
    void setOutcome( String outcome ) throws PropertyValidationException;
    
    /**
     * Gets the outcome property.
     * 
     * @return Name of outcome to be intercepted.
     */
    String getOutcome();
}
