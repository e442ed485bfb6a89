/*
 * Gets a transaction from the EntityFactory singleton by name and namespace and writes it to the
 * output under CoreDataTypes.TRANSACTION_DATA. If an entity is also supplied and the transaction
 * is an IEntityTransaction, the entity is serialised to XML and stored on the transaction first.
 * Three failures are converted into the same localized "InvalidData" exception: an unknown name, a
 * result that is not an ITransaction, and an XML serialisation error. getActionMetaData builds the
 * action's metadata from the three protected getters.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.transaction.IEntityTransaction;
import com.lorvemex.core.transaction.ITransaction;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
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
 * Create Entity Transaction Action based on the entity name 
 *
 */
@Inputs ( { @Input(name = "lorvemex.coreUI.EntityName", type = String.class,required = true),
			@Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true),
			@Input(name = "lorvemex.coreUI.Entity", type = IEntity.class)})
@Outputs ({ @Output(name="lorvemex.core.Transaction", type = ITransaction.class) })
@Outcomes ( { "Success" } )
public class CreateEntityTransactionAction implements IUIAction
{
	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;

    /**
     * Gets the input types
     *
     * @return input types
     */
    protected IApplicationProcessDataType[] getInputTypes()
    {
        // Lists both required lookup inputs plus the optional entity used for the XML payload.
        return new IApplicationProcessDataType[] { CoreUIDataTypes.ENTITY_NAME_DATA,
                                                   CoreUIDataTypes.ENTITY_NAMESPACE_DATA,
                                                   CoreUIDataTypes.ENTITY_DATA };
    }

    /**
     * Gets the output types
     *
     * @return output types
     */
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        // This list is what getActionMetaData passes on as the action's output types.
        return new IApplicationProcessDataType[] { CoreUIDataTypes.ENTITY_DATA };
    }

    /**
     * Get the possible action outcomes
     *
     * @return outcomes
     */
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        // Success is the only outcome; every failure in execute is thrown.
        return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
    }


    /**
     * Returns the meta data associated with the action
     *
     * @return the meta data associated with the action
     */
    public IUIActionMetaData getActionMetaData()
    {
        // Builds a new metadata object on each call, passing outcomes, inputs and outputs in that
        // order.
        return new UIActionMetaData( 
        		getActionOutcomes(),
                getInputTypes(), 
                getOutputTypes());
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
		// Name and namespace are required; the entity read below is optional and may be null.
		String entityName = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAME_DATA);
		
		String entityNamespace =  (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
		
		// When this is null, the transaction is passed on without any entity XML.
		IEntity entity = (IEntity) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_DATA);

		try
		{
			// The factory returns an IEntity, and the cast to ITransaction happens here. A
			// non-transaction entity throws ClassCastException, which is caught below.
			ITransaction transaction = (ITransaction) EntityFactory.getInstance().getEntityByName(entityName, entityNamespace);
			
			// An entity supplied alongside a plain ITransaction that is not an IEntityTransaction
			// is ignored without notice.
			if(entity != null && transaction instanceof IEntityTransaction) {
				
				// The serializer may throw XMLSerializationException, which leaves the transaction
				// unset in the output.
				IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
				
				((IEntityTransaction) transaction).setEntityXML(serializer.getXML(entity));
			}
			
			// Written only after any XML has been attached, so readers of this item see the
			// finished transaction.
			outputData.setData(CoreDataTypes.TRANSACTION_DATA, transaction);
			
            return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch(UnknownEntityException uee)
		{
			// For example, namespace "crm" and name "Order" give the message "Failed to create
			// transaction 'crm:Order'".
			throw new LocalizedUIProcessException(new UIProcessException(uee, "InvalidData",
					"Failed to create transaction '" + entityNamespace + ":" + entityName + "'"), ErrorMessages.BASE_NAME,
					"INVALID_DATA");
		}
		catch(ClassCastException cce)
		{
			// Uses the same message as the other two handlers, so only the wrapped cause tells a
			// wrong entity type apart from the other failures.
			throw new LocalizedUIProcessException(new UIProcessException(cce, "InvalidData",
					"Failed to create transaction '" + entityNamespace + ":" + entityName + "'"), ErrorMessages.BASE_NAME,
					"INVALID_DATA");
		}
		catch(XMLSerializationException xse)
		{
			// A serialisation failure is wrapped the same way, with the XMLSerializationException
			// kept as the cause.
			throw new LocalizedUIProcessException(new UIProcessException(xse, "InvalidData",
					"Failed to create transaction '" + entityNamespace + ":" + entityName + "'"), ErrorMessages.BASE_NAME,
					"INVALID_DATA");
		}
    }

    
}
