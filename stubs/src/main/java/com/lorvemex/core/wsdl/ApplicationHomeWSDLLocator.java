// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.wsdl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.xml.WSDLLocator;

import org.xml.sax.InputSource;

import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Finds a WSDL document and its imports: a URL as it is; a path as a file of the application
 * home (or of the parent location given), else as a resource of the class loader.
 */
public class ApplicationHomeWSDLLocator implements WSDLLocator {
	private final String parentLocation;
	private final String wsdlPath;
	private final ClassLoader classLoader;
	private final List<InputStream> opened = new ArrayList<InputStream>();
	private String baseURI;
	private String latestImportURI;

	/**
	 * @param parentLocation where relative paths are found (null for the application home)
	 * @param wsdlPath the WSDL document
	 * @param classLoader the loader of class path documents (null for this class's)
	 */
	public ApplicationHomeWSDLLocator(String parentLocation, String wsdlPath, ClassLoader classLoader) {
		this.parentLocation = parentLocation;
		this.wsdlPath = wsdlPath;
		this.classLoader = classLoader != null ? classLoader : ApplicationHomeWSDLLocator.class.getClassLoader();
	}

	private URL locate(String parent, String path) throws IOException {
		if (path.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !path.matches("^[a-zA-Z]:[\\\\/].*"))
			return new URL(path);
		if (parent != null && parent.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*"))
			return URI.create(parent).resolve(path).toURL();
		File base = new File(parent != null ? parent : PropertyRegistry.getApplicationHome());
		File file = new File(path).isAbsolute() ? new File(path) : new File(base, path);
		if (file.isFile())
			return file.toURI().toURL();
		URL resource = classLoader.getResource(path.startsWith("/") ? path.substring(1) : path);
		if (resource == null)
			throw new IOException("The WSDL document " + path + " is neither a file of " + base + " nor on the class path");
		return resource;
	}

	private InputSource open(URL url) {
		try {
			InputStream in = url.openStream();
			opened.add(in);
			InputSource source = new InputSource(in);
			source.setSystemId(url.toString());
			return source;
		}
		catch (IOException e) {
			return null;
		}
	}

	public InputSource getBaseInputSource() {
		try {
			URL url = locate(parentLocation, wsdlPath);
			baseURI = url.toString();
			return open(url);
		}
		catch (IOException e) {
			return null;
		}
	}

	public InputSource getImportInputSource(String parentLocation, String importLocation) {
		try {
			URL url = locate(parentLocation, importLocation);
			latestImportURI = url.toString();
			return open(url);
		}
		catch (IOException e) {
			return null;
		}
	}

	public String getBaseURI() {
		return baseURI;
	}

	public String getLatestImportURI() {
		return latestImportURI;
	}

	public void close() {
		for (InputStream in : opened) {
			try {
				in.close();
			}
			catch (IOException e) {
				// nothing more to do
			}
		}
		opened.clear();
	}
}
