package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This class implements the built in action that waits for a (specificed) amount of time. <br>
 * 
 */
@Inputs(
{
    @Input(
        name = "lorvemex.coreUI.WaitTimeMs",
        type = Integer.class
    ),
    @Input(
        name = "lorvemex.coreUI.WaitTimeSecs",
        type = Integer.class
    ),
    @Input(
        name = "lorvemex.coreUI.WaitTimeMins",
        type = Integer.class
    )
}
)
@Outputs
(
    {}
)
@Outcomes(
{
    "Success"
}
)
public class UIWaitAction
    extends UIBuiltInAction
    implements IUIAction
{
    /** Automatically generated serialVersionUID. */
    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_WAIT_TIME_MS = 1000;

    /** A reference to the logger for this class */
    private static Logger logger = Logger.getLogger(UIWaitAction.class.getName());

    public UIWaitAction()
    {
        super();
    }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws UIProcessException
    {
        // Default wait time is 1 second
        int waitTime = DEFAULT_WAIT_TIME_MS;

        // Inputs are checked in the order milliseconds, seconds, minutes; only the first non-null
        // one is used and the rest are ignored.
        if(inputData.containsNotNullData(CoreUIDataTypes.WAIT_TIME_MS)){
            // Extract the wait time
            try{
                // Thread.sleep throws IllegalArgumentException for a negative value, which is not
                // caught here.
                waitTime = ((Integer)inputData.getData(CoreUIDataTypes.WAIT_TIME_MS)).intValue();
            }
            catch(NoApplicationDataElementException e){
                // This should have been checked by now. Ignore this and continue to wait for the default time
            }
            // Wait
            try {
                Thread.sleep(waitTime);
            }
            catch(InterruptedException ie){
                // Ignore the exception. The interrupted exception is the only reason you would want to come out of sleep early
            }
        }
        else if(inputData.containsNotNullData(CoreUIDataTypes.WAIT_TIME_SECS)){
            // Extract the wait time
            try{
                waitTime = ((Integer)inputData.getData(CoreUIDataTypes.WAIT_TIME_SECS)).intValue();
            }
            catch(NoApplicationDataElementException e){
                // This should have been checked by now, so ignore it
            }
            try {
                // Seconds are slept one second at a time; zero or negative counts skip the loop
                // and return at once. An interrupt ends the whole wait, not just the current
                // second.
                for(int i = 0; i < waitTime; i++){
                    Thread.sleep(1000l);
                }
            }
            catch(InterruptedException ie){
                // Ignore the exception. The interrupted exception is the only reason you would want to come out of sleep early
            }
        }
        else if(inputData.containsNotNullData(CoreUIDataTypes.WAIT_TIME_MINS)){
            // Extract the wait time
            try{
                // Minutes are converted to a count of one-second sleeps, e.g. 2 minutes gives 120
                // iterations of 1000 ms.
                waitTime = 60 * ((Integer)inputData.getData(CoreUIDataTypes.WAIT_TIME_MINS)).intValue();
            }
            catch(NoApplicationDataElementException e){
                // This should have been checked by now, so ignore it
            }
            // Wait
            try {
                for(int i = 0; i < waitTime; i++){
                    Thread.sleep(1000l);
                }
            }
            catch(InterruptedException ie){
                // Ignore the exception. The interrupted exception is the only reason you would want to come out of sleep early
            }
        }
        // Otherwise wait for the default amount of time
        else{
            // Wait
            try {
                // Falls back to DEFAULT_WAIT_TIME_MS, which is 1000 ms.
                Thread.sleep(waitTime);
            }
            catch(InterruptedException ie){
                // Ignore the exception. The interrupted exception is the only reason you would want to come out of sleep early
            }
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes() {
        IApplicationProcessOutcome successOutcome = CoreUIOutcomes.SUCCESS_OUTCOME;
        IApplicationProcessOutcome[] outcomes = {successOutcome};
        return outcomes;
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes() {
        // The minutes input is not listed here, although execute reads it.
        IApplicationProcessDataType[] inputs = {CoreUIDataTypes.WAIT_TIME_MS, CoreUIDataTypes.WAIT_TIME_SECS};
        return inputs;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes() {
        return NO_OUTPUTS;
    }

}
