package com.lordara.main;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import org.jets3t.service.c.x;

/**
 * Sets or removes the object meta data header x-amz-website-redirect-location
 * using the location entered in the owner panel.
 */
final class WebsiteRedirectThread extends Thread {
	
	private S3WebsiteRedirectPanel owner = null;
	private Boolean enabled = false;
	
	/**
	 * Constructor for manipulating redirect location.
	 *
	 * @param owner the owner
	 * @param value true for setting and false for removing.
	 */
	WebsiteRedirectThread(final S3WebsiteRedirectPanel owner, final Boolean value) {
		super();
		this.owner = owner;
		this.enabled = value;
	}
	
	/** Manipulate redirect location. */
	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		// Runs on its own thread; any exception is logged through removeEntry and the thread
		// simply ends.
		try {
			String setValue=(enabled)?"ON":"OFF";
			owner.logger.setStatus("Set Website Redirect Location "+setValue);
			owner.messageDisplay.showStatus("Setting 'Website Redirect Location' to "+setValue+".",false);
			TaskQueue tq = new TaskQueue(new x(owner.bucketName),owner.logger);
			tq.setService(owner.s3Service);
			tq.setAclDialog(owner.callback);
			tq.setOwnerSource(owner.messageDisplay.getController(),owner.messageDisplay.getBucketComboBox());
			tq.setSingleFile(owner.ready);
			ArrayList list = new ArrayList();
			Hashtable hashtable=new Hashtable();
			String location;
			if(owner.externalUrlButton.isSelected())// Check for fully qualified URL and Sets it accordingly.
				location=S3WebsiteRedirectPanel.toFullUrl(owner.redirectToField.getText());
			else // Check for the relative URL and Sets it accordingly.
				location=S3WebsiteRedirectPanel.toRelativePath(owner.redirectToField.getText());
			// The normalized location goes back into the field before the header reads it, so the
			// sent value and the shown value agree.
			owner.redirectToField.setText(location);
			// Removal sends the same header with an empty value rather than leaving the key out.
			if(enabled)
				hashtable.put("x-amz-website-redirect-location", owner.redirectToField.getText());
			else
				hashtable.put("x-amz-website-redirect-location", "");
			// List order is fixed: headers table, operation title, then false; it is serialized to
			// Base64 for startQueue.
			list.add(hashtable);
			if(enabled)
				list.add("Set S3 Website Redirect Location");
			else
				list.add("Remove S3 Website Redirect Location");
			list.add(false);
			tq.startQueue(LogUtil.serializeToBase64(list), owner.objectInfo, owner.objectKey, OperationType.UpdateMetaData,owner.messageDisplay.getFrame());	
			return;
		} catch (Exception e) {
			owner.logger.removeEntry("Exception while Updating Website Redirect Location class- " + e.toString());
			return;
		}
	}
}
