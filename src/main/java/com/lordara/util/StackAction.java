/*
 * Push or pop choice; getValues returns a copy of the constants.
 */
package com.lordara.util;

public enum StackAction {
	Push,
	Pop;
	
	public static StackAction[] getValues() {
		return values().clone(); 
	}
}
