/*
 * Starts a business process and copies its results into the action's output data. It first reads
 * the optional inputs. It then picks the process ID in this order: a supplied ID, then the ID of a
 * supplied process object, then the ID already held in the business process data. It builds a
 * positional argument list and a header list, and calls BusinessProcessUtil.invokeBusinessProcess,
 * using the ID or the process object. processInvocationResult then maps the returned array onto
 * outputs. A missing process ID raises UIProcessException, while any failure during the call or
 * the mapping returns the Fail outcome.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ErrorDetails;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.business.process.BusinessProcessData;
import com.lorvemex.core.business.process.BusinessProcessDataTypes;
import com.lorvemex.core.business.process.BusinessProcessUtil;
import com.lorvemex.core.business.process.IBusinessProcess;
import com.lorvemex.core.business.process.IBusinessProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.SignedOnUser;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Only the business process data is a required input; every other input may be absent and is read
 * with getOptionalDataItem.
 */
@Inputs ({
  @Input (name="lorvemex.core.business.process.BusinessProcessData", type=IBusinessProcessData.class, required=true),
  @Input (name="lorvemex.core.business.process.BusinessProcess", type=IBusinessProcess.class),
  @Input (name="lorvemex.core.business.process.BusinessProcessId",
          type=String.class),
  @Input (name="lorvemex.coreUI.business.process.BusinessProcessActivityId",
          type=String.class),
  @Input (name="lorvemex.coreUI.User",
          type=ISignedOnUser.class),
  @Input (name="lorvemex.coreUI.UserId",
          type=String.class),
  @Input (name="lorvemex.coreUI.ConnectedProcessClientId",
          type=String.class),
  @Input (name="lorvemex.coreUI.ConnectedProcessHostId",
          type=String.class),
  @Input (name="lorvemex.coreUI.ConnectedProcessId",
          type=String.class),
  @Input (name="lorvemex.coreUI.ConnectionPointId",
          type=String.class),
  @Input (name="lorvemex.core.business.process.IsReRun", 
          type=Boolean.class, required=false),
  @Input (name="lorvemex.coreUI.TimeoutMS",
          type=Integer.class)})
@Outputs ({
  // processInvocationResult fills the first three of these outputs from result positions 0, 1 and
  // 2, and the instance ID from the data object at position 0.
  @Output (name="lorvemex.core.business.process.BusinessProcessData",
           type=IBusinessProcessData.class),
  @Output (name="lorvemex.coreUI.Message",
           type=String.class),
  @Output (name="lorvemex.task.maintenance.TaskApplicationWorkflowId", 
           type=String.class),
  @Output (name="lorvemex.core.business.process.BusinessProcessInstanceId", 
           type=String.class)})
@Outcomes ({"Success", "Fail"})
public class InvokeBusinessProcessAction implements IUIAction {
  
  private static final Logger logger = Logger.getLogger (InvokeBusinessProcessAction.class);
  
