/*
 * Looks up an entity key by name and namespace through the EntityFactory singleton and places it
 * in the output under the key data type. Both inputs are required and are read before the lookup.
 * An unknown key is reported as a LocalizedUIProcessException with the "InvalidData" code and the
 * "INVALID_DATA" bundle key. When the requested name ends in "Key", the message also suggests the
 * name with that text removed.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.resources.ErrorMessages;

/**
 * Create Entity Key Action based on the entity name 
 *
 */
@Inputs ( { @Input(name = "lorvemex.coreUI.EntityName", type = String.class, required = true),
		@Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true) })
@Outputs ({ @Output(name="lorvemex.coreUI.Key", type = IEntityKey.class)})
@Outcomes ( { "Success" } )
public class CreateEntityKeyAction implements IUIAction
{
	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
    
    /**
     * Constructor
     */
    public CreateEntityKeyAction()
	{
	}

    /*
     * (non-JavaDoc)
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(
            IApplicationProcessData inputData, IApplicationProcessData outputData) 
            	throws ApplicationProcessException, UIProcessException
    {
		String entityName = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAME_DATA);
		
		String entityNamespace = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
		
		try
		{
			// The key lookup is separate from getEntityByName, so it is asked for by the key's own
			// registered name.
			IEntityKey entityKey = EntityFactory.getInstance().getEntityKeyByName(entityName, entityNamespace);
			
			// Written only on success; on failure no output item is set.
			outputData.setData(CoreUIDataTypes.ENTITY_KEY_DATA, entityKey);
			
            return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch(UnknownEntityException uee)
		{
			// This message puts the namespace in braces, for example '{crm}CustomerKey', unlike
			// the colon form used by the entity and transaction actions.
			String errorMessage = "Failed to create entity key for '{" + entityNamespace + "}" + entityName + "'";
			
			// Suggest the entity name without the "Key" suffix
			if(null != entityName && entityName.endsWith("Key"))
			{
				// The null check keeps endsWith from throwing on a null name. For example,
				// "CustomerKey" in namespace "crm" adds " - did you mean '{crm}Customer'?".
				errorMessage += " - did you mean '{" + entityNamespace + "}" + StringUtils.replace(entityName, "Key", "") + "'?";
			}
			
			// The original UnknownEntityException is kept as the cause inside the wrapped
			// UIProcessException.
			throw new LocalizedUIProcessException(new UIProcessException(uee, "InvalidData",
					errorMessage), ErrorMessages.BASE_NAME, "INVALID_DATA");
		}       
    }
}
