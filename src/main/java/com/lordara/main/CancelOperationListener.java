package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Class to handle action on cancel buton*/
final class CancelOperationListener implements ActionListener {

    private BucketLoggingManager owner;

     CancelOperationListener(BucketLoggingManager owner){
        
         this.owner = owner;
     }

    /**
    * Called on cancel button
    * @param arg0 ActionEvent generated at the event of cancel button*/
     public final void actionPerformed(ActionEvent arg0) {
			
			// Cancel only reports the cancellation, turns off the progress bar's text and
			// indeterminate mode, and hides the dialog. It does not stop any running work.
			owner.explorer.showMessage("Bucket logging operation has been cancelled",false);
			owner.explorer.getStatusBar().progressPanel.getProgressBar().setStringPainted(false);
			owner.explorer.getStatusBar().progressPanel.getProgressBar().setIndeterminate(false);
			owner.dialog.setVisible(false);
			
			
			
        }
    }
