/*
 * Looks up an entity by name and namespace through the EntityFactory singleton and places the
 * result in the output under the entity data type. Both inputs are fetched through
 * getRequiredDataItem before any lookup happens. An unknown entity is reported as a
 * LocalizedUIProcessException. It wraps a UIProcessException with the code "InvalidData" and
 * points at the "INVALID_DATA" key in the ErrorMessages bundle.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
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
 * Create Entity Action based on the entity name 
 *
 */
@Inputs ( { @Input (name = "lorvemex.coreUI.EntityName", type = String.class, required = true),
		@Input (name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true) })
@Outputs ({ @Output(name="lorvemex.coreUI.Entity", type = IEntity.class)})
@Outcomes ( { "Success" } )
public class CreateEntityAction implements IUIAction
{
	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
    /**
     * Constructor 
     */
    public CreateEntityAction()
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
		// Name and namespace are both fetched before the try block, so a problem with either input
		// surfaces before the factory is called.
		String entityName = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAME_DATA);
		
	    String entityNamespace = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
		
	    try
		{
			// The pair of name and namespace selects the entity; the same name in another
			// namespace can resolve differently.
			IEntity entity = EntityFactory.getInstance().getEntityByName(entityName, entityNamespace);
			
			// Written only when the lookup succeeds; on failure outputData is left untouched.
			outputData.setData(CoreUIDataTypes.ENTITY_DATA, entity);
			
            return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch(UnknownEntityException uee)
		{
			// For example, namespace "crm" and name "Customer" give the message "Failed to create
			// entity 'crm:Customer'". The outer exception adds the bundle base name and key used
			// for the localized text, and the original UnknownEntityException is kept as the
			// cause.
			throw new LocalizedUIProcessException(new UIProcessException(uee, "InvalidData",
					"Failed to create entity '" + entityNamespace + ":" + entityName + "'"), ErrorMessages.BASE_NAME,
					"INVALID_DATA");
		}       
    }
}
