/*
 * Two access levels; getValues hands out a copy of the constants array.
 */
package com.lordara.util;

public enum AccessLevel {
	Private,
	Public;
	
	public static AccessLevel[] getValues() {
		return values().clone(); 
	}
}
