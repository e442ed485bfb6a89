package com.lorvemex.coreUI.processes.definitions;

import java.util.List;

/**
 * A definitions for an action that wraps a web service call.
 * 
 * 
 */
public interface IUIInvokeWebServiceActionDef extends IUIActionDef
{
    /**
     * Property name which denotes the wrapped property
     */
    public static final String INVOKE_WRAPPED_PROPERTY="invokeWrapped";
    
    /**
     * Property name which denotes the operation property
     */
    public static final String OPERATION_PROPERTY="operation";
    
    /**
     * Property name which denotes the input parameter property
     */
    public static final String INPUT_PARAMETER_PROPERTY="inputParameter";
    
    /**
     * Property name which denotes the output parameter property
     */
    public static final String OUTPUT_PARAMETER_PROPERTY="outputParameter";    

    /**
     * Gets whether the web service call has been wrapped.
     * @return the wrapped flag
     */
    boolean isInvokeWrapped();
    
    /**
     * Sets whether the web service call has been wrapped
     * @param wrapped the wrapped flag
     */
    void setInvokeWrapped(boolean wrapped);    

    /**
     * The operation that will be called.
     * @return The webservice operation.
     */
    String getOperation();
    
    /**
     * Sets the name of the web service operation that will be called.
     * @param operationName the name of the operation
     */
    void setOperation(String operationName);  
    
    /**
     * The input parameters that will be passed to the operation. The number and order of parameters will match that of the
     * underlying web service operation.
     * @return The list of parameters, or <code>null</code> if none otherwise specified
     */
    List<String> getInputParameters();
    
    /**
     * Gets the output parameter
     * @return the output parameter(if present)
     */
    String getOutputParameter();
    
    /**
     * Sets the output parameter
     * @param outputParameterString the output parameter
     */
    void setOutputParameter(String outputParameterString);
}
