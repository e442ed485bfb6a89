/*
 * Mockito Answer that replaces an action's execute call by pushing canned values into the two real
 * data arguments and returning a preset outcome. Canned input goes into argument 0 and canned
 * output into argument 1, each only when that canned data is non-null, so the outcome-only
 * constructor copies nothing. When verification is switched on, the real input argument is
 * compared against the canned input before anything is copied into it. copyProcessData is public
 * and static, so tests can also use it to fill data objects directly.
 */
package com.lorvemex.coreUI.actions.mock;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;

import junit.framework.Assert;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * <pre>
 * Mockito answer that stands in for an action's execute method.
 * The given input and output data are copied into the invocation's arguments
 * and the given outcome is returned.
 *
 * example :
 * Mockito
                .doAnswer(
                        new UIActionAnswer(input, output, new ApplicationProcessOutcome(UIProcess.COMPLETED_OUTCOME_ID))
                ).when(action).execute(
                (IApplicationProcessData) any(), (IApplicationProcessData) any());
</pre>
 *
 */
public class UIActionAnswer implements Answer<IApplicationProcessOutcome> 
{
	private IApplicationProcessData inputData = null;
	private IApplicationProcessData outputData = null;
	private IApplicationProcessOutcome outcome = null; 
    /**
     * Stays false unless the four-argument constructor sets it.
     */
    private Boolean verifyInputData = false;
    
	public UIActionAnswer(IApplicationProcessData inputData, IApplicationProcessData outputData,
			IApplicationProcessOutcome outcome)
	{
		this.inputData = inputData;
		this.outputData = outputData ;
		this.outcome = outcome;		
	}
	
	public UIActionAnswer(IApplicationProcessData inputData, IApplicationProcessData outputData, 
			IApplicationProcessOutcome outcome, boolean verifyInputData)
	{
        this.inputData = inputData;
        this.outputData = outputData ;
        this.outcome = outcome;     
        this.verifyInputData = verifyInputData;
	}
	
	/**
	 * Leaves both data fields null, so answer returns the outcome without touching either
	 * argument.
	 */
	public UIActionAnswer(IApplicationProcessOutcome outcome) 
	{
		this.outcome = outcome;	
	}
	
	@Override
	public IApplicationProcessOutcome answer(InvocationOnMock invocation) throws Throwable 
	{
	    IApplicationProcessData actualInputData = null;
	    IApplicationProcessData actualOutputData = null;
	    
        if(inputData != null)
        {
            actualInputData = invocation.getArgumentAt(0, IApplicationProcessData.class);
            // Verification runs before the copy because afterwards the argument would already hold
            // the canned values and every comparison would pass.
            if(verifyInputData) verifyInputData(actualInputData);
            copyProcessData(inputData, actualInputData);
        }
         
        if(outputData != null) 
        {
	        actualOutputData = invocation.getArgumentAt(1, IApplicationProcessData.class);
            if(verifyInputData) verifyInputData(actualInputData);
            copyProcessData(outputData, actualOutputData);
        }

		return outcome;
	}
	
	/**
	 * Copies entry by entry, so types the target already holds but the source lacks keep their old
	 * values.
	 */
	public static void copyProcessData(IApplicationProcessData source, IApplicationProcessData target) 
	    throws ApplicationProcessException
	{
	    for(IApplicationProcessDataType processDataType : source)
	    {
            Object processData = source.getData(processDataType);
            target.setData(processDataType, processData);
	    }
	}
	
	public void verifyInputData(IApplicationProcessData actualInputData)
	    throws NoApplicationDataElementException
    {
       
        // Only types present in both objects are checked: if the real data holds A=1 and B=2 and
        // the canned data holds only A=1, then B is skipped and A passes.
        for(IApplicationProcessDataType processDataType : actualInputData)
        {
            Object actualProcessData = actualInputData.getData(processDataType);
            Object mockProcessData = null;
            try
            {
                mockProcessData = inputData.getData(processDataType);
            }
            catch(NoApplicationDataElementException e)
            {
                //The mock input data has no such field, so it is not verified.
                continue;
            }
            String message = actualProcessData + " is not equal to " + mockProcessData 
                + ". Assertation Error.";
            
            Assert.assertEquals(message, actualProcessData, mockProcessData);
        }
	}
}
