package com.lordara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringCipherTest {

	@Test
	public void encryptedTextDecryptsWithThePassPhraseOnly() throws Exception {
		String secret = "AKIAEXAMPLEKEY";
		String stored = new StringCipher("machine-1").encrypt(secret);
		assertNotEquals(secret, stored);
		assertEquals(secret, new StringCipher("machine-1").decrypt(stored));
		try {
			assertNotEquals(secret, new StringCipher("other-phrase").decrypt(stored));
		} catch (javax.crypto.BadPaddingException expected) {
			return;
		}
		fail("another pass phrase must not give the text back");
	}
}
