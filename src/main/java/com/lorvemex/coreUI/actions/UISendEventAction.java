/*
 * Raises a named UI event on the current process's view through its asynchronous internal event
 * path. The name comes from the input, or else from the action's definition when that is an
 * IUISendEventActionDef. With no name from either source, the action logs and throws
 * "CouldNotRaiseEvent". It counts how many of its two control inputs are present, the name and the
 * forward-to-all-views flag. When the input holds more entries than that, it sends a UIDataEvent
 * carrying the input data; otherwise it sends a plain UIEvent.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUISendEventActionDef;
import com.lorvemex.coreUI.prompts.IUIEvent;
import com.lorvemex.coreUI.prompts.UIDataEvent;
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.views.ViewException;

import java.util.HashMap;
import java.util.Map;

/**
 * Standard action for sending an event to a process.
 */
@Inputs(value = { 
    @Input(name = "lorvemex.coreUI.EventName", type = String.class, required = false), 
    @Input(name = "lorvemex.coreUI.EventForwardAllViews", type = Boolean.class, required = false)})
@Outputs(value = { })
@Outcomes("Success")
public class UISendEventAction
    extends UIBuiltInAction
{
    private static final long serialVersionUID = 1L;
    // Name of the optional Boolean input that decides whether the event is forwarded to all views.
    public static final String EVENT_FORWARD_ALL_VIEWS_DATA_NAME = "lorvemex.coreUI.EventForwardAllViews";
    // Typed with Boolean's class name so the flag can be read as a Boolean below.
    public static final IApplicationProcessDataType EVENT_FORWARD_ALL_VIEWS_DATA =
        new ApplicationProcessDataType(EVENT_FORWARD_ALL_VIEWS_DATA_NAME, Boolean.class.getName());
    private static Logger logger = Logger.getLogger(UISendEventAction.class.getName());

    // Returns Success once the event is handed to the view; every other path throws.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                              IApplicationProcessData outData)
        throws UIProcessException
    {
        // Counts the control inputs found, so that the remaining entries can be treated as event
        // payload.
        int standardDataItems = 0;
        String eventName = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.EVENT_NAME_DATA))
        {
            try
            {
                // If the element disappears between the check and the read, the exception is
                // ignored. The counter is still incremented because the entry was reported
                // present.
                eventName = (String)inputData.getData(CoreUIDataTypes.EVENT_NAME_DATA);
            }
            catch (NoApplicationDataElementException e)
            {
            }
            ++standardDataItems;
        }

        // The definition is also consulted when the input exists but holds an empty string.
        if (StringUtils.isEmpty(eventName) && getDefinition() instanceof IUISendEventActionDef)
        {
            //If no event name has been supplied as input it may have been set in the definition.
            eventName = ((IUISendEventActionDef)getDefinition()).getEventName();
        }

        if (StringUtils.notEmpty(eventName))
        {
            boolean forwardAllViews = false;
            // The flag defaults to false when the input is absent or null.
            if (inputData.containsNotNullData(EVENT_FORWARD_ALL_VIEWS_DATA))
            {
                try
                {
                    forwardAllViews = ((Boolean)inputData.getData(EVENT_FORWARD_ALL_VIEWS_DATA)).booleanValue();
                }
                catch (NoApplicationDataElementException e)
                {
                }
                ++standardDataItems;
            }
            logger.log(300,
                       "The event '" + eventName + "' has been raised. It was" + (forwardAllViews ? "" : " not") +
                           " forwarded to all views.");
            // The copy is used only to count the input entries. A copy failure is ignored, and the
            // count is taken from whatever the map holds.
            Map<String, Object> data = new HashMap<String, Object>();
            try
            {
                inputData.copyData(data);
            }
            catch (ApplicationProcessException e)
            {
            }

            IUIEvent event = null;
            // Example: inputs EventName and CustomerId give size 2 against 1 control item, so a
            // UIDataEvent is built. EventName alone gives 1 against 1, so a plain UIEvent is
            // built.
            if (data.size() > standardDataItems)
            {
                // The data event receives the whole input data, including the name and flag
                // entries.
                event = new UIDataEvent(eventName, inputData);
            }
            else
            {
                event = new UIEvent(eventName);
            }
            event.setAllViews(forwardAllViews);

            try
            {
                getProcess().getView().processInternalAsyncEvent(event);
            }
            catch (ViewException e)
            {
                // View failures while queuing the event become UIProcessException with the code
                // "CouldNotRaiseEvent".
                throw new UIProcessException(e, "CouldNotRaiseEvent", "Error processing event");
            }
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        // Reached only when neither the input nor the definition supplied a non-empty name.
        logger.log(1000,
                   "Event name has not been defined. Make sure it has been set in the definition or as an input variable.");
        throw new UIProcessException("CouldNotRaiseEvent",
                                     "Event name has not been defined. Make sure it has been set in the definition or as an input variable.");
    }

    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return  new IApplicationProcessOutcome[] 
                {
                    CoreUIOutcomes.SUCCESS_OUTCOME
                };
    }

    // Both listed inputs are optional; extra inputs not listed here are still passed along as
    // event data.
    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return new IApplicationProcessDataType[] 
        { 
            CoreUIDataTypes.EVENT_NAME_DATA, 
            EVENT_FORWARD_ALL_VIEWS_DATA 
        };
        
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return NO_OUTPUTS;
    }

}
