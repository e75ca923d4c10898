/*
 * Interface for the main view: a busy check, status messages, the frame, the progress panel
 * manager and the bucket combo box.
 */
package com.lordara.main;

import javax.swing.JComboBox;
import javax.swing.JFrame;

public interface MainWindow
{
	public abstract boolean isBusy();

	public abstract void showStatus(String status, boolean infoError);

	public abstract JFrame getFrame();

	public abstract ProgressPanelManager getController();
	
	public abstract JComboBox getBucketComboBox();
}
