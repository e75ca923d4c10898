/*
 * Handles a click on the Remove button of the remove permission panel. It reads the selected topic
 * and the trimmed statement text from the panel's fields, and stops with a flagged message when
 * the statement is empty. Otherwise it builds a NotificationManager from the panel's log and the
 * button's window, points it at the panel's stored topic ARN, and asks it to remove the statement
 * from the selected topic. A true result reports success and closes the enclosing dialog, a false
 * result reports failure, and an exception is reported either inline or in a stack trace dialog.
 */
package com.lordara.main.sns;

import com.lordara.main.StackTraceFormatter;
import com.lordara.main.messages.MessageBundle;
import com.lordara.util.LogUtil;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** This class handles the removing permission from  the topic. */
final class RemoveButtonListener implements ActionListener{

	/**The remove permission panel reference*/
	private RemovePermissionPanel panel;

	/** 
	 * Creates an action listener for remove button action.
	 * 
	 * @param panel
	 *            The RemovePermissionPanel reference in which the actions are
	 *            taking place.
	 */
	RemoveButtonListener(RemovePermissionPanel panel) {
		super();
		this.panel = panel;
	}

	/** This is the main function which does the removing of permission from the topic. */
	public final void actionPerformed(ActionEvent e) {
		panel.log.setStatus("Removing permission ");
		boolean isPermissionRemoved=false;
		try {
			String topicArn =(String)panel.topicBox.getSelectedItem();

			// Because of the trim, input made only of spaces also counts as empty and returns
			// before any service call.
			String statement=panel.statementField.getText().trim();
			if(statement!=null && statement.equalsIgnoreCase("")){
				panel.log.setFlagValue("Enter permission statement.", true, 0);
				return;
			}

			panel.log.selectEntry("Removing Permission. ");

			NotificationManager notifyManager=new NotificationManager(panel.log,LogUtil.findParentWindow((Container) panel.removeButton));
			// The endpoint comes from the ARN given to the panel's constructor, while the removal
			// targets the combo box selection, so the two can name different topics.
			notifyManager.setEndpoint(panel.topicArn);
			isPermissionRemoved=notifyManager.removePermission(topicArn,statement);
			if(isPermissionRemoved){
				String [] messageArgs={"removed",topicArn};
				panel.log.setFlagValue(MessageBundle.formatMessage("topic.addpermission", messageArgs), true, 0);
				// The remove button's parent is used to find the window; if that window is not a
				// JDialog the cast throws and the catch block below reports it.
				JDialog dialog = (JDialog) LogUtil.findParentWindow(panel.removeButton.getParent());
				if (dialog != null){
					dialog.dispose();
				}
				panel.log.setStatus("Permission has been removed. ");

			}else{
				String [] messageArgs={"remove",topicArn};
				panel.log.setFlagValue(MessageBundle.formatMessage("topic.addpermission.failed", messageArgs), true, 0);
			}
		} catch (Exception exp) {
			// A non-null message is shown as a flagged line; null means no friendly text exists,
			// so the full stack trace dialog is shown instead.
			String errorMessage=LogUtil.getUserFriendlyMessage(exp);
			if(errorMessage !=null){
				panel.log.setStatus("Unable to remove permission- "+exp.toString());
				panel.log.setFlagValue("Unable to remove permission-"+errorMessage, true, 0);
			}else{
				StackTraceFormatter dialog = new StackTraceFormatter("Amazon Service Exception caught while removing permission: "+exp.getMessage(),exp.toString(),exp,panel);
				dialog.showDialog();
				panel.log.setStatus("Unable to remove permission."+exp.toString());
				panel.log.removeEntry("Amazon Service Exception caught while removing permission. "+exp.toString());
			}
		}
	}

}
