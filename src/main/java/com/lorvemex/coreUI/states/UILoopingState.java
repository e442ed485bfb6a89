package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIHandledEvents;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.UIActionEvent;

/**
 * A state that will exit to Execute until the loop comes back to false
 * or it counts down to zero. When it finishes it will fire completed.
 * <BR>
 * It requires <CODE>CoreUIDataTypes.LOOP_CONTROL_FLAG</CODE> to be in the input to the state.
 * <BR>
 * It will exit and set up <CODE>CoreUIDataTypes.LOOP_COUNT</CODE> as it executes.
 *
 */
public class UILoopingState extends UIBasicState implements IUILoopingState {

	private static final long serialVersionUID = 1L;

    private int count = -1;
	private boolean finished = false;

    private static Logger logger = Logger.getLogger(UILoopingState.class.getName());

    /**
	 * @see com.lorvemex.coreUI.states.IUILoopingState#getLoopingLink()
	 */
	@Override
    public IUIProcessLink getLoopingLink() {
		IUIProcessLink link = null;
		
		if(!finished && getInState()) {
			try
			{
				boolean loop = true;
				if(getStateData().containsNotNullData(CoreUIDataTypes.LOOP_CONTROL_FLAG)) {
					try {
						// LOOP_CONTROL_FLAG must hold a Boolean; a missing value keeps the default
						// of true.
						loop =  ((Boolean)getStateData().getData(CoreUIDataTypes.LOOP_CONTROL_FLAG)).booleanValue();
					} catch (NoApplicationDataElementException e) {
						// default to true
					}
				}
				// A negative count never reaches zero, so only the flag can stop the loop; a count
				// of 0 completes at once.
				if(count != 0 && loop) 
				{
                    try
                    {
						if(testHandledEvent(CoreUIHandledEvents.EXECUTE) && testEventLink(CoreUIHandledEvents.EXECUTE))
                        {
                            try {
								// The count written here is the value before the decrement below;
								// with a start of 3 the execute passes see 3, 2 and 1.
								getStateData().setData(CoreUIDataTypes.LOOP_COUNT, count);
							} catch (ApplicationProcessException e) {
								// cannot recover just carry on.
							}
							link = getEventLink(new UIActionEvent(CoreUIHandledEvents.EXECUTE));
							// do not record a history state here.
						}
                    }
                    catch(UIProcessException e)
                    {
                        throw e;
                    }
                    // Only positive counts are decremented, which keeps -1 as the unlimited
                    // marker.
                    if(count >0)
                        count --;
                }
				else
				{
					finished = true;
					if(testHandledEvent(CoreUIHandledEvents.COMPLETED) && testEventLink(CoreUIHandledEvents.COMPLETED))
                    {
						try {
							// On completion a bounded loop publishes 0, while an unlimited loop
							// stopped by the flag publishes -1.
							getStateData().setData(CoreUIDataTypes.LOOP_COUNT, count);
						} catch (ApplicationProcessException e) {
							// cannot recover just carry on.
						}
						link = getEventLink(new UIActionEvent(CoreUIHandledEvents.COMPLETED));					
					}
				}
			} catch (UIProcessException e) {
				// Link errors are only logged, and null is returned so no transition happens.
				logger.log(1000,"Error getting loop link", e);
			}
		}
		return link;
	}
	
	/**
	 * The state can only exist once during a process.
	 */
	@Override
    protected Boolean getSingleInstanceStateType()
	{
		return true;
	}

	/**
	 * Overriden to get data out of the inputData and munge it, end throw new up on the relevant errors.
	 */
	@Override
    protected IUIProcessLink enteringState(IUIState oldState, IApplicationProcessData inputData, IUIProcessLink link) throws UIProcessException
	{
        IUIProcessLink immediateLink = super.enteringState(oldState, inputData, link);
        
		// Reset first so a count from an earlier entry never carries over; -1 means loop without a
		// limit.
		count = -1;
		
		// set up the loop counter if present.
		if(getStateData().containsNotNullData(CoreUIDataTypes.LOOP_COUNT)) {
			try {
				// LOOP_COUNT must hold an Integer; any other type fails this cast with a
				// ClassCastException that is not caught here.
				count = ((Integer)getStateData().getData(CoreUIDataTypes.LOOP_COUNT)).intValue();
			} catch (NoApplicationDataElementException e) {
				count = -1;
			}		
		}
		
		finished = false;
        return immediateLink;
	}
	
	/**
	 * @see com.lorvemex.coreUI.states.UIBasicState#getHandledEvents()
	 */
	@Override
    protected IUIHandledEvent[] getHandledEvents() {
		return new IUIHandledEvent[] { 
			CoreUIHandledEvents.EXECUTE
		};
	}

	/**
	 * @see com.lorvemex.coreUI.states.UIBasicState#getInputTypes()
	 */
	@Override
    protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[] { 
			CoreUIDataTypes.LOOP_CONTROL_FLAG
		};
	}

	/**
	 * @see com.lorvemex.coreUI.states.UIBasicState#getOutputTypes()
	 */
	@Override
    protected IApplicationProcessDataType[] getOutputTypes() {
		return UIStateMetaData.NO_OUTPUTS;
	}
	
	/**
	 * This does the work of the 'looping' each time the state needs to loop around: it checks for a loop control
	 * variable and fires execute if it is true, after checking for the handled event and its transition.
	 * Will loop CoreUIDataTypes.LOOP_COUNT times and finish the state if this is zero or if the CoreUIDataTypes.LOOP_CONTROL_FLAG is false.
	 * If a loop control flag is present on the input, and it is set to false on entry it will simply exit the state
	 * with a completed event.
	 */
	protected void loop() throws UIProcessException
	{
		if(!finished)
		{
			boolean loop = true;
			if(getStateData().containsNotNullData(CoreUIDataTypes.LOOP_CONTROL_FLAG)) {
				try {
					loop =  ((Boolean)getStateData().getData(CoreUIDataTypes.LOOP_CONTROL_FLAG)).booleanValue();
				} catch (NoApplicationDataElementException e) {
					// default to true
				}
			}
			if(count != 0 && loop) 
			{
				// Unlike getLoopingLink, this decrements before firing execute, and it does not
				// write LOOP_COUNT into the state data.
				if(count >0)
					count --;
				try
				{
					if(testHandledEvent(CoreUIHandledEvents.EXECUTE) && testEventLink(CoreUIHandledEvents.EXECUTE))
					{
						callEventLink(new UIActionEvent(CoreUIHandledEvents.EXECUTE));
					}
				}
				catch(UIProcessException e)
				{
					throw e;
				}
			}
			else
			{
				// Set before firing completed so a re-entrant call does not fire it twice.
				finished = true;
				if(testHandledEvent(CoreUIHandledEvents.COMPLETED) && testEventLink(CoreUIHandledEvents.COMPLETED))
				{
					callEventLink(new UIActionEvent(CoreUIHandledEvents.COMPLETED));
				}
			}	
		}	
	}

}
