package com.lordara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class StringCipherTest {

	@Test
	public void encryptedTextDecryptsWithThePassPhraseOnly() throws Exception {
		String secret = "AKIAEXAMPLEKEY";
		String stored = new StringCipher("machine-1").encrypt(secret);
		assertNotEquals(secret, stored);
		assertEquals(secret, new StringCipher("machine-1").decrypt(stored));
		// another pass phrase fails, normally on the padding; where the padding happens to be valid
		// (about one IV in 256) it gives other text
		try {
			assertNotEquals("another pass phrase must not give the text back", secret,
					new StringCipher("other-phrase").decrypt(stored));
		} catch (javax.crypto.BadPaddingException expected) {
		}
	}
}
