package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntityKey;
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
 * Creates an {@link IEntityKey} object which can be passed into a background
 * process to create a reference to a factory object
 */
@Inputs({ @Input(name = "lorvemex.coreUI.EntityName", type = String.class, required = true),
		@Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true) })
@Outputs({ @Output(name = "lorvemex.coreUI.Key", type = IEntityKey.class) })
@Outcomes({ "Success" })
public class CreateFactoryKeyObjectAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Executes the action
	 * 
	 * @param inputData
	 *            The input data.
	 * @param outputData
	 *            The buffer used to store data output by processing.
	 * @return One of valid outcomes defined for this step
	 * @throws ApplicationProcessException
	 * @throws UIProcessException
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws ApplicationProcessException, UIProcessException
	{
		// Name and namespace are read separately but only used together; swapping them yields a
		// different, likely unknown, key.
		String entityName = (String) UIActionFunctions
				.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAME_DATA);

		String entityNamespace = (String) UIActionFunctions.getRequiredDataItem(inputData,
				CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
		try
		{
			// Resolves the key from namespace plus name; both are required, so a missing item
			// fails before the factory is called.
			IEntityKey entityKey = EntityFactory.getInstance().getEntityKeyByName(entityName, entityNamespace);
			outputData.setData(CoreUIDataTypes.ENTITY_KEY_DATA, entityKey);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (UnknownEntityException uee)
		{
			// An unknown entity is not a normal outcome: it is rethrown as a localized InvalidData
			// error whose message carries "namespace:name", for example "core:Product", to
			// identify which lookup failed.
			throw new LocalizedUIProcessException(new UIProcessException(uee, "InvalidData",
					"Failed to create entity key for '" + entityNamespace + ":" + entityName + "'"),
					ErrorMessages.BASE_NAME, "INVALID_DATA");
		}
	}
}
