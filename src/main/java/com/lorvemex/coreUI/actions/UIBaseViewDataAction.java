package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This is the base class for the built-in actions that use the data associated to
 * a specific view (not the main process context). This also offers the convenience
 * of reading the sessionName input data type.
 */
public abstract class UIBaseViewDataAction extends UIBuiltInAction {
	private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(UIBaseViewDataAction.class.getName());

    /**
     * The name of the standard session name data type.
     */
    protected static final String SESSION_NAME_DATA_NAME = "lorvemex.coreUI.SessionName";

    /**
     * The standard session name data type.
     */
	protected static final IApplicationProcessDataType SESSION_NAME_DATA = new ApplicationProcessDataType(SESSION_NAME_DATA_NAME, String.class.getName());

	/**
	 * The session name determined from the inputData.
	 */
	private String sessionName = null;

	/**
	 * Reads the session name from the given input data, if present.
	 * 
	 * @param inputData The input data for the action.
	 * @throws UIProcessException
	 * @throws ApplicationProcessException
	 */
    protected void getDataFromInputData(IApplicationProcessData inputData) throws UIProcessException, ApplicationProcessException {
        // Get the session name to know which view data we should use
        if(inputData.containsNotNullData(SESSION_NAME_DATA)) {
            // The session name is kept in a field, so it persists from one execution to the next
            // until a later input supplies a new value.
            sessionName = (String) inputData.getData(SESSION_NAME_DATA);
        }
    }
    
    /**
     * Returns the session name determined from the inputData.
     * 
     * @return The session name determined from the inputData or null if it could not be determined.
     */
    protected String getSessionName() {
        return sessionName;
    }

    /**
     * Returns the session view data type for the standard sessionName.
     * 
     * @return The session view data type for the standard sessionName.
     */
    protected IApplicationProcessDataType getSessionViewDataType() {
        // The data type is rebuilt from the current session name on every call, so a change of
        // session name changes which view data is read and written.
        return new ApplicationProcessDataType(UISessionViewDataHelper.getSessionViewDataName(sessionName), IApplicationProcessData.class.getName());
    }
    
    /**
     * Returns the current application process data used by the session view 
     * which contains the sessionViewData.
     * 
     * @return The view data used by the session name passed in via standard
     * input data or null if the process view data has no such session view data.
     */
    protected IApplicationProcessData getSessionViewData() {
        IApplicationProcessDataType sessionViewDataType = getSessionViewDataType();
        // This reads the view's process data, not the action's input data, so the view must be set
        // on the process.
        if(getProcess().getView().getProcessData().containsNotNullData(sessionViewDataType)) {
    	    try {
                return (IApplicationProcessData)getProcess().getView().getProcessData().getData(sessionViewDataType);
            } catch (NoApplicationDataElementException e) {
                // We have checked it exists so this should never happen.
                logger.log(1000, "Failed to get " + sessionViewDataType.getName() + " from inputData", e);
                return null;
            }
        } else {
	        return null;
        }
    }

    /**
     * Sets the session view data for the session data view in the
     * process view data.
     * 
     * @param sessionViewData The session view data to replace the previous one for the current session view data.
     * @throws ApplicationProcessException If the data could not be set.
     */
    protected void setSessionViewData(IApplicationProcessData sessionViewData) throws ApplicationProcessException {
        IApplicationProcessDataType sessionViewDataType = getSessionViewDataType();
        // Setting the data replaces any earlier session view data stored under the same name.
        getProcess().getView().getProcessData().setData(sessionViewDataType, sessionViewData);
    }

}
