package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.servers.IServer;

/**
 * A server that is responsible for field validator definition entities.
 * Any field validator definition entities are cached and revert to the 
 * IFieldValidatorDefinitionDatabaseManager for persistence.
 * It is also responsible for evicting the field validator definitions from the
 * cache, depending on when it is notified of the action.
 * 
 * 
 */
public interface IFieldValidatorDefinitionServer
    extends IServer<IFieldValidatorDefinitionKey, IFieldValidatorDefinition>
{
    /** Identifier of the Cache used for Field Validator Definitions. */
    static final String FIELD_VALIDATOR_DEFINITION_CACHE_ID = "FieldValidatorDefinitionCache";
    
}
