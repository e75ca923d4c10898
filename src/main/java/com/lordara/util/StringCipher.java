package com.lordara.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Encrypts and decrypts text with a pass phrase, through AesCipher. The cipher text is the one
 * CipherTextReader reads: the Base64 IV, a newline, then the Base64 encrypted content. Decrypting
 * with another pass phrase fails, normally with BadPaddingException.
 */
public final class StringCipher {

	private final String passPhrase;

	public StringCipher(final String passPhrase) {
		this.passPhrase = passPhrase;
	}

	public final String encrypt(final String plainText) {
		final AesCipher cipher = new AesCipher(this.passPhrase, "SunJCE");
		return cipher.encrypt(plainText);
	}

	public final String decrypt(final String cipherText) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
			IllegalBlockSizeException {
		final CipherData cipherData = CipherTextReader.parse(cipherText);
		final AesCipher decipher = new AesCipher(this.passPhrase, "SunJCE");
		decipher.setIv(cipherData.iv);
		return decipher.decrypt(cipherData.data);
	}
}
