/*
 * Specializes BaseFileServer for validator-definition keys and values as the
 * IFieldValidatorDefinitionServer, adding no members.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.servers.BaseFileServer;

@SuppressWarnings("serial")
public class FieldValidatorDefinitionFileServer extends BaseFileServer<IFieldValidatorDefinitionKey, IFieldValidatorDefinition> implements IFieldValidatorDefinitionServer
{
}
