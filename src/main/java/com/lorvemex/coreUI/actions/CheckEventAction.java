/*
 * Turns the name of the current event into the process outcome. execute reads the event from the
 * input and copies it unchanged to the output. It builds an outcome from the event name and
 * returns it only if the inherited checkOutcome accepts it; otherwise it returns Unknown.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This action extends the raise value as outcome action, but raises the value of the coreUI variable
 * currentEvent. This variable will be set to the current event being processed, and its event name
 * is raised as the outcome.
 *
 */
@Inputs
({
    @Input(name=CheckEventAction.CURRENT_EVENT_DATA_NAME,type=IEvent.class,required=true)
})
@Outputs
({
    @Output(name=CheckEventAction.CURRENT_EVENT_DATA_NAME,type=IEvent.class)
})
@Outcomes({"Unknown"})
public class CheckEventAction extends RaiseValueAsOutcomeAction
{
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(CheckEventAction.class.getName());
    public static final String CURRENT_EVENT_DATA_NAME = "lorvemex.coreUI.CurrentEvent";
    // Aliases the shared core data type, so this action and the rest of the UI layer use the same
    // variable.
    public static final IApplicationProcessDataType CURRENT_EVENT_DATA = CoreUIDataTypes.CURRENT_EVENT_DATA;
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {        
        IEvent event = null;
        if (inputData.containsNotNullData(CURRENT_EVENT_DATA))
            event = (IEvent)inputData.getData(CURRENT_EVENT_DATA);
        // The event is written even when null, so a missing input leaves the output variable null
        // as well.
        outputData.setData(CURRENT_EVENT_DATA,event);
        // An event named "Save" gives the outcome "Save"; a null event or an empty name goes
        // straight to Unknown.
        if ((event!=null) && StringUtils.notEmpty(event.getEventName()))
        {
            IApplicationProcessOutcome outcome = new ApplicationProcessOutcome(event.getEventName());
            // Names that checkOutcome rejects also fall through to Unknown.
            if (checkOutcome(outcome))
                return outcome;
        }
        return CoreUIOutcomes.UNKNOWN_OUTCOME;
        
    }
}
