package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class implements ActionListener. It starts the log check thread,
* or shows its dialog again if the check is still running.
*/
final class StartActionListener implements ActionListener {

 private BucketLoggingManager owner;

 StartActionListener(BucketLoggingManager owner) {
     this.owner=owner;
 }

    /**
     * Called when the action is performed
     * @param e the respective event that has occured.
     */
    public final void actionPerformed(ActionEvent e) {
       
	       

	   // When the status has a target grantee, it is copied to the provider first, so both a
	   // re-shown dialog and a new check use the current grantee.
	   if(owner.loggingStatus.getTargetGrantee()!=null){
        //Check for updating target grantee
            owner.granteeProvider.setTargetGrantee(owner.loggingStatus.getTargetGrantee());
        }

        // logCheckPending keeps the provider from being started twice. While it is set, a click
        // only brings the status dialog back.
        if (owner.logCheckPending) {
            //Not finished yet, just show the dialog again.
            owner.granteeProvider.aclDialog.setVisible(true);
            return;
        }

        //Run the log check method in a separate thread.
        owner.app.copyStopped = false;
        owner.app.taskStopped = false;
        owner.app.taskStarted = true;
        owner.granteeProvider.start();

        owner.logCheckPending = true;//The status check is now in progress


    }

}
