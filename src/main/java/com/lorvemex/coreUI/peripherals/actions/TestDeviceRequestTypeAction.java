/*
 * Maps a queued device request to a process outcome by checking its runtime class. The execute
 * method reads the required queue data item from the input, tests it against the open, claim,
 * release and close request classes in that order, and returns the first matching outcome
 * constant. Any other value falls through to the shared success outcome, and the output data is
 * never written.
 */
package com.lorvemex.coreUI.peripherals.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.peripherals.BackgroundProcessDevice;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Action to map a specific outcome depending what request type was placed on the queue
 */
@Inputs({ //
    // Declared as Object so that any request class can arrive here, since the choice of outcome is
    // made by instanceof checks in execute.
    @Input(name = "lorvemex.device.QueueData", type = Object.class), //
})
@Outputs({})
@Outcomes({"Success", "Claim", "Release", "Open", "Close"})
public class TestDeviceRequestTypeAction implements IUIAction {
    private static final long serialVersionUID = 1L;   
    
    // These names must stay identical to the strings in the Outcomes annotation so that the
    // returned outcomes match the declared ones; each outcome object is built once and shared.
    public static final String CLAIM_OUTCOME_NAME = "Claim";
    public static final IApplicationProcessOutcome CLAIM_OUTCOME = new ApplicationProcessOutcome(CLAIM_OUTCOME_NAME);
    public static final String RELEASE_OUTCOME_NAME = "Release";
    public static final IApplicationProcessOutcome RELEASE_OUTCOME = new ApplicationProcessOutcome(RELEASE_OUTCOME_NAME);
    public static final String OPEN_OUTCOME_NAME = "Open";
    public static final IApplicationProcessOutcome OPEN_OUTCOME = new ApplicationProcessOutcome(OPEN_OUTCOME_NAME);
    public static final String CLOSE_OUTCOME_NAME = "Close";
    public static final IApplicationProcessOutcome CLOSE_OUTCOME = new ApplicationProcessOutcome(CLOSE_OUTCOME_NAME);
    
    private static Logger logger = Logger.getLogger(TestDeviceRequestTypeAction.class.getName());
    
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {         
        final Object data = UIActionFunctions.getRequiredDataItem(inputData, BackgroundProcessDevice.DEVICE_QUEUE_DATA);
        // The first matching check wins, so this order decides the result if one object is an
        // instance of more than one request class.
        if (data instanceof BackgroundProcessDevice.OpenRequest)
        {
            return OPEN_OUTCOME;
        }
        if (data instanceof BackgroundProcessDevice.ClaimRequest)
        {
            return CLAIM_OUTCOME;
        }
        if (data instanceof BackgroundProcessDevice.ReleaseRequest)
        {
            return RELEASE_OUTCOME;
        }
        if (data instanceof BackgroundProcessDevice.CloseRequest)
        {
            return CLOSE_OUTCOME;
        }
        // A null value or an unrecognised class fails every instanceof check and ends up here.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
