/*
 * Swing panel that shows one two-column label/value table in a mode chosen by the constructor: the
 * fields of an import/export job status, the attributes of a notification topic, or topic/event
 * pairs filled later through showNotifications. Every constructor first builds the widgets in
 * initComponents, then fills or relabels detailTable, then wires listeners. Those listeners
 * receive this panel and read its package-private app, status, detailTable and button fields. The
 * two notification modes hide the manifest buttons and the address box. Failures are caught and
 * reported through app rather than thrown.
 */
package com.lordara.main;

import com.amazonaws.services.importexport.model.GetStatusResult;
import com.lordara.main.sns.NotificationManager;
import com.lordara.util.LogUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import org.jets3t.service.c.u;
import org.jets3t.service.c.v;

public final class JobStatisticsPanel extends javax.swing.JPanel {
	/**
	 * Job status being displayed; it stays null in both notification modes, and the manifest and
	 * signature listeners check it before reading it.
	 */
	GetStatusResult status = null;
	/**
	 * Controller that receives every progress and error message; each constructor sets it first
	 * because setFirstColumnWidth and the fill methods report through it.
	 */
	MainController app = null;
	
	/** Creates new form JobStatisticsPanel */
	public JobStatisticsPanel(MainController app, String arn, String topicArn) {
		// topicArn is assigned before showTopicAttributes runs because that method uses it as the
		// notification manager's endpoint; initComponents must come before the width, visibility
		// and fill calls since it creates detailTable and the panels.
		this.app = app;
		this.topicArn = topicArn;
		initComponents();
		this.setFirstColumnWidth(160);
		
		addressPanel.setVisible(false);
		manifestPanel.setVisible(false);

		showTopicAttributes(arn);
		
		// Adds CloseNotificationListener to the close button next to the listener already attached
		// in initComponents, plus the HTML tooltip listener.
		addListeners();
	}
	
