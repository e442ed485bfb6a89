package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Maintains information about assignments
 * 
 * 
 */
public interface IDataAssignment extends IEntity
{
    /**
     * Sets from expression for a given property
     * 
     * @param fromExpressionString
     * @throws PropertyValidationException
     */
    void setFromExpression(String fromExpressionString) throws PropertyValidationException;
    
    /**
     * Gets from expression for a given property
     * 
     * @return Data assignment from expression.
     */
    String getFromExpression();
    
    /**
     * Sets to expression for a given property
     * 
     * @param toExpressionString
     * @throws PropertyValidationException
     */
    void setToExpression(String toExpressionString) throws PropertyValidationException;
    
    /**
     * Gets to expression for a given property
     * 
     * @return Data assignment to expression.
     */
    String getToExpression();
}
