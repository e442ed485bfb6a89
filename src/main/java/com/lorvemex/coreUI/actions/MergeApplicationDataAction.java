/*
 * Merges a second application data container into a required first one and outputs the first. The
 * first container is changed in place and its reference becomes the output. When the second
 * container is absent, the first is output unchanged. When only the first is an XML container,
 * each item of the second is copied only if XMLBindingUtils.checkSerializable accepts its value;
 * otherwise addAll copies everything.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.utilities.XMLBindingUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Iterator;

@Inputs ({
  @Input (name=MergeApplicationDataAction.APPLICATION_PROCESS_DATA_ONE_DATA_NAME,
          type=IApplicationProcessData.class,
          required=true),
  @Input (name=MergeApplicationDataAction.APPLICATION_PROCESS_DATA_TWO_DATA_NAME,
          type=IApplicationProcessData.class)
})
@Outputs ({
  @Output (name="lorvemex.coreUI.ApplicationProcessData",
          type=IApplicationProcessData.class)
})
@Outcomes ({"Success"})
public class MergeApplicationDataAction implements IUIAction
{
  
  /**
   * The serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;
  public static final String APPLICATION_PROCESS_DATA_ONE_DATA_NAME = 
      "lorvemex.coreUI.ApplicationProcessDataOne";
  public static final IApplicationProcessDataType APPLICATION_PROCESS_DATA_ONE_DATA = 
    new ApplicationProcessDataType
        (APPLICATION_PROCESS_DATA_ONE_DATA_NAME, IApplicationProcessData.class.getName());
  public static final String APPLICATION_PROCESS_DATA_TWO_DATA_NAME = 
    "lorvemex.coreUI.ApplicationProcessDataTwo";
  public static final IApplicationProcessDataType APPLICATION_PROCESS_DATA_TWO_DATA = 
    new ApplicationProcessDataType
       (APPLICATION_PROCESS_DATA_TWO_DATA_NAME, IApplicationProcessData.class.getName());
  
  /**
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome execute
                (IApplicationProcessData inputData,
                 IApplicationProcessData outputData)
           throws UIProcessException, ApplicationProcessException
  {
    IApplicationProcessData applicationDataOne = (IApplicationProcessData)
      UIActionFunctions.getRequiredDataItem (inputData, APPLICATION_PROCESS_DATA_ONE_DATA);
    
    IApplicationProcessData applicationDataTwo = (IApplicationProcessData)
      UIActionFunctions.getOptionalDataItem (inputData, APPLICATION_PROCESS_DATA_TWO_DATA);
    
    // An absent second container skips merging, and the first is still output.
    if (applicationDataTwo != null) {
      // When merging non-XML data into an XML data container, only
      // items that can be serialized are copied across.
      if (applicationDataOne instanceof IXMLApplicationProcessData &&
          !(applicationDataTwo instanceof IXMLApplicationProcessData)) {
        
        // Items are copied one by one so each value can be checked; values that fail the check are
        // silently left out.
        Iterator<IApplicationProcessDataType> iter = applicationDataTwo.iterator();
        while (iter.hasNext()) {
          IApplicationProcessDataType type = iter.next();
          Object data = applicationDataTwo.getData (type);
          if (XMLBindingUtils.checkSerializable (data)) {
            applicationDataOne.setData (type, data);
          }
        }
      }
      else {
        // Used when both containers are XML, when neither is, or when only the second is XML.
        applicationDataOne.addAll (applicationDataTwo);
      }
    }
   
    // The output is the same object as input one, now holding the merged items.
    outputData.setData (CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA, applicationDataOne);
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
