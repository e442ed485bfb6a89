package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.utilities.XMLUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Action which supports cloning an object by an XML copy so
 * that it may be used in a UI action.
 * 
 * Inputs:
 * <ul>
 * <li>Object - the object to clone</li>
 * </ul>
 * Outputs:
 * <ul>
 * <li>Object - the clone</li>
 * </ul>
 * Outcomes:
 * <ul>
 * <li>Success</li>
 * </ul>
 *
 */
@Inputs( {
    @Input(name = "lorvemex.coreUI.Object", type = java.lang.Object.class, required = true)
})
@Outputs( {
    @Output(name = "lorvemex.coreUI.Object", type = java.lang.Object.class)
})
@Outcomes( {
    "Success"
})
public class CloneXMLSerializableAction implements IUIAction {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Perform the action.
     * @param inputData - IApplicationProcessData.
     * @param outputData - IApplicationProcessData, receives the clone.
     * @return One of the outcomes defined for the action.
     */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputData,
        IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException {
        
        // get required input object to copy
        Object sourceEntity;
        // Any object type is accepted here, but only ones XMLUtils can serialize and parse will
        // copy.
        sourceEntity = UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreUI.Object");
        
        try {
            // The copy is a new object rebuilt from XML, so changing it does not affect the
            // source.
            outputData.setData(CoreUIDataTypes.OBJECT_DATA, XMLUtils.xmlCopy(sourceEntity));
        } catch (XMLSerializationException e) {
            // Serialize and parse failures both become ApplicationProcessException, so there is no
            // Fail outcome.
            throw new ApplicationProcessException(e);
        } catch (XMLParseException e) {
            throw new ApplicationProcessException(e);
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
   
}
