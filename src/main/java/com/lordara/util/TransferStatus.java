/*
 * Five transfer outcomes; getValues returns a copy of the constants array.
 */
package com.lordara.util;

public enum TransferStatus {
	Success,
	Failed,
	Skipped,
	Identical,
	Missing;
	
	public static TransferStatus[] getValues() {
		return values().clone(); 
	}
}
