package com.lordara.main;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import com.lordara.util.BucketConfig;
import com.lordara.util.LogUtil;

/**
 * When the window closes, removes its bucket (for an object ACL dialog, its objects) from the
 * hidden-bucket list. Every other window event is ignored.
 */
final class AclWindowListener implements WindowListener {
	
	private BucketAclManager owner=null;
	private ObjectAclWorker worker=null;
	AclWindowListener(BucketAclManager bucketAclManager){
		this.owner=bucketAclManager;
	}
	AclWindowListener(ObjectAclWorker objectAclWorker){
		this.worker=objectAclWorker;
	}
	public final void windowActivated(WindowEvent arg0) {}
	public final void windowClosed(WindowEvent arg0) {
		// The object ACL dialog releases the entries of its selected objects, as its Cancel does;
		// removeObjects logs its own failures.
		if (this.worker != null) {
			this.worker.removeObjects();
			return;
		}

		try {

			// windowClosed fires only after the window is disposed, so a window that is only
			// hidden skips this cleanup. Failures are logged.
			BucketConfig.removeHiddenBucket(this.owner.aclBucket.getName());
		} catch (Exception e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			this.owner.appContext
					.removeEntry("Exception while closing window when updating Access List For Bucket Error - "
							+ "Stacktrace "
							+ stacktrace
							+ e.getMessage()
							+ " Cause " + e.getCause());
		}
	}
	public final void windowClosing(WindowEvent arg0) {}
	public final void windowDeactivated(WindowEvent arg0) {}
	public final void windowDeiconified(WindowEvent arg0) {}
	public final void windowIconified(WindowEvent arg0) {}
	public final void windowOpened(WindowEvent arg0) {}
}
