/*
 * Builds a form for adding a bucket event notification: a topic combo filled from the given topic
 * list, an event combo with a single event, and Add and Cancel buttons. Add runs addNotification,
 * which wraps the chosen topic and event into a one-entry configuration and sends it for
 * bucketName through the held service object. bucketName stays null until setBucketName is called.
 * Failures become a user message when LogUtil supplies one, and a stack-trace dialog otherwise.
 */
package com.lordara.main;

import com.amazonaws.services.sns.model.Topic;
import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jets3t.service.g_2;

public final class NotificationPanel extends JPanel {
	MainController explorer = null;
	String bucketName = null;
	private g_2 s3Service = null;
	/**
	 * Only the success message goes here; failures are reported through explorer.
	 */
	MainWindow statusBar = null;
	/**
	 * Raw list expected to hold Topic objects. A null or empty list switches the topic combo to
	 * editable free text.
	 */
	private List topics = null;
    private JButton cancelButton;
    JButton addButton;
    private JComboBox eventCombo;
    private JComboBox topicCombo;
    private JLabel eventLabel;
    private JLabel topicLabel;
    private JPanel addPanel;
    private JPanel buttonPanel;
    
	public NotificationPanel(MainController explorer,g_2 service2,MainWindow lordaRaWindow, List _topics) {
		this.explorer = explorer;
		s3Service = service2;
		topics = _topics;
		statusBar = lordaRaWindow;
		
		addPanel = new JPanel();
        topicLabel = new JLabel();
        topicCombo = new JComboBox();
        eventLabel = new JLabel();
        eventCombo = new JComboBox();
        buttonPanel = new JPanel();
        addButton = new JButton();
        cancelButton = new JButton();
        
        // The outer layout has two rows. The titled form in row 0 takes all spare space both ways,
        // and the button row in row 1 stretches only horizontally.
        setLayout(new GridBagLayout());
        addPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Add Notification"));
        addPanel.setLayout(new GridBagLayout());
        topicLabel.setText("Topic");
        // Inside the form, labels sit in column 0 anchored west, and the combos in column 1 span
        // the rest and absorb extra width. This gives a topic row 0 and an event row 1.
        GridBagConstraints grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 0;
        grigBagConstraints.gridy = 0;
        grigBagConstraints.anchor = GridBagConstraints.WEST;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        addPanel.add(topicLabel, grigBagConstraints);
        topicCombo.setToolTipText("Select topic here.");
        grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 1;
        grigBagConstraints.gridy = 0;
        grigBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        grigBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        grigBagConstraints.weightx = 1.0;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        addPanel.add(topicCombo, grigBagConstraints);
        eventLabel.setText("Event");
        grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 0;
        grigBagConstraints.gridy = 1;
        grigBagConstraints.anchor = GridBagConstraints.WEST;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        addPanel.add(eventLabel, grigBagConstraints);
        grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 1;
        grigBagConstraints.gridy = 1;
        grigBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        grigBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        grigBagConstraints.weightx = 1.0;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        addPanel.add(eventCombo, grigBagConstraints);
        grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 0;
        grigBagConstraints.gridy = 0;
        grigBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        grigBagConstraints.fill = GridBagConstraints.BOTH;
        grigBagConstraints.weightx = 1.0;
        grigBagConstraints.weighty = 1.0;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(addPanel, grigBagConstraints);
        buttonPanel.setLayout(new GridBagLayout());
        addButton.setText("Add");
        grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 0;
        grigBagConstraints.gridy = 0;
        grigBagConstraints.anchor = GridBagConstraints.EAST;
        grigBagConstraints.weightx = 1.0;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(addButton, grigBagConstraints);
        cancelButton.setText("Cancel");
        // Cancel ends up with two listeners: this one and the AddNotificationCancelListener added
        // at the end of the constructor.
        cancelButton.addActionListener(new ToolbarActionListener(this));
        grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 1;
        grigBagConstraints.gridy = 0;
        grigBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(cancelButton, grigBagConstraints);
        grigBagConstraints = new GridBagConstraints();
        grigBagConstraints.gridx = 0;
        grigBagConstraints.gridy = 1;
        grigBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        grigBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        grigBagConstraints.weightx = 1.0;
        grigBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(buttonPanel, grigBagConstraints);

        // The event combo gets one item and is not editable, so Add always sends that event.
        this.populateTopics();
        eventCombo.addItem("s3:ReducedRedundancyLostObject");

        this.addButton.addActionListener(new NotificationAddListener(this));
		this.cancelButton.addActionListener(new AddNotificationCancelListener(this));
	}
	public final void setExplorer(MainController explorer) {
		this.explorer = explorer;
	}
	/**
	 * With no topic list, the topic is whatever text the user typed into the editable combo. The
	 * event and topic go into one c.v entry, inside a c.u that is passed with bucketName to
	 * s3Service.a. Only if that call returns does statusBar report success.
	 */
	public final void addNotification() {
		try {
			String topicArn =(String)topicCombo.getSelectedItem();
	    	String event = (String)eventCombo.getSelectedItem();
	    	List<org.jets3t.service.c.v> list = new ArrayList<org.jets3t.service.c.v> ();
	    	org.jets3t.service.c.u emptyConfig = new org.jets3t.service.c.u();
	    	list.add(new org.jets3t.service.c.v(emptyConfig, topicArn, event));
	    	org.jets3t.service.c.u config = new org.jets3t.service.c.u(list);
	    	s3Service.a(bucketName, config);
		    statusBar.showStatus("Notification has beed added to "+ bucketName+" successfully. ", true);
		} catch (Exception e) {
			final String msg = LogUtil.getUserFriendlyMessage(e);
			// The permission hint is additive: it appears only when permissionHintEnabled is on
			// and the text contains the denied-access phrase. The status and flag messages below
			// are still shown.
			if(AppConfig.permissionHintEnabled && msg != null && msg.contains("denied access to the requested resource")){
				explorer.objectListing.showMessage("You do not have permission of Simple Notification Service, ask to Team Admin about permissions", true);}
			// Without a friendly message, the raw exception text goes to a StackTraceFormatter
			// dialog, the status line and removeEntry.
			if(msg!=null){
				explorer.setStatus("Unable to add notification on bucket  - " + bucketName +" " + msg);
				explorer.setFlagValue("Unable to add notification on bucket  - '" +bucketName+"'. "+ msg, true, 0);
			}
			else {
				StackTraceFormatter trace = new StackTraceFormatter(
						"Amazon Service Exception caught while adding notification on bucket: " +bucketName + " "+e.getMessage(),e.toString(), e,this);
				trace.showDialog();
				explorer.setStatus("Unable to add notification on bucket  - " + bucketName + e.toString());
				explorer.removeEntry("Amazon Service Exception caught while adding notification on bucket: "+ this.bucketName +". " + e.toString());
			}
		}
	}
	/**
	 * Cancel button: records that no notification was added; AddNotificationCancelListener closes the
	 * dialog.
	 */
	final void onToolbarActionPerformed(java.awt.event.ActionEvent evt) {
		explorer.setStatus("Adding notification to bucket - " + bucketName + " has been canceled.");
	}
	/**
	 * Every status message and the notification request use this name, so set it before Add is
	 * clicked.
	 */
	public final void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}
	/**
	 * Adds each topic's ARN and locks the combo to those choices. With no topics, it offers an
	 * editable combo holding a placeholder prompt for the user to overwrite. An exception here,
	 * such as a list element that is not a Topic, is reported through explorer.removeEntry.
	 */
	@SuppressWarnings("unchecked")
	private void populateTopics() {
		try {
			if(topics!=null && topics.size()>0){
				topicCombo.setEditable(false);
				for(int i=0 ;i<topics.size(); i++){
					Topic topic = (Topic)topics.get(i);
					topicCombo.addItem(topic.getTopicArn());
				}
			} else {
				topicCombo.addItem("<Enter your Topic ARN here>");
				topicCombo.setSelectedItem("<Enter your Topic ARN here");
				topicCombo.setEditable(true);
			}
	     } catch (Exception e) {
			explorer.removeEntry("Exception caught while listing topics");
	     }
	} 

}
