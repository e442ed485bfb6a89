/*
 * Closes a prompt on the view of the process that runs this action. execute reads the required
 * String state id from the input data. If the process's current view is an IPromptView, it asks
 * that view to destroy the prompt keyed by the process id and that state id. When the view is not
 * a prompt view, nothing is destroyed but Success is still returned. The three protected getters
 * give the single state-id input, no outputs and the single Success outcome, matching the
 * annotations on the class.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Destroy the specified prompt
 *
 */
@Inputs ( { @Input (name = ClosePromptAction.STATE_ID_DATA_NAME, type = String.class, required = true) } )
@Outputs ( {} )
@Outcomes ( { "Success" } )
public class ClosePromptAction extends UIBuiltInAction implements IUIAction {

    /** serialversionUID */
    private static final long serialVersionUID = 1L;
    /** State id field name */
    public static final String STATE_ID_DATA_NAME = "lorvemex.coreUI.StateId";
    /** State id field */
    public static final IApplicationProcessDataType STATE_ID_DATA = new ApplicationProcessDataType(STATE_ID_DATA_NAME,String.class.getName());
    /** Logger reference */
    private static Logger logger = Logger.getLogger(ClosePromptAction.class.getName());
    /**
	 * Get the possible action outcomes
	 *
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getActionOutcomes()
	 */
	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		// Success is the only outcome execute returns; a missing state id or a view failure is
		// reported by throwing instead.
		return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
	}

	/**
	 * Get the input types
	 *
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getInputTypes()
	 */
	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{		
	    // The state id is the only declared input; it is the same type object that execute's key
	    // name refers to.
	    return new IApplicationProcessDataType[] { STATE_ID_DATA};
	}

	/**
	 * Get the output types
	 *
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getOutputTypes()
	 */
	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		// Returns null for the output types, in line with execute never writing to outputData.
		return null;
	}

	/**
	 * Destroy the prompt specified by the input state id
	 *
	 * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
	    String stateId = null;
	    /**
         * validate inputdata
         */
	    if ( inputData.containsNotNullData( STATE_ID_DATA_NAME ) )
        {
	        // containsNotNullData has already confirmed the item is present and non-null, so only
	        // the String cast remains, matching the String type in STATE_ID_DATA.
	        stateId = (String)inputData.getData( STATE_ID_DATA_NAME );
	        /**
	         * validate the view
	         */
	        if (getProcess().getView() instanceof IPromptView)
	        {
	            // The view is fetched from the process a second time, after the instanceof check
	            // has confirmed its type.
	            IPromptView view = (IPromptView)getProcess().getView();
	            // A prompt is identified by the pair of process id and state id, so the same state
	            // id under another process names a different prompt.
	            String processId = getProcess().getProcessID();
	            try
	            {
	                /**
	                 * Destroy the specified prompt
	                 */
	                view.destroyPrompt(processId, stateId);
	            }
	            catch (ViewException e)
	            {
	                /**
	                 * Wrap view exception in process exception
	                 */
	                throw new UIProcessException(e);
	            }
	        }
            // Reached whether or not the view was a prompt view, so a non-prompt view makes the
            // call a no-op that still reports Success.
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
	    else {
            // Thrown when the state id is absent or null; the key in the message is written out
            // literally and equals STATE_ID_DATA_NAME.
            throw new UIProcessException("MissingData","The variable 'lorvemex.coreUI.StateId' is required as an input");
        }               
	}
}
