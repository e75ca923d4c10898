/*
 * Closes the publish dialog when Cancel is pressed. It reports status to the panel's owner, finds
 * the enclosing window from the publish button's parent and disposes it, and sends any exception
 * text to the owner's removeEntry.
 */
package com.lordara.main.sns;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelActionListener implements ActionListener {
	private PublishTopicPanel panel=null;
	CancelActionListener(PublishTopicPanel panel){
		this.panel=panel;
	}
	@Override
	public final void actionPerformed(ActionEvent evt) {
		try{
			panel.owner.setStatus("Closing message publishing panel.");
			
			JDialog dialog = (JDialog) LogUtil.findParentWindow(panel.publishButton.getParent());
			if(dialog!=null){
				dialog.dispose();
				panel.owner.setStatus("Message publishing panel has been closed.");
			}
		}catch(Exception ex){
			panel.owner.removeEntry("Exception while closing message publishing panel."+ex.getMessage());
		}
	}
}
