// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.lorvemex.core.config.DeploymentConfig;
import com.lorvemex.core.config.IDeploymentConfig;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.resources.ClasspathResourceReader;
import com.lorvemex.core.resources.URLFileResource;

/**
 * A deployment context whose packages are found through a class loader, and in the folders of a
 * search path. A package applies to the context when it names no context or names this one.
 */
public class CorePackageDeploymentContext implements IPackageDeploymentContext {
	private final ClassLoader classLoader;

	private final String deploymentContextName;

	private final String[] searchPath;

	private IDeploymentConfig deploymentConfig = new DeploymentConfig();

	public CorePackageDeploymentContext(ClassLoader classLoader, String deploymentContextName) {
		this(classLoader, deploymentContextName, new String[0]);
	}

	public CorePackageDeploymentContext(ClassLoader classLoader, String deploymentContextName, String... searchPath) {
		this.classLoader = classLoader;
		this.deploymentContextName = deploymentContextName;
		this.searchPath = searchPath == null ? new String[0] : searchPath;
	}

	public String getDeploymentContextName() {
		return deploymentContextName;
	}

	public ClassLoader getClassLoader() {
		return classLoader != null ? classLoader : Thread.currentThread().getContextClassLoader();
	}

	public Iterator<IFileResource> getFileResourceIterator(String path) {
		List<IFileResource> resources = new ArrayList<IFileResource>();
		Iterator<IFileResource> it = new ClasspathResourceReader(getClassLoader()).getResources(path.replace('\\', '/'));
		while (it.hasNext())
			resources.add(it.next());
		for (String folder : searchPath) {
			File file = new File(folder, path);
			if (file.exists()) {
				try {
					resources.add(new URLFileResource(file.toURI().toURL()));
				}
				catch (MalformedURLException e) {
					// a file always has a URL
				}
			}
		}
		return resources.iterator();
	}

	public Iterator<java.io.InputStream> getFileInputStreamIterator(String path) {
		final Iterator<IFileResource> resources = getFileResourceIterator(path);
		return new Iterator<java.io.InputStream>() {
			public boolean hasNext() {
				return resources.hasNext();
			}

			public java.io.InputStream next() {
				try {
					return resources.next().getInputStream();
				}
				catch (java.io.IOException e) {
					return null;
				}
			}
		};
	}

	public IDeploymentConfig getDeploymentConfig() {
		return deploymentConfig;
	}

	public void setDeploymentConfig(IDeploymentConfig config) {
		this.deploymentConfig = config;
	}

	public List<IPackage> getPackagesApplicableToContext(List<IPackage> packages) {
		List<IPackage> applicable = new ArrayList<IPackage>();
		if (packages != null) {
			for (IPackage pkg : packages) {
				if (isPackageApplicableToContext(pkg))
					applicable.add(pkg);
			}
		}
		return applicable;
	}

	public boolean isPackageApplicableToContext(IPackage pkg) {
		return pkg != null && (pkg.getContexts().isEmpty() || pkg.getContexts().contains(deploymentContextName));
	}

	/**
	 * The core itself puts no entities in the data home; contexts of other libraries name theirs.
	 */
	public Collection<IEntityKey> entitiesToAddToHome(IPackage pkg) {
		return Collections.emptySet();
	}
}
