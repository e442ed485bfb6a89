package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

/**
 * This maintains information about the methods that are available. Right now we focus on the GetChildren method with a filter.
 * 
 * 
 */
public interface IMethodDef extends IEntity
{
    /**
     * Sets the name property.
     * 
     * @param nameString
     *            - String name of the method
     * @throws PropertyValidationException when the name is null
     */
    void setName(String nameString)
        throws PropertyValidationException;
    
    /**
     * Gets the name property.
     * 
     * @return String name of the method
     */
    String getName();
    
    /**
     * Returns the list of parameters that are required to make the call on the component. It
     * is a className to parameterList coming from the componentDef. This will be through the link to the presentation classes
     * and allow them to add additional parameters. We could do a get but not sure how we set it back here.
     * 
     * @return The parameter list.
     */
    List< IParameterDef > getParameters();
}
