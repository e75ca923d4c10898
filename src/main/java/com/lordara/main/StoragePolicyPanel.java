/*
 * Builds a panel with a check box choosing between reduced redundancy and standard storage for
 * selected objects, plus a cost line and a warning. The six-argument constructor keeps the object
 * info, service, bucket and metadata, shows Update and Cancel and wires Update to
 * StartUpdateListener, whose thread later reads these fields; the one-argument constructor only
 * shows the text with both buttons hidden. setMainFrame, setStatusReporter and setTaskListener
 * must be called before either button is clicked, because the cancel listener and the update
 * thread both use mainFrame and statusReporter.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jets3t.service.g_2;

/**
 * It is a java swing panel. It is opened on triggering Storage Policy menu of
 * right key context menu of table. It updates the storage type (RRS,Standard)
 * of objects
 */
public class StoragePolicyPanel extends javax.swing.JPanel {

	/**
	 * object information passed to the update queue
	 */
	org.jets3t.service.c.x objectInfo = null;
	
	/**
	 * service used for the update
	 */
	g_2 s3Service = null;
	
	/**
	 * name of bucket
	 */
	String bucketName = null;
	
	/**
	 * Hashtable of metadata
	 */
	Hashtable metadata = null;
	
	/**
	 * reference of application frame
	 */
	MainController mainFrame = null;
	/**
	 * Passed to the task queue through setAclDialog when the update runs.
	 */
	S3Authenticator taskListener = null;
	/**
	 * Holds currentStatus from the six-argument constructor; the update thread passes it to
	 * setSingleFile.
	 */
	boolean reducedRedundancy = false;
/**
 * reference of main window of amazon module
 */
	MainWindow statusReporter = null;

	/**
	 * Information-only form: no object fields are set and Update gets no listener, so both buttons
	 * are hidden and the description stays visible.
	 */
	public StoragePolicyPanel(boolean reducedRedundancy) {
		initComponents();
		rrsDescriptionPanel.setVisible(true);
		updateIcons(true);
		updateButton.setVisible(false);
		cancelButton.setVisible(false);

	}

	/**
	 * The check box starts selected only when multipleSelecion is true; currentStatus is stored
	 * but does not set it. The Update listener is added after initComponents because the button
	 * does not exist before then.
	 */
	public StoragePolicyPanel(org.jets3t.service.c.x objectInfo, g_2 s3Service, String bucketName, Hashtable metadata, boolean currentStatus, boolean multipleSelecion) {
		this.objectInfo = objectInfo;
		this.s3Service = s3Service;
		this.bucketName = bucketName;
		this.metadata = metadata;
		this.reducedRedundancy = currentStatus;
		initComponents();
		if (multipleSelecion) {
			reducedRedundancyCheck.setSelected(true);
		}
		updateIcons(true);
		updateButton.setVisible(true);
		cancelButton.setVisible(true);
		updateButton.addActionListener(new StartUpdateListener(this));
	}

	public final void setMainFrame(MainController mainFrame) {
		this.mainFrame = mainFrame;
	}

	public final void setTaskListener(S3Authenticator taskListener1) {
		this.taskListener = taskListener1;
	}

	public final void setStatusReporter(MainWindow statusReporter) {
		this.statusReporter = statusReporter;
	}

	/**
	 * Sets the cost and warning icons, loaded from the classpath under /images, on labels built by
	 * initComponents, so it must run after initComponents.
	 */
	private void updateIcons(boolean s3) {

		URL costIconURL = StoragePolicyPanel.class.getResource("/images/dollar.png");
		ImageIcon costIcon = new ImageIcon(costIconURL);
		costLabel.setIcon(costIcon);
		URL warningIconURL = StoragePolicyPanel.class.getResource("/images/warning.png");
		ImageIcon warningIcon = new ImageIcon(warningIconURL);
		warningLabel.setIcon(warningIcon);

	}

	/**
	 * initialize panel components
	 */
	private void initComponents() {
		contentPanel = new JPanel();
		costLabel = new JLabel();
		reducedRedundancyCheck = new JCheckBox();
		updateButton = new JButton();
		cancelButton = new JButton();
		rrsDescriptionPanel = new JPanel();
		warningLabel = new JLabel();

		setMinimumSize(new Dimension(201, 50));
		setPreferredSize(new Dimension(201, 90));
		setLayout(new GridBagLayout());

		contentPanel.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints;
		costLabel.setText("<Html>Reduced Redundancy Storage (RRS) costs less to store your data.</Html>");

		// contentPanel uses one column: row 0 holds the cost line, row 1 the description panel,
		// row 2 the check box and row 3 both buttons.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(2, 4, 0, 2);
		contentPanel.add(costLabel, gridBagConstraints);
		costLabel.getAccessibleContext().setAccessibleName("<Html> Reduced Redundency Storage (RRS) costs less to store your data.</Html>");

		reducedRedundancyCheck.setText("Use Reduced Redundancy Storage");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 4, 0, 4);
		contentPanel.add(reducedRedundancyCheck, gridBagConstraints);

		updateButton.setText("Update");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		// Update and Cancel share cell (0, 3), both anchored east; the right inset of 80 for
		// Update against 8 for Cancel puts Update further left than Cancel.
		gridBagConstraints.insets = new Insets(0, 0, 0, 80);
		contentPanel.add(updateButton, gridBagConstraints);

		cancelButton.setText("Cancel");
		// The cancel listener is added here, so both constructors get it; the Update listener is
		// added only by the six-argument constructor.
		cancelButton.addActionListener(new CancelStoragePolicyListener(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 8);
		contentPanel.add(cancelButton, gridBagConstraints);

		rrsDescriptionPanel.setLayout(new GridBagLayout());

		warningLabel.setText("<Html>If you use this option, it will reduce the redundancy to backup your objects at Amazon. The 99.9% S3 Service Level Agreement is applied to objects stored using RRS.</Html>");
		// Height is pinned to 40 pixels in minimum, preferred and maximum size so the wrapped HTML
		// text gets a fixed band; with ipady 17 below, the cell asks for at least 57 pixels.
		warningLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
		warningLabel.setMinimumSize(new Dimension(57, 40));
		warningLabel.setPreferredSize(new Dimension(799, 40));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipady = 17;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 6, 1, 6);
		rrsDescriptionPanel.add(warningLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// REMAINDER with horizontal fill and weighty 1.0 lets the description panel take the full
		// width and any spare height of contentPanel.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
		contentPanel.add(rrsDescriptionPanel, gridBagConstraints);

		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;

		// contentPanel fills this panel in both directions, being its only child.
		add(contentPanel, gridBagConstraints1);

	}

	/**
	 * It holds icon for cost
	 */
	private javax.swing.JLabel costLabel;
	
	/**
	 * It holds icon for warning
	 */
	private javax.swing.JLabel warningLabel;
	
	/**
	 * cancel button
	 */
	JButton cancelButton;
	
	/**
	 * option to select reduced redundancy storage type
	 */
	public JCheckBox reducedRedundancyCheck;
	
	/**
	 * update button
	 */
	JButton updateButton;
	
	/**
	 * panel holding description and warning for RRS.
	 */
	private javax.swing.JPanel rrsDescriptionPanel;
	
	/**
	 * panel holding content for reduced redundency storage
	 */
	private javax.swing.JPanel contentPanel;

}
