package com.jaltevel.kos.commons.util.crypto;

import java.math.BigInteger;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings with AES/CBC/PKCS5 padding under a key derived from password and salt;
 * ciphertext is carried as standard Base64.
 */
public class CryptoEngine
{

	/**
	 * IV used whenever a caller passes none; both cached ciphers are built with it.
	 */
	private static final byte [] DEFAULT_IV = new BigInteger("6cfe05ca1bf0e4600bccaf33a63a8ac2", 16).toByteArray();

	private SecretKey key;

	private Cipher encryptCipher;

	private Cipher decryptCipher;

	/**
	 * Creates an Engine that can be used to encrypt and decrypt a string with
	 * the given password and salt.
	 *
	 * @param password
	 * @param salt
	 */
	public CryptoEngine(String password, byte[] salt)
	{

		try
		{
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
			// 5000 PBKDF2 iterations and a 128-bit output give an AES-128 key.
			KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 5000, 128);
			SecretKey tmp = factory.generateSecret(spec);

			key = new SecretKeySpec(tmp.getEncoded(), "AES");

			// Cached for the no-IV methods; doFinal returns a cipher to its initialized state, so
			// one instance can be reused.
			encryptCipher = getCipher(Cipher.ENCRYPT_MODE, null);
			decryptCipher = getCipher(Cipher.DECRYPT_MODE, null);
		}
		catch(Exception e)
		{
			// Any setup failure, such as a null password, surfaces as an unchecked exception.
			throw new RuntimeException("Failed to create CryptoEngine", e);
		}
	}

	/**
	 * Encrypt the data using the given initialization vector
	 *
	 * @param data
	 * @param iv
	 * @return
	 */
	public String encrypt(String data, byte[] iv)
	{
		try
		{
			// A fresh cipher per call, so no locking is needed; null data fails and is wrapped in
			// CryptoException.
			Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, iv);
			byte[] cipherText = cipher.doFinal(data.getBytes());
			return Base64.getEncoder().encodeToString(cipherText);
		}
		catch(Exception e)
		{
			throw new CryptoException("Failed to encrypt data", e);
		}
	}

	/**
	 * Decrypt the data using the given initialization vector
	 *
	 * @param data
	 * @param iv
	 * @return
	 */
	public String decrypt(String data, byte[] iv)
	{
		try
		{
			Cipher cipher = getCipher(Cipher.DECRYPT_MODE, iv);
			byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(data));
			return new String(plainText);
		}
		catch(Exception e)
		{
			throw new CryptoException("Failed to decrypt data", e);
		}
	}

	/**
	 * Encrypt the data using the default initialization vector
	 *
	 * @param data
	 * @return
	 */
	public String encrypt(String data)
	{
		// Null passes through as null instead of failing.
		if(data == null) return null;

		try
		{
			// Cipher instances are not thread-safe; the lock serializes every use of the shared
			// one.
			synchronized(encryptCipher)
			{
				byte[] cipherText = encryptCipher.doFinal(data.getBytes());
				return Base64.getEncoder().encodeToString(cipherText);
			}
		}
		catch(Exception e)
		{
			throw new CryptoException("Failed to encrypt data", e);
		}
	}

	/**
	 * Decrypt the data using default initialization vector
	 * @param data
	 * @return
	 */
	public String decrypt(String data)
	{
		if(data == null) return null;

		try
		{
			synchronized(decryptCipher)
			{
				byte[] plainText = decryptCipher.doFinal(Base64.getDecoder().decode(data));
				return new String(plainText);
			}
		}
		catch(Exception e)
		{
			throw new CryptoException("Failed to decrypt data", e);
		}
	}

	/**
	 * Create a new initialized {@link Cipher} instance using the given mode and iv.
	 * If iv is null, the default initialization vector is used.
	 * @param mode
	 * @param iv
	 * @return
	 */
	public Cipher getCipher(int mode, byte[] iv)
	{
		try
		{
			// A non-null iv must be 16 bytes for AES, or init fails and is wrapped in
			// CryptoException.
			IvParameterSpec params = new IvParameterSpec(iv != null ? iv : DEFAULT_IV);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
			cipher.init(mode, key, params);
			return cipher;
		}
		catch (Exception e)
		{
			throw new CryptoException("Failed to create cipher", e);
		}
	}


}
