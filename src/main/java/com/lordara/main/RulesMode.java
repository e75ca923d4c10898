/*
 * Three rule modes; copyValues hands back a cloned array of them.
 */
package com.lordara.main;

enum RulesMode {
	SET,
	GET,
	REMOVE;
	
	public static RulesMode[] copyValues() {
		return values().clone();
	}
}
