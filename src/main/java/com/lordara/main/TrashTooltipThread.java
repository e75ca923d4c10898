/*
 * Shows the trash details for the current access key in a balloon tip beside helpLink2. The key is
 * looked up in LogUtil.cache by mainWindow.accessKey2 and passed to getTrashDetails; a null result
 * shows nothing.
 */
package com.lordara.main;

import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;

import com.lordara.util.LogUtil;

final class TrashTooltipThread extends Thread {
	private TrashTooltipAction listener;

	TrashTooltipThread(TrashTooltipAction listener) {
		this.listener = listener;
	}

	public final void run() {
		String key = (String) LogUtil.cache.get(this.listener.mainWindow.accessKey2);
		String details = this.listener.mainWindow.getTrashDetails(key);
		if (details != null) {
			String title = "<html><b>Trash Details</b> : [Startup Status]</html>";
			try {
				// While the details still contain "Calculating", that word moves into the title
				// and the text is cut one character before it, e.g. "12 items Calculating..."
				// becomes "12 items". If the string starts with it, the end index is -1, substring
				// throws and the catch sets a status message.
				if (details.contains("Calculating")) {
					title = "<html><b>Trash Details</b> : " + "[Startup Status]&nbsp;&nbsp;&nbsp;" 
							+ "Calculating...</html>";
					details = details.substring(0, details.indexOf("Calculating") - 1);
				}
				LogUtil.showBalloonTip(details, title, 10,
						this.listener.mainWindow.helpLink2, Orientation.RIGHT_BELOW,
						AttachLocation.ALIGNED, 70, 400);
			} catch (Exception e) {
				this.listener.mainWindow.setStatus("Exception caught while showing tooltip for trash details.");
			}
		}
	}
}
