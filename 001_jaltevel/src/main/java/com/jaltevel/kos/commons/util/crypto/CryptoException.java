package com.jaltevel.kos.commons.util.crypto;

/**
 * Unchecked failure of an encryption or decryption step.
 */
public class CryptoException extends RuntimeException
{
	public CryptoException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
