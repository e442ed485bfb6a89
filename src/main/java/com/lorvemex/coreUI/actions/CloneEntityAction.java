package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntity;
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
 * Action which supports cloning an entity.  Essentially an XML serialize/parse call
 * wrapped in an action interface to allow it to be called in a process.
 * 
 * Inputs:
 * <ul>
 * <li>Entity - the entity to clone</li>
 * </ul>
 * Outputs:
 * <ul>
 * <li>Entity - the clone</li>
 * </ul>
 * Outcomes:
 * <ul>
 * <li>Success</li>
 * </ul>
 *
 */
@Inputs( {
    @Input(name = "lorvemex.coreUI.Entity", type = IEntity.class, required = true)
})
@Outputs( {
    @Output(name = "lorvemex.coreUI.Entity", type = IEntity.class)
})
@Outcomes( {
    "Success"
})
public class CloneEntityAction extends CloneXMLSerializableAction {
    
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
        
        // get required source entity
        IEntity sourceEntity;
        // A missing entity is handled by the helper before any copy is attempted.
        sourceEntity = (IEntity) UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreUI.Entity");
        
        try {
            // The copy is made by serializing to XML and parsing it back, so only state that
            // survives that round trip reaches the clone.
            outputData.setData(CoreUIDataTypes.ENTITY_DATA, XMLUtils.xmlCopy(sourceEntity));
        } catch (XMLSerializationException e) {
            // Failures are raised as exceptions instead of an outcome, so Success is the only
            // outcome this action returns.
            throw new ApplicationProcessException(e);
        } catch (XMLParseException e) {
            throw new ApplicationProcessException(e);
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
   
}
