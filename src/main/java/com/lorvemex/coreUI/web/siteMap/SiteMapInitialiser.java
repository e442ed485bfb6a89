/*
 * Deployment step that loads URL mappings into the site-map registry in three phases. It first
 * takes the mappings carried by view-prompt files, then the mappings in each site-map.xml the
 * context supplies, and finally those from the site-map deployment files. Each phase pushes its
 * mappings to SiteMapRegistry as they are found. Because the registry's builder accumulates, the
 * final map holds the union of all phases plus anything registered earlier. Directories are walked
 * recursively, and files that fail to parse or cannot be found are logged and skipped.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.core.data.Batch;
import com.lorvemex.core.deployment.DeploymentInstruction;
import com.lorvemex.core.deployment.IDeploymentExecutionState;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.packages.IPackageSiteMapConfigDef;
import com.lorvemex.core.packages.IPackageSiteMapConfigsDef;
import com.lorvemex.core.utilities.ListUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.views.promptMappings.IViewPrompts;
import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;
import com.lorvemex.coreUI.web.urlMapping.IUrlProcessMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlMappingComparator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This deployer initialises the SiteMapRegistry.
 * 
 *
 */
public class SiteMapInitialiser extends DeploymentInstruction {

	private static Logger logger = Logger.getLogger(SiteMapInitialiser.class.getName());

	/** List of URL mappings */
	private List<IUrlMapping> urlMappings = ListUtils.newArrayList();

	/**
	 * Constructor
	 */
	public SiteMapInitialiser() {
		// Nothing to do here
	}



	/**
	 * Returns a failed result only when the context gives no resource iterator for one of the two
	 * deployment folders. If the third phase fails, the mappings pushed by the earlier phases stay
	 * registered.
	 */
	protected IExecutionResult execute(IPackageDeploymentContext context, IDeploymentExecutionState state)
			throws ExecutorRuntimeException {
		// First, get the URL mappings from the view prompts
		String sourcePath = "deployments" + File.separator + "ViewPrompts" + File.separator;
		if (!extractUrlMappingsFromViewPrompts(context, state, sourcePath)) {
			logger.log(
					1000,
					"deployerHelper.findResources(" + sourcePath
							+ ") returned null. It may be that the deploymentHandler configuration in Packages.xml is "
							+ "incorrect or an invalid deployer helper is configured.");
			return failedResult();
		}
		//add default site map
		Iterator<InputStream> defaultSiteMapIterator = context.getFileInputStreamIterator("site-map.xml");
		// Each site-map.xml stream may hold a batch, a site-map config or a single mapping, and
		// addUrlMappings registers whichever it is. Configs read here are not filtered by config
		// id, and a parse error skips only that stream.
		while (defaultSiteMapIterator.hasNext()) {
			InputStream resourceAsStream = defaultSiteMapIterator.next();
			if (resourceAsStream != null) {
				try {
					Object object = XMLDeserializerUtil.getInstance().createFromXML(resourceAsStream);
					addUrlMappings(object);
				} catch (XMLParseException e) {
					logger.log(1000, "Unable to retrieve valid xml for file: " + "site-map.xml", e);
				}
			}
		}
		// Now get the static (deployed) URL mappings
		sourcePath = "deployments" + File.separator + "SiteMap" + File.separator;
		if (!extractUrlMappingsFromSiteMapConfigs(context, state, sourcePath)) {
			logger.log(
					1000,
					"deployerHelper.findResources(" + sourcePath
							+ ") returned null. It may be that the deploymentHandler configuration in Packages.xml is "
							+ "incorrect or an invalid deployer helper is configured.");
			return failedResult();
		}
		return successResult();
	}



	/**
	 * The urlMappings field is only ever added to, so it holds every view-prompt mapping this
	 * instance has found, and all of them are registered in one call.
	 */
	private boolean extractUrlMappingsFromViewPrompts(IPackageDeploymentContext context, IDeploymentExecutionState state,
			String sourcePath) {
		Iterator<IFileResource> sourceDirs = context.getFileResourceIterator(sourcePath);
		if (sourceDirs == null) {
			return false;
		}
		while (sourceDirs.hasNext()) {
			IFileResource sourceDir = sourceDirs.next();
			if (sourceDir.exists()) {
				extractUrlMappingsFromViewPrompts(sourceDir, context, state);
			}
		}
		// Sort the URL mapping list prior to putting it into the site map registry.
		Collections.sort(urlMappings, new UrlMappingComparator());
		// Order matters to the builder. Within one prefix, a later default mapping, or a later
		// regex mapping with the same URL pattern, replaces an earlier one, so this sort decides
		// which mapping survives.
		SiteMapRegistry.updateSiteMapRegistry(this.urlMappings);
		return true;
	}