  /** 
   * The serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;

  
  
  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("boxing")
  public IApplicationProcessOutcome execute
                (IApplicationProcessData inputData,
                 IApplicationProcessData outputData)
  throws UIProcessException, ApplicationProcessException
  {
    // When a signed-on user is present, its user ID is preferred over the plain UserId input, and
    // the user object is also sent as a header.
    ISignedOnUser user = (ISignedOnUser)
      UIActionFunctions.getOptionalDataItem (inputData, SignedOnUser.ENTITY_DATA_TYPE);
    
    String userId = (String)
      UIActionFunctions.getOptionalDataItem (inputData, "lorvemex.coreUI.UserId");
    
    IBusinessProcess process = (IBusinessProcess)
      UIActionFunctions.getOptionalDataItem
           (inputData, "lorvemex.core.business.process.BusinessProcess");
    
    String suppliedProcessId = (String)
      UIActionFunctions.getOptionalDataItem
           (inputData, "lorvemex.core.business.process.BusinessProcessId");

    // Fall back to the alternative parameter name for the process ID.
    if (StringUtils.isEmpty (suppliedProcessId)) {
      // When the BusinessProcessId key is empty or absent, this second key is tried, so either
      // name can carry the ID.
      suppliedProcessId = (String)
      UIActionFunctions.getOptionalDataItem
            (inputData, "lorvemex.core.businessProcess.ProcessId");
    }
    
    String startingActivityId = (String)
      UIActionFunctions.getOptionalDataItem
           (inputData, "lorvemex.coreUI.business.process.BusinessProcessActivityId");

    String clientId = (String)
      UIActionFunctions.getOptionalDataItem
           (inputData, CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
    
    String hostId = (String)
      UIActionFunctions.getOptionalDataItem
           (inputData, CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);
    
    String connectedProcessId = (String)
      UIActionFunctions.getOptionalDataItem
           (inputData, "lorvemex.coreUI.ConnectedProcessId");
    
    String connectionPointId = (String)
      UIActionFunctions.getOptionalDataItem
           (inputData, "lorvemex.coreUI.ConnectionPointId");
    
    // Defaults to false when the flag is not supplied.
    Boolean isReRun = inputData.getBooleanData ("lorvemex.core.business.process.IsReRun", Boolean.FALSE);
             
    
    // Zero or negative timeouts fall back to the 30000 millisecond default, so an input of -5 is
    // sent as 30000.
    Integer timeoutMillis = 
        inputData.getIntegerData ("lorvemex.coreUI.TimeoutMS", new Integer (30000));
    if (timeoutMillis < 1)
    {
      timeoutMillis = new Integer (30000);
    }

    String processId = null;
    
    // A missing client ID is passed on as an empty string rather than null.
    if (clientId == null) {
      clientId = "";
    }
    
    // The data object always travels as the first process argument and may have the chosen process
    // ID written into it.
    IBusinessProcessData data = 
          (IBusinessProcessData)UIActionFunctions.getRequiredDataItem
             (inputData, "lorvemex.core.business.process.BusinessProcessData");
    try {
      // setProcessId can throw PropertyValidationException. processId is assigned before that
      // call, so after the logged exception the invocation still goes ahead with that ID.
      if (StringUtils.notEmpty (suppliedProcessId)) {
        // Supplied process ID is always preferred to others.
        processId = suppliedProcessId;
        data.setProcessId (processId);
      }
      else if (process != null) {
        processId = process.getProcessId();
        data.setProcessId (processId);
      } else {
        // The data's own ID is used as it is, without being written back.
        if (StringUtils.notEmpty (data.getProcessId())) {
          processId = data.getProcessId();
  
        }
      }
    } catch (PropertyValidationException e) {
      logger.log (1000, "Unexpected error setting processId", e);
    }
    
    // No source yielded an ID, so the call cannot be made.
    if (StringUtils.isEmpty (processId)) {
      throw new UIProcessException ("InvalidData",
         "Failed to identify the ID of the business process being invoked.");   
    }
    
    // The arguments are positional: 0 is the process data, 1 is the starting activity ID (possibly
    // null), 2 is the user ID or null, and 3 is the re-run flag.
    List<Object> processInput = new ArrayList<Object>();
    
    // Pass in the business process data
    processInput.add (data);
    processInput.add (startingActivityId);
    if (user != null) {
      processInput.add (user.getUserId());
    }
    else if (StringUtils.notEmpty (userId)) {
      processInput.add (userId);      
    }
    else {
      // The null placeholder keeps the re-run flag at index 3 when no user is known.
      processInput.add (null);
    }
    processInput.add (isReRun);

    
    try {    	
    	// Holds the signed-on user when there is one; otherwise an empty array is sent.
    	List<Object> headers = new ArrayList<Object>();
    	
    	if (user != null) {
    		headers.add (user);
    	}
      Object[] result = null;
      
      // The ID overload is used when no process object was given; otherwise the object is passed
      // and processId is used only for logging.
      if (process == null) {
        result = BusinessProcessUtil.invokeBusinessProcess
          (processId, processInput.toArray(), headers.toArray(), connectedProcessId, 
         connectionPointId, clientId, hostId, timeoutMillis);
      }
      else {
        result = BusinessProcessUtil.invokeBusinessProcess
          (process, processInput.toArray(), headers.toArray(), connectedProcessId, 
             connectionPointId, clientId, hostId, timeoutMillis);
      }
      
      // Mapping happens inside the try, so an exception while setting outputs also yields Fail.
      processInvocationResult (outputData, result);
    }
    catch (Exception e)
    {
      // Failures are logged with the process ID and reported through the Fail outcome instead of
      // being thrown to the caller.
      logger.log (1000, "Error invoking business process. ID='" + processId + "'", e);
      return CoreUIOutcomes.FAIL_OUTCOME;      
    }
    
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
  
  // Copies result entries by position: 0 is the process data, 1 is a message, 2 is a workflow ID
  // and 4 is ErrorDetails. Index 3 is not read. Each entry is set only if the array is long
  // enough, the entry is non-null and it has the expected type. A null or empty array sets
  // nothing.
  protected void processInvocationResult (IApplicationProcessData outputData, 
                                          Object[] result)
                  throws ApplicationProcessException
  {
    if (result == null || result.length <= 0) {
      return;
    }
    if (result[0] != null) {
      // Only an IBusinessProcessData at index 0 gives the process data and instance ID outputs.
      // Any other type is logged, and in both cases the object is stored under OBJECT_DATA.
      if (result[0] instanceof IBusinessProcessData) {
        outputData.setData (BusinessProcessData.ENTITY_DATA_TYPE, result[0]);
        outputData.setData (BusinessProcessDataTypes.BUSINESS_PROCESS_INSTANCE_ID_DATA, ((IBusinessProcessData)result[0]).getProcessInstanceId());
      }
      else {
        logger.log (800, "Unexpected type of business process data object received. Type = " + result[0].getClass());
      }
      outputData.setData (CoreUIDataTypes.OBJECT_DATA, result[0]);
    }
    
    if (result.length > 1 && result[1] != null) {
      if (result[1] instanceof String) {
        outputData.setData (CoreUIDataTypes.MESSAGE_DATA, result[1]);
      }
    }
    
    if (result.length > 2 && result[2] != null) {
      if (result[2] instanceof String) {
        // The data type is built on the spot from the output name and the String class name.
        outputData.setData (new ApplicationProcessDataType
                                ("lorvemex.task.maintenance.TaskApplicationWorkflowId", String.class.getName()),
                            result[2]);
      }
    }
    
    if (result.length > 4 && result[4] != null) {
      if (result[4] instanceof ErrorDetails) {
        outputData.setData (ErrorDetails.ENTITY_DATA_TYPE, result[4]);
      }
    }

  }

}
