// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.lorvemex.core.file.IFileResource;

/**
 * A resource found by URL (on the class path, in a jar or a folder).
 */
public class URLFileResource implements IFileResource {
	private final URL url;

	public URLFileResource(URL url) {
		this.url = url;
	}

	public URL getURL() {
		return url;
	}

	public String getName() {
		String path = url.getPath();
		if (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public String getAbsolutePath() {
		File file = toFile();
		return file != null ? file.getAbsolutePath() : url.toExternalForm();
	}

	public boolean exists() {
		File file = toFile();
		if (file != null)
			return file.exists();
		try {
			url.openStream().close();
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

	public boolean isFile() {
		File file = toFile();
		if (file != null)
			return file.isFile();
		if ("jar".equals(url.getProtocol())) {
			try {
				JarURLConnection connection = (JarURLConnection) url.openConnection();
				connection.setUseCaches(false);
				JarEntry entry = connection.getJarEntry();
				return entry != null && !entry.isDirectory();
			}
			catch (IOException e) {
				return false;
			}
		}
		return !url.getPath().endsWith("/");
	}

	public InputStream getInputStream() throws FileNotFoundException {
		try {
			return url.openStream();
		}
		catch (IOException e) {
			throw new FileNotFoundException(url + ": " + e.getMessage());
		}
	}

	public Iterator<IFileResource> listResources() {
		List<IFileResource> resources = new ArrayList<IFileResource>();
		File file = toFile();
		File[] children = (file != null) ? file.listFiles() : null;
		if (children != null) {
			for (File child : children) {
				try {
					resources.add(new URLFileResource(child.toURI().toURL()));
				}
				catch (java.net.MalformedURLException e) {
					// a file always has a URL
				}
			}
		}
		else if ("jar".equals(url.getProtocol())) {
			listJarFolder(resources);
		}
		return resources.iterator();
	}

	/**
	 * Adds the entries directly inside this folder of a jar.
	 */
	private void listJarFolder(List<IFileResource> resources) {
		try {
			JarURLConnection connection = (JarURLConnection) url.openConnection();
			connection.setUseCaches(false);
			String folder = connection.getEntryName() == null ? "" : connection.getEntryName();
			if (!folder.isEmpty() && !folder.endsWith("/"))
				folder += "/";
			try (JarFile jar = new JarFile(new File(connection.getJarFileURL().toURI()))) {
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String name = entries.nextElement().getName();
					if (!name.startsWith(folder) || name.equals(folder))
						continue;
					String rest = name.substring(folder.length());
					int slash = rest.indexOf('/');
					if (slash < 0 || slash == rest.length() - 1)
						resources.add(new URLFileResource(new URL("jar:" + connection.getJarFileURL() + "!/" + name)));
				}
			}
		}
		catch (IOException | URISyntaxException e) {
			// a jar that cannot be read lists nothing
		}
	}

	private File toFile() {
		if (!"file".equals(url.getProtocol()))
			return null;
		try {
			return new File(url.toURI());
		}
		catch (URISyntaxException e) {
			return new File(url.getPath());
		}
	}

	@Override
	public String toString() {
		return url.toExternalForm();
	}
}
