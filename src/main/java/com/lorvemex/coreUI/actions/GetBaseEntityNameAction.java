/*
 * Resolves an entity, or an entity qualified name, to the qualified name of its base entity
 * through EntityFactory. It publishes that name three ways: as the local part, the namespace URI
 * and the full QName. At least one of the two inputs must be present. When both are present, the
 * entity's own qualified name is used and the supplied QName is ignored. An unknown entity becomes
 * a localized process error marked as invalid data.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.utilities.Logger;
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

import javax.xml.namespace.QName;

@Inputs(
	{
		@Input(name="lorvemex.coreUI.Entity", type=IEntity.class),
		@Input(name="lorvemex.coreUI.EntityQName", type=QName.class)
	}
)
@Outputs(
	{
		@Output(name="lorvemex.coreUI.EntityName", type=String.class),
		@Output(name="lorvemex.coreUI.EntityNamespace", type=String.class),
		@Output(name="lorvemex.coreUI.EntityQName", type=QName.class)
	}
)

@Outcomes("Success")
public class GetBaseEntityNameAction implements IUIAction {

	private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(GetBaseEntityNameAction.class.getName());

    /**
     * Determines the base entity name of the supplied entity or entity qualified name.
     *
     * @param inputData  The entity, or the qualified name of the entity.
     * @param outputData Receives the local name, the namespace and the qualified name of the base entity.
     * @return the success outcome
     * @throws ApplicationProcessException if neither the entity nor its qualified name is supplied
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws ApplicationProcessException, UIProcessException {

        IEntity entity = (IEntity) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_DATA);
        QName entityName = (QName) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_QNAME_DATA);

        // Each input is optional on its own, so this check makes sure one of them exists before
        // the factory lookup.
        if (entity == null && entityName == null) {
            throw new ApplicationProcessException("The input lorvemex.coreUI.Entity or lorvemex.coreUI.EntityQName must be supplied");
        }

        // Overwrites any supplied QName, so the entity takes precedence when both inputs are
        // given.
        if(entity != null) {
            entityName = entity.getEntityQName();

        }

        try {

            QName baseEntityQName = EntityFactory.getInstance().getBaseEntityName(entityName);

            // For a base name with namespace urn:a and local part Order, the outputs are "Order",
            // "urn:a" and the QName itself; the QName output uses the same data key as the QName
            // input.
            outputData.setData(CoreUIDataTypes.ENTITY_NAME_DATA, baseEntityQName.getLocalPart());
            outputData.setData(CoreUIDataTypes.ENTITY_NAMESPACE_DATA, baseEntityQName.getNamespaceURI());
            outputData.setData(CoreUIDataTypes.ENTITY_QNAME_DATA, baseEntityQName);
        } catch (UnknownEntityException e) {
            // Raised when the factory does not know the name; the cause is kept and the message
            // key comes from ErrorMessages.
            throw new LocalizedUIProcessException(e, ErrorMessages.BASE_NAME, "INVALID_DATA");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
