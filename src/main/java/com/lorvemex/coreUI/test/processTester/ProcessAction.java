/*
 * Describes one mocked action for a process configuration: the state and action ids that key it,
 * the outcome it reports and the data it returns. Each setter returns the same instance, so a
 * description is built in one chained expression that starts from
 * ProcessTesterProcessConfiguration.action. That expression is then passed to that class's mock
 * method, which reads the state id, action id, outcome and output data. Both data holders start as
 * empty ApplicationProcessData objects.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

public class ProcessAction {
    private String actionId = null;
    private String stateId = null;
    private String outcome = null;
    private IApplicationProcessData inputData = new ApplicationProcessData();
    private IApplicationProcessData outputData = new ApplicationProcessData();
    
    public ProcessAction() {        
    }
    
    public ProcessAction(String actionId) {
        this.actionId = actionId;
    }
    
    public ProcessAction inState(String stateId) {
        this.stateId = stateId;
        return this;
    }
    
    public String getStateId() {
        return stateId;
    }
    
    public ProcessAction withActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }
    
    public String getActionId() {
        return actionId;
    }
    
    public ProcessAction withOutcome(String outcome) {
        this.outcome = outcome;
        return this;
    }
    
    public String getOutcome() {
        return outcome;
    }
    
    public ProcessAction withInputData(IApplicationProcessData inputData) {
        this.inputData = inputData;
        return this;
    }
    
    public IApplicationProcessData getInputData() {
        return this.inputData;
    }

    public ProcessAction withOutputData(IApplicationProcessData outputData) {
        this.outputData = outputData;
        return this;
    }
    
    /**
     * If withOutputData was given null, a fresh empty ApplicationProcessData is created first, so
     * items can still be added afterwards. Any ApplicationProcessException from setData goes to
     * the caller.
     */
    public ProcessAction withOutputDataItem(IApplicationProcessDataType type, Object value) throws ApplicationProcessException {
        if (this.outputData == null) {
            this.outputData = new ApplicationProcessData();
        }
        
        this.outputData.setData(type, value);

        return this;
    }
    
    public ProcessAction withOutputDataItem(String type, Object value) throws ApplicationProcessException {
        // The value's runtime class becomes the data type's class, so value must not be null; for
        // example ("total", 12) yields a type named "total" with class Integer.
        IApplicationProcessDataType dataType = new ApplicationProcessDataType(type, value.getClass());
        return withOutputDataItem(dataType, value);        
    }
    
    public IApplicationProcessData getOutputData() {
        return this.outputData;
    }
}
