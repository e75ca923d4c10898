package com.lordara.main;

import javax.swing.JButton;

/**
 * Callbacks into the explorer UI. Implementations decide how results, redirect paths and field
 * colours are shown.
 *
 * The listing tasks reach updateIndexLink, which clears and hides the search or version info, under
 * other names when they stop a listing; those names are the default methods at the end.
 */
public interface ExplorerCallback {

	public void showResult(boolean showWarning, String title, String message, int timeOut);
	public void normalizeRedirectPath(String path);
	public JButton updateFieldColors();
	public void updateIndexLink();

	public default void cancel() {
		updateIndexLink();
	}

	public default void clearSearch() {
		updateIndexLink();
	}

	public default void stopProgress() {
		updateIndexLink();
	}
}
