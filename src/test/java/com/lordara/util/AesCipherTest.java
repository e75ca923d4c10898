/*
 * Checks that AesCipher output decrypts back to the plain text in a second instance built with the
 * same secret and provider once that instance is given the stored IV.
 */
package com.lordara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.apache.xerces.impl.dv.util.Base64;
import org.junit.Test;

public class AesCipherTest {

	@Test
	public void encryptedTextDecryptsWithItsIvAndTheSameSecret() throws Exception {
		String encrypted = new AesCipher("bucket-secret", "SunJCE").encrypt("default acl: public-read");
		// The output holds the Base64 IV, a newline, then the Base64 ciphertext.
		String[] parts = encrypted.split("\n");
		assertNotEquals("default acl: public-read", parts[1]);

		AesCipher reader = new AesCipher("bucket-secret", "SunJCE");
		reader.setIv(Base64.decode(parts[0]));
		assertEquals("default acl: public-read", reader.decrypt(Base64.decode(parts[1])));
	}
}
