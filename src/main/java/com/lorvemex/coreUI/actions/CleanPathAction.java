package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.os.command.IOSCommandExecutor;
import com.lorvemex.core.os.command.OSCommandExecutorFactory;
import com.lorvemex.core.os.command.UnknownOSException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * {@link IUIAction action} to clean up a given path.
 * <p>
 * Gets the path provided at the input <code>lorvemex.coreUI.Path</code> and returns a cleaner version
 * of it at the output <code>lorvemex.coreUI.Path</code>, using the IOSCommandExecutor implementation.<br>
 * Outcome <code>Success</code> will be triggered.
 * </p>
 */
@Inputs(
	{
		// The same name is used for the input and the output, so the cleaned path replaces the
		// original in the process data.
		@Input(name="lorvemex.coreUI.Path"  , type=String.class , required=true)
	}
)
@Outputs(
	{
		@Output(name="lorvemex.coreUI.Path" , type =String.class)
	}
)
@Outcomes("Success")
public class CleanPathAction implements IUIAction{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(CleanPathAction.class.getName());
	
	/**
	 * Data Name for the path String
	 */
	public static final String PATH_DATA_NAME = "lorvemex.coreUI.Path";
	
	/**
	 * Data Type for the path String
	 * 
	 * @see IApplicationProcessDataType
	 */
	public static final IApplicationProcessDataType PATH_DATA = new ApplicationProcessDataType(PATH_DATA_NAME, String.class.getName());
	
	/** 
	 * @see com.lorvemex.coreUI.actions.IUIAction#execute(IApplicationProcessData, IApplicationProcessData)
	 * 
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
	throws UIProcessException, ApplicationProcessException
	{
		// The cleaned value starts as the input, so a failure to load the executor returns the
		// path unchanged.
		String path = (String)UIActionFunctions.getRequiredDataItem(inputData , PATH_DATA);
		String cleanedPath = path;
		
		// Clean Path
		try
		{
			IOSCommandExecutor exec = OSCommandExecutorFactory.getInstance();
			cleanedPath = exec.cleanPath(path);
			// Level 300 records each cleaning in full, with the path before and after.
			logger.log(300, "Cleaned path '"+path+"' to '"+cleanedPath+"'");
		}
		catch(UnknownOSException ose)
		{
			// Failed to clean path. Just send back what was given.
			logger.log(800, "Could not clean provided path: IOSCommandExecutor could not be loaded. " +
					"Returning input path.", ose);
		}
		
		//and update the outputs
		outputData.setData(PATH_DATA, cleanedPath);
		// Always Success, even when the path could not be cleaned.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