	public JobStatisticsPanel(MainController app, g_2 bucketInfo, String arn, MainWindow mainWindow) {
		// Bucket notification mode: the table starts empty under a 'Notifications' header and a
		// blank second header, and stays empty until showNotifications is called.
		this.app = app;
		initComponents();
		setFirstColumnWidth(110);
		detailTable.getColumn(0).setHeaderValue("Notifications");
		detailTable.getColumn(1).setHeaderValue("");
		
		addressPanel.setVisible(false);
		manifestPanel.setVisible(false);
		addListeners();
	}
	
	
	/** Creates new form JobStatisticsPanel */
	public JobStatisticsPanel(GetStatusResult status, MainController app) {
		// Job status mode keeps the address and manifest panels visible and pins the first column
		// to 110 pixels directly instead of through setFirstColumnWidth.
		this.status = status;
		this.app = app;
		
		try {
			this.app.setStatus("Showing job statistics panel.");
			initComponents();
			addressArea.setEditable(false);
			detailTable.setEditable(true);
			// One renderer instance serves both columns, which are looked up by their current
			// header names.
			StatusCellRenderer cellRenderer = new StatusCellRenderer(this);
			detailTable.getColumnModel().getColumn(0).setMaxWidth(110);
			detailTable.getColumnModel().getColumn(0).setMinWidth(110);
			detailTable.getColumnModel().getColumn(0).setPreferredWidth(110);
			detailTable.getColumn(detailTable.getColumnName(0)).setCellRenderer(
					cellRenderer);
			detailTable.getColumn(detailTable.getColumnName(1)).setCellRenderer(
					cellRenderer);

			JXTable m_table = detailTable;

			try {
				this.app.setStatus("Showing Job status detail in table");
				final String str_jobId = "JobId";
				final String str_jobtype = "Job Type";
				final String str_prgcd = "Progress Code";
				final String str_prgmsg = "Progress Message";
				final String str_lcode = "Location Code";
				final String str_lmsg = "Location Message";
				final String str_carr = "Carrier";
				final String str_signature = "Signature";
				final String str_trackingnum = "Tracking Number";
				final String str_ecount = "Error Count";
				final String str_date = "Creation Date";
				final String str_log = "Log Bucket";

				// Rows are cleared before filling, so an exception partway leaves only the rows
				// added before it.
				LogUtil.clearJXTable(m_table);

				// A null status leaves the table empty and reports an error, but the listeners
				// below are still attached.
				if (this.status == null) {
					this.app.selectEntry("Unable to show Job statistics detail.");
				} else {
					DefaultTableModel model = (DefaultTableModel) m_table
							.getModel();
					// Each field adds one row only when it is non-null, always in this order; a
					// status with only a job id and a progress code yields exactly two rows, JobId
					// then Progress Code.
					if (this.status.getJobId() != null) {
						Vector row = new Vector();
						row.add(str_jobId);
						row.add(this.status.getJobId());
						model.addRow(row);
					}
					if (this.status.getJobType() != null) {
						Vector row = new Vector();
						row.add(str_jobtype);
						row.add(this.status.getJobType());
						model.addRow(row);
					}
					if (this.status.getCreationDate() != null) {
						Vector row = new Vector();
						row.add(str_date);
						row.add(this.status.getCreationDate());
						model.addRow(row);
					}
					if (this.status.getProgressCode() != null) {
						Vector row = new Vector();
						row.add(str_prgcd);
						row.add(this.status.getProgressCode());
						model.addRow(row);
					}
					if (this.status.getProgressMessage() != null) {
						Vector row = new Vector();
						row.add(str_prgmsg);
						row.add(this.status.getProgressMessage());
						model.addRow(row);
					}
					if (this.status.getLocationCode() != null) {
						Vector row = new Vector();
						row.add(str_lcode);
						row.add(this.status.getLocationCode());
						model.addRow(row);
					}
					if (this.status.getLocationMessage() != null) {
						Vector row = new Vector();
						row.add(str_lmsg);
						row.add(this.status.getLocationMessage());
						model.addRow(row);
					}
					if (this.status.getLogBucket() != null) {
						Vector row = new Vector();
						row.add(str_log);
						row.add(this.status.getLogBucket());
						model.addRow(row);
					}
					if (this.status.getCarrier() != null) {
						Vector row = new Vector();
						row.add(str_carr);
						row.add(this.status.getCarrier());
						model.addRow(row);
					}
					if (this.status.getTrackingNumber() != null) {
						Vector row = new Vector();
						row.add(str_trackingnum);
						row.add(this.status.getTrackingNumber());
						model.addRow(row);
					}
					if (this.status.getSignature() != null) {
						Vector row = new Vector();
						row.add(str_signature);
						row.add(this.status.getSignature());
						model.addRow(row);
					}
					if (this.status.getErrorCount() != null) {
						Vector row = new Vector();
						row.add(str_ecount);
						row.add(this.status.getErrorCount());
						model.addRow(row);
					}
					// Each artifact becomes one 'description URL' line and the lines are joined by
					// newlines, so two artifacts give two lines; an empty list gives an empty
					// string, which is shown rather than taking the null branch of
					// showShippingAddress.
					showShippingAddress(this.status.getArtifactList().stream().map(a -> a.getDescription() + " " + a.getURL()).collect(java.util.stream.Collectors.joining("\n")));
					this.app.setStatus("Job status detail has been shown in the table.");

				}
			} catch (Exception e) {
				this.app.removeEntry("Exception while showing job statistics in table. "
						+ e.toString());
			}

			// These are attached outside the inner try, so they are wired even when filling the
			// table fails; only a failure before this point, such as in initComponents, skips
			// them.
			detailTable.addMouseMotionListener(new JobTableTooltipListener(this));
			showManifestButton.addActionListener(new ShowManifestListener(this));
			closeButton.addActionListener(new JobStatisticsCloseListener(this));
			saveSignatureButton.addActionListener(new SaveSignatureListener(
					this));
		} catch (Exception e) {
			this.app.removeEntry("Exception while showing job statistics panel."
					+ e.getMessage());
		}
	}
	
	private void addListeners() {
		closeButton.addActionListener(new CloseNotificationListener(this));
		detailTable.addMouseMotionListener(new NotificationTooltipListener(this));
	}
	
