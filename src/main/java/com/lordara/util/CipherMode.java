/*
 * Encryption or decryption mode; getValues returns a copied constants array.
 */
package com.lordara.util;

public enum CipherMode {
	Encryption,
	Decryption;
	
	public static CipherMode[] getValues() {
		return values().clone(); 
	}
}
