// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.cryptography;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * The key of the installation: an AES key kept in the key file (core config
 * {@code Cryptography.KeyFile}, default {@code <application home>/security/core.key}), made the
 * first time it is needed.
 */
public class KeyUtils implements IKeyUtils {
	public File getKeyFile() {
		String path = PropertyRegistry.getCoreConfigs().getProperty("Cryptography.KeyFile",
				PropertyRegistry.getApplicationHome() + File.separator + "security" + File.separator + "core.key");
		return new File(path);
	}

	public synchronized SecretKey getSecretKey() throws CryptographyException {
		File file = getKeyFile();
		try {
			if (file.isFile())
				return new SecretKeySpec(Files.readAllBytes(file.toPath()), CryptographyUtils.ALGORITHM);
			SecretKey key = newKey();
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), key.getEncoded());
			return key;
		}
		catch (IOException e) {
			throw new CryptographyException(e, "NoKey", "The key file " + file + " cannot be read or written");
		}
	}

	static SecretKey newKey() throws CryptographyException {
		try {
			KeyGenerator generator = KeyGenerator.getInstance(CryptographyUtils.ALGORITHM);
			generator.init(CryptographyUtils.KEY_BITS);
			return generator.generateKey();
		}
		catch (NoSuchAlgorithmException e) {
			throw new CryptographyException(e, "NoKey", "No " + CryptographyUtils.ALGORITHM + " key generator");
		}
	}
}
