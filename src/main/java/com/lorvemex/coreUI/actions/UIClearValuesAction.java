/*
 * Clears values by writing null into the output data set for each data type present in the input
 * data set, then returns SUCCESS_OUTCOME.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Clears the values of all the input data elements by setting them to null in the output.
 */
@Inputs({

})
@Outputs({

})
@Outcomes({
"Success"
})
public class UIClearValuesAction implements
		IUIAction {

	private static final long serialVersionUID = 1L;

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,IApplicationProcessData outputData)
        throws UIProcessException
    {
        // Both data sets are required; an empty input set is allowed and clears nothing.
        if((inputData == null) || (outputData == null))
        {
            throw new NullPointerException();
        }
        
        // Iterating inputData yields its data types, and the output gets a null entry for each
        // one. A type the output rejects with ApplicationProcessException is skipped without
        // stopping the loop.
        for(IApplicationProcessDataType type : inputData)
        {    
            //Set all the data fields to null.
            try {
                outputData.setData(type,null);
            } catch (ApplicationProcessException e) {
            }
        }     
        
        return(CoreUIOutcomes.SUCCESS_OUTCOME);
    }
	
}
