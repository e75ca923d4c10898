/*
 * Publishes a message to the chosen topic when Publish is pressed. It reads the topic, subject and
 * message from the shared PublishTopicPanel fields and checks the subject, then the topic, then
 * the message. It then calls NotificationManager.publish against the panel's endpoint and reports
 * the outcome through the owner's flag display.
 */
package com.lordara.main.sns;

import com.lordara.main.messages.MessageBundle;
import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class PublishActionListener implements ActionListener {
	private PublishTopicPanel panel=null;
	PublishActionListener(PublishTopicPanel panel){
		this.panel=panel;
	}
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Read before the try so the catch block can name the topic in its failure text; it stays
		// null when nothing is selected.
		String topic = panel.topicList.getSelectedItem()==null?null:panel.topicList.getSelectedItem().toString();
		try{			
			panel.owner.setStatus("Publishing message for selected topic.");
			panel.owner.setFlagValue("Publishing message for selected topic.",false,0);
			String subject = panel.subjectField.getText();
			// A subject of only whitespace counts as empty. Each early return leaves the dialog
			// open for correction.
			if(panel.subjectField.getText().trim().equalsIgnoreCase("")){
				panel.owner.setFlagValue("Enter subject to publish.",true,0);
				return;
			}
			String []args = new String[]{"publish",topic};
			if(topic==null||"".equalsIgnoreCase(topic)){
				panel.owner.setFlagValue(MessageBundle.formatMessage("topic.operation.failed",args),true,0);
				return;
			}
			
			panel.owner.setFlagValue("Publishing topic : "+topic,false,0);
			String message = panel.messageArea.getText();
			if(message==null||"".equalsIgnoreCase(message)){
				panel.owner.setFlagValue(MessageBundle.formatMessage("empty.field","Message"),true,0);
				return;
			}			
			NotificationManager manager = new NotificationManager(panel.owner,LogUtil.findParentWindow(panel.cancelButton));
			manager.setEndpoint(panel.endpoint);
			String publish = manager.publish(topic,message,subject);			
			// A null result from publish counts as failure. Either way the dialog is disposed
			// afterwards.
			if(publish!=null){
				panel.owner.setFlagValue(MessageBundle.formatMessage("topic.operation",args),true,0);
			}else{
				panel.owner.setFlagValue(MessageBundle.formatMessage("topic.operation.failed",args),true,0);
			}
			JDialog dialog = (JDialog) LogUtil.findParentWindow(panel.cancelButton.getParent());
			if(dialog!=null)
				dialog.dispose();
		}catch(Exception ex){			
			String err = LogUtil.getUserFriendlyMessage(ex);
			String []args = new String[]{"publish",topic};			
			// A non-null friendly message is shown to the user after the failure text. Otherwise
			// only the raw exception string goes to status and to removeEntry.
			if(err!=null){
				panel.owner.setStatus("Unable to publish notification topic. - "+ex.toString());
				panel.owner.setFlagValue(MessageBundle.formatMessage("topic.operation.failed",args)+" : "+err,true,0);
			}else{
				panel.owner.setStatus("Unable to publish notification topic."+ex.toString());
				panel.owner.removeEntry("Amazon Service Exception caught while publishing notification topic. "+ex.toString());
			}
		}
	}
}
