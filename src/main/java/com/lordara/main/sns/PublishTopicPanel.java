/*
 * Builds the Swing form used to publish a notification: a titled area with a topic drop-down and a
 * subject field above a scrollable message box, with a Publish/Cancel button row beneath. The
 * drop-down is filled with topic ARNs fetched from NotificationManager for the given endpoint, and
 * the requested topic is preselected if it is among them. The package-private fields are the state
 * that PublishActionListener and CancelActionListener read when their buttons are pressed. For
 * that reason the listeners are attached only after every field is built.
 */
package com.lordara.main.sns;

import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.MainController;
import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class PublishTopicPanel extends JPanel {

	/**
	 * Service endpoint handed to each NotificationManager that this panel and
	 * PublishActionListener create.
	 */
	String endpoint;
	JButton publishButton;

	JButton cancelButton;

	JComboBox topicList;
	private JLabel subjectLabel;
	JTextField subjectField;
	private JPanel notificationPanel;
	private JPanel buttonPanel;
	private JPanel topicPanel;
	private JPanel messagePanel;
	/**
	 * Receives status text, flag messages and error entries from this panel and from both
	 * listeners.
	 */
	MainController owner = null;
	private JScrollPane messageScroll;
	JTextArea messageArea;

	/**
	 * A non-empty topicName is selected once topics have loaded; a null or empty name leaves the
	 * default selection. endpointParam is stored before loadTopics runs, because loadTopics needs
	 * it.
	 */
	public PublishTopicPanel(final MainController ownerParam, String topicName,List listParam,String endpointParam) {

		super();
		owner = ownerParam;
		endpoint = endpointParam;
		PublishTopicPanel thisPanel = this;

		buttonPanel = new JPanel();
		publishButton = new JButton();
		cancelButton = new JButton();
		notificationPanel = new JPanel();
		topicPanel = new JPanel();
		topicLabel = new JLabel();

		topicList = new JComboBox();
		subjectLabel = new JLabel();
		subjectField = new JTextField();
		messagePanel = new JPanel();
		messageScroll = new JScrollPane();
		messageArea = new JTextArea();

		thisPanel.setLayout(new GridBagLayout());
		buttonPanel.setLayout(new GridBagLayout());

		publishButton.setText("Publish");
		GridBagConstraints publishButtonConstraints;
		publishButtonConstraints = new GridBagConstraints();
		publishButtonConstraints.gridx = 0;
		// Weight 1 with an east anchor lets the Publish cell absorb spare width, which pushes both
		// buttons to the right edge.
		publishButtonConstraints.anchor = GridBagConstraints.EAST;
		publishButtonConstraints.weightx = 1.0D;
		publishButtonConstraints.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(publishButton,publishButtonConstraints);

		cancelButton.setText("Cancel");
		GridBagConstraints cancelButtonConstraints;
		cancelButtonConstraints = new GridBagConstraints();
		cancelButtonConstraints.gridx = 1;
		cancelButtonConstraints.gridy = 0;
		cancelButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		cancelButtonConstraints.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(cancelButton,cancelButtonConstraints);

		GridBagConstraints GridBagConstraints1;
		GridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints1.gridx = 0;
		// buttonPanel sits in row 1, below notificationPanel. It has no vertical weight, so it
		// keeps its natural height while the form above takes any extra space.
		GridBagConstraints1.gridy = 1;
		GridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		GridBagConstraints1.fill = GridBagConstraints.BOTH;
		GridBagConstraints1.weightx = 1.0D;
		GridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		thisPanel.add(buttonPanel, GridBagConstraints1);

		notificationPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Publish Notification Topic"));
		notificationPanel.setLayout(new GridBagLayout());
		topicPanel.setLayout(new GridBagLayout());

		topicLabel.setText("Topic");
		GridBagConstraints topicLabelConstraints;
		topicLabelConstraints = new GridBagConstraints();
		topicLabelConstraints.gridx = 0;
		topicLabelConstraints.gridy = 0;
		topicLabelConstraints.anchor = GridBagConstraints.WEST;
		topicLabelConstraints.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(topicLabel, topicLabelConstraints);

		GridBagConstraints topicListConstraints;
		topicListConstraints = new GridBagConstraints();
		topicListConstraints.gridx = 1;
		topicListConstraints.gridy = 0;
		topicListConstraints.gridwidth = GridBagConstraints.REMAINDER;
		topicListConstraints.fill = GridBagConstraints.HORIZONTAL;
		topicListConstraints.weightx = 1.0D;
		topicListConstraints.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(topicList, topicListConstraints);

		subjectLabel.setText("Subject");
		GridBagConstraints subjectLabelConstraints;
		subjectLabelConstraints = new GridBagConstraints();
		subjectLabelConstraints.gridx = 0;
		subjectLabelConstraints.gridy = 1;
		subjectLabelConstraints.anchor = GridBagConstraints.WEST;
		subjectLabelConstraints.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(subjectLabel, subjectLabelConstraints);

		GridBagConstraints subjectFieldConstraints;
		subjectFieldConstraints = new GridBagConstraints();
		subjectFieldConstraints.gridx = 1;
		subjectFieldConstraints.gridy = 1;
		subjectFieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
		subjectFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		subjectFieldConstraints.weightx = 1.0D;
		subjectFieldConstraints.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(subjectField, subjectFieldConstraints);

		GridBagConstraints topicPanelConstraints;
		topicPanelConstraints = new GridBagConstraints();
		topicPanelConstraints.gridx = 0;
		topicPanelConstraints.gridy = 0;
		topicPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// The topic/subject block has no vertical weight, so resizing grows only the message area
		// below it.
		topicPanelConstraints.fill = GridBagConstraints.BOTH;
		topicPanelConstraints.weightx = 1.0D;
		topicPanelConstraints.insets = new Insets(5, 5, 5, 5);
		notificationPanel.add(topicPanel, topicPanelConstraints);

		messagePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Message To Publish"));
		messagePanel.setLayout(new GridBagLayout());

		// 20 columns by 5 rows sets the text area's preferred size. The scroll pane and weighty 1
		// let it grow beyond that.
		messageArea.setColumns(20);
		messageArea.setRows(5);
		messageScroll.setViewportView(messageArea);

		GridBagConstraints messageScrollConstraints;
		messageScrollConstraints = new GridBagConstraints();
		messageScrollConstraints.gridx = 0;
		messageScrollConstraints.gridy = 0;
		messageScrollConstraints.gridwidth = GridBagConstraints.REMAINDER;
		messageScrollConstraints.fill = GridBagConstraints.BOTH;
		messageScrollConstraints.weightx = 1.0D;
		messageScrollConstraints.weighty = 1.0D;
		messageScrollConstraints.insets = new Insets(5, 5, 5, 5);
		messagePanel.add(messageScroll, messageScrollConstraints);

		GridBagConstraints messagePanelConstraints;
		messagePanelConstraints = new GridBagConstraints();
		messagePanelConstraints.gridx = 0;
		messagePanelConstraints.gridy = 1;
		messagePanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		messagePanelConstraints.fill = GridBagConstraints.BOTH;
		messagePanelConstraints.weightx = 1.0D;
		messagePanelConstraints.weighty = 1.0D;
		messagePanelConstraints.insets = new Insets(5, 5, 5, 5);
		notificationPanel.add(messagePanel, messagePanelConstraints);

		GridBagConstraints notificationPanelConstraints;
		notificationPanelConstraints = new GridBagConstraints();
		notificationPanelConstraints.gridx = 0;
		notificationPanelConstraints.gridy = 0;
		notificationPanelConstraints.fill = GridBagConstraints.BOTH;
		notificationPanelConstraints.weightx = 1.0D;
		notificationPanelConstraints.weighty = 1.0D;
		notificationPanelConstraints.insets = new Insets(5, 5, 5, 5);
		thisPanel.add(notificationPanel, notificationPanelConstraints);

		// Topics must be loaded before the selection below, because a non-editable JComboBox only
		// selects an item already in its list. A name that does not match a fetched ARN is
		// ignored.
		loadTopics();
		if(topicName!=null && !"".equalsIgnoreCase(topicName)){
			topicList.setSelectedItem(topicName);
		}
		// The listeners keep this panel and read its fields at click time, so they see whatever
		// the user has entered by then.
		PublishTopicPanel panel = this;
		publishButton.addActionListener(new PublishActionListener(panel));
		cancelButton.addActionListener(new CancelActionListener(panel));
	}

	private JLabel topicLabel;
	/**
	 * Asks NotificationManager for the endpoint's topics and adds each topic ARN to the drop-down
	 * in list order. A null or empty list leaves the drop-down empty.
	 */
	private void loadTopics(){
		try{
			NotificationManager manager = new NotificationManager(owner,LogUtil.findParentWindow(cancelButton));
			manager.setEndpoint(endpoint);
			java.util.List listOfTopic = manager.listTopics();
			if(listOfTopic!=null&&listOfTopic.size()>0){
				for(int index=0;index<listOfTopic.size();index++){
					// Each element is cast to Topic, so the list must hold only Topic objects.
					Topic topic = (Topic)listOfTopic.get(index);
					topicList.addItem(topic.getTopicArn());
				}
			}
		}catch(Exception excep){
			// When AppConfig.rethrowErrors is set, the failure escapes the constructor as a new
			// Exception that carries only the original's toString text. Otherwise the panel is
			// still built and the message goes to the owner's removeEntry.
			if(AppConfig.rethrowErrors){
				// rethrowUnchecked never returns; the throw keyword only satisfies the compiler's
				// flow check.
				throw rethrowUnchecked(new Exception(excep.toString()));
			}else{
				owner.removeEntry("Exception caught while listing topics : "+excep.getMessage());
			}
		}
	}

	/**
	 * Throws the given throwable without requiring it to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased and unchecked, so no ClassCastException occurs and a checked
		// exception propagates without being declared.
		throw (T) thrown;
	}
}
