/*
 * Carries out the storage class update on its own thread: it closes the policy dialog, builds a
 * task queue from the panel's object info, service, task listener and status reporter, and starts
 * an UpdateMetaData operation whose serialized message carries the new storage class entry. All
 * panel state is read through the listener's panel field, so the panel's setters must have been
 * called first.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Hashtable;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

/**
 *Thread for updating storage type of object.
 */

final class UpdateStorageClassThread extends Thread {
	private StartUpdateListener listener;
	
	UpdateStorageClassThread(StartUpdateListener listener){
		this.listener=listener;
	}

	@Override
	public final void run() {
		try {
			
			listener.panel.mainFrame.setStatus("Click on Update");
			listener.panel.statusReporter.showStatus("Process for updating storage type has been started.", false);
			Container container = LogUtil.findParentWindow(listener.panel.updateButton.getParent());
			Dialog dialog = (Dialog) container;
			dialog.dispose();
			
			
			TaskQueue taskQueue = new TaskQueue(listener.panel.objectInfo, listener.panel.mainFrame);
			taskQueue.setService(listener.panel.s3Service);
			taskQueue.setAclDialog(listener.panel.taskListener);
			taskQueue.setOwnerSource(listener.panel.statusReporter.getController(), listener.panel.statusReporter.getBucketComboBox());
			taskQueue.setSingleFile(listener.panel.reducedRedundancy);
			// The list order is fixed: the metadata table, the operation label, then false. It is
			// serialized to Base64 and passed as the first argument of startQueue.
			ArrayList message = new ArrayList();
			Hashtable newMetadata = new Hashtable();
			// The value sent reflects the check box state when this thread runs, not when the
			// dialog opened.
			if (listener.panel.reducedRedundancyCheck.isSelected()) {
				newMetadata.put("x-amz-storage-class", "REDUCED_REDUNDANCY");

			} else {
				newMetadata.put("x-amz-storage-class", "STANDARD");
			}
			message.add(newMetadata);
			message.add("Update Storage Type");
			message.add(false);
			String mess = LogUtil.serializeToBase64(message);
			taskQueue.startQueue(mess, listener.panel.metadata, listener.panel.bucketName, OperationType.UpdateMetaData, listener.panel.statusReporter.getFrame());

		} catch (Exception e) {
			listener.panel.mainFrame.removeEntry("Exception while Updating storage class- "+ e.toString());
		}
	}
}
