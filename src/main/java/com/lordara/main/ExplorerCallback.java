package com.lordara.main;

import javax.swing.JButton;

/**
 * Callbacks into the explorer UI. Implementations decide how results, redirect paths and field
 * colours are shown.
 */
public interface ExplorerCallback {

	public void showResult(boolean showWarning, String title, String message, int timeOut);
	public void normalizeRedirectPath(String path);
	public JButton updateFieldColors();
	public void updateIndexLink();
}
