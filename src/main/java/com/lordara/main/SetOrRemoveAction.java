package com.lordara.main;

/**
 * This enum bridges Set and Remove.
 */
enum SetOrRemoveAction {
	SET, REMOVE;

	/**
	 * Copy values.
	 *
	 * @return values.
	 */
	public static SetOrRemoveAction[] copyValues() {

		// Gives each caller its own array, so changing it affects no other caller.
		return SetOrRemoveAction.values().clone();
	}
}