	/**
	 * Fetches the topic's attributes through a NotificationManager pointed at topicArn and adds a
	 * row for each pair whose name and value are both non-empty, swapping the four known names for
	 * readable labels and showing any other name as it is; row order follows the map's key
	 * iteration.
	 */
	private void showTopicAttributes(String arn) {
		try {
			app.setStatus("Showing attributes in table");
			Hashtable<String, String> h = new Hashtable<String, String>();
			h.put("SubscriptionsPending", "Subscriptions Pending");
			h.put("SubscriptionsConfirmed", "Subscriptions Confirmed");
			h.put("SubscriptionsDeleted", "Subscriptions Deleted");
			h.put("TopicArn", "Topic Arn");
			
			// The table is cleared before the lookup, so when no attributes come back it is left
			// empty and the error is flagged.
			LogUtil.clearJXTable(detailTable);
			DefaultTableModel model = (DefaultTableModel)detailTable.getModel();
			NotificationManager nManager = new NotificationManager(app, app.mainFrame);
			nManager.setEndpoint(topicArn);
			Map map = nManager.getTopicAttributes(arn);
			if(map == null || map.size() == 0) {
				app.setFlagValue("Unable to get attributes for topic : " + arn, true, 0);
				return;
			}
			Iterator it = map.keySet().iterator();
			while(it.hasNext()) {
				Vector row = new Vector();
				String name, value;
				// Keys and values are cast to String; a non-String entry throws, ending the loop
				// with the rows added so far, and the catch reports it.
				name = (String)it.next();
				if(name != null && !"".equalsIgnoreCase(name)){
					value = (String) map.get(name);	
					if(value != null && !"".equalsIgnoreCase(value)){
						if(h.containsKey(name)) {
							row.add(h.get(name));
						}else {
							row.add(name);
						}
						row.add(value);
						model.addRow(row);
					}
				}
			}
			app.setStatus("Attribute values have been shown in the table.");
		}
		catch(Exception e) {
			app.removeEntry("Exception while showing attributes in table. " + e.toString());
		}
	}