	/**
	 * Files are deserialised and kept only when they are view prompts carrying a URL mapping; any
	 * other content is ignored. Directories recurse into each child resource.
	 */
	private void extractUrlMappingsFromViewPrompts(IFileResource sourceFile, IPackageDeploymentContext context,
			IDeploymentExecutionState state) {
		if (sourceFile.isFile()) {
			try {
				Object object = XMLDeserializerUtil.getInstance().createFromXML(sourceFile.getInputStream());
				if (object instanceof IViewPrompts) {
					IViewPrompts viewPrompts = (IViewPrompts) object;
					IUrlProcessMapping webUrlMapping = viewPrompts.getUrlMapping();
					if (webUrlMapping != null) {
						this.urlMappings.add(webUrlMapping);
					}
				}
			} catch (FileNotFoundException e) {
				logger.log(1000, "Unable to find file: " + sourceFile.getName(), e);
			} catch (XMLParseException e) {
				logger.log(1000, "Unable to retrieve valid xml for file: " + sourceFile.getName(), e);
			}
		} else {
			Iterator<?> i = sourceFile.listResources();
			while (i.hasNext()) {
				IFileResource sourcei = (IFileResource) i.next();
				extractUrlMappingsFromViewPrompts(sourcei, context, state);
			}
		}

	}

	/**
	 * Registers site-map deployment files, admitting site-map configs only when a package in scope
	 * declares their id.
	 */
	private boolean extractUrlMappingsFromSiteMapConfigs(IPackageDeploymentContext context,
			IDeploymentExecutionState state, String sourcePath) {
		Iterator<IFileResource> sourceDirs = context.getFileResourceIterator(sourcePath);
		if (sourceDirs == null) {
			return false;
		}
		// Ids come from every site-map config definition of every package returned by
		// getPackageList, and the set drops duplicates.
		Set<String> configIds = new HashSet<>();
		List<IPackage> packageList = getPackageList(context);
		for (IPackage pack : packageList) {
			for (IPackageSiteMapConfigsDef configsDef : pack.getPackageSiteMapConfigsDef()) {
				for (IPackageSiteMapConfigDef configDef : configsDef.getPackageSiteMapConfigDefs()) {
					configIds.add(configDef.getConfigId());
				}
			}
		}
		while (sourceDirs.hasNext()) {
			IFileResource sourceDir = sourceDirs.next();
			if (sourceDir.exists()) {
				extractUrlMappingsFromSiteMapConfigs(sourceDir, configIds, context, state);
			}
		}
		return true;
	}



	private void extractUrlMappingsFromSiteMapConfigs(IFileResource sourceFile, Set<String> configIds,
			IPackageDeploymentContext context, IDeploymentExecutionState state) {
		if (sourceFile.isFile()) {
			try {
				Object object = XMLDeserializerUtil.getInstance().createFromXML(sourceFile.getInputStream());
				// Check that this file is an ISiteMapConfig file and if so whether it list one of the configs we are interested in
				if (object instanceof ISiteMapConfig) {
					// A config whose id no package in scope declares is skipped. SiteMapConfig
					// reports a missing id as an empty string, so such a config matches only if a
					// package declares an empty id.
					if (configIds.contains(((ISiteMapConfig) object).getConfigId())) {
						addUrlMappings(object);
					}
				} else {
					// Any other object, such as a batch or a lone mapping, is registered without
					// an id check.
					addUrlMappings(object);
				}
			} catch (XMLParseException e) {
				logger.log(1000, "Unable to retrieve valid xml for file: " + sourceFile.getName(), e);
			} catch (FileNotFoundException e) {
				logger.log(1000, "Unable to find file: " + sourceFile.getName(), e);
			}

		} else {
			Iterator<?> i = sourceFile.listResources();
			while (i.hasNext()) {
				IFileResource sourcei = (IFileResource) i.next();
				extractUrlMappingsFromSiteMapConfigs(sourcei, configIds, context, state);
			}
		}
	}

	/**
	 * Gathers the IUrlMapping members of a batch, all mappings of a site-map config, or a lone
	 * mapping. Any other object yields an empty list, which still triggers a rebuild with no new
	 * mappings.
	 */
	private void addUrlMappings(Object object) {
		List<IUrlMapping> configuredUrlMappings = ListUtils.newArrayList();

		if (object instanceof Batch) {
			// Pull out any IUrlMappings and add them to the changes
			for (IEntity entity : ((Batch) object).getContents()) {
				if (entity instanceof IUrlMapping) {
					configuredUrlMappings.add((IUrlMapping) entity);
				}
			}
		} else if (object instanceof ISiteMapConfig) {
			for (IUrlMapping entity : ((ISiteMapConfig) object).getUrlMappings()) {
				configuredUrlMappings.add(entity);
			}
		} else if (object instanceof IUrlMapping) {
			configuredUrlMappings.add((IUrlMapping) object);
		}
		// Sorting here fixes which duplicate survives within one file. Across calls, later files
		// override earlier ones for the same prefix and pattern, because the builder persists.
		Collections.sort(configuredUrlMappings, new UrlMappingComparator());
		SiteMapRegistry.updateSiteMapRegistry(configuredUrlMappings);

	}

	/**
	 * GLOBAL scope takes all packages the context accepts. LOCAL takes only the defining package,
	 * or none if the context rejects it. Any other scope gives an empty list, so no site-map
	 * config passes the id check.
	 */
	private List<IPackage> getPackageList(IPackageDeploymentContext context) {
		switch (context.getDeploymentConfig().getScope()) {
		case GLOBAL:
			return context.getPackagesApplicableToContext(context.getDeploymentConfig().getAllPackages());
		case LOCAL:
			if (!context.isPackageApplicableToContext(context.getDeploymentConfig().getDefiningPackage())) {
				return Collections.emptyList();
			}
			return Collections.singletonList(context.getDeploymentConfig().getDefiningPackage());
		default:
			break;
		}
		return Collections.emptyList();
	}
}
