package com.lordara.main;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JFrame;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

/**
 * Sets or deletes server side encryption by updating the object meta data
 * header x-amz-server-side-encryption.
 */
final class ServerSideEncryptionThread extends Thread {

	private EncryptionUpdater owner     = null;
	private Boolean                    enabled   = false;
	private JFrame                     frame     = null;

	/**
	 * Constructor to call super and assign executables.
	 * 
	 * @param owner
	 *            the owner
	 * @param value
	 *            set for true remove for otherwise
	 * @param frame
	 *            the frame
	 */
	ServerSideEncryptionThread(
			final EncryptionUpdater owner, final Boolean value, JFrame frame) {
		super();
		this.owner = owner;
		this.enabled = value;
		this.frame = frame;
	}

	/** Manipulate server Side Encryption. */
	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		// Any failure is logged through removeEntry and ends the thread; the status panel shows a
		// failure message.
		try {
			String setValue = (enabled) ? "ON" : "OFF";
			owner.logger.setStatus("Set server side encryption " + setValue);
			owner.statusPanel.showStatus("Setting 'Server Side Encryption' to " + setValue + ".",false);
			// owner.service feeds the constructor and owner.target feeds setService; the two are
			// not interchangeable.
			TaskQueue tq = new TaskQueue(owner.service, owner.logger);
			tq.setService(owner.target);
			tq.setAclDialog(owner.bucket);
			tq.setOwnerSource(owner.statusPanel.getController(),owner.statusPanel.getBucketComboBox());
			tq.setSingleFile(owner.flag);
			ArrayList list = new ArrayList();
			Hashtable hashtable = new Hashtable();
			// Enabling writes AES256; disabling sends the same header with an empty value instead
			// of omitting it.
			if (enabled)
				hashtable.put("x-amz-server-side-encryption",
						"AES256");
			else
				hashtable.put("x-amz-server-side-encryption",
						"");
			// List order is fixed: headers table, operation title, then false, serialized to
			// Base64 for startQueue.
			list.add(hashtable);
			if (enabled)
				list.add("Server Side Encryption");
			else
				list.add("Delete Server Side Encryption");
			list.add(false);
			tq.startQueue(LogUtil.serializeToBase64(list),
					owner.metadata, owner.objectKey, OperationType.UpdateMetaData,
					frame);
		} catch (Exception e) {
			owner.logger.removeEntry("Exception while Updating Server side encryption class- "
					+ e.toString());
			owner.statusPanel.showStatus("Failed to update 'Server Side Encryption': " + e.getMessage(), false);
			return;
		}
	}
}