	/**
	 * Equal minimum, maximum and preferred widths pin column 0, so AUTO_RESIZE_ALL_COLUMNS only
	 * changes the value column; with 160 the label column stays 160 pixels at any panel width.
	 */
	private void setFirstColumnWidth(int width) {
		try {
			if (detailTable != null && detailTable.getColumn(0) != null) {
				detailTable.getColumn(0).setMinWidth(width);
				detailTable.getColumn(0).setMaxWidth(width);
				detailTable.getColumn(0).setPreferredWidth(width);
			}
		} catch (Exception e) {
			app.removeEntry("Exception caught while setting column size for notification table -  "
					+ e.toString());
		}
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// Builds every widget and the GridBag layout shared by all three modes; the constructors
		// then hide, relabel or fill parts of it.
		placeholderScrollPane = new javax.swing.JScrollPane();
		placeholderTable = new org.jdesktop.swingx.JXTable();
		closeButton = new javax.swing.JButton();
		manifestPanel = new javax.swing.JPanel();
		showManifestButton = new javax.swing.JButton();
		saveSignatureButton = new javax.swing.JButton();
		tablePanel = new javax.swing.JPanel();
		statsScrollPane = new javax.swing.JScrollPane();
		detailTable = new org.jdesktop.swingx.JXTable();
		addressPanel = new javax.swing.JPanel();
		addressScrollPane = new javax.swing.JScrollPane();
		addressArea = new javax.swing.JTextArea();

		placeholderTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][]
				{
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null}
				}, new String [] {
					"Title 1", "Title 2", "Title 3", "Title 4"
				}
		));
		placeholderScrollPane.setViewportView(placeholderTable);

		setLayout(new java.awt.GridBagLayout());

		closeButton.setText("Close");
		// Constructors add further close listeners to this button for their own mode.
		closeButton.addActionListener(new JobStatisticsNoOpCloseListener(this));

		// The close button sits in column 1 of row 1, right-aligned, beside the manifest button
		// panel in column 0.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.gridx = 1;
		c.gridy = 1;
		c.anchor = GridBagConstraints.EAST;
		c.insets = new java.awt.Insets(5, 5, 5, 5);
		add(closeButton, c);


		manifestPanel.setLayout(new GridBagLayout());

		showManifestButton.setText("Show Manifest");
		showManifestButton.setToolTipText("Show Manifest");
		showManifestButton.setMaximumSize(new java.awt.Dimension(140, 25));
		showManifestButton.setMinimumSize(new java.awt.Dimension(140, 25));
		showManifestButton.setPreferredSize(new java.awt.Dimension(140, 25));
		showManifestButton.addActionListener(new ManifestButtonListener(this));

		GridBagConstraints gcon = new java.awt.GridBagConstraints();
		gcon.gridx = 0;
		gcon.gridy = 0;
		gcon.fill = GridBagConstraints.HORIZONTAL;
		gcon.anchor = GridBagConstraints.WEST;
		manifestPanel.add(showManifestButton, gcon);


		saveSignatureButton.setText("Save Signature File");
		saveSignatureButton.setToolTipText("Save Signature File");
		saveSignatureButton.setMaximumSize(new java.awt.Dimension(175, 25));
		saveSignatureButton.setMinimumSize(new java.awt.Dimension(175, 25));
		saveSignatureButton.setPreferredSize(new java.awt.Dimension(175, 25));
		saveSignatureButton.addActionListener(new SignatureButtonListener(this));

		java.awt.GridBagConstraints c1 = new java.awt.GridBagConstraints();
		c1.gridx = 1;
		c1.gridy = 0;
		c1.anchor = GridBagConstraints.WEST;
		// weightx 1.0 gives this cell all spare width, and the WEST anchor keeps the button next
		// to Show Manifest instead of centred.
		c1.weightx = 1.0;
		c1.insets = new java.awt.Insets(5, 5, 5, 5);
		manifestPanel.add(saveSignatureButton, c1);

		java.awt.GridBagConstraints c2 = new java.awt.GridBagConstraints();
		c2.gridx = 0;
		c2.gridy = 1;
		c2.fill = GridBagConstraints.HORIZONTAL;
		c2.anchor = GridBagConstraints.WEST;
		c2.weightx = 1.0;
		c2.insets = new java.awt.Insets(5, 10, 5, 5);
		add(manifestPanel, c2);


		tablePanel.setPreferredSize(new java.awt.Dimension(460, 410));
		tablePanel.setLayout(new java.awt.GridBagLayout());

		// Empty Type/Value model; every fill method casts getModel() to DefaultTableModel and
		// depends on this model class.
		detailTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{
		}, new String[]{
			"Type", "Value"
		}));
		detailTable.setAutoResizeMode(JXTable.AUTO_RESIZE_ALL_COLUMNS);
		// Reordering is disabled so view column 1 stays the value column that
		// JobTableTooltipListener reads.
		detailTable.getTableHeader().setReorderingAllowed(false);
		statsScrollPane.setViewportView(detailTable);

		java.awt.GridBagConstraints c5 = new java.awt.GridBagConstraints();
		c5.gridx = 0;
		c5.gridy = 0;
		// The scroll pane ends its row.
		c5.gridwidth = GridBagConstraints.REMAINDER;
		c5.fill = GridBagConstraints.BOTH;
		c5.weightx = 1.0;
		c5.weighty = 1.0;
		c5.insets = new java.awt.Insets(5, 5, 5, 5);
		tablePanel.add(statsScrollPane, c5);

		addressPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
				"AWS Shipping Address"));
		addressPanel.setLayout(new java.awt.GridBagLayout());

		addressArea.setColumns(20);
		// showShippingAddress replaces this font with the default Label font when it sets text.
		addressArea.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13)); // NOI18N
		addressArea.setRows(5);
		addressScrollPane.setViewportView(addressArea);

		java.awt.GridBagConstraints c3 = new java.awt.GridBagConstraints();
		c3.gridx = 0;
		c3.gridy = 0;
		c3.gridwidth = GridBagConstraints.REMAINDER;
		c3.fill = GridBagConstraints.BOTH;
		c3.weightx = 1.0;
		c3.weighty = 1.0;
		addressPanel.add(addressScrollPane, c3);

		java.awt.GridBagConstraints c4 = new java.awt.GridBagConstraints();
		c4.gridx = 0;
		c4.gridy = 1;
		c4.gridwidth = GridBagConstraints.REMAINDER;
		c4.fill = GridBagConstraints.BOTH;
		c4.weightx = 1.0;
		// Row weights of 1.0 for the table and 0.4 for the address box split extra height in
		// proportion, so 140 spare pixels give 100 to the table and 40 to the address box.
		c4.weighty = 0.4;
		c4.insets = new java.awt.Insets(5, 5, 5, 5);
		tablePanel.add(addressPanel, c4);

		java.awt.GridBagConstraints c6 = new java.awt.GridBagConstraints();
		// Spans two grid columns with weights of 1.0, so it takes the panel's remaining width and
		// height.
		c6.gridwidth = 2;
		c6.fill = GridBagConstraints.BOTH;
		c6.weightx = 1.0;
		c6.weighty = 1.0;
		c6.insets = new java.awt.Insets(5, 5, 5, 5);
		add(tablePanel, c6);

	}
	
	/**
	 * A null address only posts a status message and leaves the text area unchanged; otherwise the
	 * same text becomes both the content and the tooltip.
	 */
	private void showShippingAddress(String awsAddress){
		try{
			if(awsAddress == null)
			{
				app.setStatus("Unable to show AWS shipping address.");
				return;
			}
			addressArea.setToolTipText(awsAddress);
			addressArea.setFont(new Label().getFont());
			addressArea.setText(awsAddress);
		}catch(Exception e){
			app.removeEntry("Exception while showing AWS shpping address. " + e.toString());
		}
		
	}
	
	/**
	 * Replaces the table with two rows per configuration entry, a Topic row then an Event row, so
	 * three entries give six rows; a null or empty argument returns before clearing, so the
	 * previous rows stay.
	 */
	public final void showNotifications(u notifications) {
		try {
			JXTable m_table = detailTable;
			u notificationList = notifications;
			try {
				app.setStatus("Showing notifications in table");
				if (notificationList == null || notificationList.getTopicConfigs().size() == 0) {
					return;
				}

				LogUtil.clearJXTable(m_table);
				DefaultTableModel model = (DefaultTableModel)m_table.getModel();
				List topicList = notificationList.getTopicConfigs();
				for (int i = 0; i < topicList.size(); i++) {
					Vector row = new Vector();
					row.add("Topic");
					row.add(((v)topicList.get(i)).getTopic());
					model.addRow(row);
					
					row = new Vector();
					row.add("Event");
					row.add(((v)topicList.get(i)).getEvent());
					model.addRow(row);
				}
				app.setStatus("Job status detail has been shown in the table.");

			} catch (Exception e) {
				app.removeEntry("Exception while showing job statistics in table. "
						+ e.toString());
			}
		} catch (Exception e) {
			app.removeEntry("Exception caught while listing Notifications."
					+ e.toString());
		}
	}
	
	private javax.swing.JTextArea addressArea;
	private javax.swing.JPanel addressPanel;
	private javax.swing.JScrollPane addressScrollPane;
	private javax.swing.JButton closeButton;
	/**
	 * Package-private so the tooltip and close listeners can read its rows and find the enclosing
	 * window.
	 */
	org.jdesktop.swingx.JXTable detailTable;
	private javax.swing.JPanel manifestPanel;
	private javax.swing.JScrollPane placeholderScrollPane;
	private org.jdesktop.swingx.JXTable placeholderTable;
	private javax.swing.JScrollPane statsScrollPane;
	private javax.swing.JPanel tablePanel;
	/**
	 * Package-private for SaveSignatureListener, which parents its save dialog on this button's
	 * window.
	 */
	JButton saveSignatureButton;
	JButton showManifestButton;

	/**
	 * Set only by the topic-attributes constructor, and read there as the notification endpoint.
	 */
	private String topicArn;
}
