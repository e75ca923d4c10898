package com.lordara.main;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.jets3t.service.g_2;

import com.lordara.util.ViewController;

/**
 * Task that encapsulates the details of an object to delete.<BR>
 * 
 */
public final class DeleteTaskData implements HasSize {

	private g_2 service = null;

	/**
	 * Encapsulation for task controller.
	 */
	private ViewController controller = null;

	/**
	 * Name of bucket.
	 */
	private String bucketName = "";

	/**
	 * Name of object.
	 */
	private String objectName = "";

	/**
	 * Progress bar for graphical interface.
	 */
	private JProgressBar progressBar = null;

	/**
	 * Status Label.
	 */
	private JLabel statusLabel = null;

	/**
	 * Combo box; the constructor always leaves it null.
	 */
	private JComboBox comboBox = null;

	/**
	 * Stop flag of the task.
	 */
	private boolean stopped = false;

	/**
	 * Leaves the names empty and the UI fields null.
	 */
	public DeleteTaskData() {
	}

	
	/**
	 * Only the bucket, object, progress bar and status label are kept. The key, time label and
	 * combo box arguments are ignored, so the service and controller come from their setters.
	 */
	public DeleteTaskData(String encryptAccessId, String encryptSecretKey,
			String bucketName, String objectName, JProgressBar progressBar,
			JLabel statusLabel, JLabel timeLabel, JComboBox comboBox) {
		this.bucketName = bucketName;
		this.objectName = objectName;
		this.progressBar = progressBar;
		this.statusLabel = statusLabel;
		this.comboBox = null;
	}

	
	public final void setService(g_2 service) {
		this.service = service;
	}

	
	public final g_2 getService() {
		
		return service;
	}

	/**
	 * @param controller
	 *            the controller to set
	 */
	public final void setController(ViewController controller) {
		this.controller = controller;
	}

	/**
	 * @return the controller
	 */
	public final ViewController getController() {
		return controller;
	}

	/**
	 * @return the bucketName
	 */
	public final String getBucketName() {
		return bucketName;
	}

	/**
	 * @return the objectName
	 */
	public final String getObjectName() {
		return objectName;
	}

	/**
	 * @return the progressBar
	 */
	public final JProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * @return the statusLabel
	 */
	public final JLabel getStatusLabel() {
		return statusLabel;
	}

	/**
	 * @param stopped
	 *            the stop flag to set
	 */
	public final void setStopped(boolean stopped) {
		// RowDeleteThread sets this from its force parameter before handing the task to the
		// deleter.
		this.stopped = stopped;
	}

	/**
	 * @return the stop flag
	 */
	public final boolean isStopped() {
		return stopped;
	}

	/**
	 * @return the comboBox
	 */
	public final JComboBox getComboBox() {
		return comboBox;
	}

	@Override
	public final long getSize() {
		// Always 0, because a delete task carries no payload size.
		return 0;
	}

}
