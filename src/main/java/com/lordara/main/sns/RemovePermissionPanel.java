/*
 * Builds a Swing form with a topic combo box, a permission statement field and Remove and Cancel
 * buttons, laid out with nested GridBagLayouts. The constructor stores the log and topic ARN,
 * creates the components, then fills the combo box with the ARN of each Topic in the given list
 * and preselects the given name. The two button listeners read the package-private fields log,
 * topicBox, statementField, removeButton and topicArn directly on each click, so these fields must
 * stay visible within the package and be set before the panel is shown.
 */
package com.lordara.main.sns;

import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.MainController;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This panel is called to remove permission to the given topic.
 * 
 *
 */
@SuppressWarnings("serial")
public final class RemovePermissionPanel extends JPanel {

	/**The application log*/
	MainController log=null;

	/** The loaded topics*/
	private List topics=null;

	/**
	 * Creates a permission panel displayed for removing permission for topics.
	 * 
	 * @param logRef the application log
	 */
	public RemovePermissionPanel(MainController logRef,List topics,String topicName, String topicArn) {
		super();
		this.log = logRef;
		this.topicArn=topicArn;
		// Must run before populateTopics and setSelectedItem, because topicBox is null until it is
		// created here.
		initializeComponents();
		// Assigned before populateTopics, which reads this field rather than the parameter.
		this.topics=topics;
		populateTopics();
	
		// The items are ARN strings, so a name equal to none of them leaves the selection
		// unchanged, which is the first added ARN when the list was not empty.
		if(topicName!=null && !"".equalsIgnoreCase(topicName)){
			topicBox.setSelectedItem(topicName);
		}
	}

	/**
	 * This method initializes the remove permission components
	 */
	private void initializeComponents() {

		buttonPanel = new JPanel();
		removeButton = new JButton();
		cancelButton = new JButton();
		permissionPanel = new JPanel();
		topicPanel = new JPanel();
		topicLabel = new JLabel();
		topicBox = new JComboBox();
		statementLabel = new JLabel();
		statementField = new JTextField();

		this.setLayout(new GridBagLayout());

		buttonPanel.setLayout(new GridBagLayout());

		removeButton.setText("Remove");

		// The listener keeps a reference to this panel and reads its fields only when clicked, so
		// later field changes are seen.
		removeButton.addActionListener(new RemoveButtonListener(this)); 

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// With weightx 1 the Remove cell takes all spare width and EAST pushes the button right,
		// so both buttons sit together at the right edge.
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(removeButton, gridBagConstraints);

		cancelButton.setText("Cancel");

		cancelButton.addActionListener(new CancelButtonListener(this)); 

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		// REMAINDER makes Cancel the last cell of the button row.
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(cancelButton, gridBagConstraints1);


		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		// Row 2 puts the button bar below the permission panel, which uses row 0; the empty row 1
		// takes no space.
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 1;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		add(buttonPanel, gridBagConstraints2);

		permissionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Remove Permission")); 
		// Heights are fixed at 50 so the titled box keeps a set height.
		permissionPanel.setMinimumSize(new Dimension(167, 50));
		permissionPanel.setPreferredSize(new Dimension(171, 50));
		permissionPanel.setLayout(new GridBagLayout());

		topicPanel.setLayout(new GridBagLayout());

		topicLabel.setText("Topic"); 
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.insets = new java.awt.Insets(5, 5, 5, 5);
		topicPanel.add(topicLabel, gridBagConstraints9);
		
		GridBagConstraints gridBagConstraints99 = new GridBagConstraints();
		gridBagConstraints99.gridx = 1;
		gridBagConstraints99.gridy = 0;
		gridBagConstraints99.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints99.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints99.weightx = 1;
		gridBagConstraints99.insets = new java.awt.Insets(5, 5, 5, 5);
		topicPanel.add(topicBox, gridBagConstraints99);
		
		// HTML text lets the label wrap inside its fixed 110 by 25 size instead of being cut off.
		statementLabel.setText("<html>Permission Statement</html>");
		statementLabel.setMaximumSize(new Dimension(110, 25));
		statementLabel.setMinimumSize(new Dimension(110, 25));
		statementLabel.setPreferredSize(new Dimension(110, 25));
		
		GridBagConstraints gridBagConstraints995 = new GridBagConstraints();
		gridBagConstraints995.gridx = 0;
		gridBagConstraints995.gridy = 1;
		gridBagConstraints995.fill = GridBagConstraints.BOTH;
		gridBagConstraints995.anchor = GridBagConstraints.WEST;
		gridBagConstraints995.insets = new java.awt.Insets(5, 5, 5, 5);
		topicPanel.add(statementLabel, gridBagConstraints995);
		
		GridBagConstraints gridBagConstraints9995 = new GridBagConstraints();
		gridBagConstraints9995.gridx = 1;
		gridBagConstraints9995.gridy = 1;
		gridBagConstraints9995.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints9995.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9995.weightx = 1;
		gridBagConstraints9995.insets = new java.awt.Insets(5, 5, 5, 5);
		topicPanel.add(statementField, gridBagConstraints9995);

		GridBagConstraints gridBagConstraints88 = new GridBagConstraints();
		gridBagConstraints88.gridx = 0;
		gridBagConstraints88.gridy = 0;
		// topicPanel spans and fills the whole titled box, holding the topic row at gridy 0 and
		// the statement row at gridy 1.
		gridBagConstraints88.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints88.fill = GridBagConstraints.BOTH;
		gridBagConstraints88.weightx = 1;
		gridBagConstraints88.insets = new java.awt.Insets(5, 5, 5, 5);
		permissionPanel.add(topicPanel, gridBagConstraints88);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.weightx = 1;
		// weighty 1 gives this panel all extra height, so the button bar keeps only its preferred
		// height.
		gridBagConstraints10.weighty = 1;
		gridBagConstraints10.insets = new java.awt.Insets(5, 5, 5, 5);
		add(permissionPanel, gridBagConstraints10); 

	}

	/** This method populates all the topic dropdown at the UI.*/
	private void populateTopics(){
		try{
			// A null or empty list adds nothing and leaves the combo box empty.
			if(topics!=null && topics.size()>0){
				for(int i=0 ;i<topics.size();i++){
					// Each element is cast to the SDK Topic type; a different type throws, and the
					// ARNs added before it stay in the box.
					Topic topic=(Topic)topics.get(i);
					topicBox.addItem(topic.getTopicArn());
				}
			}
		}catch (Exception e) {
			// The error goes to the log instead of being thrown, so the panel is still built with
			// whatever topics were added.
			log.removeEntry("Exception caught while listing topics : "+e.getMessage());
		}
	}

	/** The button panel */
	private JPanel buttonPanel;

	/** The cancel button */
	private javax.swing.JButton cancelButton;

	/** The remove permission dialog panel */
	private javax.swing.JPanel permissionPanel;

	/** The label for topic arn */
	private javax.swing.JLabel topicLabel;

	/** The dropdown for topic arn */
	JComboBox topicBox;

	/** The label for permission statement */
	private javax.swing.JLabel statementLabel;

	/** The text field for statement name */
	JTextField statementField;

	/** The sub panel for topic arn */
	private javax.swing.JPanel topicPanel;

	/** The remove permission button */
	JButton removeButton;
	
	/**Curent topic arn*/
	String topicArn;
}
