/*
 * A deployment step that registers, in DefaultServerConfigurationBindings, a local Java server
 * class name for six entity types: entity definitions, UI process definitions, page definitions,
 * view prompts, process connection definitions and style sheets. Each entity's qualified name is
 * keyed to the full name of its server class, read from the Class object so that a class rename
 * keeps the binding in step. The step makes no use of the context or state it is given, and
 * returns a success result once all bindings are made.
 */
package com.lorvemex.coreUI.deployment;

import com.lorvemex.core.deployment.DeploymentInstruction;
import com.lorvemex.core.deployment.IDeploymentExecutionState;
import com.lorvemex.core.deployment.IDeploymentInstruction;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.entities.dynamic.model.EntityDefinition;
import com.lorvemex.core.entities.dynamic.model.EntityDefinitionServer;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.processConnections.ProcessConnectionsDef;
import com.lorvemex.core.processConnections.ProcessConnectionsDefServer;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.coreUI.pageDefinition.PageDefinition;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;
import com.lorvemex.coreUI.views.promptMappings.ViewPrompts;
import com.lorvemex.coreUI.views.promptMappings.ViewPromptsServer;
import com.lorvemex.coreUI.web.css.StyleSheet;
import com.lorvemex.coreUI.web.css.StyleSheetServer;

/**
 * This deployment instruction sets up the binding from Entity Definitions
 * to their relevant server delegates in the context of this server
 * 
 */
public class CoreUIDefaultServerConfigurationBindings extends DeploymentInstruction implements IDeploymentInstruction
{
	/**
	 * Sets up the mappings from entity definitions to server implementation.
	 */
	@Override
	protected IExecutionResult execute(IPackageDeploymentContext context, IDeploymentExecutionState state)
	throws ExecutorRuntimeException
	{				
		// Bindings are set one after another with no error handling, so if one call throws, the
		// types after it stay unbound and no success result is returned.
		DefaultServerConfigurationBindings.setLocalJavaBinding(EntityDefinition.ENTITY_QNAME, EntityDefinitionServer.class.getName());
		DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
		DefaultServerConfigurationBindings.setLocalJavaBinding(PageDefinition.ENTITY_QNAME, PageDefinitionServer.class.getName());
		DefaultServerConfigurationBindings.setLocalJavaBinding(ViewPrompts.ENTITY_QNAME, ViewPromptsServer.class.getName());
		DefaultServerConfigurationBindings.setLocalJavaBinding(ProcessConnectionsDef.ENTITY_QNAME, ProcessConnectionsDefServer.class.getName());
		DefaultServerConfigurationBindings.setLocalJavaBinding(StyleSheet.ENTITY_QNAME, StyleSheetServer.class.getName());
		
		// Reached only after all six bindings have been set.
		return successResult();
	}
}
