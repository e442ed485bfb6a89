/*
 * Keeps one shared pre-processor manager and uses it to decide whether, and how, page definitions
 * are changed before use. getManager creates the instance on first call from a configured class
 * name, and the constructor builds the ordered list of pre-processors from PRE_PROCESSOR_CLASSES.
 * willProcess and process both walk that list and ask each pre-processor isApplicable. process
 * copies the source only when something is about to change it. The caller's definition is
 * therefore left untouched.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor;

import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages pre-processing of page definitions and specification of
 * pre-processors.
 * 
 */
public class PageDefinitionPreProcessorManager implements IPageDefinitionPreProcessorManager {

	private static final Logger LOGGER = Logger.getLogger(PageDefinitionPreProcessorManager.class);
	
	private static IPageDefinitionPreProcessorManager INSTANCE = null;
	
	/**
	 * Specifies the pre-processor classes used by the manager. 
	 */
	private static final Class<?>[] PRE_PROCESSOR_CLASSES = {};
	
	public static IPageDefinitionPreProcessorManager getManager() {
		if (null != INSTANCE) {
			return INSTANCE;
		}
		
		// The implementation class is read from the "Factory.PreProcessorManager" setting and
		// defaults to this class, so a configured subclass or alternative replaces it everywhere
		// getManager is used.
		String managerClass = PropertyRegistry.getCoreConfigs().getFactoryClass("Factory.PreProcessorManager", PageDefinitionPreProcessorManager.class.getName());		
		try {
			INSTANCE = (IPageDefinitionPreProcessorManager) ClassFactory.createInstance(managerClass);
		} catch (Exception e) {
			// On failure INSTANCE stays null, so this call returns null and the next call tries to
			// create it again.
			LOGGER.log(1000, "Failed to create pre-processor manager: " + managerClass, e);
		}
		
		return INSTANCE;
	}
	
	private List<IPageDefinitionPreProcessor> preProcessors;
	
	public PageDefinitionPreProcessorManager() {
		if (null == preProcessors) {
			Class<?>[] preprocessorClasses = PRE_PROCESSOR_CLASSES;
			List<IPageDefinitionPreProcessor> preProcessors = new ArrayList<IPageDefinitionPreProcessor>();
			// Classes are instantiated in array order, which fixes the order in which process
			// applies them. A class that fails to instantiate is logged and left out, and the rest
			// still load.
			for (Class<?> clazz : preprocessorClasses) {
				try {
					IPageDefinitionPreProcessor preprocessor = (IPageDefinitionPreProcessor) ClassFactory.createInstance(clazz);
					preProcessors.add(preprocessor);
				} catch (Exception e) {
					LOGGER.log(1000, "Failed to create pre-processor: " + clazz.getName(), e);				
				}
			}
			
			this.preProcessors = preProcessors;			
		}
	}

	@Override
	public boolean willProcess(IPageDefinition source, IPageDefinitionPreProcessorContext context) {
		try {
			if (preProcessors.size() == 0 || source == null) {
				return false;
			}
	
			// Applicability is judged against the unmodified source here. process instead
			// re-checks each pre-processor against the clone as earlier ones change it.
			for (IPageDefinitionPreProcessor preProcessor : preProcessors) {
				if (preProcessor.isApplicable(source, context)) {
					return true;
				}
			}
			return false;
		} catch (Exception ex) {
			LOGGER.log(1000, "Exception while checking for pre-processing", ex);
			return false;
		}
	}

	@Override
	public IPageDefinition process(IPageDefinition source, IPageDefinitionPreProcessorContext context) {
		try {
			if (preProcessors.size() == 0 || source == null) {
				return source;
			}
	
			// current stays identical to source until the first applicable pre-processor. The
			// identity test below uses this to clone exactly once. For example, with
			// pre-processors A (not applicable), B and C (both applicable), A is skipped, B
			// triggers the clone, and B and C both modify that same clone.
			IPageDefinition current = source;
			for (IPageDefinitionPreProcessor preProcessor : preProcessors) {
				if (! preProcessor.isApplicable(current, context)) {
					continue;
				}
				
				if (current == source) {
					try {
						current = (IPageDefinition) current.clone();
					} catch (CloneNotSupportedException e) {
						LOGGER.log(1000, "Failed to clone source page definition in preparation for pre-processing", e);
						// If cloning fails, no changes are made and the caller gets the original
						// definition back.
						return source;						
					}
				}
				
				preProcessor.process(current, context);
			}
			return current;
		} catch (Exception ex) {
			LOGGER.log(1000, "Exception while pre-processing", ex);
			// Any exception discards the partly processed clone and falls back to the untouched
			// source.
			return source;
		}
	}

}
