// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.cryptography;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts and decrypts with AES (GCM, a random 12-byte nonce written before the cipher text).
 * The internal transient key is made once in each virtual machine and never kept: what it
 * encrypts can only be decrypted by the same running program.
 */
public class CryptographyUtils {
	public static final String ALGORITHM = "AES";
	public static final int KEY_BITS = 128;
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int NONCE_BYTES = 12;
	private static final int TAG_BITS = 128;

	private static final SecureRandom RANDOM = new SecureRandom();
	private static SecretKey transientKey = null;

	private CryptographyUtils() {
	}

	private static synchronized SecretKey getInternalTransientKey() throws CryptographyException {
		if (transientKey == null)
			transientKey = KeyUtils.newKey();
		return transientKey;
	}

	public static byte[] encryptUsingInternalTransientKey(byte[] data) throws CryptographyException {
		return encrypt(data, getInternalTransientKey());
	}

	public static byte[] decryptUsingInternalTransientKey(byte[] data) throws CryptographyException {
		return decrypt(data, getInternalTransientKey());
	}

	/**
	 * Encrypts with the key the key utilities give (the installation key when null).
	 */
	public static byte[] encryptByteArray(byte[] data, IKeyUtils keyUtils) throws CryptographyException {
		return encrypt(data, (keyUtils == null ? new KeyUtils() : keyUtils).getSecretKey());
	}

	private static byte[] encrypt(byte[] data, SecretKey key) throws CryptographyException {
		try {
			byte[] nonce = new byte[NONCE_BYTES];
			RANDOM.nextBytes(nonce);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, nonce));
			byte[] sealed = cipher.doFinal(data);
			return ByteBuffer.allocate(nonce.length + sealed.length).put(nonce).put(sealed).array();
		}
		catch (GeneralSecurityException e) {
			throw new CryptographyException(e, "EncryptionFailed", "The data cannot be encrypted: " + e);
		}
	}

	private static byte[] decrypt(byte[] data, SecretKey key) throws CryptographyException {
		if (data == null || data.length < NONCE_BYTES + TAG_BITS / 8)
			throw new CryptographyException("DecryptionFailed", "The data is too short to be encrypted data");
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, NONCE_BYTES));
			return cipher.doFinal(data, NONCE_BYTES, data.length - NONCE_BYTES);
		}
		catch (GeneralSecurityException e) {
			throw new CryptographyException(e, "DecryptionFailed", "The data cannot be decrypted with this key: " + e);
		}
	}
}
