/*
 * Encrypts and decrypts UTF-8 strings with AES/CBC/PKCS5Padding under a named JCE provider, using
 * a 16-byte key taken from a secret string. encrypt lets the cipher pick the IV and returns it
 * along with the ciphertext. decrypt needs that IV supplied first through setIv. Each encrypt or
 * decrypt asks for a fresh Cipher instance, after a per-instance check that the provider is
 * registered or can be loaded.
 */
package com.lordara.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Provider;
import java.security.Security;
import java.util.Hashtable;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.xerces.impl.dv.util.Base64;

class AesCipher {
	private Cipher cipher;

	private byte[] iv;

	private SecretKeySpec keySpec;

	private String providerName;

	private Hashtable registeredProviders = new Hashtable();

	private Hashtable providerStatus = new Hashtable();

	public AesCipher() {
	}

	public AesCipher(final String secret, final String provider) {
		// providerName is still null on a new instance, so this branch always runs and the cipher
		// is created here.
		if (!provider.equals(this.providerName)) {
			this.providerName = provider;
			this.initCipher();
		}

		// Key is the secret's first 16 bytes, zero-padded when shorter
		final byte[] keyBytes = new byte[16];
		// Truncation counts UTF-8 bytes, not characters: a 20-character ASCII secret keeps its
		// first 16 bytes, and a multibyte character straddling byte 16 is cut.
		final byte[] b = secret.getBytes(Charset.forName("UTF-8"));
		int len = b.length;
		if (len > keyBytes.length) {
			len = keyBytes.length;
		}

		System.arraycopy(b, 0, keyBytes, 0, len);
		this.keySpec = new SecretKeySpec(keyBytes, "AES");
	}

	private byte[] newIv() {
		this.iv = this.cipher.getIV();
		return this.iv;
	}

	public final void setIv(final byte[] newiv) {
		this.iv = new byte[16];
		// The source must hold at least 16 bytes or arraycopy throws; bytes past 16 are ignored.
		System.arraycopy(newiv, 0, this.iv, 0, 16);
	}

	private void initCipher() {
		try {
			if (!this.ensureProviderAvailable()) {
				throw new Exception("JCE Provider '" + this.providerName + "' could  not be  found.");
			}

			this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", this.providerName);
		} catch (final Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public final String encrypt(final String input) {
		try {
			final byte[] inputBytes1 = input.getBytes("UTF-8");
			this.initCipher();
			// No IV is passed in encrypt mode, so the provider generates one, which is read back
			// afterwards through getIV.
			this.cipher.init(Cipher.ENCRYPT_MODE, this.keySpec);
			final byte[] encrypted = this.cipher.doFinal(inputBytes1);
			this.newIv();
			final StringBuilder sb = new StringBuilder();
			sb.append(Base64.encode(this.newIv()));
			sb.append("\n");
			// Output is the Base64 IV, a newline, then the Base64 ciphertext; a 5-byte input pads
			// to 16 ciphertext bytes and a 16-byte input pads to 32.
			sb.append(Base64.encode(encrypted));
			return sb.toString();
		} catch (final Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public final String decrypt(final byte[] inputBytes) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		this.initCipher();
		// setIv must run beforehand; a wrong key usually surfaces as a BadPaddingException from
		// doFinal.
		final IvParameterSpec ivSpec = new IvParameterSpec(this.iv);
		this.cipher.init(Cipher.DECRYPT_MODE, this.keySpec, ivSpec);
		final byte[] decrypted = this.cipher.doFinal(inputBytes);
		return new String(decrypted, "UTF-8");
	}

	private boolean ensureProviderAvailable() {
		// providerName serves both as the registered name and as a class name to load. A failed
		// load is remembered as false, so later calls return false without retrying.
		if (!this.registeredProviders.containsKey(this.providerName)) {
			if (Security.getProvider(this.providerName) == null) {
				try {
					Security.addProvider((Provider) Class.forName(this.providerName).newInstance());
					this.registeredProviders.put(this.providerName, new Boolean(true));
					this.providerStatus.put(this.providerName, new Boolean(true));
				} catch (final Exception ex) {
					this.registeredProviders.put(this.providerName, new Boolean(true));
					this.providerStatus.put(this.providerName, new Boolean(false));
				}
			} else {
				this.registeredProviders.put(this.providerName, new Boolean(true));
				this.providerStatus.put(this.providerName, new Boolean(true));
			}
		}

		return (Boolean) this.providerStatus.get(this.providerName);
	}

	// Rethrows the original exception, checked or not, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, so checked exceptions get past the
		// compiler undeclared; the return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}

}
