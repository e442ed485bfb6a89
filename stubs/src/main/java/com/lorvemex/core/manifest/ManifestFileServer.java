// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.manifest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLSerializerUtil;

/**
 * Keeps the manifest of the installed program in its file (core config {@code Manifest.File},
 * default {@code <application home>/manifest.xml}). A program with no manifest file has an
 * empty manifest.
 */
public class ManifestFileServer {
	private ManifestFileServer() {
	}

	public static File getManifestFile() {
		return new File(PropertyRegistry.getCoreConfigs().getProperty("Manifest.File",
				PropertyRegistry.getApplicationHome() + File.separator + "manifest.xml"));
	}

	public static synchronized IManifest load() throws DatabaseException {
		File file = getManifestFile();
		if (!file.isFile())
			return new Manifest();
		try (InputStream in = new FileInputStream(file)) {
			return (IManifest) JAXBContextCache.getContext(Manifest.class).createUnmarshaller().unmarshal(in);
		}
		catch (Exception e) {
			throw new DatabaseException("FailedToLoad", "The manifest " + file + " cannot be read: " + e, e);
		}
	}

	public static synchronized void save(IManifest manifest) throws DatabaseException {
		File file = getManifestFile();
		try {
			String xml = XMLSerializerUtil.getInstance().getXML(manifest);
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e) {
			throw new DatabaseException("FailedToSave", "The manifest " + file + " cannot be written: " + e, e);
		}
		catch (Exception e) {
			throw new DatabaseException("FailedToSave", "The manifest cannot be written as XML: " + e, e);
		}
	}
}
