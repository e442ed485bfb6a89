package com.lorvemex.coreUI.deployment;

import com.lorvemex.core.deployment.CorePackageDeploymentContext;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.localisation.IMessageResourceKey;
import com.lorvemex.core.localisation.MessageResourceKey;
import com.lorvemex.core.packages.IMessageResourceElement;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.packages.IPackageProcess;
import com.lorvemex.core.packages.IPackageTheme;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionKey;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefKey;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * An extension of {@link CorePackageDeploymentContext} which overrides the method entitiesToAddToHome to also
 * return the process definitions, page definitions and message resources included in the package.
 * 
 */
public class CoreUIPackageDeploymentContext extends CorePackageDeploymentContext
{
	private static Logger logger = Logger.getLogger(CoreUIPackageDeploymentContext.class.getName());
	
	public CoreUIPackageDeploymentContext(String deployerContextName, ClassLoader classLoader)
	{
		// An empty context name becomes "UNKNOWN_DEPLOYMENT_CONTEXT", so the name is never empty
		// when themes are matched against it.
		super(classLoader, StringUtils.notEmpty(deployerContextName) ? deployerContextName : "UNKNOWN_DEPLOYMENT_CONTEXT");
	}

	public CoreUIPackageDeploymentContext(String deployerContextName, ClassLoader classLoader, String ... searchPath)
	{
		super(classLoader, StringUtils.notEmpty(deployerContextName) ? deployerContextName : "UNKNOWN_DEPLOYMENT_CONTEXT", searchPath);
	}

	/**
	 * This overwritten method returns a collection of entities that need to be added to the home context that
	 * is created for each entity on being deployed. This overridden method is needed to add local message resource
	 * bundle based on their base names.
	 */
	@Override
	public Collection<IEntityKey> entitiesToAddToHome(IPackage packageConfig)
	{
		// A set, so a page definition or resource listed by several processes or themes is added
		// once, as far as key equality allows. The result has no order.
		Set<IEntityKey> entityKeys = new HashSet<IEntityKey>();
		
		Iterator<IPackageProcess> packageProcessIter = packageConfig.listProcesses();
		while (packageProcessIter.hasNext())
		{
			IPackageProcess packageProcess = packageProcessIter.next();
			// One key per process, identified by process ID and version.
			IUIProcessDefKey processDefKey = new UIProcessDefKey();
			processDefKey.setProcessID(packageProcess.getProcessId());
			processDefKey.setVersion(packageProcess.getVersion());
			entityKeys.add(processDefKey);

			// Add message resources for this process
			addMessageResources(entityKeys, packageProcess.getMessageResourceClasses());
			// Add Page Definitions for this process
			List<String> pageDefinitions = packageProcess.getPageDefinitions();
			// The list is iterated without a null check, so it must not be null. The same holds
			// for the theme lists below.
			for(String pageDefinitionUrl : pageDefinitions)
			{
				entityKeys.add(new PageDefinitionKey(pageDefinitionUrl));
			}
		}
	
		// Add all the themes
		Iterator<IPackageTheme> themeIter = packageConfig.listThemes();
		while (themeIter.hasNext())
		{
			// A theme that lists no contexts is deployed to every context. Otherwise it is
			// deployed only to a context whose name it lists.
			IPackageTheme theme = themeIter.next();
			// Only add if the theme is not using any contexts or its context matches the current deployment context 
			if(theme.getPageDefDeploymentContexts().isEmpty() || theme.getPageDefDeploymentContexts().contains(getDeploymentContextName()))
			{	
				// Add Page Definitions for this theme
				List<String> pageDefinitions = theme.getPageDefinitions();
				for(String pageDefinitionUrl : pageDefinitions)
				{
					entityKeys.add(new PageDefinitionKey(pageDefinitionUrl));
				}
	
				// Add message resources for this theme
				addMessageResources(entityKeys, theme.getMessageResources());
			}
		}
		
		return entityKeys;	
	}
	
	/**
	 * Adds the given set of resources to the entityKeys
	 * @param entityKeys
	 * @param messageResourceClassesList
	 */
	protected void addMessageResources(Set<IEntityKey> entityKeys, List<IMessageResourceElement> messageResourceClassesList)
	{
		// A null list adds nothing.
		if(messageResourceClassesList != null)
		{	
			for (IMessageResourceElement messageResourceElement : messageResourceClassesList)
			{
				// Only non-class elements become keys, with the class name used as a bundle base
				// name. Class elements are skipped.
				String className = messageResourceElement.getClassName();
				// Only process if the element is not a class
				if(!messageResourceElement.isClass())
				{
					try
					{
						IMessageResourceKey messageResourceKey = new MessageResourceKey();
						messageResourceKey.setBasename(className);
						entityKeys.add(messageResourceKey);
					}
					catch (PropertyValidationException e)
					{
						// An element rejected as a base name is logged and skipped, and the rest
						// of the list is still added.
						logger.log(1000, CoreUIPackageDeploymentContext.class.getSimpleName(), e);
					}
				}
			}
		}		
	}

}
