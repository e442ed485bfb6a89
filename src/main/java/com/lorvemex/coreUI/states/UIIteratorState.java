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

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A state that can be used to iterate over an iterator or iterable object.
 * Each iteration will move on to the next item in the data.
 * <P>
 * It requires either <CODE>CoreUIDataTypes.ITERATOR</CODE> or <CODE>CoreUIDataTypes.ITERABLE</CODE> to be in input to the
 * state. Also requires <CODE>CoreUIDataTypes.LOOP_CONTROL_FLAG</CODE>
 * to be in the input to the state.
 * <BR>
 * It will exit and set up <CODE>CoreUIDataTypes.ITERATOR_ITEM</CODE>
 *
 */
public class UIIteratorState extends UIBasicState implements IUILoopingState {

	private static final long serialVersionUID = 1L;

    private transient Iterator<?> iterator = null;
	private boolean finished = false;

    private static Logger logger = Logger.getLogger(UIIteratorState.class.getName());

    /**
	 * @see com.lorvemex.coreUI.states.IUILoopingState#getLoopingLink()
	 */
	@Override
    public IUIProcessLink getLoopingLink() {
		// The looping link is worked out on demand by iterate(), so each call may consume one
		// item.
		return iterate();
	}

	/**
	 * The state can only exist once during a process.
	 * @return true, the process cannot create multiple copies of this state.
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

		// check for either an iterator or an iterable.
		if(getStateData().containsNotNullData(CoreUIDataTypes.ITERATOR))
		{
			// The source iterator is drained into a private list, so this state keeps its own
			// position even if the shared iterator is read elsewhere; the source is left exhausted
			// afterwards.
			try {
                // make sure we are not working with the actual object, stops strange issues arising in some complex scenarios.
                Iterator<?> sourceIterator = (Iterator<?>) getStateData().getData(CoreUIDataTypes.ITERATOR);
                ArrayList<Object> list = new ArrayList<Object>();
                while(sourceIterator.hasNext()) {
                    list.add(sourceIterator.next());
                }
                // An empty source gives an iterator with no items, so the first loop call goes
                // straight to completed.
                iterator = list.iterator();
            } catch (NoApplicationDataElementException e) {
				// keep the current iterator
			}
		}
		else if(getStateData().containsNotNullData(CoreUIDataTypes.ITERABLE))
		{
			try {
				Object source = getStateData().getData(CoreUIDataTypes.ITERABLE);
                if(source instanceof Iterable<?>)
                {
                    // make sure we are not working with the actual object as this could change for the thread.
                    // and we will lose any iteration. This just stops strange issues arising in some complex scenarios.
                    Iterator<?> sourceIterator = ((Iterable<?>)source).iterator();
                    ArrayList<Object> list = new ArrayList<Object>();
                    while(sourceIterator.hasNext()) {
                        list.add(sourceIterator.next());
                    }
                    iterator = list.iterator();
                } else if(source.getClass().isArray()){
                    ArrayList<Object> list = new ArrayList<Object>();
                    for(int i = 0; i < Array.getLength(source); i ++) {
                        list.add(Array.get(source, i));
                    }
                    iterator = list.iterator();
                } else {
                    // This exception leaves the method before finished is reset, and the iterator
                    // from the previous entry is kept.
                    throw new UIProcessException("InvalidDataType", "This state requires either an iterable or an array as an input, variable name:'"+CoreUIDataTypes.ITERABLE+"'");
                }
				
			} catch (NoApplicationDataElementException e) {
				// keep the current iterator
			}	
		}
		else
		{
			// With neither input present the iterator is cleared, so the next loop call finishes
			// at once and fires completed.
			iterator = null;
		}
		
		// Reset on every entry so a state that completed earlier can loop again when re-entered.
		finished = false;

        return immediateLink;
	}
	
	/**
	 * This does the work of the 'looping'. While there are items left and the loop flag in the process data
	 * is not false, it sets the next item as the iterator item and fires execute. Otherwise it finishes and fires completed.
	 * 
	 * @return The immediate link for this mini state when it is not in a transition
	 */
	protected IUIProcessLink iterate()
	{
		IUIProcessLink link = null;
		
		// Once finished, or when the state is not active, no link is returned and the iterator
		// does not move.
		if(!finished && getInState()) {
			try
			{
				boolean loop = true;
				if(getStateData().containsNotNullData(CoreUIDataTypes.LOOP_CONTROL_FLAG)) {
					try {
						// A missing flag counts as true, so the loop then runs until the items run
						// out.
						loop =  ((Boolean)getStateData().getData(CoreUIDataTypes.LOOP_CONTROL_FLAG)).booleanValue();
					} catch (NoApplicationDataElementException e) {
						// default to true
					}
				}
				if(iterator != null && iterator.hasNext() && loop) 
				{
                    try
                    {
                        // The item is taken even when no execute link exists, so the item is
                        // dropped and the next call moves on.
                        Object item = iterator.next();
                        if(testHandledEvent(CoreUIHandledEvents.EXECUTE) && testEventLink(CoreUIHandledEvents.EXECUTE))
                        {
                            try {
								getStateData().setData(CoreUIDataTypes.ITERATOR_ITEM, item);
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
                }
				else
				{
					// Set before looking up the completed link, so completed is offered at most
					// once per entry.
					finished = true;
					if(testHandledEvent(CoreUIHandledEvents.COMPLETED) && testEventLink(CoreUIHandledEvents.COMPLETED))
                    {
						link = getEventLink(new UIActionEvent(CoreUIHandledEvents.COMPLETED));					
					}
				}
			} catch (UIProcessException e) {
				// Link errors are only logged and a null link is returned, so the caller sees no
				// transition rather than an exception.
				logger.log(1000,"Error getting loop link", e);
			}
		}
		return link;
	}
	
	@Override
    protected IUIHandledEvent[] getHandledEvents() {
		return new IUIHandledEvent[] { 
			CoreUIHandledEvents.EXECUTE
		};
	}

	@Override
    protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[] { 
			CoreUIDataTypes.LOOP_CONTROL_FLAG
		};
	}

	@Override
    protected IApplicationProcessDataType[] getOutputTypes() {
		return UIStateMetaData.NO_OUTPUTS;
	}
}
