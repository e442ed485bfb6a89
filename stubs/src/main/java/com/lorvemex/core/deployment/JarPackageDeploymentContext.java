// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * A deployment context over the jars of a folder.
 */
public class JarPackageDeploymentContext extends CorePackageDeploymentContext {
	public JarPackageDeploymentContext(String deploymentContextName, String jarFolder) throws DeploymentException {
		super(loaderFor(jarFolder), deploymentContextName);
	}

	private static ClassLoader loaderFor(String jarFolder) throws DeploymentException {
		File folder = new File(jarFolder);
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			throw new DeploymentException("No jar folder " + folder.getAbsolutePath());
		List<URL> urls = new ArrayList<URL>();
		for (File jar : jars) {
			try {
				urls.add(jar.toURI().toURL());
			}
			catch (MalformedURLException e) {
				throw new DeploymentException("Bad jar " + jar, e);
			}
		}
		return new URLClassLoader(urls.toArray(new URL[urls.size()]), null);
	}
}
