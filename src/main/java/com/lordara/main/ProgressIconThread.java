/*
 * Thread that shows a busy icon in the URL panel's image area. It hides the default image, adds
 * the label with a tooltip, and sends any error to the owner's debug log.
 */
package com.lordara.main;

import javax.swing.JLabel;

final class ProgressIconThread extends Thread {
	
	private UrlPanel owner;
	
	ProgressIconThread(UrlPanel owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public final void run(){
		try{
			// The label is created on first use and reused on later runs.
			if(owner.loadingLabel==null)
				owner.loadingLabel=new JLabel(ImagePanel.getProcessIcon());
			owner.loadingLabel.setVisible(true);
			owner.showDefaultImage(false);
			owner.imagePanel.add(owner.loadingLabel);
			owner.loadingLabel.setToolTipText("show thumbnail in process");
		}
		catch(Exception ex){
			owner.owner.debug("GenerateURLs:  show progress bar error "+ex.toString());
		}
	}
}
