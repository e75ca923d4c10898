/*
 * Enumerates the transfer outcomes, with copyValues returning a cloned array of all constants.
 */
package com.lordara.main;

public enum TransferStatus {

	Success, Failed, Skipped, Identical, Missing, MergingParts;

	public static TransferStatus[] copyValues() {
		return values().clone();
	}
}
