/*
 * Enumerates the action kinds, with copyValues returning a cloned array of all constants.
 */
package com.lordara.main;

public enum ActionType {
	Delete, Download, Upload, Copy, Move, Rename, ACL, ACLUpdate, RestoreGlacierObject;
	public static ActionType[] copyValues() {
		return values().clone();
	}
}
