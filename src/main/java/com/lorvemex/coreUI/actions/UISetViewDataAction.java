/*
 * Copies all input data into view data, either into a named session's view data or straight into
 * the current view's process data. getDataFromInputData from the base class runs first.
 * addViewData then works with the base class's session name and session view data accessors. If
 * the view is an IEventExecutor and reports that the current thread is not safe, a level-900
 * warning is logged, but the data has already been set.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Iterator;

/**
 * Sets the current views data
 */
@Inputs(value = 
    { 
        @Input(name="lorvemex.coreUI.SessionName", type=String.class) 
    }
)
@Outputs(value = {})
@Outcomes("Success")
public class UISetViewDataAction
    extends UIBaseViewDataAction
{
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(UISetViewDataAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                              IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {
        // Called before addViewData so that whatever the base class takes from the inputs is in
        // place when addViewData reads the session name.
        getDataFromInputData( inputData );
        
        addViewData(inputData);
        // The thread check comes after the data is written, so it only warns and never blocks the
        // update.
        if (getProcess().getView() instanceof IEventExecutor && 
            !((IEventExecutor)getProcess().getView()).isCurrentThreadSafe())
        {
            logger.log(900, "WARNING !!!! PROCESS IS SETTING VIEW DATA FROM AN UNSAFE THREAD PLEASE CHANGE PROCESS " +
                                 getProcess().getProcessID() + " SO THIS DOES NOT OCCUR (e.g. use UIThreadSafeSetViewDataAction)");
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    /**
     * Add data to the view. Allows sub classes to control the addition of data to the view
     * @param data
     * @throws ApplicationProcessException 
     */
    protected void addViewData(IApplicationProcessData data) 
        throws ApplicationProcessException
    {
        // A non-empty session name sends the data to that session's own view data object instead
        // of the view's process data.
        if ( StringUtils.notEmpty( getSessionName() ) )
        {
            IApplicationProcessData sessionViewData = getSessionViewData(); 

            // On first use the session's data object is created and stored through
            // setSessionViewData, so later calls add to the same object.
            if ( sessionViewData == null )
            {
                sessionViewData = new ApplicationProcessData();
                setSessionViewData( sessionViewData );
            }

            Iterator<IApplicationProcessDataType> iter = data.iterator();
            while ( iter.hasNext() )
            {
                IApplicationProcessDataType dataType = iter.next();
                // The SessionName entry itself is skipped, so the session selector is not stored
                // as view data. Every other entry is set by its type, replacing any earlier value.
                if ( StringUtils.compareStrings( "lorvemex.coreUI.SessionName", dataType.getName() ) )
                {
                    continue;
                }
                sessionViewData.setData( dataType, data.getData( dataType ) );
                logger.log(300, "Set view data " + dataType + " for session " + 
                                         getSessionViewDataType() );
            }
        }
        else
        {
            // Without a session name, every input entry is merged into the view's process data,
            // including a SessionName entry if one is present.
            getProcess().getView().getProcessData().addAll(data);
            // The per-entry logging loop runs only when debug logging is enabled.
            if (logger.isDebugEnabled())
            {
                for (IApplicationProcessDataType type : data)
                {
                    logger.log(300, "Set view data " + type);
                }
            }
        }
    }
    
    @Override
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		return  new IApplicationProcessOutcome[] 
		        {
		            CoreUIOutcomes.SUCCESS_OUTCOME
		        };
	}

    // Reports no input types of its own, since whatever input data arrives is copied.
    @Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return NO_INPUTS;
	}

    @Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		return NO_OUTPUTS;
	}

}
