/*
 * Runs a modal Swing wizard for creating or editing a CloudFront download distribution, and hosts
 * a separate streaming panel in one of its tabs. The constructor builds the tabs Type, Streaming
 * Distribution, General, Origins and Cache Behavior, and attaches the listener objects. showPanel
 * enables one starting tab and opens the dialog. For an edit, setDistributionValues fetches a
 * distribution; loadDistribution turns its origins and cache behaviors into Vector rows, and
 * populateForm copies those rows and the scalar fields into the widgets. The origin and behavior
 * forms add or change table rows, and updateDistribution reads the tables back into arrays before
 * starting SaveDistributionThread.
 */
package com.lordara.main;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;

import org.jets3t.service.c.a.a;
import org.jets3t.service.c.a.b;
import org.jets3t.service.c.a.c;
import org.jets3t.service.g_2;

/**
 * Holds the loaded distribution twice: as scalar fields, and as Vector rows. The two table models
 * are the working copy that the forms edit and that updateDistribution reads. originRows and
 * cacheBehaviorRows only hold the snapshot from the most recent load.
 */
public class CloudFrontDistributionPanel extends JPanel {
    /**
     * Receives every log line and status message, and answers the connectivity check. Each catch
     * block in this class reports its stack trace through controller.removeEntry.
     */
    MainController controller = null;
    private JDialog parentDialog = null;
    /**
     * Replaced by a new JDialog on every showPanel call. This panel is added to it as the only
     * child, filling the whole content area.
     */
    public JDialog distributionDialog = null;
    /**
     * Supplies the visible bucket list, the showStatus messages used by loadDistribution, and the
     * statusPanel that showMessage writes into.
     */
    BucketOperationEvent explorerHelper = null;
    /**
     * Set by showPanel. It is compared case-insensitively with "create" to pick the first tab, and
     * it also becomes the finish button text and part of the dialog title.
     */
    String operation = null;
    /**
     * domainName, status, defaultRootObject, cnames, comment and priceClass are filled from the
     * fetched distribution by loadDistribution and pushed into widgets by populateForm.
     * updateDistribution later overwrites them with the current widget values.
     */
    String domainName = null;
    String status = null;
    String defaultRootObject = null;
    String[] cnames = null;
    /**
     * Stays null when the fetched distribution returns no logging settings; populateForm then
     * leaves the logging widgets untouched. updateDistribution always replaces it with a fresh
     * object built from the check box, combo and prefix field.
     */
    org.jets3t.service.c.a.i loggingConfig = null;
    String comment = null;
    String priceClass = null;
    /**
     * Copied into enableDistributionCheck by populateForm and read back from it by
     * updateDistribution.
     */
    boolean distributionEnabled;
    /**
     * Maps the raw origin id string to that origin's nine-cell row Vector. loadDistribution also
     * looks up behavior domain names through this map. populateForm adds rows in this map's
     * iteration order, which HashMap does not tie to the order the distribution listed its origins
     * in.
     */
    private HashMap originRows = null;
    /**
     * Cache behavior rows from the last loaded distribution, keyed by position in the loaded list.
     * Each value is a Vector in cacheBehaviorTable column order.
     */
    private HashMap cacheBehaviorRows = null;
    /**
     * Rebuilt by updateDistribution with one element per origin table row, in table order. Entries
     * are built from the row's type cell: the two-id-and-name constructor for rows labelled S3,
     * the ports-and-policy constructor for all others.
     */
    org.jets3t.service.c.a.j[] origins = null;
    /**
     * Rebuilt by updateDistribution with one element per cache behavior table row, in table order,
     * using the row's thirteen cells.
     */
    org.jets3t.service.c.a.a[] cacheBehaviors = null;
    //this variable stores the index of the default cache behavior
    int defaultBehaviorIndex = -1;
    /**
     * The model behind cnameListView. Both the constructor and populateForm replace it with a new
     * instance, and updateDistribution re-reads it from the list view before copying names out.
     */
    DefaultListModel cnameListModel = null;
    DefaultTableModel originTableModel = null;
    DefaultTableModel cacheBehaviorTableModel = null;
    /**
     * Must be non-null before loadDistribution, which checks it. Every method that opens a service
     * connection reads the access and secret key through a().
     */
    g_2 awsCredentials = null;
    String distributionId = null;

    /**
     * Identity id mapped to its canonical user id. loadOriginAccessIdentities adds entries,
     * skipping ids already present, and generateIdentityActionPerformed adds each newly generated
     * one. Each id added here is also added to originIdentityCombo.
     */
    Hashtable originAccessIdentities = new Hashtable();
    /**
     * Bucket or DNS name mapped to origin id. populateForm clears and rebuilds it from the origin
     * table, submitOriginActionPerformed adds to it in add mode, and removeOriginActionPerformed
     * removes a name when its row is deleted.
     */
    Hashtable originIdsByBucket = new Hashtable();
    /**
     * The constructor resets it to false. It becomes true only after loadOriginAccessIdentities
     * has listed identities without failing, so a failed listing leaves it false and a later call
     * can try again.
     */
    boolean identitiesLoaded = false;

    /**
     * True unless setDistributionValues is asked for streaming mode. It decides which tab
     * showPanel opens when the operation is not "create", and whether updateDistribution reads the
     * form at all.
     */
    boolean downloadMode = true;
    /**
     * Streaming panel supplied by the caller. Its main panel is embedded in the Streaming
     * Distribution tab, and it receives this panel as advancedHolder.
     */
    DistributionPanel hostWindow = null;

    /**
     * Account numbers shown in trustedSignerList. It is cleared whenever the trusted-signer check
     * box changes and after each behavior submit or cancel.
     */
    DefaultListModel trustedSignerModel;
    DefaultListModel whiteListModel;

    private JPanel cacheBehaviorFormPanel;
    private JPanel originFormPanel;
    private JButton addCnameButton;
    private JButton addBehaviorButton;
    /**
     * Its text doubles as a mode flag: "Edit" makes submitBehaviorActionPerformed update the row
     * found by domain name, and any other text inserts a new row. The submit and cancel handlers
     * set it back to "Add".
     */
    JButton submitBehaviorButton;
    /**
     * Same text-as-mode convention as submitBehaviorButton. "Edit" updates the matching origin
     * row, while "Add" runs duplicate checks and appends a new row.
     */
    JButton submitOriginButton;
    JButton addSignerButton;
    JButton addWhiteListedButton;
    JButton advancedButton;
    /**
     * Its text is replaced with the operation name by showPanel, and updateDistribution compares
     * that text with "delete". It carries two action listeners: one attached during layout and one
     * attached in the constructor.
     */
    JButton finishButton;
    private JButton generateIdentityButton;
    private ButtonGroup distributionTypeGroup;
    JButton nextButton;
    private JButton previewButton;
    JButton previousButton;
    private JButton removeCnameButton;
    private JButton removeBehaviorButton;
    JButton cancelBehaviorButton;
    JButton cancelOriginButton;
    private JButton removeOriginButton;
    private JButton removeSignerButton;
    private JButton removeWhiteListedButton;
    private JButton addOriginButton;
    private ButtonGroup viewerPolicyGroup;
    private ButtonGroup protocolPolicyGroup;
    /**
     * CardLayout holder for the Cache Behavior tab. "card2" is the table view and "card3" is the
     * entry form, and the handlers switch between them by these names.
     */
    JPanel behaviorCards;
    /**
     * CardLayout holder for the Origins tab, using the same "card2" table and "card3" form names
     * as behaviorCards.
     */
    JPanel originCards;
    JCheckBox enableDistributionCheck;
    JCheckBox enableLoggingCheck;
    JCheckBox enableTrustedSignerCheck;
    JCheckBox includeCookiesCheck;
    /**
     * When selected on submit, the path pattern is forced to the empty string, and any other row
     * already marked Default blocks the submit.
     */
    JCheckBox makeDefaultCheck;
    /**
     * Decides whether submitOriginActionPerformed takes the access identity from
     * originIdentityCombo or from the originIdentityIdField text field. setOriginIdentityMode also
     * reads it to enable or disable the Generate button.
     */
    JCheckBox useExistingIdentityCheck;
    /**
     * Filled by loadBucketNames with the same names, in the same order, as loggingBucketCombo. The
     * origin submit and cancel handlers reset it to index 0.
     */
    JComboBox s3OriginBucketCombo;
    /**
     * Holds the origin names, one per origin added, in step with targetOriginIdCombo, which holds
     * the ids. Every add or remove in this class touches both combos and originIdsByBucket
     * together.
     */
    JComboBox behaviorDomainCombo;
    /**
     * Offers All, WhiteList and None. submitBehaviorActionPerformed stores the lowercased choice,
     * and the white-list handlers only act when it reads "whitelist" in any case.
     */
    JComboBox forwardCookiesCombo;
    JComboBox loggingBucketCombo;
    /**
     * Lists identity ids gathered by loadOriginAccessIdentities and
     * generateIdentityActionPerformed. It is visible only when setOriginIdentityMode is called
     * with true.
     */
    JComboBox originIdentityCombo;
    /**
     * Limited to the three values set during layout. populateForm selects the loaded price class,
     * and updateDistribution reads the selection back as a String.
     */
    JComboBox priceClassCombo;
    JComboBox targetOriginIdCombo;
    private JLabel headerLabel;
    private JLabel whiteListedNameLabel;
    private JLabel originIdLabel;
    private JLabel unusedLabel;
    private JLabel forwardLabel;
    private JPanel whiteListPanel;
    private JPanel signerPanel;
    private JPanel behaviorButtonPanel;
    private JPanel behaviorNotePanel;
    private JPanel originButtonPanel;
    private JPanel originNotePanel;
    private JScrollPane whiteListScroll;
    private JScrollPane behaviorNoteScroll;
    private JScrollPane originNoteScroll;
    private JTextArea behaviorNoteArea;
    private JTextArea originNoteArea;
    private JLabel bucketNameLabel;
    private JLabel loggingBucketLabel;
    private JLabel canonicalUserIdLabel;
    private JLabel cnameLabel;
    private JLabel maxCnameLabel;
    private JLabel defaultRootLabel;
    private JLabel typeDescriptionLabel;
    private JLabel domainNameLabel;
    private JLabel dnsNameLabel;
    private JLabel behaviorDomainLabel;
    private JLabel httpPortLabel;
    private JLabel httpsPortLabel;
    private JLabel prefixLabel;
    private JLabel minTtlLabel;
    private JLabel originIdentityIdLabel;
    private JLabel pathPatternLabel;
    private JLabel priceClassLabel;
    private JLabel queryStringLabel;
    private JLabel statusLabel;
    private JLabel targetOriginLabel;
    JList cnameListView;
    JList trustedSignerList;
    JList whiteListView;
    private JPanel dnsPanel;
    private JPanel s3OriginPanel;
    private JPanel originFormButtonPanel;
    private JPanel behaviorFormButtonPanel;
    private JPanel behaviorTablePanel;
    private JPanel cacheBehaviorTabPanel;
    private JPanel cnamePanel;
    private JPanel commentPanel;
    private JPanel cookiesPanel;
    /**
     * Hidden while an origin or behavior form card is showing, and shown again by the matching
     * submit or cancel handler. This keeps Next and Previous unreachable in the middle of an
     * entry.
     */
    JPanel navigationPanel;
    private JPanel typePanel;
    private JPanel dnsNamePanel;
    private JPanel generalDetailsPanel;
    private JPanel enableDistributionPanel;
    private JPanel generalTabPanel;
    private JPanel headerPanel;
    private JPanel loggingPanel;
    private JPanel defaultPolicyPanel;
    JPanel nonS3Panel;
    private JPanel originsTabPanel;
    private JPanel originIdentityPanel;
    JRadioButton allowAllRadio;
    JRadioButton httpsOnlyRadio;
    JRadioButton httpOnlyRadio;
    JRadioButton matchViewerRadio;
    JRadioButton downloadTypeRadio;
    JRadioButton streamingTypeRadio;
    private JPanel originsContentPanel;
    private JPanel originDetailsPanel;
    private JPanel behaviorFormContentPanel;
    private JPanel behaviorPatternPanel;
    private JPanel portPanel;
    private JPanel protocolPolicyPanel;
    private JPanel ttlPanel;
    JPanel s3OriginTabPanel;
    private JPanel streamingTabPanel;
    private JPanel behaviorTableBorderPanel;
    private JPanel trustedSignerPanel;
    private JPanel behaviorSettingsPanel;
    private JPanel distributionTypePanel;
    private JPanel typeDescriptionPanel;
    private JPanel typeRadioPanel;
    private JPanel viewerPolicyPanel;
    private JScrollPane cnameScroll;
    private JScrollPane commentScroll;
    private JScrollPane behaviorTableScroll;
    private JScrollPane originTableScroll;
    private JScrollPane trustedSignerScroll;
    /**
     * Its selected state is the forward-query-string flag of the behavior being entered.
     * queryStringToggleActionPerformed swaps its icon between on.png and off.png to match.
     */
    JToggleButton queryStringToggle;
    JTable cacheBehaviorTable;
    JTable originTable;
    /**
     * Tab indices follow the order of addTab during layout: Type 0, Streaming Distribution 1,
     * General 2, Origins 3, Cache Behavior 4. showPanel locates tabs by title, not by index.
     */
    JTabbedPane mainTabs;
    /**
     * Index 0 is the S3 Origin form and index 1 is the Non S3 Origin form. The origin submit and
     * cancel handlers branch on getSelectedIndex to decide which fields to read or reset.
     */
    JTabbedPane originTabs;
    JTextArea commentArea;
    JTextField canonicalUserIdField;
    JTextField cnameField;
    JTextField defaultRootField;
    JTextField dnsNameField;
    JTextField httpPortField;
    JTextField httpsPortField;
    /**
     * Prefilled with a 32-character hex UUID (dashes removed) by the constructor, and refilled
     * with a new one after each origin submit or cancel. The user has a unique default id without
     * typing one.
     */
    JTextField originIdField;
    /**
     * Starts at "0" and is reset to "0" after each behavior submit or cancel.
     * submitBehaviorActionPerformed requires its text to parse as an int.
     */
    JTextField minTtlField;
    JTextField domainNameField;
    JTextField originIdentityIdField;
    JTextField pathPatternField;
    JTextField loggingPrefixField;
    JTextField statusField;
    /**
     * Shows the grey placeholder "Account No." and is read-only whenever trusted signers are off.
     * Turning signers on clears it and makes it editable.
     */
    JTextField accountNumberField;
    JTextField whiteListNameField;

    /**
     * Leaves every widget field null because initComponents is not run. Only the five-argument
     * constructor produces a panel that the other methods can work on.
     */
    public CloudFrontDistributionPanel() {
    }

    /**
     * Setup order matters. Widgets must exist before icons, renderers and listeners are attached.
     * The host panel must be initialised before its main panel is embedded. controller,
     * credentials and explorerHelper must be assigned before loadBucketNames runs. Any exception
     * stops the remaining setup and is reported from the catch block.
     */
    public CloudFrontDistributionPanel(MainController ap, g_2 credentials, BucketOperationEvent explorerObj, DistributionPanel host, String operation)
    {
        try
        {
            // Creates every widget this constructor and all handlers rely on; every later
            // statement dereferences fields it assigns.
            initComponents();
            ImageIcon tabIcon = new ImageIcon(CloudFrontDistributionPanel.class.getResource("/images/distribution.png"));
            this.headerLabel.setIcon(tabIcon);
            ImageIcon offIcon = new ImageIcon(CloudFrontDistributionPanel.class.getResource("/images/off.png"));
            this.queryStringToggle.setIcon(offIcon);
            // Installing the striped renderer for Object.class makes it the default for every
            // column whose class the model reports as Object.
            this.originTable.setDefaultRenderer(Object.class, new StripedCellRenderer());
            this.cacheBehaviorTable.setDefaultRenderer(Object.class, new StripedCellRenderer());
            // Both tables get a mouse listener constructed with this panel, so row clicks are
            // handled outside this class against this panel's fields.
            this.originTable.addMouseListener(new DistributionOriginEditListener(this));
            this.cacheBehaviorTable.addMouseListener(new CacheBehaviorMouseListener(this));
            hostWindow = host;
            // The host panel is initialised with the same operation string and given a
            // back-reference to this panel before its main panel is taken for embedding.
            hostWindow.initComponents(operation);
            hostWindow.advancedHolder = this;
            GridBagConstraints streamingTabConstraints = new GridBagConstraints();
            streamingTabConstraints.fill = GridBagConstraints.BOTH;
            streamingTabConstraints.weightx = 1.0;
            streamingTabConstraints.weighty = 1.0;
            streamingTabConstraints.insets = new Insets(4, 4, 4, 4);
            // The streaming panel fills the Streaming Distribution tab with weight 1 in both
            // directions and a 4-pixel inset on every side.
            streamingTabPanel.add(hostWindow.getMainPanel(), streamingTabConstraints);

            identitiesLoaded = false;
            // With false, the identity text field is shown and the combo hidden. Because the
            // use-existing check box starts unselected, this call also enables Generate New and
            // clears both identity text fields.
            setOriginIdentityMode(false);

            // A random UUID such as 123e4567-e89b-12d3-a456-426614174000 becomes
            // 123e4567e89b12d3a456426614174000, which is then used as the default origin id.
            String callerReference = UUID.randomUUID().toString().replace("-", "");
            originIdField.setText(callerReference);

            this.controller = ap;
            this.awsCredentials = credentials;
            this.explorerHelper = explorerObj;

           // Multiple-interval selection lets the remove handlers process several rows in one
           // click.
           this.originTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
           this.cacheBehaviorTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
           // The casts assume the models installed during layout are DefaultTableModel instances.
           // Every row insert, update and delete in this class goes through these two references.
           originTableModel = (DefaultTableModel)originTable.getModel();
           cacheBehaviorTableModel = (DefaultTableModel)cacheBehaviorTable.getModel();
           // This listener is added in addition to the FinishStepActionListener attached during
           // layout, so Swing notifies both on every click.
           finishButton.addActionListener(new FinishActionListener(this));
           enableDistributionCheck.addActionListener(new UpdateLabelListener(this));
           useExistingIdentityCheck.addItemListener(new OriginAccessIdentityToggleListener(this));
           this.originIdentityCombo.addActionListener(new OriginIdentityComboListener(this));
           // nextButton also already has a NextStepActionListener from layout, so a click notifies
           // two listeners.
           this.nextButton.addActionListener(new NextTabListener(this));
           this.previousButton.addActionListener(new PreviousTabListener(this));
           // Tab changes, type radio clicks and advanced button clicks are each routed to a
           // listener object that receives this panel.
           this.mainTabs.addChangeListener(new TabChangeListener(this));
           this.downloadTypeRadio.addActionListener(new AdvancedModeListener(this));
           this.streamingTypeRadio.addActionListener(new ClearChangedFlagListener(this));
           this.advancedButton.addActionListener(new TriggerButtonListener(this));

           //Cache behavior tab event bindings;
           behaviorDomainCombo.addActionListener(new TargetOriginSelectionListener(this));
           // Together with the listener on behaviorDomainCombo just above, this ties the name and
           // id combos so that choosing in one can be reflected in the other.
           targetOriginIdCombo.addActionListener(new OriginIdSelectionListener(this));

           // A ChangeListener on a check box fires on every button model change, including
           // rollover and press, not only when the selection flips. It is in addition to the
           // action listener added during layout.
           this.enableLoggingCheck.addChangeListener(new CheckboxStateListener(this));
           // Must follow the assignment of explorerHelper and awsCredentials, because
           // loadBucketNames passes both to listVisibleBuckets.
           this.loadBucketNames();

           // A fresh model here means a create operation starts with an empty CNAME list.
           // populateForm installs yet another model when a distribution is loaded.
           this.cnameListModel = new DefaultListModel();
           cnameListView.setModel(cnameListModel);

           // The advanced button is both disabled and hidden, so no path in this class lets the
           // user reach it.
           this.advancedButton.setEnabled(false);
           this.advancedButton.setVisible(false);

           // Hides all five of the host panel's own action buttons, leaving this wizard's
           // navigation bar as the only set of actions on screen.
           hostWindow.createButton.setVisible(false);
           hostWindow.updateButton.setVisible(false);
           hostWindow.deleteButton.setVisible(false);
           hostWindow.advancedButton.setVisible(false);
           hostWindow.cancelButton.setVisible(false);

           this.trustedSignerModel = new DefaultListModel();
           trustedSignerList.setModel(trustedSignerModel);

           this.whiteListModel = new DefaultListModel();
           whiteListView.setModel(whiteListModel);

           // Preview and Finish start hidden.
           previewButton.setVisible(false);

           finishButton.setVisible(false);

           // The Delete column keeps its model index (7 for origins, 9 for behaviors) but is
           // shrunk to zero width, so positional reads such as getValueAt(i, 8) still line up.
           hideColumn(cacheBehaviorTable,"Delete");
           hideColumn(originTable,"Delete");

           // Changing the forward-cookies choice reaches a listener that receives this panel; the
           // white-list controls start disabled on the next line.
           if(forwardCookiesCombo!=null)
               forwardCookiesCombo.addActionListener(new WhitelistSelectionListener(this));

           // White list controls start disabled.
           setWhiteListEnabled(false);
           // Stays disabled until enableLoggingActionPerformed enables it together with the
           // logging bucket combo and the prefix field.
           includeCookiesCheck.setEnabled(false);
       }
       catch(Exception e)
       {
           // The stack trace and message are sent to the controller as one string, and the panel
           // is left partly initialised.
           String stackTrace = LogUtil.stackTraceToString(e);
           controller.removeEntry("Exception caught while initializing Download Distribution UI error"+e.getMessage()+"Stacktrace "+stackTrace);
       }
    }

    /**
     * Hides a column by name instead of by index, so it keeps working if columns are reordered in
     * the model. A column name that is not present is ignored, and any other failure is logged
     * instead of thrown.
     */
    private void hideColumn(JTable tableObj,String columnName)
    {
        try	{
	 		DefaultTableModel tModel = (DefaultTableModel)tableObj.getModel();
	 		int columnIndex = tModel.findColumn(columnName);
            // findColumn returns -1 when no header equals the name, which here means there is
            // nothing to hide.
            if (columnIndex == -1) return;

            try
            {
			 	// setPreferredWidth alone is clamped up to the column's current minimum, 15 pixels
			 	// by default. The setMinWidth(0) and setMaxWidth(0) calls that follow are what pin
			 	// both the width and the preferred width at zero.
			 	tableObj.getColumnModel().getColumn(columnIndex).setPreferredWidth(0);
				tableObj.getColumnModel().getColumn(columnIndex).setMinWidth(0);
                tableObj.getColumnModel().getColumn(columnIndex).setMaxWidth(0);
			}
			catch(RuntimeException re)
			{
                String stackTrace = LogUtil.stackTraceToString(re);
				controller.removeEntry(" Exception download distribution -  "+re.getMessage()+" Stacktrace"+stackTrace+" Cause "+re.getCause());
			}

		}
		catch (Exception e)
		{
			controller.logMessage("Unable to hide the column at download distribution panel for column "+columnName,"ON");
		}
    }

    /**
     * Switches the name field, the list and both plus and minus buttons together, so the
     * white-list controls are never partly enabled.
     */
    void setWhiteListEnabled(boolean enabled)
    {
        this.whiteListNameField.setEnabled(enabled);
        this.whiteListView.setEnabled(enabled);
        this.addWhiteListedButton.setEnabled(enabled);
        this.removeWhiteListedButton.setEnabled(enabled);

    }

    /**
     * Runs only at the end of a successful loadDistribution. It pushes the scalar fields into the
     * General tab, then replaces both tables with the loaded rows and rebuilds the origin map and
     * the behavior combos from the origin table. Any exception is logged and the widgets keep
     * whatever state they had reached.
     */
    private void populateForm()
    {
        try
        {
            controller.logDebug("Intializing download distribution panel.");
            domainNameField.setText(this.domainName);
            statusField.setText(this.status);
            defaultRootField.setText(this.defaultRootObject);
            this.commentArea.setText(this.comment);
            // On a non-editable combo, setSelectedItem only changes the selection when the value
            // equals one of the three listed price classes; an unknown value leaves the previous
            // selection.
            priceClassCombo.setSelectedItem(this.priceClass);

            // When the distribution carries no logging settings, the logging check box, bucket,
            // prefix and cookies widgets keep their current values.
            if (this.loggingConfig!=null)
            {
                enableLoggingCheck.setSelected(this.loggingConfig.isEnabled());
                // Making the combo editable for one call lets it show a logging bucket that is
                // missing from the visible-bucket list. It is set non-editable straight after, so
                // the user still picks only from the list.
                loggingBucketCombo.setEditable(true);
                loggingBucketCombo.setSelectedItem(this.loggingConfig.getShortBucketName());
                loggingBucketCombo.setEditable(false);
                this.loggingPrefixField.setText(this.loggingConfig.getPrefix());
                this.includeCookiesCheck.setSelected(this.loggingConfig.c());
            }

            // A new model per load means CNAMEs replace the previous list instead of being
            // appended to it.
            cnameListModel = new DefaultListModel();

            if (this.cnames!=null)
            {
                for (int i=0;i<this.cnames.length;i++)
                {
                    this.cnameListModel.addElement(this.cnames[i]);
                }
            }

            this.cnameListView.setModel(cnameListModel);
            this.enableDistributionCheck.setSelected(this.distributionEnabled);

            // If LogUtil.emptyTable fails, setNumRows(0) on the model clears the rows instead.
            try
            {
                LogUtil.emptyTable(originTable);
            }
            catch(Exception ex)
            {
                this.originTableModel.setNumRows(0);
            }

            // Rows come from originRows, so they appear in HashMap iteration order. Their Sr No.
            // cells hold the 0-based index assigned during load, not the 1-based numbers the
            // submit and remove handlers write.
            Iterator originIterator = this.originRows.entrySet().iterator();

            while (originIterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)originIterator.next();
                Vector row = (Vector)entry.getValue();
                this.originTableModel.addRow(row);
            }

            // The map is rebuilt from the table rather than from originRows, so it matches exactly
            // what the user now sees.
            this.originIdsByBucket.clear();

            int originCount = this.originTableModel.getRowCount();
            // Columns are found by header text. If a header set during layout is renamed,
            // findColumn returns -1, getValueAt throws, and the outer catch logs the failure.
            int originIdColumn = this.originTableModel.findColumn("ID");
            int bucketColumn = this.originTableModel.findColumn("Bucket/DNS Name");

            // For each origin row, the name goes into behaviorDomainCombo and the id into
            // targetOriginIdCombo in the same step, so position k in one combo matches position k
            // in the other.
            for (int i=0;i<originCount;i++)
            {
                String originId = (String)this.originTableModel.getValueAt(i,originIdColumn);
                String bucketName = (String)this.originTableModel.getValueAt(i,bucketColumn);
                this.originIdsByBucket.put(bucketName,originId);
                this.behaviorDomainCombo.addItem(bucketName);
                this.targetOriginIdCombo.addItem(originId);
            }

            // Behavior rows are added after origins so that the origin combos are already filled
            // by the time the behavior table shows rows that refer to them.
            Iterator behaviorIterator = this.cacheBehaviorRows.entrySet().iterator();
            try
            {
                LogUtil.emptyTable(cacheBehaviorTable);
            }
            catch(Exception ex)
            {
                this.cacheBehaviorTableModel.setNumRows(0);
            }
            while (behaviorIterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)behaviorIterator.next();
                Vector row = (Vector)entry.getValue();
                this.cacheBehaviorTableModel.addRow(row);
            }

            controller.logDebug("Intialized download distribution panel.");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception caught while intializing panel of download distribution. "+e.toString()+" stacktrace: "+stackTrace);
        }
    }

    /**
     * Asks explorerHelper for the visible buckets and adds each name to both the logging bucket
     * combo and the S3 origin bucket combo, in the order returned. A failure is logged and leaves
     * whatever names were already added.
     */
    private void loadBucketNames()
    {
        try
        {
            Vector bucketList = new Vector();
            controller.logDebug("Getting visible bucket names to add them in combo boxes of log bucket and s3 origin.");
            // listVisibleBuckets fills the Vector passed in instead of returning a list; each
            // element is then cast to String.
            this.explorerHelper.listVisibleBuckets(this.awsCredentials, bucketList);
            for (int i=0;i<bucketList.size();i++)
            {
                String bucketName = (String)bucketList.elementAt(i);
                this.loggingBucketCombo.addItem(bucketName);
                this.s3OriginBucketCombo.addItem(bucketName);
            }
        }
        catch(Exception ex)
        {
            String stackTrace = LogUtil.stackTraceToString(ex);
            controller.removeEntry("Exception caught while adding visible buckets to combo of logging bucket and s3 origin bucket list. "+ex.toString()+" stacktrace "+stackTrace);
        }
    }

    /**
     * Disables every tab, enables the single starting tab for the operation, sets the finish text,
     * and opens a modal dialog that wraps this panel. Create starts on Type, while other
     * operations go to General in download mode or to Streaming Distribution otherwise.
     */
    public final void showPanel(String operation)
    {
        try
        {
            controller.logDebug("Showing panel of download distribution.");
            this.operation = operation;
            // Every tab is disabled first, so only the tab enabled below can be used until
            // navigation listeners enable more.
            for(int i=0; i < mainTabs.getTabCount(); i++)
            {
                mainTabs.setEnabledAt(i, false);
            }
            previousButton.setEnabled(false);
            // For "create" the Type tab is enabled but not explicitly selected; it is the default
            // selection because it was the first tab added. indexOfTab returns -1 for an unknown
            // title, and setEnabledAt(-1) then throws into the catch without opening the dialog.
            if(this.operation.equalsIgnoreCase("create"))
            {
                int typeTabIndex = mainTabs.indexOfTab(WizardTab.DISTRIBUTION_TYPE.getTitle());
                mainTabs.setEnabledAt(typeTabIndex, true);
            }
            else if(this.downloadMode)
            {
                int generalTabIndex = mainTabs.indexOfTab(WizardTab.GENERAL.getTitle());
                mainTabs.setEnabledAt(generalTabIndex, true);
                mainTabs.setSelectedIndex(generalTabIndex);
                generalTabPanel.setVisible(true);
            }
            else
            {
                int streamingTabIndex = mainTabs.indexOfTab(WizardTab.STREAMING_DISTRIBUTION.getTitle());
                mainTabs.setEnabledAt(streamingTabIndex, true);
                mainTabs.setSelectedIndex(streamingTabIndex);
                streamingTabPanel.setVisible(true);
            }
            // The finish button's text becomes the operation name. updateDistribution later
            // compares that text with "delete".
            finishButton.setText(operation);
            controller.logInfo("Showing distribution panel for "+operation);

            // The dialog is owned by the host's owner dialog when one is set, and otherwise by its
            // owner frame.
            if (hostWindow.ownerDialog!=null)
            {
                distributionDialog = new JDialog(hostWindow.ownerDialog,operation + " Distribution");
            }
            else
            {
                distributionDialog = new JDialog(hostWindow.ownerFrame,operation + " Distribution");
            }
            distributionDialog.setLayout(new GridBagLayout());

            GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.insets = new Insets(4,4,4,4);
            distributionDialog.add(this,constraints);

            LogUtil.findParentWindow(this);
            // The fixed 710 by 620 preferred size is what pack() sizes the dialog to.
            // setLocationRelativeTo(null) then centres it on the screen.
            distributionDialog.setPreferredSize(new Dimension(710,620));
            distributionDialog.pack();
            distributionDialog.setLocationRelativeTo(null);
            distributionDialog.setResizable(true);
            // The dialog is made modal before it is shown, so setVisible(true) blocks this call
            // until the dialog closes. The closing debug line only runs after the user dismisses
            // it.
            distributionDialog.setModal(true);
            distributionDialog.setVisible(true);
            controller.logDebug("Download distribution panel have been shown.");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception caught on showing download distribution panel. "+e.toString()+" stacktrace "+stackTrace);
        }
    }

    /**
     * Case-insensitive scan of the CNAME list model, so "CDN.Example.com" counts as a duplicate of
     * "cdn.example.com". If the scan throws, it reports false and the caller goes on to add the
     * name.
     */
    private boolean isDuplicateCname(String cname)
    {
        try
        {
            // Reads the model from the list view itself, so it checks whatever model populateForm
            // or the constructor last installed.
            DefaultListModel listModel  = (DefaultListModel) this.cnameListView.getModel();
            int size = listModel.getSize();
            //Iterate through the model list objects
            for (int i = 0; i < size; i++)
            {
                String item = listModel.getElementAt(i).toString();
                if (item.equalsIgnoreCase(cname))
                    return true;
            }
            return false;
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception caught while checking duplicate cnames. "+e.toString()+"StackTrace: "+stackTrace);
            return false;
        }
    }

    /**
     * Records the mode, selects the matching type radio, and loads the distribution into either
     * this panel or the streaming host panel. It returns the loader's result, and false if
     * anything throws before a result is set.
     */
    public final boolean setDistributionValues(String id, boolean streamingMode)
    {
        boolean result = false;
        try
        {
            // streamingMode true gives downloadMode false. This same flag later makes showPanel
            // open the streaming tab and makes updateDistribution skip reading the download form.
            this.downloadMode = !streamingMode;
            if (this.downloadMode==true)
            {
                downloadTypeRadio.setSelected(true);
            }
            else
            {
                streamingTypeRadio.setSelected(true);
            }
            if (this.downloadMode)
            {
                result = loadDistribution(id);
            }
            else
            {
                // The host is switched to its new API path before loading, and it refreshes its
                // widgets only when its own load reports success.
                hostWindow.useNewApi = true;
                result = hostWindow.loadDistribution(id);
                if (result == true)
                    hostWindow.refreshValues();
            }
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception caught while setting values to download distribution UI. "+e.toString()+" stacktrace "+stackTrace);
        }
        return result;
    }

    /**
     * Fetches one distribution by id and converts its origins and cache behaviors into the Vector
     * rows held in originRows and cacheBehaviorRows. It then copies the scalar fields and calls
     * populateForm. It returns false without touching the widgets when credentials are missing,
     * the fetch returns null, or reading the scalar fields throws.
     */
    private boolean loadDistribution(String id)
    {
        try
        {
            // Without credentials no request is made; the status bar shows the failure and nothing
            // is loaded.
            if (this.awsCredentials==null)
            {
                this.explorerHelper.showStatus("Unable to get distribution info",false);
                return false;
            }
            controller.logDebug("Setting values to user interface of download distribution");
            // Stored before the fetch, so distributionId keeps the requested id even when the
            // fetch then fails.
            this.distributionId = id;

            String accessKey = awsCredentials.a().getAccessKey();
            String secretKey = awsCredentials.a().getSecretKey();
            // A new AwsDistribution is built from the key pair on each load and given
            // explorerHelper as its controller before the request.
            AwsDistribution distrObject = new AwsDistribution(controller,accessKey,secretKey);
            distrObject.setController(this.explorerHelper);
            org.jets3t.service.c.a.d distribution = distrObject.getDistributionInfo(this.distributionId);
            // A null result returns false before populateForm, so the form keeps its earlier
            // contents.
            if (distribution==null)
            {
                this.explorerHelper.showStatus("Unable to get distribution info, may be it is deleted or try again later",true);
                return false;
            }
            // Build origin rows keyed by origin id.
            org.jets3t.service.c.a.j[] chkOrigin=distribution.k().a();
            // A fresh map per load. If the origin array is null the map stays empty, and
            // populateForm still iterates it without error.
            this.originRows = new HashMap();
            if (chkOrigin!=null)
            {
                try
                {
                    for(int i=0;i<chkOrigin.length;i++)
                    {
                        boolean isCustom = false;
                        String bucketName=null;
                        String httpPortString=null;
                        String httpsPortString = null;
                        String protocolPolicyString=null;
                        String originAccessIdentity=null;
                        Vector row = new Vector();
                        // bucketName starts from the element's d() value. Elements that are
                        // instances of b overwrite it with the domain name; every other element
                        // has the suffix handling below applied to it.
                        bucketName = new String(distribution.k().a()[i].d());
                        String rawOriginId = chkOrigin[i].e();
                        // Elements that are instances of b are labelled Custom and get their ports
                        // and policy string filled in. Every other element is treated as S3 with
                        // blank port and policy cells.
                        if (chkOrigin[i] instanceof org.jets3t.service.c.a.b)
                        {
                            isCustom=true;
                            org.jets3t.service.c.a.b customDomain = (org.jets3t.service.c.a.b)chkOrigin[i];
                            bucketName=customDomain.getDomainName();
                            int httpPort = customDomain.getHttpPort();
                            int httpsPort = customDomain.getHttpsPort();
                            // Ports become decimal strings, for example 80 becomes "80", matching
                            // what the origin form stores and what updateDistribution parses back
                            // with Integer.parseInt.
                            httpPortString = Integer.toString(httpPort);
                            httpsPortString = Integer.toString(httpsPort);
                            org.jets3t.service.c.a.c policy = customDomain.a();
                            protocolPolicyString = policy.a();
                        }
                        else
                        {
                            try
                            {
                                // The suffix and an empty replacement are passed to
                                // LogUtil.replaceSuffix, so the name shown in the table is the one
                                // derived from d() after that call.
                                String domainSuffix=".s3.amazonaws.com";
                                String replaceWith="";
                                bucketName = LogUtil.replaceSuffix(bucketName,domainSuffix,replaceWith);
                                // If the element is not an instance of m, the cast throws. The
                                // inner catch logs it at debug level, and the row keeps the d()
                                // name with null identity, port and policy cells.
                                org.jets3t.service.c.a.m s3Domain = (org.jets3t.service.c.a.m)chkOrigin[i];
                                String accessIdentity = s3Domain.getOriginAccessIdentity();
                                // Removes the path prefix from the identity string; for example
                                // "origin-access-identity/cloudfront/E1ABCDEF" becomes "E1ABCDEF",
                                // the bare id form that the form fields and combo use.
                                accessIdentity = accessIdentity.replace("origin-access-identity/cloudfront/","");
                                originAccessIdentity = accessIdentity;
                                isCustom = false;
                                httpPortString = "";
                                httpsPortString = "";
                                protocolPolicyString = "";
                            }
                            catch(Exception e)
                            {
                                // Only logged at debug level; the row is still built and added
                                // with whatever values were set before the failure.
                                controller.logDebug("Exception caught in set Values To UI - operation on distribution while replacing .s3.amazonaws.com from "+bucketName+" Error :"+e.toString());
                           
                            }
                        }
                        // The nine cells follow the origin table's columns: Sr No. (0-based here),
                        // name, access identity, HTTP port, HTTPS port, policy, "Custom" or "S3",
                        // the Delete placeholder, and the raw id.
                        row.add(0,i);
                        row.add(1,bucketName);
                        row.add(2,originAccessIdentity);
                        row.add(3,httpPortString);
                        row.add(4,httpsPortString);
                        row.add(5,protocolPolicyString);
                        row.add(6,(isCustom==true?"Custom":"S3"));
                        row.add(7,"Delete");
                        row.add(8,rawOriginId);
                        // Keyed by the raw id, so a second origin with the same id would replace
                        // the first in the map.
                        this.originRows.put(rawOriginId,row);
                    }
                }
                catch(Exception e)
                {
                    // One failing element stops the loop. The origins already put in the map
                    // remain and are shown; the rest are dropped.
                    String stackTrace = LogUtil.stackTraceToString(e);
                    controller.removeEntry("Exception caught while setting origin details to user interface of download distribution: "+e.toString()+" stacktrace "+stackTrace);
                }   
            }

            // Behaviors are converted after origins because each behavior's domain name is looked
            // up in originRows by its target origin id.
            org.jets3t.service.c.a.a[] behaviors = distribution.k().o();
            // A fresh map per load, keyed by the behavior's 0-based position i.
            this.cacheBehaviorRows = new HashMap();
            if (behaviors!=null)
            {
                try
                {
                    for (int i=0;i<behaviors.length;i++)
                    {
                        Vector row = new Vector();
                        boolean allowedMethodsSet = behaviors[i].a();
                        String originPath = behaviors[i].getPathPattern();
                        String originId = behaviors[i].getTargetOriginId();
                        String policy = behaviors[i].h().a();
                        long minTTL = behaviors[i].d();
                        boolean forwardQueryString = behaviors[i].isForwardQueryString();
                        String[] trustedSignerArray = behaviors[i].getTrustedSignerAwsAccountNumbers();
                        String queryString = behaviors[i].i();
                        String[] whiteList = behaviors[i].j();
                        boolean cookieStatus = behaviors[i].b();
                        Vector signerVector = new Vector();
                        // A null signer array gives an empty Vector here, and the row below stores
                        // "" instead of that Vector.
                        if (trustedSignerArray!=null)
                        {
                            for (int j=0;j<trustedSignerArray.length;j++)
                            {
                                signerVector.add(trustedSignerArray[j]);
                            }
                        }
                        Vector whiteListVector = new Vector();
                        if (whiteList!=null)
                        {
                            for (int j=0;j<whiteList.length;j++)
                            {
                                whiteListVector.add(whiteList[j]);
                            }
                        }

                        // If no origin in originRows has this target id, get returns null and the
                        // call throws. The catch below then logs it and skips this and all later
                        // behaviors.
                        String domainName = (String)((Vector)this.originRows.get(originId)).get(1);

                        row.add(0,i);
                        row.add(1,domainName);
                        row.add(2,originId);
                        row.add(3,originPath);
                        // Column 4 holds either a Vector of account numbers or the empty string.
                        // updateDistribution's instanceof check treats the empty string as no
                        // signers.
                        if(trustedSignerArray != null)
                        {
                            row.add(4,signerVector);
                        }
                        else
                        {
                            row.add(4,"");
                        }
                        row.add(5,policy);
                        row.add(6,forwardQueryString);
                        row.add(7,minTTL);
                        // Column 8, headed Default, receives the a() flag, and updateDistribution
                        // reads the same column as the default marker.
                        row.add(8,allowedMethodsSet);
                        row.add(9,"delete");
                        // Columns 10 to 12 take b(), i() and the white-list Vector, under the
                        // headers EnableTrustedSigners, Forward Cookies and White Listed Name.
                        row.add(10, cookieStatus);
                        row.add(11, queryString);
                        row.add(12, whiteListVector);

                        // The key is the boxed position i.
                        this.cacheBehaviorRows.put(i,row);
                    }
                }
                catch(Exception e)
                {
                    String stackTrace = LogUtil.stackTraceToString(e);
                    controller.removeEntry("Exception caught while setting cache behavior to download distribution UI. "+e.toString()+" stacktrace "+stackTrace);
                }
            }

            // The scalar fields are read after both row maps are built. An exception here returns
            // false from the outer catch before populateForm runs, even though the row maps are
            // already replaced.
            this.domainName = distribution.getDomainName();
            this.cnames = distribution.k().getCNAMEs();
            this.comment = distribution.k().getComment();
            this.priceClass = distribution.k().p();
            this.status = distribution.getStatus();
            this.defaultRootObject = distribution.k().getDefaultRootObject();

            this.distributionEnabled = distribution.k().isEnabled();
            this.loggingConfig = distribution.k().g();
            controller.logDebug("All values to user interface of download distribution are set.");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception in setting value to download distrinution UI"+e.getMessage() +"Stacktrace "+stackTrace);
            return false;
        }
        // Reached only when the outer try completes, so the form is filled only after a complete
        // load.
        populateForm();
        return true;
    }

    /**
     * Shows either the identity combo (existing true) or the identity text field (existing false).
     * The Generate New button and the clearing of the id fields depend on the check box's current
     * state, not on the argument; unchecked clears both text fields.
     */
    void setOriginIdentityMode(boolean existing)
    {
        this.originIdentityCombo.setVisible(existing);
        this.originIdentityIdField.setVisible(!existing);

        if (this.useExistingIdentityCheck.isSelected())
        {
            this.generateIdentityButton.setEnabled(false);
        }
        else
        {
            this.generateIdentityButton.setEnabled(true);
            this.originIdentityIdField.setText("");
            this.canonicalUserIdField.setText("");
        }
    }

    public final JButton getAdvancedButton()
    {
        return advancedButton;
    }

    public final JButton getFinishButton()
    {
        return finishButton;
    }
    /**
     * Builds every widget and its GridBag constraints. The header panel goes at grid row 1, the
     * tabs also at row 1 with a 50-pixel top inset, and the navigation bar at row 3. Listener
     * objects are attached as each widget is created. Column header strings and card names set
     * here are the keys other methods look up.
     */
    private void initComponents()
    {

        // The three button groups make the type, viewer-policy and protocol-policy radios mutually
        // exclusive within each pair.
        distributionTypeGroup = new ButtonGroup();
        viewerPolicyGroup = new ButtonGroup();
        protocolPolicyGroup = new ButtonGroup();

        unusedLabel = new javax.swing.JLabel();
        downloadTypeRadio = new javax.swing.JRadioButton();
        streamingTypeRadio = new javax.swing.JRadioButton();
        mainTabs = new javax.swing.JTabbedPane();
        originsTabPanel = new javax.swing.JPanel();
        originCards = new javax.swing.JPanel();
        originDetailsPanel = new javax.swing.JPanel();
        originButtonPanel = new javax.swing.JPanel();
        addOriginButton = new javax.swing.JButton();
        removeOriginButton = new javax.swing.JButton();
        originTableScroll = new javax.swing.JScrollPane();
        originTable = new javax.swing.JTable();
        originNotePanel = new javax.swing.JPanel();
        originNoteScroll = new javax.swing.JScrollPane();
        originNoteArea = new javax.swing.JTextArea();
        originFormPanel = new javax.swing.JPanel();
        originsContentPanel = new javax.swing.JPanel();
        originTabs = new javax.swing.JTabbedPane();
        s3OriginTabPanel = new javax.swing.JPanel();
        s3OriginPanel = new javax.swing.JPanel();
        originIdLabel = new javax.swing.JLabel();
        originIdField = new javax.swing.JTextField();
        originIdentityPanel = new javax.swing.JPanel();
        useExistingIdentityCheck = new javax.swing.JCheckBox();
        generateIdentityButton = new javax.swing.JButton();
        originIdentityIdLabel = new javax.swing.JLabel();
        originIdentityIdField = new javax.swing.JTextField();
        canonicalUserIdLabel = new javax.swing.JLabel();
        canonicalUserIdField = new javax.swing.JTextField();
        bucketNameLabel = new javax.swing.JLabel();
        s3OriginBucketCombo = new javax.swing.JComboBox();
        originIdentityCombo = new javax.swing.JComboBox();
        nonS3Panel = new javax.swing.JPanel();
        dnsPanel = new javax.swing.JPanel();
        dnsNamePanel = new javax.swing.JPanel();
        dnsNameLabel = new javax.swing.JLabel();
        dnsNameField = new javax.swing.JTextField();
        portPanel = new javax.swing.JPanel();
        httpPortLabel = new javax.swing.JLabel();
        httpPortField = new javax.swing.JTextField();
        httpsPortLabel = new javax.swing.JLabel();
        httpsPortField = new javax.swing.JTextField();
        protocolPolicyPanel = new javax.swing.JPanel();
        httpOnlyRadio = new javax.swing.JRadioButton();
        matchViewerRadio = new javax.swing.JRadioButton();
        originFormButtonPanel = new javax.swing.JPanel();
        submitOriginButton = new javax.swing.JButton();
        cancelOriginButton = new javax.swing.JButton();
        cacheBehaviorTabPanel = new javax.swing.JPanel();
        behaviorCards = new javax.swing.JPanel();
        behaviorTablePanel = new javax.swing.JPanel();
        behaviorTableBorderPanel = new javax.swing.JPanel();
        behaviorTableScroll = new javax.swing.JScrollPane();
        cacheBehaviorTable = new javax.swing.JTable();
        behaviorButtonPanel = new javax.swing.JPanel();
        addBehaviorButton = new javax.swing.JButton();
        removeBehaviorButton = new javax.swing.JButton();
        behaviorNotePanel = new javax.swing.JPanel();
        behaviorNoteScroll = new javax.swing.JScrollPane();
        behaviorNoteArea = new javax.swing.JTextArea();
        cacheBehaviorFormPanel = new javax.swing.JPanel();
        behaviorFormContentPanel = new javax.swing.JPanel();
        behaviorPatternPanel = new javax.swing.JPanel();
        pathPatternLabel = new javax.swing.JLabel();
        pathPatternField = new javax.swing.JTextField();
        behaviorDomainLabel = new javax.swing.JLabel();
        behaviorDomainCombo = new javax.swing.JComboBox();
        targetOriginLabel = new javax.swing.JLabel();
        targetOriginIdCombo = new javax.swing.JComboBox();
        behaviorSettingsPanel = new javax.swing.JPanel();
        trustedSignerPanel = new javax.swing.JPanel();
        enableTrustedSignerCheck = new javax.swing.JCheckBox();
        signerPanel = new javax.swing.JPanel();
        trustedSignerScroll = new javax.swing.JScrollPane();
        trustedSignerList = new javax.swing.JList();
        removeSignerButton = new javax.swing.JButton();
        addSignerButton = new javax.swing.JButton();
        accountNumberField = new javax.swing.JTextField();
        viewerPolicyPanel = new javax.swing.JPanel();
        allowAllRadio = new javax.swing.JRadioButton();
        httpsOnlyRadio = new javax.swing.JRadioButton();
        ttlPanel = new javax.swing.JPanel();
        minTtlLabel = new javax.swing.JLabel();
        minTtlField = new javax.swing.JTextField();
        behaviorFormButtonPanel = new javax.swing.JPanel();
        submitBehaviorButton = new javax.swing.JButton();
        cancelBehaviorButton = new javax.swing.JButton();
        defaultPolicyPanel = new javax.swing.JPanel();
        makeDefaultCheck = new javax.swing.JCheckBox();
        cookiesPanel = new javax.swing.JPanel();
        whiteListedNameLabel = new javax.swing.JLabel();
        whiteListNameField = new javax.swing.JTextField();
        forwardLabel = new javax.swing.JLabel();
        forwardCookiesCombo = new javax.swing.JComboBox();
        whiteListPanel = new javax.swing.JPanel();
        whiteListScroll = new javax.swing.JScrollPane();
        whiteListView = new javax.swing.JList();
        addWhiteListedButton = new javax.swing.JButton();
        removeWhiteListedButton = new javax.swing.JButton();
        queryStringLabel = new javax.swing.JLabel();
        queryStringToggle = new javax.swing.JToggleButton();
        navigationPanel = new javax.swing.JPanel();
        previewButton = new javax.swing.JButton();
        advancedButton = new JButton();
        nextButton = new JButton();
        finishButton = new JButton();
        previousButton = new JButton();

        // This label is given text but never added to any container, so it is not displayed.
        unusedLabel.setText("jLabel3");
        setMinimumSize(new java.awt.Dimension(400, 600));
        setPreferredSize(new java.awt.Dimension(735, 600));
        setLayout(new java.awt.GridBagLayout());

        headerPanel = new JPanel();
        headerPanel.setBackground(new java.awt.Color(255, 255, 255));
        headerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED), "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14), new java.awt.Color(0, 51, 255)));
        headerPanel.setMaximumSize(new java.awt.Dimension(300, 83));
        headerPanel.setMinimumSize(new java.awt.Dimension(300, 83));
        headerPanel.setPreferredSize(new java.awt.Dimension(300, 83));
        headerPanel.setLayout(new java.awt.GridBagLayout());

        headerLabel = new JLabel();
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setAlignmentY(0F);
        headerLabel.setIconTextGap(0);
        headerLabel.setMaximumSize(new java.awt.Dimension(750, 80));
        headerLabel.setMinimumSize(new java.awt.Dimension(750, 100));
        headerLabel.setPreferredSize(new java.awt.Dimension(750, 100));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        headerPanel.add(this.headerLabel, gridBagConstraints);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        add(this.headerPanel,gridBagConstraints1);

        mainTabs.setMinimumSize(new java.awt.Dimension(735, 500));
        mainTabs.setPreferredSize(new java.awt.Dimension(735, 500));

        typePanel = new JPanel();
        typePanel.setLayout(new GridBagLayout());

        distributionTypePanel = new JPanel();
        
        distributionTypePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Distribution Type", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.BELOW_TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));        
        distributionTypePanel.setMinimumSize(new java.awt.Dimension(20, 180));
        distributionTypePanel.setPreferredSize(new java.awt.Dimension(678, 180));
        distributionTypePanel.setLayout(new GridBagLayout());
                
        typeDescriptionPanel = new JPanel();
        typeDescriptionPanel.setLayout(new GridBagLayout());
        
        typeDescriptionLabel = new JLabel();
        typeDescriptionLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        typeDescriptionLabel.setText("<html><body>Select any one CloudFront Distribution type, for which you want to create CloudFront Distribution.</body></html>");
        typeDescriptionLabel.setMinimumSize(new java.awt.Dimension(20, 100));
        typeDescriptionLabel.setPreferredSize(new java.awt.Dimension(20, 100));

        GridBagConstraints typeDescriptionConstraints = new java.awt.GridBagConstraints();
        typeDescriptionConstraints.fill = GridBagConstraints.BOTH;
        typeDescriptionConstraints.weightx = 1.0;
        typeDescriptionConstraints.weighty = 1.0;
        typeDescriptionPanel.add(typeDescriptionLabel,typeDescriptionConstraints);
        
        GridBagConstraints descriptionPanelConstraint = new java.awt.GridBagConstraints();        
        descriptionPanelConstraint.fill = GridBagConstraints.BOTH;
        descriptionPanelConstraint.ipadx = 100;
        descriptionPanelConstraint.weightx = 1.0;
        
        distributionTypePanel.add(typeDescriptionPanel,descriptionPanelConstraint);
        typeRadioPanel = new javax.swing.JPanel();
        typeRadioPanel.setMinimumSize(new java.awt.Dimension(20, 50));
        typeRadioPanel.setPreferredSize(new java.awt.Dimension(100, 50));
        typeRadioPanel.setLayout(new GridBagLayout());

        distributionTypeGroup.add(downloadTypeRadio);
        // Download is preselected, matching downloadMode's default of true.
        downloadTypeRadio.setSelected(true);
        downloadTypeRadio.setText("Download Distribution");
        GridBagConstraints downloadRadioConstraints = new java.awt.GridBagConstraints();
        typeRadioPanel.add(downloadTypeRadio,downloadRadioConstraints);
        distributionTypeGroup.add(streamingTypeRadio);
        streamingTypeRadio.setText("Streaming Distribution");
        GridBagConstraints streamingRadioConstraints = new java.awt.GridBagConstraints();
        streamingRadioConstraints.gridx = 0;
        streamingRadioConstraints.gridy = 2;
        typeRadioPanel.add(streamingTypeRadio,streamingRadioConstraints);
        
        GridBagConstraints radioPanelConstraints = new java.awt.GridBagConstraints();
        radioPanelConstraints.gridx = 0;
        radioPanelConstraints.gridy = 1;
        radioPanelConstraints.fill = GridBagConstraints.BOTH;
        radioPanelConstraints.weightx = 1.0;
        distributionTypePanel.add(typeRadioPanel,radioPanelConstraints);

        java.awt.GridBagConstraints typePanelConstraints = new java.awt.GridBagConstraints();
        typePanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        typePanelConstraints.weightx = 1.0;
        typePanelConstraints.insets = new java.awt.Insets(0, 100, 0, 100);
        typePanel.add(distributionTypePanel,typePanelConstraints);
        // Type is the first tab added, so it is index 0 and the default selection.
        mainTabs.addTab("Type", typePanel);

        streamingTabPanel = new JPanel();
        streamingTabPanel.setLayout(new java.awt.GridBagLayout());
        // This tab starts as an empty GridBag panel; the constructor adds the host's streaming
        // panel into it.
        mainTabs.addTab("Streaming Distribution", streamingTabPanel);

        generalTabPanel = new JPanel();
        generalTabPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(102, 102, 102)), "General Distribution Details", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.BELOW_TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
        generalTabPanel.setLayout(new java.awt.GridBagLayout());

        generalDetailsPanel = new JPanel(); 
        generalDetailsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        generalDetailsPanel.setLayout(new java.awt.GridBagLayout());

        domainNameLabel = new JLabel();
        domainNameLabel.setText("Distribution Domain Name");
        java.awt.GridBagConstraints domainNameLabelConstraints = new java.awt.GridBagConstraints();
        domainNameLabelConstraints.gridx = 0;
        domainNameLabelConstraints.gridy = 0;        
        domainNameLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        domainNameLabelConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        generalDetailsPanel.add(this.domainNameLabel, domainNameLabelConstraints);

        domainNameField = new JTextField();
        domainNameField.setEnabled(false);
        domainNameField.setFocusable(false);
        domainNameField.setMaximumSize(new java.awt.Dimension(220, 23));
        domainNameField.setMinimumSize(new java.awt.Dimension(220, 23));
        domainNameField.setPreferredSize(new java.awt.Dimension(220, 23));
        java.awt.GridBagConstraints domainNameFieldConstraints = new java.awt.GridBagConstraints();
        domainNameFieldConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        domainNameFieldConstraints.weightx = 1.0;
        domainNameFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalDetailsPanel.add(this.domainNameField, domainNameFieldConstraints);

        statusLabel = new JLabel();
        statusLabel.setText("Status");
        java.awt.GridBagConstraints statusLabelConstraints = new java.awt.GridBagConstraints();
        statusLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        statusLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        statusLabelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalDetailsPanel.add(this.statusLabel, statusLabelConstraints);

        statusField = new JTextField();
        statusField.setEnabled(false);
        statusField.setFocusable(false);
        statusField.setMaximumSize(new java.awt.Dimension(150, 23));
        statusField.setMinimumSize(new java.awt.Dimension(150, 23));
        statusField.setPreferredSize(new java.awt.Dimension(150, 23));
        java.awt.GridBagConstraints statusFieldConstraints = new java.awt.GridBagConstraints();
        statusFieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
        statusFieldConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        statusFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalDetailsPanel.add(this.statusField, statusFieldConstraints);

        defaultRootLabel = new JLabel();        
        defaultRootLabel.setText("Default Root Object");
        java.awt.GridBagConstraints defaultRootLabelConstraints = new java.awt.GridBagConstraints();
        defaultRootLabelConstraints.gridy = 1;
        defaultRootLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        defaultRootLabelConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        generalDetailsPanel.add(this.defaultRootLabel, defaultRootLabelConstraints);

        defaultRootField = new JTextField();
        defaultRootField.setMaximumSize(new java.awt.Dimension(220, 23));
        defaultRootField.setMinimumSize(new java.awt.Dimension(220, 23));
        defaultRootField.setPreferredSize(new java.awt.Dimension(220, 23));
        java.awt.GridBagConstraints defaultRootFieldConstraints = new java.awt.GridBagConstraints();
        defaultRootFieldConstraints.gridx = 1;
        defaultRootFieldConstraints.gridy = 1;        
        defaultRootFieldConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        defaultRootFieldConstraints.weightx = 1.0;
        defaultRootFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalDetailsPanel.add(this.defaultRootField, defaultRootFieldConstraints);        

        priceClassLabel = new JLabel();        
        priceClassLabel.setText("Price Class");
        java.awt.GridBagConstraints priceClassLabelConstraints = new java.awt.GridBagConstraints();
        priceClassLabelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalDetailsPanel.add(this.priceClassLabel, priceClassLabelConstraints);

        priceClassCombo = new JComboBox();
        // These three strings are the only values populateForm can select and the only values
        // updateDistribution can read back.
        priceClassCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "PriceClass_All", "PriceClass_200", "PriceClass_100" }));
        priceClassCombo.setMaximumSize(new java.awt.Dimension(150, 23));
        priceClassCombo.setMinimumSize(new java.awt.Dimension(150, 23));
        priceClassCombo.setPreferredSize(new java.awt.Dimension(150, 23));
        java.awt.GridBagConstraints priceClassComboConstraints = new java.awt.GridBagConstraints();
        priceClassComboConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalDetailsPanel.add(this.priceClassCombo, priceClassComboConstraints);

        java.awt.GridBagConstraints generalDetailsPanelConstraints = new java.awt.GridBagConstraints();
        generalDetailsPanelConstraints.gridwidth = 2;
        generalDetailsPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        generalDetailsPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        generalDetailsPanelConstraints.weightx = 1.0;
        generalDetailsPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalTabPanel.add(this.generalDetailsPanel, generalDetailsPanelConstraints);

        cnamePanel = new JPanel();
        cnamePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder()));
        cnamePanel.setMinimumSize(new java.awt.Dimension(395, 145));
        cnamePanel.setPreferredSize(new java.awt.Dimension(395, 145));
        cnamePanel.setLayout(new java.awt.GridBagLayout());

        cnameLabel = new JLabel();        
        cnameLabel.setText("CNAME");
        java.awt.GridBagConstraints cnameLabelConstraints = new java.awt.GridBagConstraints();        
        cnameLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        cnameLabelConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        cnamePanel.add(this.cnameLabel, cnameLabelConstraints);

        cnameField = new JTextField();
        cnameField.setMinimumSize(new java.awt.Dimension(180, 23));
        cnameField.setPreferredSize(new java.awt.Dimension(180, 23));
        java.awt.GridBagConstraints cnameFieldConstraints = new java.awt.GridBagConstraints();        
        cnameFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        cnameFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        cnameFieldConstraints.weightx = 1.0;
        cnameFieldConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        cnamePanel.add(this.cnameField, cnameFieldConstraints);

        addCnameButton = new JButton();
        addCnameButton.setText("+");
        // The plus button's clicks go to a SaveActionListener built with this panel.
        addCnameButton.addActionListener(new SaveActionListener(this));
        java.awt.GridBagConstraints cnameAddButtonConstraints = new java.awt.GridBagConstraints();
        cnameAddButtonConstraints.gridx = 2;
        cnameAddButtonConstraints.gridy = 0;
        cnameAddButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        cnamePanel.add(addCnameButton, cnameAddButtonConstraints);

        removeCnameButton = new JButton();
        removeCnameButton.setText("-");
        removeCnameButton.addActionListener(new CancelActionListener(this));
        java.awt.GridBagConstraints cnameRemoveButtonConstraints = new java.awt.GridBagConstraints();
        cnameRemoveButtonConstraints.gridx = 3;
        cnameRemoveButtonConstraints.gridy = 0;
        cnameRemoveButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        cnameRemoveButtonConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        cnamePanel.add(removeCnameButton, cnameRemoveButtonConstraints);               

        cnameScroll = new javax.swing.JScrollPane();

        cnameListView = new JList();
        cnameListView.setMaximumSize(new java.awt.Dimension(33, 20));
        cnameListView.setMinimumSize(new java.awt.Dimension(33, 40));
        cnameListView.setPreferredSize(new java.awt.Dimension(33, 40));
        cnameScroll.setViewportView(cnameListView);


        java.awt.GridBagConstraints cnameScrollConstraints = new java.awt.GridBagConstraints();
        cnameScrollConstraints.gridx = 1;
        cnameScrollConstraints.gridy = 1;
        cnameScrollConstraints.gridwidth = 3;
        cnameScrollConstraints.fill = java.awt.GridBagConstraints.BOTH;
        cnameScrollConstraints.anchor = java.awt.GridBagConstraints.WEST;
        cnameScrollConstraints.weightx = 1.0;
        cnameScrollConstraints.weighty = 1.0;
        cnameScrollConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        cnamePanel.add(cnameScroll, cnameScrollConstraints);

        maxCnameLabel = new JLabel();       
        maxCnameLabel.setForeground(new java.awt.Color(51, 51, 255));
        // The advertised limit matches the size check in addCnameActionPerformed, which refuses
        // adding when the list already holds exactly 10 names.
        maxCnameLabel.setText("** Max 10 CNAME are allowed.");
        java.awt.GridBagConstraints maxCnameLabelConstraints = new java.awt.GridBagConstraints();
        maxCnameLabelConstraints.gridx = 1;
        maxCnameLabelConstraints.gridy = 2;
        maxCnameLabelConstraints.gridwidth = 3;
        maxCnameLabelConstraints.anchor = java.awt.GridBagConstraints.EAST;
        maxCnameLabelConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        cnamePanel.add(maxCnameLabel, maxCnameLabelConstraints);

        java.awt.GridBagConstraints cnamePanelConstraints = new java.awt.GridBagConstraints();
        cnamePanelConstraints.gridx = 0;
        cnamePanelConstraints.gridy = 1;
        cnamePanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        cnamePanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        cnamePanelConstraints.weightx = 1.0;
        cnamePanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalTabPanel.add(this.cnamePanel, cnamePanelConstraints);          

        loggingPanel = new JPanel();
        loggingPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder()));
        loggingPanel.setMinimumSize(new java.awt.Dimension(395, 145));
        loggingPanel.setPreferredSize(new java.awt.Dimension(395, 145));
        loggingPanel.setLayout(new java.awt.GridBagLayout());      

        enableLoggingCheck = new javax.swing.JCheckBox(" Enable Logging");
        // The check box gets an action listener here, in addition to the change listener the
        // constructor adds later.
        enableLoggingCheck.addActionListener(new AddOriginActionListener(this));
        java.awt.GridBagConstraints enableLoggingConstraints = new java.awt.GridBagConstraints();
        enableLoggingConstraints.gridx = 0;
        enableLoggingConstraints.gridy = 0;
        enableLoggingConstraints.gridwidth = 2;
        enableLoggingConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        enableLoggingConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        loggingPanel.add(enableLoggingCheck, enableLoggingConstraints);

        loggingBucketLabel = new JLabel();
        loggingBucketLabel.setText("Bucket Name");
        java.awt.GridBagConstraints loggingBucketLabelConstraints = new java.awt.GridBagConstraints();
        loggingBucketLabelConstraints.gridx = 0;
        loggingBucketLabelConstraints.gridy = 1;        
        loggingBucketLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        loggingBucketLabelConstraints.insets = new java.awt.Insets(10, 7, 5, 5);
        loggingPanel.add(this.loggingBucketLabel, loggingBucketLabelConstraints);

        loggingBucketCombo = new JComboBox();
        // The logging bucket combo and the prefix field below start disabled and are enabled only
        // through enableLoggingActionPerformed.
        loggingBucketCombo.setEnabled(false);
        loggingBucketCombo.setMinimumSize(new java.awt.Dimension(170, 23));
        loggingBucketCombo.setPreferredSize(new java.awt.Dimension(170, 23));
        loggingBucketCombo.addActionListener(new RemoveOriginActionListener(this));

        java.awt.GridBagConstraints loggingBucketComboConstraints = new java.awt.GridBagConstraints();
        loggingBucketComboConstraints.gridx = 1;
        loggingBucketComboConstraints.gridy = 1;
        loggingBucketComboConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        loggingBucketComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
        loggingBucketComboConstraints.weightx = 1.0;
        loggingBucketComboConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        loggingPanel.add(loggingBucketCombo, loggingBucketComboConstraints); 

        prefixLabel = new JLabel();        
        prefixLabel.setText("Prefix");
        java.awt.GridBagConstraints prefixLabelConstraints = new java.awt.GridBagConstraints();
        prefixLabelConstraints.gridx = 0;
        prefixLabelConstraints.gridy = 2;
        prefixLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        prefixLabelConstraints.weighty = 1.0;
        prefixLabelConstraints.insets = new java.awt.Insets(10, 7, 5, 5);
        loggingPanel.add(this.prefixLabel, prefixLabelConstraints);

        loggingPrefixField = new JTextField();
        loggingPrefixField.setEnabled(false);
        loggingPrefixField.setMinimumSize(new java.awt.Dimension(120, 23));
        loggingPrefixField.setPreferredSize(new java.awt.Dimension(120, 23));
        java.awt.GridBagConstraints loggingPrefixFieldConstraints = new java.awt.GridBagConstraints();
        loggingPrefixFieldConstraints.gridx = 1;
        loggingPrefixFieldConstraints.gridy = 2;
        loggingPrefixFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        loggingPrefixFieldConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        loggingPrefixFieldConstraints.weightx = 1.0;
        loggingPrefixFieldConstraints.weighty = 1.0;
        loggingPrefixFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        loggingPanel.add(this.loggingPrefixField, loggingPrefixFieldConstraints);   

        // The constructor disables this check box after layout; it then follows the Enable Logging
        // box.
        includeCookiesCheck = new javax.swing.JCheckBox();
        includeCookiesCheck.setText("Include Cookies");
        java.awt.GridBagConstraints includeCookiesCheckConstraints = new java.awt.GridBagConstraints();
        includeCookiesCheckConstraints.gridx = 0;
        includeCookiesCheckConstraints.gridy = 3;
        includeCookiesCheckConstraints.gridwidth = 2;
        includeCookiesCheckConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        includeCookiesCheckConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        loggingPanel.add(includeCookiesCheck, includeCookiesCheckConstraints);

        java.awt.GridBagConstraints loggingPanelConstraints = new java.awt.GridBagConstraints();
        loggingPanelConstraints.gridx = 1;
        loggingPanelConstraints.gridy = 1;
        loggingPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        loggingPanelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        loggingPanelConstraints.weightx = 1.0;
        loggingPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalTabPanel.add(this.loggingPanel, loggingPanelConstraints);

        commentPanel = new JPanel();
        commentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Comments"));

        commentPanel.setLayout(new java.awt.GridBagLayout());

        commentScroll = new javax.swing.JScrollPane();
        commentScroll.setMinimumSize(new java.awt.Dimension(166, 50));
        commentScroll.setPreferredSize(new java.awt.Dimension(166, 50));

        commentArea = new JTextArea();        
        commentArea.setColumns(20);
        commentArea.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        commentArea.setRows(3);
        commentArea.setMinimumSize(new java.awt.Dimension(164, 40));
        commentArea.setPreferredSize(new java.awt.Dimension(164, 40));

        commentScroll.setViewportView(commentArea);

        java.awt.GridBagConstraints commentConstraints = new java.awt.GridBagConstraints();
        commentConstraints.fill = java.awt.GridBagConstraints.BOTH;
        commentConstraints.weightx = 1.0;
        commentConstraints.weighty = 1.0;
        commentConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        commentPanel.add(this.commentScroll, commentConstraints);      

        java.awt.GridBagConstraints commentPanelConstraints = new java.awt.GridBagConstraints();
        commentPanelConstraints.gridx = 0;
        commentPanelConstraints.gridy = 2;        
        commentPanelConstraints.gridwidth = 2;
        commentPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        commentPanelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        commentPanelConstraints.weightx = 1.0;
        commentPanelConstraints.weighty = 1.0;
        commentPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalTabPanel.add(commentPanel, commentPanelConstraints);
        
        enableDistributionPanel = new JPanel();
        enableDistributionPanel.setLayout(new java.awt.GridBagLayout());              

        enableDistributionCheck = new javax.swing.JCheckBox();
        // New distributions default to enabled; populateForm overwrites this with the loaded flag.
        enableDistributionCheck.setSelected(true);
        enableDistributionCheck.setText("Enable Distribution");
        java.awt.GridBagConstraints enableDistributionCheckConstraints = new java.awt.GridBagConstraints();        
        enableDistributionCheckConstraints.anchor = java.awt.GridBagConstraints.WEST;
        enableDistributionCheckConstraints.weightx = 1.0;
        enableDistributionCheckConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        enableDistributionPanel.add(enableDistributionCheck, enableDistributionCheckConstraints);       

        java.awt.GridBagConstraints enableDistributionPanelConstraints = new java.awt.GridBagConstraints();
        enableDistributionPanelConstraints.gridx = 0;
        enableDistributionPanelConstraints.gridy = 3;
        enableDistributionPanelConstraints.gridwidth = 2;
        enableDistributionPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        enableDistributionPanelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;        
        enableDistributionPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        generalTabPanel.add(enableDistributionPanel, enableDistributionPanelConstraints);  
        // General is added after Streaming Distribution, so it sits at index 2.
        mainTabs.addTab("General", generalTabPanel);

        originsTabPanel.setMinimumSize(new java.awt.Dimension(400, 300));
        originsTabPanel.setPreferredSize(new java.awt.Dimension(0, 0));
        originsTabPanel.setLayout(new java.awt.BorderLayout());

        originCards.setLayout(new java.awt.CardLayout());

        originDetailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Origin Details"));
        originDetailsPanel.setLayout(new java.awt.GridBagLayout());

        originButtonPanel.setLayout(new java.awt.GridBagLayout());       

        addOriginButton.setText("Add Origin Detail");
        addOriginButton.addActionListener(new AddBehaviorActionListener(this));
        java.awt.GridBagConstraints addOriginButtonConstraints = new java.awt.GridBagConstraints();       
        addOriginButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        originButtonPanel.add(this.addOriginButton, addOriginButtonConstraints);

        removeOriginButton.setText("Remove Origin Detail");
        removeOriginButton.addActionListener(new RemoveBehaviorActionListener(this));
        java.awt.GridBagConstraints removeOriginButtonConstraints = new java.awt.GridBagConstraints();        
        removeOriginButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        originButtonPanel.add(this.removeOriginButton, removeOriginButtonConstraints);

        java.awt.GridBagConstraints originButtonPanelConstraints = new java.awt.GridBagConstraints();
        originButtonPanelConstraints.anchor = java.awt.GridBagConstraints.LINE_END;        
        originDetailsPanel.add(this.originButtonPanel, originButtonPanelConstraints);

        // The origin column order fixes the positions that loadDistribution writes and
        // updateDistribution reads by index: 1 name, 2 access identity, 3 and 4 ports, 5 policy, 6
        // type, 8 ID. The submit handlers look columns up by these header strings.
        originTable.setModel(new DistributionOriginTableModel(this,
                new Object [][] {

                },
                new String [] {
                        "Sr No.", "Bucket/DNS Name", "Origin Access Id", "Http Port", "Https Port", "Protocol Policy", "Origin", "Delete", "ID"
                }
        ));
        // With auto-resize off, each column keeps its own width and the table scrolls sideways
        // instead of squeezing columns, which also lets the Delete column stay at zero width.
        originTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        originTableScroll.setViewportView(originTable);

        java.awt.GridBagConstraints originTableScrollConstraints = new java.awt.GridBagConstraints();
        originTableScrollConstraints.gridx = 0;
        originTableScrollConstraints.gridy = 3;        
        originTableScrollConstraints.fill = java.awt.GridBagConstraints.BOTH;
        originTableScrollConstraints.weightx = 1.0;
        originTableScrollConstraints.weighty = 1.0;
        originDetailsPanel.add(this.originTableScroll, originTableScrollConstraints);

        originNotePanel.setMinimumSize(new java.awt.Dimension(50, 60));
        originNotePanel.setPreferredSize(new java.awt.Dimension(166, 300));
        originNotePanel.setLayout(new java.awt.GridBagLayout());

        originNoteArea.setColumns(20);
        originNoteArea.setEditable(false);
        originNoteArea.setLineWrap(true);
        originNoteArea.setRows(5);
        // The note is read-only and wraps at word boundaries.
        originNoteArea.setText("Note : You can add number of Origin Details. There must be atleast one origin detail entry. Click on Add Origin Detail to add new entry. Double click on table row to edit added origin details.\n");
        originNoteArea.setWrapStyleWord(true);

        originNoteScroll.setViewportView(this.originNoteArea);

        java.awt.GridBagConstraints originNoteScrollConstraints = new java.awt.GridBagConstraints();
        originNoteScrollConstraints.fill = java.awt.GridBagConstraints.BOTH;
        originNoteScrollConstraints.weightx = 1.0;
        originNoteScrollConstraints.weighty = 1.0;
        originNotePanel.add(this.originNoteScroll, originNoteScrollConstraints);

        java.awt.GridBagConstraints originNotePanelConstraints = new java.awt.GridBagConstraints();
        originNotePanelConstraints.gridx = 0;
        originNotePanelConstraints.gridy = 6;
        originNotePanelConstraints.fill = java.awt.GridBagConstraints.BOTH;        
        originNotePanelConstraints.weightx = 1.0;
        originNotePanelConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        originDetailsPanel.add(this.originNotePanel, originNotePanelConstraints);

        // "card2" is the table view; the add, submit and cancel handlers switch to it or away from
        // it by this name.
        originCards.add(originDetailsPanel, "card2");

        originFormPanel.setLayout(new java.awt.GridBagLayout());

        originsContentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Origin", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.BELOW_TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
        originsContentPanel.setLayout(new java.awt.GridBagLayout());

        originTabs.setAutoscrolls(true);
        originTabs.setMinimumSize(new java.awt.Dimension(551, 130));
        originTabs.setPreferredSize(new java.awt.Dimension(551, 130));

        s3OriginTabPanel.setMinimumSize(new java.awt.Dimension(625, 220));
        s3OriginTabPanel.setPreferredSize(new java.awt.Dimension(625, 220));
        s3OriginTabPanel.setLayout(new java.awt.GridBagLayout());

        s3OriginPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        s3OriginPanel.setMinimumSize(new java.awt.Dimension(607, 200));
        s3OriginPanel.setPreferredSize(new java.awt.Dimension(607, 200));
        s3OriginPanel.setLayout(new java.awt.GridBagLayout());

        originIdLabel.setText("ID");
        java.awt.GridBagConstraints originIdLabelConstraints = new java.awt.GridBagConstraints();
        originIdLabelConstraints.gridx = 0;
        originIdLabelConstraints.gridy = 0;
        originIdLabelConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        originIdLabelConstraints.insets = new java.awt.Insets(8, 10, 8, 10);
        s3OriginPanel.add(this.originIdLabel, originIdLabelConstraints);

        originIdField.setMaximumSize(new java.awt.Dimension(200, 23));
        originIdField.setMinimumSize(new java.awt.Dimension(200, 23));
        originIdField.setPreferredSize(new java.awt.Dimension(200, 23));
        java.awt.GridBagConstraints originIdFieldConstraints = new java.awt.GridBagConstraints();
        originIdFieldConstraints.gridx = 1;
        originIdFieldConstraints.gridy = 0;
        originIdFieldConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        originIdFieldConstraints.insets = new java.awt.Insets(8, 10, 8, 10);
        s3OriginPanel.add(this.originIdField, originIdFieldConstraints);

        bucketNameLabel.setText("Bucket Name");
        java.awt.GridBagConstraints bucketNameLabelConstraints = new java.awt.GridBagConstraints();
        bucketNameLabelConstraints.gridx = 0;
        bucketNameLabelConstraints.gridy = 1;
        bucketNameLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        bucketNameLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        bucketNameLabelConstraints.insets = new java.awt.Insets(8, 10, 8, 10);
        s3OriginPanel.add(this.bucketNameLabel, bucketNameLabelConstraints);

        s3OriginBucketCombo.setMinimumSize(new java.awt.Dimension(250, 23));
        s3OriginBucketCombo.setPreferredSize(new java.awt.Dimension(250, 23));
        java.awt.GridBagConstraints s3OriginBucketComboConstraints = new java.awt.GridBagConstraints();
        s3OriginBucketComboConstraints.gridx = 1;
        s3OriginBucketComboConstraints.gridy = 1;
        s3OriginBucketComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
        s3OriginBucketComboConstraints.weightx = 1.0;
        s3OriginBucketComboConstraints.insets = new java.awt.Insets(8, 10, 8, 10);
        s3OriginPanel.add(this.s3OriginBucketCombo, s3OriginBucketComboConstraints);

        originIdentityPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Origin Access Identity Details", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
        originIdentityPanel.setMinimumSize(new java.awt.Dimension(375, 140));
        originIdentityPanel.setPreferredSize(new java.awt.Dimension(375, 140));
        originIdentityPanel.setLayout(new java.awt.GridBagLayout());                

        useExistingIdentityCheck.setText("Use existing Origin Access Identity");
        java.awt.GridBagConstraints useExistingIdentityCheckConstraints = new java.awt.GridBagConstraints();        
        useExistingIdentityCheckConstraints.gridwidth = 2;
        useExistingIdentityCheckConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        useExistingIdentityCheckConstraints.insets = new java.awt.Insets(7, 7, 5, 5);
        originIdentityPanel.add(this.useExistingIdentityCheck, useExistingIdentityCheckConstraints);

        generateIdentityButton.setText("Generate New");
        generateIdentityButton.setToolTipText("Generate New Access Origin Id");
        generateIdentityButton.addActionListener(new EditOriginActionListener(this));
        java.awt.GridBagConstraints generateIdentityButtonConstraints = new java.awt.GridBagConstraints();
        generateIdentityButtonConstraints.gridx = 0;
        generateIdentityButtonConstraints.gridy = 3;
        generateIdentityButtonConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        generateIdentityButtonConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        generateIdentityButtonConstraints.weighty = 1.0;
        generateIdentityButtonConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        originIdentityPanel.add(this.generateIdentityButton, generateIdentityButtonConstraints);

        originIdentityIdLabel.setText("Origin Access Identity ID");
        java.awt.GridBagConstraints originIdentityIdLabelConstraints = new java.awt.GridBagConstraints();
        originIdentityIdLabelConstraints.gridx = 0;
        originIdentityIdLabelConstraints.gridy = 1;
        originIdentityIdLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        originIdentityIdLabelConstraints.insets = new java.awt.Insets(10, 7, 5, 5);
        originIdentityPanel.add(this.originIdentityIdLabel, originIdentityIdLabelConstraints);

        originIdentityIdField.setMinimumSize(new java.awt.Dimension(220, 23));
        originIdentityIdField.setPreferredSize(new java.awt.Dimension(220, 23));
        java.awt.GridBagConstraints originIdentityIdFieldConstraints = new java.awt.GridBagConstraints();
        originIdentityIdFieldConstraints.gridx = 1;
        originIdentityIdFieldConstraints.gridy = 1;
        originIdentityIdFieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
        originIdentityIdFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        originIdentityIdFieldConstraints.weightx = 1.0;
        originIdentityIdFieldConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        originIdentityPanel.add(this.originIdentityIdField, originIdentityIdFieldConstraints);

        canonicalUserIdLabel.setText("S3 Canonical User Id");
        java.awt.GridBagConstraints canonicalUserIdLabelConstraints = new java.awt.GridBagConstraints();
        canonicalUserIdLabelConstraints.gridx = 0;
        canonicalUserIdLabelConstraints.gridy = 2;
        canonicalUserIdLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        canonicalUserIdLabelConstraints.insets = new java.awt.Insets(10, 7, 5, 5);
        originIdentityPanel.add(this.canonicalUserIdLabel, canonicalUserIdLabelConstraints);

        canonicalUserIdField.setMinimumSize(new java.awt.Dimension(220, 23));
        canonicalUserIdField.setPreferredSize(new java.awt.Dimension(220, 23));
        java.awt.GridBagConstraints canonicalUserIdFieldConstraints = new java.awt.GridBagConstraints();
        canonicalUserIdFieldConstraints.gridx = 1;
        canonicalUserIdFieldConstraints.gridy = 2;
        canonicalUserIdFieldConstraints.gridwidth = 2;
        canonicalUserIdFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        canonicalUserIdFieldConstraints.weightx = 1.0;
        canonicalUserIdFieldConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        originIdentityPanel.add(this.canonicalUserIdField, canonicalUserIdFieldConstraints);

        originIdentityCombo.setMaximumSize(new java.awt.Dimension(220, 23));
        originIdentityCombo.setMinimumSize(new java.awt.Dimension(220, 23));
        originIdentityCombo.setPreferredSize(new java.awt.Dimension(220, 23));
        java.awt.GridBagConstraints originIdentityComboConstraints = new java.awt.GridBagConstraints();
        originIdentityComboConstraints.gridx = 1;
        originIdentityComboConstraints.gridy = 1;
        originIdentityComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
        originIdentityComboConstraints.weightx = 1.0;
        originIdentityComboConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        originIdentityPanel.add(this.originIdentityCombo, originIdentityComboConstraints);

        java.awt.GridBagConstraints originIdentityPanelConstraints = new java.awt.GridBagConstraints();
        originIdentityPanelConstraints.gridx = 0;
        originIdentityPanelConstraints.gridy = 2;
        originIdentityPanelConstraints.gridwidth = 4;
        originIdentityPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        originIdentityPanelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        originIdentityPanelConstraints.weightx = 1.0;
        originIdentityPanelConstraints.weighty = 1.0;
        originIdentityPanelConstraints.insets = new java.awt.Insets(7, 7, 7, 7);
        s3OriginPanel.add(this.originIdentityPanel, originIdentityPanelConstraints);

        java.awt.GridBagConstraints s3OriginPanelConstraints = new java.awt.GridBagConstraints();        
        s3OriginPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        s3OriginPanelConstraints.ipady = 5;
        s3OriginPanelConstraints.weightx = 1.0;
        s3OriginPanelConstraints.weighty = 1.0;
        s3OriginPanelConstraints.insets = new java.awt.Insets(9, 9, 9, 9);
        s3OriginTabPanel.add(this.s3OriginPanel, s3OriginPanelConstraints);

        // Added first, so the S3 form is originTabs index 0.
        originTabs.addTab("S3 Origin", s3OriginTabPanel);

        nonS3Panel.setLayout(new java.awt.GridBagLayout());

        dnsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        dnsPanel.setLayout(new java.awt.GridBagLayout());

        dnsNamePanel.setLayout(new java.awt.GridBagLayout());

        dnsNameLabel.setText("DNS Name");
        java.awt.GridBagConstraints dnsNameLabelConstraints = new java.awt.GridBagConstraints();
        dnsNameLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        dnsNameLabelConstraints.insets = new java.awt.Insets(14, 10, 14, 5);
        dnsNamePanel.add(dnsNameLabel, dnsNameLabelConstraints);

        dnsNameField.setMinimumSize(new java.awt.Dimension(220, 23));
        dnsNameField.setPreferredSize(new java.awt.Dimension(220, 23));
        java.awt.GridBagConstraints dnsNameFieldConstraints = new java.awt.GridBagConstraints();
        dnsNameFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        dnsNameFieldConstraints.weightx = 1.0;
        dnsNameFieldConstraints.insets = new java.awt.Insets(14, 5, 14, 5);
        dnsNamePanel.add(dnsNameField, dnsNameFieldConstraints);

        java.awt.GridBagConstraints dnsNamePanelConstraints = new java.awt.GridBagConstraints();
        dnsNamePanelConstraints.gridwidth = 2;
        dnsNamePanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        dnsNamePanelConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        dnsNamePanelConstraints.weightx = 1.0;
        dnsNamePanelConstraints.insets = new java.awt.Insets(5, 10, 5, 5);
        dnsPanel.add(this.dnsNamePanel, dnsNamePanelConstraints);

        portPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Port"));
        portPanel.setLayout(new java.awt.GridBagLayout());

        httpPortLabel.setText("Http Port");
        java.awt.GridBagConstraints httpPortLabelConstraints = new java.awt.GridBagConstraints();
        httpPortLabelConstraints.gridx = 0;
        httpPortLabelConstraints.gridy = 1;
        httpPortLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        httpPortLabelConstraints.insets = new java.awt.Insets(5, 10, 5, 5);
        portPanel.add(httpPortLabel, httpPortLabelConstraints);

        // 80 and 443 are only the initial defaults. The origin submit and cancel handlers clear
        // both fields to empty, so later custom origins need their ports typed again.
        httpPortField.setText("80");
        httpPortField.setMaximumSize(new java.awt.Dimension(80, 23));
        httpPortField.setMinimumSize(new java.awt.Dimension(80, 23));
        httpPortField.setPreferredSize(new java.awt.Dimension(80, 23));
        java.awt.GridBagConstraints httpPortFieldConstraints = new java.awt.GridBagConstraints();
        httpPortFieldConstraints.gridx = 1;
        httpPortFieldConstraints.gridy = 1;
        httpPortFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        httpPortFieldConstraints.weightx = 1.0;
        httpPortFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        portPanel.add(httpPortField, httpPortFieldConstraints);

        httpsPortLabel.setText("Https Port");
        java.awt.GridBagConstraints httpsPortLabelConstraints = new java.awt.GridBagConstraints();
        httpsPortLabelConstraints.gridx = 0;
        httpsPortLabelConstraints.gridy = 2;        
        httpsPortLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        httpsPortLabelConstraints.insets = new java.awt.Insets(5, 10, 5, 5);
        portPanel.add(httpsPortLabel, httpsPortLabelConstraints);

        httpsPortField.setText("443");
        httpsPortField.setMaximumSize(new java.awt.Dimension(80, 23));
        httpsPortField.setMinimumSize(new java.awt.Dimension(80, 23));
        httpsPortField.setPreferredSize(new java.awt.Dimension(80, 23));
        java.awt.GridBagConstraints httpsPortFieldConstraints = new java.awt.GridBagConstraints();
        httpsPortFieldConstraints.gridx = 1;
        httpsPortFieldConstraints.gridy = 2;        
        httpsPortFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        httpsPortFieldConstraints.weightx = 1.0;
        httpsPortFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        portPanel.add(httpsPortField, httpsPortFieldConstraints);

        java.awt.GridBagConstraints portPanelConstraints = new java.awt.GridBagConstraints();
        portPanelConstraints.gridx = 0;
        portPanelConstraints.gridy = 1;        
        portPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        portPanelConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        portPanelConstraints.weightx = 1.0;
        portPanelConstraints.insets = new java.awt.Insets(5, 10, 5, 5);
        dnsPanel.add(this.portPanel, portPanelConstraints);

        protocolPolicyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Protocol Policy"));
        protocolPolicyPanel.setLayout(new java.awt.GridBagLayout());

        protocolPolicyGroup.add(httpOnlyRadio);
        // Http-Only is preselected; submitOriginActionPerformed stores "Http-Only" when this radio
        // is selected and "Match-Viewer" otherwise.
        httpOnlyRadio.setSelected(true);
        httpOnlyRadio.setText("Http-Only");
        httpOnlyRadio.addActionListener(new EditBehaviorActionListener(this));
        java.awt.GridBagConstraints httpOnlyRadioConstraints = new java.awt.GridBagConstraints();        
        httpOnlyRadioConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        httpOnlyRadioConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        protocolPolicyPanel.add(httpOnlyRadio, httpOnlyRadioConstraints);

        protocolPolicyGroup.add(matchViewerRadio);
        matchViewerRadio.setText("Match-Viewer");
        java.awt.GridBagConstraints matchViewerRadioConstraints = new java.awt.GridBagConstraints();
        matchViewerRadioConstraints.gridx = 0;
        matchViewerRadioConstraints.gridy = 1;
        matchViewerRadioConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        matchViewerRadioConstraints.weightx = 1.0;
        matchViewerRadioConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
        protocolPolicyPanel.add(matchViewerRadio, matchViewerRadioConstraints);

        java.awt.GridBagConstraints protocolPolicyPanelConstraints = new java.awt.GridBagConstraints();
        protocolPolicyPanelConstraints.gridx = 0;
        protocolPolicyPanelConstraints.gridy = 6;
        protocolPolicyPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        protocolPolicyPanelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        protocolPolicyPanelConstraints.weightx = 1.0;
        protocolPolicyPanelConstraints.weighty = 1.0;
        protocolPolicyPanelConstraints.insets = new java.awt.Insets(5, 10, 5, 5);
        dnsPanel.add(this.protocolPolicyPanel, protocolPolicyPanelConstraints);

        java.awt.GridBagConstraints dnsPanelConstraints = new java.awt.GridBagConstraints();
        dnsPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        dnsPanelConstraints.ipadx = 14;
        dnsPanelConstraints.ipady = 14;
        dnsPanelConstraints.weightx = 1.0;
        dnsPanelConstraints.weighty = 1.0;
        dnsPanelConstraints.insets = new java.awt.Insets(9, 9, 9, 9);
        nonS3Panel.add(dnsPanel, dnsPanelConstraints);

        // Added second, so the custom-origin form is originTabs index 1.
        originTabs.addTab("Non S3 Origin", nonS3Panel);

        java.awt.GridBagConstraints originTabsConstraints = new java.awt.GridBagConstraints();
        originTabsConstraints.gridx = 0;
        originTabsConstraints.gridy = 0;        
        originTabsConstraints.fill = java.awt.GridBagConstraints.BOTH;
        originTabsConstraints.weightx = 1.0;
        originTabsConstraints.weighty = 1.0;
        originTabsConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        this.originsContentPanel.add(originTabs, originTabsConstraints);

        originFormButtonPanel.setLayout(new java.awt.GridBagLayout());

        submitOriginButton.setText("Add");
        submitOriginButton.addActionListener(new CloudFrontSubmitOriginListener(this));
        java.awt.GridBagConstraints submitOriginButtonConstraints = new java.awt.GridBagConstraints();
        submitOriginButtonConstraints.gridx = 1;
        submitOriginButtonConstraints.gridy = 0;
        submitOriginButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        submitOriginButtonConstraints.weightx = 1.0;
        submitOriginButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        originFormButtonPanel.add(submitOriginButton, submitOriginButtonConstraints);

        cancelOriginButton.setText("Cancel");
        cancelOriginButton.addActionListener(new TestActionListener(this));
        java.awt.GridBagConstraints cancelOriginButtonConstraints = new java.awt.GridBagConstraints();
        cancelOriginButtonConstraints.gridx = 2;
        cancelOriginButtonConstraints.gridy = 0;
        cancelOriginButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        cancelOriginButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        originFormButtonPanel.add(cancelOriginButton, cancelOriginButtonConstraints);

        java.awt.GridBagConstraints originFormButtonPanelConstraints = new java.awt.GridBagConstraints();
        originFormButtonPanelConstraints.gridx = 0;
        originFormButtonPanelConstraints.gridy = 1;        
        originFormButtonPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        originFormButtonPanelConstraints.weightx = 1.0;        
        originFormButtonPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        originsContentPanel.add(originFormButtonPanel, originFormButtonPanelConstraints);

        java.awt.GridBagConstraints originsContentPanelConstraints = new java.awt.GridBagConstraints();
        originsContentPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        originsContentPanelConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        originsContentPanelConstraints.weightx = 1.0;
        originsContentPanelConstraints.weighty = 1.0;
        originFormPanel.add(originsContentPanel, originsContentPanelConstraints);

        // "card3" is the entry form shown by addOriginActionPerformed.
        originCards.add(originFormPanel, "card3");

        originsTabPanel.add(originCards, java.awt.BorderLayout.CENTER);

        // Origins is added fourth, at index 3.
        mainTabs.addTab("Origins", originsTabPanel);

        cacheBehaviorTabPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(102, 102, 102)), "Cache Behavior Details",
                                                                                     javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.BELOW_TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
        cacheBehaviorTabPanel.setLayout(new java.awt.GridBagLayout());

        behaviorCards.setLayout(new java.awt.CardLayout());

        behaviorTablePanel.setLayout(new java.awt.GridBagLayout());

        behaviorTableBorderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Cache Behavior Table", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                                                                                        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
        behaviorTableBorderPanel.setLayout(new java.awt.GridBagLayout());
      
        // The thirteen behavior columns fix the positions loadDistribution fills and
        // updateDistribution reads: 2 target id, 3 path pattern, 4 signers, 5 viewer policy, 6
        // query string, 7 min TTL, 8 Default, 10 signers-enabled, 11 forward cookies, 12 white
        // list.
        cacheBehaviorTable.setModel(new CacheBehaviorTableModel(this,
                new Object [][] {

                },
                new String [] {
                        "Sr No.", "Domain Name", "OriginTargetID", "Path Pattern", "Trusted Signer", "Viewer Policy", "Query String", "Min TTL","Default", "Delete", "EnableTrustedSigners", "Forward Cookies", "White Listed Name"
                }
                ));
        cacheBehaviorTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        behaviorTableScroll.setViewportView(cacheBehaviorTable);


        java.awt.GridBagConstraints behaviorTableScrollConstraints = new java.awt.GridBagConstraints();
        behaviorTableScrollConstraints.fill = java.awt.GridBagConstraints.BOTH;
        behaviorTableScrollConstraints.weightx = 1.0;
        behaviorTableScrollConstraints.weighty = 1.0;
        behaviorTableBorderPanel.add(behaviorTableScroll, behaviorTableScrollConstraints);

        java.awt.GridBagConstraints behaviorTableBorderPanelConstraints = new java.awt.GridBagConstraints();
        behaviorTableBorderPanelConstraints.gridx = 0;
        behaviorTableBorderPanelConstraints.gridy = 1;
        behaviorTableBorderPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        behaviorTableBorderPanelConstraints.anchor = java.awt.GridBagConstraints.EAST;
        behaviorTableBorderPanelConstraints.weightx = 1.0;
        behaviorTableBorderPanelConstraints.weighty = 1.0;
        behaviorTableBorderPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorTablePanel.add(behaviorTableBorderPanel, behaviorTableBorderPanelConstraints);

        behaviorButtonPanel.setLayout(new java.awt.GridBagLayout());

        addBehaviorButton.setText("Add Behavior");
        addBehaviorButton.addActionListener(new ParentActionListener(this));
        java.awt.GridBagConstraints addBehaviorButtonConstraints = new java.awt.GridBagConstraints();        
        addBehaviorButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        addBehaviorButtonConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        behaviorButtonPanel.add(addBehaviorButton, addBehaviorButtonConstraints);

        removeBehaviorButton.setText("Remove Behavior");
        removeBehaviorButton.addActionListener(new ParentActionListenerTwo(this));
        java.awt.GridBagConstraints removeBehaviorButtonConstraints = new java.awt.GridBagConstraints();
        removeBehaviorButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        removeBehaviorButtonConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        behaviorButtonPanel.add(removeBehaviorButton, removeBehaviorButtonConstraints);

        java.awt.GridBagConstraints behaviorButtonPanelConstraints = new java.awt.GridBagConstraints();
        behaviorButtonPanelConstraints.anchor = java.awt.GridBagConstraints.EAST;        
        behaviorTablePanel.add(behaviorButtonPanel, behaviorButtonPanelConstraints);

        behaviorNotePanel.setMinimumSize(new java.awt.Dimension(50, 60));
        behaviorNotePanel.setPreferredSize(new java.awt.Dimension(166, 300));
        behaviorNotePanel.setLayout(new java.awt.GridBagLayout());

        behaviorNoteArea.setColumns(20);
        behaviorNoteArea.setEditable(false);
        behaviorNoteArea.setLineWrap(true);
        behaviorNoteArea.setRows(5);
        behaviorNoteArea.setText("Note : You can add number of Cache Behavior Details. There must be atleast one default cache behavior entry.Click on \"Add Behavior\" button to add new entry. Double click on table row to edit added Cache Behavior detail.\n");
        behaviorNoteArea.setWrapStyleWord(true);

        behaviorNoteScroll.setViewportView(behaviorNoteArea);

        java.awt.GridBagConstraints behaviorNoteScrollConstraints = new java.awt.GridBagConstraints();        
        behaviorNoteScrollConstraints.fill = java.awt.GridBagConstraints.BOTH;        
        behaviorNoteScrollConstraints.weightx = 1.0;
        behaviorNoteScrollConstraints.weighty = 1.0;
        behaviorNotePanel.add(behaviorNoteScroll, behaviorNoteScrollConstraints);

        java.awt.GridBagConstraints behaviorNotePanelConstraints = new java.awt.GridBagConstraints();
        behaviorNotePanelConstraints.gridx = 0;
        behaviorNotePanelConstraints.gridy = 2;
        behaviorNotePanelConstraints.fill = java.awt.GridBagConstraints.BOTH;        
        behaviorNotePanelConstraints.weightx = 1.0;
        behaviorNotePanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorTablePanel.add(behaviorNotePanel, behaviorNotePanelConstraints);

        // The behavior table view, switched to by the same "card2" name as on the Origins tab.
        behaviorCards.add(behaviorTablePanel, "card2");

        cacheBehaviorFormPanel.setLayout(new java.awt.GridBagLayout());

        behaviorFormContentPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(102, 102, 102)));
        behaviorFormContentPanel.setLayout(new java.awt.GridBagLayout());

        behaviorPatternPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        behaviorPatternPanel.setLayout(new java.awt.GridBagLayout());

        pathPatternLabel.setText("Path Pattern");
        java.awt.GridBagConstraints pathPatternLabelConstraints = new java.awt.GridBagConstraints();        
        pathPatternLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        pathPatternLabelConstraints.insets = new java.awt.Insets(7, 7, 3, 3);
        behaviorPatternPanel.add(pathPatternLabel, pathPatternLabelConstraints);

        pathPatternField.setMinimumSize(new java.awt.Dimension(220, 23));
        pathPatternField.setPreferredSize(new java.awt.Dimension(220, 23));
        java.awt.GridBagConstraints pathPatternFieldConstraints = new java.awt.GridBagConstraints();
        pathPatternFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        pathPatternFieldConstraints.insets = new java.awt.Insets(7, 3, 3, 3);
        behaviorPatternPanel.add(pathPatternField, pathPatternFieldConstraints);

        behaviorDomainLabel.setText("Domain Name");
        java.awt.GridBagConstraints behaviorDomainLabelConstraints = new java.awt.GridBagConstraints();
        behaviorDomainLabelConstraints.gridx = 0;
        behaviorDomainLabelConstraints.gridy = 1;        
        behaviorDomainLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        behaviorDomainLabelConstraints.insets = new java.awt.Insets(3, 7, 7, 3);
        behaviorPatternPanel.add(behaviorDomainLabel, behaviorDomainLabelConstraints);

        behaviorDomainCombo.setMinimumSize(new java.awt.Dimension(170, 23));
        behaviorDomainCombo.setPreferredSize(new java.awt.Dimension(170, 23));
        java.awt.GridBagConstraints behaviorDomainComboConstraints = new java.awt.GridBagConstraints();
        behaviorDomainComboConstraints.gridx = 1;
        behaviorDomainComboConstraints.gridy = 1;
        behaviorDomainComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
        behaviorDomainComboConstraints.insets = new java.awt.Insets(3, 3, 7, 3);
        behaviorPatternPanel.add(behaviorDomainCombo, behaviorDomainComboConstraints);

        targetOriginLabel.setText("Target Origin ID");
        java.awt.GridBagConstraints targetOriginLabelConstraints = new java.awt.GridBagConstraints();
        targetOriginLabelConstraints.gridx = 2;
        targetOriginLabelConstraints.gridy = 1;        
        targetOriginLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        targetOriginLabelConstraints.insets = new java.awt.Insets(3, 3, 7, 3);
        behaviorPatternPanel.add(targetOriginLabel, targetOriginLabelConstraints);

        targetOriginIdCombo.setMinimumSize(new java.awt.Dimension(170, 23));
        targetOriginIdCombo.setPreferredSize(new java.awt.Dimension(170, 23));
        java.awt.GridBagConstraints targetOriginIdComboConstraints = new java.awt.GridBagConstraints();
        targetOriginIdComboConstraints.gridx = 3;
        targetOriginIdComboConstraints.gridy = 1;        
        targetOriginIdComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
        targetOriginIdComboConstraints.weightx = 1.0;
        targetOriginIdComboConstraints.insets = new java.awt.Insets(3, 3, 7, 3);
        behaviorPatternPanel.add(targetOriginIdCombo, targetOriginIdComboConstraints);

        java.awt.GridBagConstraints behaviorPatternPanelConstraints = new java.awt.GridBagConstraints();
        behaviorPatternPanelConstraints.gridx = 0;
        behaviorPatternPanelConstraints.gridy = 0;
        behaviorPatternPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        behaviorPatternPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        behaviorPatternPanelConstraints.weightx = 1.0;
        behaviorPatternPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorFormContentPanel.add(behaviorPatternPanel, behaviorPatternPanelConstraints);

        behaviorSettingsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        behaviorSettingsPanel.setLayout(new java.awt.GridBagLayout());

        trustedSignerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Trusted Signer"));
        trustedSignerPanel.setMinimumSize(new java.awt.Dimension(210, 130));
        trustedSignerPanel.setPreferredSize(new java.awt.Dimension(210, 130));
        trustedSignerPanel.setLayout(new java.awt.GridBagLayout());

        enableTrustedSignerCheck.setText("Enable Trusted Signer");
        enableTrustedSignerCheck.addActionListener(new ClearActionListener(this));
        java.awt.GridBagConstraints enableTrustedSignerCheckConstraints = new java.awt.GridBagConstraints();
        enableTrustedSignerCheckConstraints.gridx = 0;
        enableTrustedSignerCheckConstraints.gridy = 0;
        enableTrustedSignerCheckConstraints.gridwidth = GridBagConstraints.REMAINDER;
        enableTrustedSignerCheckConstraints.anchor = java.awt.GridBagConstraints.WEST;
        enableTrustedSignerCheckConstraints.weightx = 1.0;
        enableTrustedSignerCheckConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        trustedSignerPanel.add(enableTrustedSignerCheck, enableTrustedSignerCheckConstraints);

        // The grey placeholder text is replaced when trusted signers are enabled and restored when
        // they are disabled or the form is reset.
        accountNumberField.setForeground(new java.awt.Color(153, 153, 153));
        accountNumberField.setText("Account No.");
        accountNumberField.setMinimumSize(new java.awt.Dimension(100, 23));
        accountNumberField.setPreferredSize(new java.awt.Dimension(100, 23));
        accountNumberField.addActionListener(new ChooseActionListener(this));
        java.awt.GridBagConstraints accountTextFieldConstraints = new java.awt.GridBagConstraints();
        accountTextFieldConstraints.gridx = 0;
        accountTextFieldConstraints.gridy = 1;
        accountTextFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        accountTextFieldConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;        
        accountTextFieldConstraints.weightx = 1.0;
        accountTextFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        trustedSignerPanel.add(accountNumberField, accountTextFieldConstraints);

        signerPanel.setLayout(new java.awt.GridBagLayout());

        // Signer entries flow left to right across three visible rows before wrapping.
        trustedSignerList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        trustedSignerList.setVisibleRowCount(3);
        trustedSignerScroll.setViewportView(trustedSignerList);


        java.awt.GridBagConstraints trustedListScrollConstraints = new java.awt.GridBagConstraints();
        trustedListScrollConstraints.gridx = 0;
        trustedListScrollConstraints.gridy = 2;
        trustedListScrollConstraints.gridwidth = 3;
        trustedListScrollConstraints.gridheight = 2;
        trustedListScrollConstraints.fill = java.awt.GridBagConstraints.BOTH;
        trustedListScrollConstraints.anchor = java.awt.GridBagConstraints.WEST;
        trustedListScrollConstraints.weightx = 1.0;
        trustedListScrollConstraints.weighty = 1.0;
        trustedListScrollConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        signerPanel.add(trustedSignerScroll, trustedListScrollConstraints);

        removeSignerButton.setText("-");
        removeSignerButton.setMaximumSize(new java.awt.Dimension(41, 23));
        removeSignerButton.setMinimumSize(new java.awt.Dimension(41, 23));
        removeSignerButton.setPreferredSize(new java.awt.Dimension(41, 23));
        removeSignerButton.addActionListener(new ImportActionListener(this));
        java.awt.GridBagConstraints removeSignerButtonConstraints = new java.awt.GridBagConstraints();
        removeSignerButtonConstraints.gridx = 6;
        removeSignerButtonConstraints.gridy = 3;
        removeSignerButtonConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        removeSignerButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        signerPanel.add(removeSignerButton, removeSignerButtonConstraints);

        addSignerButton.setText("+");
        addSignerButton.addActionListener(new ExportActionListener(this));
        java.awt.GridBagConstraints addSignerButtonConstraints = new java.awt.GridBagConstraints();
        addSignerButtonConstraints.gridx = 6;
        addSignerButtonConstraints.gridy = 2;
        addSignerButtonConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        addSignerButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        signerPanel.add(addSignerButton, addSignerButtonConstraints);        

        java.awt.GridBagConstraints signerPanelConstraints = new java.awt.GridBagConstraints();
        signerPanelConstraints.gridx = 0;
        signerPanelConstraints.gridy = 2;
        signerPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;        
        signerPanelConstraints.weightx = 1.0;
        signerPanelConstraints.weighty = 1.0;
        trustedSignerPanel.add(signerPanel, signerPanelConstraints);

        java.awt.GridBagConstraints trustedSignerPanelConstraints = new java.awt.GridBagConstraints();        
        trustedSignerPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        trustedSignerPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        trustedSignerPanelConstraints.weightx = 1.0;
        trustedSignerPanelConstraints.weighty = 1.0;
        behaviorSettingsPanel.add(trustedSignerPanel, trustedSignerPanelConstraints);

        viewerPolicyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Viewer Protocol Policy"));
        viewerPolicyPanel.setMinimumSize(new java.awt.Dimension(190, 75));
        viewerPolicyPanel.setPreferredSize(new java.awt.Dimension(190, 75));
        viewerPolicyPanel.setLayout(new java.awt.GridBagLayout());

        
        viewerPolicyGroup.add(allowAllRadio);
        allowAllRadio.setSelected(true);
        allowAllRadio.setText("Allow All");
        java.awt.GridBagConstraints allowAllRadioConstraints = new java.awt.GridBagConstraints();
        allowAllRadioConstraints.gridx = 0;
        allowAllRadioConstraints.gridy = 1;
        allowAllRadioConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        allowAllRadioConstraints.weightx = 1.0;
        allowAllRadioConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        viewerPolicyPanel.add(allowAllRadio, allowAllRadioConstraints);

        viewerPolicyGroup.add(httpsOnlyRadio);
        httpsOnlyRadio.setText("Https Only");
        java.awt.GridBagConstraints httpsOnlyRadioConstraints = new java.awt.GridBagConstraints();
        httpsOnlyRadioConstraints.gridx = 1;
        httpsOnlyRadioConstraints.gridy = 1;
        httpsOnlyRadioConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        httpsOnlyRadioConstraints.weightx = 1.0;
        httpsOnlyRadioConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        viewerPolicyPanel.add(httpsOnlyRadio, httpsOnlyRadioConstraints);

        java.awt.GridBagConstraints viewerPolicyPanelConstraints = new java.awt.GridBagConstraints();
        viewerPolicyPanelConstraints.gridx = 0;
        viewerPolicyPanelConstraints.gridy = 3;        
        viewerPolicyPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        viewerPolicyPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        viewerPolicyPanelConstraints.weightx = 1.0;
        viewerPolicyPanelConstraints.weighty = 0.5;
        behaviorSettingsPanel.add(viewerPolicyPanel, viewerPolicyPanelConstraints);

        ttlPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Min Time To Live"));
        ttlPanel.setMinimumSize(new java.awt.Dimension(163, 75));
        ttlPanel.setPreferredSize(new java.awt.Dimension(163, 75));
        ttlPanel.setLayout(new java.awt.GridBagLayout());

        minTtlLabel.setText("Min TTL (Sec.)");
        java.awt.GridBagConstraints minTtlLabelConstraints = new java.awt.GridBagConstraints();
        minTtlLabelConstraints.gridx = 3;
        minTtlLabelConstraints.gridy = 0;
        minTtlLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        minTtlLabelConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
        ttlPanel.add(minTtlLabel, minTtlLabelConstraints);

        // The minimum TTL field defaults to "0", which passes the integer check in
        // submitBehaviorActionPerformed.
        minTtlField.setText("0");
        minTtlField.setMinimumSize(new java.awt.Dimension(80, 23));
        minTtlField.setPreferredSize(new java.awt.Dimension(80, 23));
        java.awt.GridBagConstraints minTtlFieldConstraints = new java.awt.GridBagConstraints();
        minTtlFieldConstraints.gridx = 4;
        minTtlFieldConstraints.gridy = 0;
        minTtlFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
        minTtlFieldConstraints.weightx = 1.0;
        minTtlFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        ttlPanel.add(minTtlField, minTtlFieldConstraints);

        java.awt.GridBagConstraints ttlPanelConstraints = new java.awt.GridBagConstraints();
        ttlPanelConstraints.gridx = 1;
        ttlPanelConstraints.gridy = 3;        
        ttlPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        ttlPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        ttlPanelConstraints.weightx = 1.0;
        ttlPanelConstraints.weighty = 0.5;
        behaviorSettingsPanel.add(ttlPanel, ttlPanelConstraints);

        behaviorFormButtonPanel.setLayout(new java.awt.GridBagLayout());

        submitBehaviorButton.setText("Add");
        submitBehaviorButton.setToolTipText("Add Cache Behavior");
        submitBehaviorButton.addActionListener(new CloudFrontSubmitBehaviorListener(this));
        java.awt.GridBagConstraints submitBehaviorButtonConstraints = new java.awt.GridBagConstraints();        
        submitBehaviorButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;        
        submitBehaviorButtonConstraints.weightx = 1.0;
        submitBehaviorButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorFormButtonPanel.add(submitBehaviorButton, submitBehaviorButtonConstraints);

        cancelBehaviorButton.setText("Cancel");
        cancelBehaviorButton.setToolTipText("Remove Cache Behavior");
        cancelBehaviorButton.addActionListener(new ValidateActionListener(this));
        java.awt.GridBagConstraints cancelBehaviorButtonConstraints = new java.awt.GridBagConstraints();        
        cancelBehaviorButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        cancelBehaviorButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorFormButtonPanel.add(cancelBehaviorButton, cancelBehaviorButtonConstraints);

        java.awt.GridBagConstraints behaviorFormButtonPanelConstraints = new java.awt.GridBagConstraints();
        behaviorFormButtonPanelConstraints.gridx =1;
        behaviorFormButtonPanelConstraints.gridy = 7;        
        behaviorFormButtonPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;        
        behaviorFormButtonPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorSettingsPanel.add(behaviorFormButtonPanel, behaviorFormButtonPanelConstraints);

        //Set default cache behavior check box
        defaultPolicyPanel.setLayout(new java.awt.GridLayout(1, 0));

        makeDefaultCheck.setText("Make it default");
        defaultPolicyPanel.add(makeDefaultCheck);
        
        java.awt.GridBagConstraints defaultPolicyPanelConstraints = new java.awt.GridBagConstraints();
        defaultPolicyPanelConstraints.gridx = 0;
        defaultPolicyPanelConstraints.gridy = 6;  
        defaultPolicyPanelConstraints.gridwidth = 2;
        defaultPolicyPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        defaultPolicyPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        defaultPolicyPanelConstraints.weightx = 1.0;
        defaultPolicyPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorSettingsPanel.add(defaultPolicyPanel,defaultPolicyPanelConstraints);        

        cookiesPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Cookies Details"));
        cookiesPanel.setLayout(new java.awt.GridBagLayout());

        whiteListedNameLabel.setText("White Listed Name");
        java.awt.GridBagConstraints whiteListedNameLabelConstraints = new java.awt.GridBagConstraints();
        whiteListedNameLabelConstraints.gridx = 0;
        whiteListedNameLabelConstraints.gridy = 1;        
        whiteListedNameLabelConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        whiteListedNameLabelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        cookiesPanel.add(whiteListedNameLabel, whiteListedNameLabelConstraints);

        whiteListNameField.setMinimumSize(new java.awt.Dimension(100, 23));
        whiteListNameField.setPreferredSize(new java.awt.Dimension(100, 23));
        java.awt.GridBagConstraints whiteListNameFieldConstraints = new java.awt.GridBagConstraints();
        whiteListNameFieldConstraints.gridx = 1;
        whiteListNameFieldConstraints.gridy = 1;
        whiteListNameFieldConstraints.gridwidth = 4;
        whiteListNameFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        whiteListNameFieldConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        whiteListNameFieldConstraints.weightx = 1.0;
        whiteListNameFieldConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        cookiesPanel.add(whiteListNameField, whiteListNameFieldConstraints);

        forwardLabel.setText("Forward");
        java.awt.GridBagConstraints forwardLabelConstraints = new java.awt.GridBagConstraints();
        forwardLabelConstraints.gridx = 2;
        forwardLabelConstraints.gridy = 0;        
        forwardLabelConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        forwardLabelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        cookiesPanel.add(forwardLabel, forwardLabelConstraints);

        // The display text is lowercased when a behavior is submitted, so a stored row holds
        // "all", "whitelist" or "none".
        forwardCookiesCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"All","WhiteList","None" }));
        forwardCookiesCombo.setMinimumSize(new java.awt.Dimension(23, 23));
        forwardCookiesCombo.setPreferredSize(new java.awt.Dimension(28, 23));
        java.awt.GridBagConstraints forwardCookiesComboConstraints = new java.awt.GridBagConstraints();
        forwardCookiesComboConstraints.gridx = 3;
        forwardCookiesComboConstraints.gridy = 0;
        forwardCookiesComboConstraints.gridwidth = 2;
        forwardCookiesComboConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        forwardCookiesComboConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        forwardCookiesComboConstraints.weightx = 1.0;
        forwardCookiesComboConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        cookiesPanel.add(forwardCookiesCombo, forwardCookiesComboConstraints);

        whiteListPanel.setLayout(new java.awt.GridBagLayout());

        whiteListScroll.setViewportView(whiteListView);

        java.awt.GridBagConstraints whiteListScrollConstraints = new java.awt.GridBagConstraints();
        whiteListScrollConstraints.gridx = 0;
        whiteListScrollConstraints.gridy = 0;
        whiteListScrollConstraints.gridwidth = 2;
        whiteListScrollConstraints.gridheight = 2;
        whiteListScrollConstraints.fill = java.awt.GridBagConstraints.BOTH;
        whiteListScrollConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        whiteListScrollConstraints.weightx = 1.0;
        whiteListScrollConstraints.weighty = 1.0;
        whiteListScrollConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        whiteListPanel.add(whiteListScroll, whiteListScrollConstraints);

        addWhiteListedButton.setText("+");
        addWhiteListedButton.addActionListener(new ParentActionListenerFour(this));
        java.awt.GridBagConstraints addWhiteListedButtonConstraints = new java.awt.GridBagConstraints();
        addWhiteListedButtonConstraints.gridx = 4;
        addWhiteListedButtonConstraints.gridy = 0;
        addWhiteListedButtonConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        addWhiteListedButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        whiteListPanel.add(addWhiteListedButton, addWhiteListedButtonConstraints);

        removeWhiteListedButton.setText("-");
        removeWhiteListedButton.setMaximumSize(new java.awt.Dimension(41, 23));
        removeWhiteListedButton.setMinimumSize(new java.awt.Dimension(41, 23));
        removeWhiteListedButton.setPreferredSize(new java.awt.Dimension(41, 23));
        removeWhiteListedButton.addActionListener(new ParentActionListenerThree(this));
        java.awt.GridBagConstraints removeWhiteListedButtonConstraints = new java.awt.GridBagConstraints();
        removeWhiteListedButtonConstraints.gridx = 4;
        removeWhiteListedButtonConstraints.gridy = 1;
        removeWhiteListedButtonConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        removeWhiteListedButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        whiteListPanel.add(removeWhiteListedButton, removeWhiteListedButtonConstraints);

        java.awt.GridBagConstraints whiteListPanelConstraints = new java.awt.GridBagConstraints();
        whiteListPanelConstraints.gridx = 0;
        whiteListPanelConstraints.gridy = 2;
        whiteListPanelConstraints.gridwidth = 5;
        whiteListPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        whiteListPanelConstraints.weightx = 1.0;
        whiteListPanelConstraints.weighty = 1.0;
        cookiesPanel.add(whiteListPanel, whiteListPanelConstraints);


        queryStringLabel.setText("Query String");
        java.awt.GridBagConstraints queryStringLabelConstraints = new java.awt.GridBagConstraints();
        queryStringLabelConstraints.gridx = 0;
        queryStringLabelConstraints.gridy = 0;
        queryStringLabelConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        queryStringLabelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        cookiesPanel.add(queryStringLabel, queryStringLabelConstraints);

        queryStringToggle.setFocusPainted(false);
        queryStringToggle.setFocusable(false);
        queryStringToggle.setMaximumSize(new java.awt.Dimension(75, 25));
        queryStringToggle.setMinimumSize(new java.awt.Dimension(75, 25));
        queryStringToggle.setPreferredSize(new java.awt.Dimension(75, 25));
        queryStringToggle.addActionListener(new ParentActionListenerFive(this));
        java.awt.GridBagConstraints queryStringToggleConstraints = new java.awt.GridBagConstraints();
        queryStringToggleConstraints.gridx = 1;
        queryStringToggleConstraints.gridy = 0;
        queryStringToggleConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        cookiesPanel.add(queryStringToggle, queryStringToggleConstraints);

        java.awt.GridBagConstraints cookiesPanelConstraints = new java.awt.GridBagConstraints();
        cookiesPanelConstraints.gridx = 1;
        cookiesPanelConstraints.gridy = 0;        
        cookiesPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        cookiesPanelConstraints.weightx = 1.0;
        cookiesPanelConstraints.weighty = 1.0;
        behaviorSettingsPanel.add(cookiesPanel, cookiesPanelConstraints);

        java.awt.GridBagConstraints behaviorSettingsPanelConstraints = new java.awt.GridBagConstraints();
        behaviorSettingsPanelConstraints.gridx = 0;
        behaviorSettingsPanelConstraints.gridy = 1;
        behaviorSettingsPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        behaviorSettingsPanelConstraints.anchor = java.awt.GridBagConstraints.EAST;        
        behaviorSettingsPanelConstraints.weightx = 1.0;
        behaviorSettingsPanelConstraints.weighty = 1.0;
        behaviorSettingsPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        behaviorFormContentPanel.add(behaviorSettingsPanel, behaviorSettingsPanelConstraints);

        java.awt.GridBagConstraints behaviorFormContentPanelConstraints = new java.awt.GridBagConstraints();        
        behaviorFormContentPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        behaviorFormContentPanelConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        behaviorFormContentPanelConstraints.weightx = 1.0;
        behaviorFormContentPanelConstraints.weighty = 1.0;
        behaviorFormContentPanelConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        cacheBehaviorFormPanel.add(behaviorFormContentPanel, behaviorFormContentPanelConstraints);

        // "card3" is the behavior entry form shown by addBehaviorActionPerformed.
        behaviorCards.add(cacheBehaviorFormPanel, "card3");

        java.awt.GridBagConstraints behaviorCardsConstraints = new java.awt.GridBagConstraints();        
        behaviorCardsConstraints.fill = java.awt.GridBagConstraints.BOTH;
        behaviorCardsConstraints.weightx = 1.0;
        behaviorCardsConstraints.weighty = 1.0;
        cacheBehaviorTabPanel.add(behaviorCards, behaviorCardsConstraints);

        // Cache Behavior is the last tab, at index 4.
        mainTabs.addTab("Cache Behavior", cacheBehaviorTabPanel);            

        java.awt.GridBagConstraints mainTabsConstraints = new java.awt.GridBagConstraints();
        mainTabsConstraints.gridx = 1;
        mainTabsConstraints.gridy = 1;
        mainTabsConstraints.fill = java.awt.GridBagConstraints.BOTH;
        mainTabsConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;        
        mainTabsConstraints.weightx = 1.0;
        mainTabsConstraints.weighty = 1.0;
        mainTabsConstraints.insets = new java.awt.Insets(50, 0, 0, 0);
        add(mainTabs, mainTabsConstraints);           
        
        //navigation panel
        navigationPanel.setLayout(new java.awt.GridBagLayout());

        previewButton.setText("Preview");
        previewButton.setToolTipText("Preview Distribution Details");
        previewButton.setMaximumSize(new java.awt.Dimension(73, 23));
        previewButton.setMinimumSize(new java.awt.Dimension(73, 23));
        previewButton.setPreferredSize(new java.awt.Dimension(73, 23));
        java.awt.GridBagConstraints previewButtonConstraints = new java.awt.GridBagConstraints();
        previewButtonConstraints.anchor = java.awt.GridBagConstraints.WEST;
        previewButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        navigationPanel.add(previewButton,previewButtonConstraints);

        advancedButton.setText("Advanced");
        advancedButton.setToolTipText("Advanced Panel");
        advancedButton.setMaximumSize(new java.awt.Dimension(85, 23));
        advancedButton.setMinimumSize(new java.awt.Dimension(85, 23));
        advancedButton.setPreferredSize(new java.awt.Dimension(85, 23));
        java.awt.GridBagConstraints advancedButtonConstraints = new java.awt.GridBagConstraints();
        advancedButtonConstraints.gridx = 1;
        advancedButtonConstraints.gridy = 0;
        advancedButtonConstraints.anchor = java.awt.GridBagConstraints.WEST;
        advancedButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        navigationPanel.add(this.advancedButton,advancedButtonConstraints);

        nextButton.setText("Next");
        nextButton.setToolTipText("Next Step");
        nextButton.setMaximumSize(new java.awt.Dimension(73, 23));
        nextButton.setMinimumSize(new java.awt.Dimension(73, 23));
        nextButton.setPreferredSize(new java.awt.Dimension(73, 23));
        nextButton.addActionListener(new NextStepActionListener(this));
        java.awt.GridBagConstraints nextButtonConstraints = new java.awt.GridBagConstraints();
        nextButtonConstraints.gridx = 4;
        nextButtonConstraints.gridy = 0;
        nextButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        nextButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        navigationPanel.add(this.nextButton,nextButtonConstraints);

        finishButton.setText("Finish");
        finishButton.setToolTipText("Create Distribution");
        finishButton.setMaximumSize(new java.awt.Dimension(73, 23));
        finishButton.setMinimumSize(new java.awt.Dimension(73, 23));
        finishButton.setPreferredSize(new java.awt.Dimension(73, 23));
        // Besides this listener, the constructor adds a second one to the same button.
        finishButton.addActionListener(new FinishStepActionListener(this));
        java.awt.GridBagConstraints finishButtonConstraints = new java.awt.GridBagConstraints();
        finishButtonConstraints.gridx = 5;
        finishButtonConstraints.gridy = 0;
        finishButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        finishButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        navigationPanel.add(this.finishButton,finishButtonConstraints);

        previousButton.setText("Previous");
        previousButton.setToolTipText("Previous Step");
        java.awt.GridBagConstraints previousButtonConstraints = new java.awt.GridBagConstraints();
        previousButtonConstraints.gridx = 3;
        previousButtonConstraints.gridy = 0;
        previousButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
        previousButtonConstraints.weightx = 1.0;
        previousButtonConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        navigationPanel.add(this.previousButton,previousButtonConstraints);

        java.awt.GridBagConstraints navigationPanelConstraints = new java.awt.GridBagConstraints();
        navigationPanelConstraints.gridx = 1;
        navigationPanelConstraints.gridy = 3;
        navigationPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.navigationPanel, navigationPanelConstraints);
    } 

    /**
     * Returns the cell's toString text, or "" when the column name is missing (findColumn -1 makes
     * getValueAt throw) or the cell is null. Callers can therefore compare the result directly
     * without null checks.
     */
    private static String getCellText(DefaultTableModel tblModel, int rowIndex, String columnName) {
        String retVal;
        try {
            retVal = tblModel.getValueAt(rowIndex, tblModel.findColumn(columnName)).toString();
        } catch (Exception ex) {
            retVal = "";
        }

        return retVal;
    }

    /**
     * Routes the message to the explorer's status panel for the given component; the trailing 0 is
     * passed through unchanged.
     */
    private void showMessage(JComponent component, String message, boolean isError) {
        this.explorerHelper.statusPanel.showComponentMessage(component,message,isError,0);
    }

    // Collects the form and table values, then starts the update in a background thread.
    void updateDistribution()
    {
        // The form is read only in download mode and only when the finish text is not "delete" in
        // any case. Otherwise the method goes straight to the connectivity check and the save
        // thread.
        if (this.downloadMode && !finishButton.getText().equalsIgnoreCase("delete"))
        {
            try
            {
                this.domainName = domainNameField.getText();
                this.status = statusField.getText();
                this.defaultRootObject = defaultRootField.getText();
                this.comment = commentArea.getText();
                // A new logging object is built on every call from the current widgets, whether or
                // not logging is enabled.
                this.loggingConfig = new org.jets3t.service.c.a.i();
                this.loggingConfig.setEnabled(enableLoggingCheck.isSelected());
                // Appends the domain suffix to the chosen bucket name, reversing the suffix
                // handling done on load; for example "logs" becomes "logs.s3.amazonaws.com". With
                // no selection, string concatenation yields "null.s3.amazonaws.com".
                this.loggingConfig.setBucket(loggingBucketCombo.getSelectedItem() + ".s3.amazonaws.com");
                this.loggingConfig.b(includeCookiesCheck.isSelected());
                this.priceClass = (String)priceClassCombo.getSelectedItem();
                this.loggingConfig.setPrefix(loggingPrefixField.getText());
                // The array is sized to the current list and filled in list order, so an empty
                // list gives a zero-length array.
                this.cnameListModel = (DefaultListModel)cnameListView.getModel();
                if (this.cnameListModel!=null)
                {
                    this.cnames = new String[this.cnameListModel.size()];
                    for (int i=0;i<this.cnameListModel.size();i++)
                    {
                        this.cnames[i] = (String)this.cnameListModel.get(i);
                    }
                }
                this.distributionEnabled = enableDistributionCheck.isSelected();
                if (this.originTableModel!=null)
                {
                    // One array slot per origin table row, filled in table order.
                    this.origins = new org.jets3t.service.c.a.j[this.originTableModel.getRowCount()];
                    for (int i=0;i<this.originTableModel.getRowCount();i++)
                    {
                        // Columns are read by fixed index here, so they depend on the column order
                        // set during layout.
                        String originType = (String)this.originTableModel.getValueAt(i,6);
                        String originId = (String)this.originTableModel.getValueAt(i,8);
                        org.jets3t.service.c.a.j origin;
                        // Only a type cell equal to "S3" in any case selects the two-id-and-name
                        // constructor; "Custom" or any other text takes the port branch.
                        if (originType.equalsIgnoreCase("s3"))
                        {
                            String bucketName = (String)this.originTableModel.getValueAt(i,1);
                            String accessIdentity = (String)this.originTableModel.getValueAt(i,2);
                            origin = new org.jets3t.service.c.a.m(originId,bucketName,accessIdentity);
                        }
                        else
                        {
                            String dnsName = (String)this.originTableModel.getValueAt(i,1);
                            String httpPort = (String)this.originTableModel.getValueAt(i,3);
                            String httpsPort = (String)this.originTableModel.getValueAt(i,4);
                            c protocolPolicy = c.a((String)this.originTableModel.getValueAt(i,5));
                            // Both port cells must parse as int. An empty or non-numeric port, for
                            // example "" or "80a", throws NumberFormatException, so the catch
                            // shows the error message and returns before any save starts.
                            origin = new b(originId,dnsName,protocolPolicy,Integer.parseInt(httpPort),Integer.parseInt(httpsPort));
                        }
                        this.origins[i] = origin;
                    }
                }
                if (this.cacheBehaviorTableModel!=null)
                {
                    // One behavior per table row, so removing rows from the table removes
                    // behaviors from the save.
                    this.cacheBehaviors = new a[this.cacheBehaviorTableModel.getRowCount()];
                    for (int i=0;i<this.cacheBehaviorTableModel.getRowCount();i++)
                    {
                        String targetOriginId = (String)this.cacheBehaviorTableModel.getValueAt(i,2);
                        String pathPattern = (String)this.cacheBehaviorTableModel.getValueAt(i,3);
                        // Column 4 may hold a Vector or the empty string stored by
                        // loadDistribution; anything that is not a Vector becomes a zero-length
                        // signer array.
                        Vector signerVector = (this.cacheBehaviorTableModel.getValueAt(i,4) instanceof Vector) ? (Vector)this.cacheBehaviorTableModel.getValueAt(i,4) : null;
                        String[] trustedSigners;
                        if (signerVector!=null)
                        {
                            // toArray with a correctly sized String array returns that array
                            // filled in Vector order.
                            trustedSigners = (String[])signerVector.toArray(new String[signerVector.size()]);
                        }
                        else
                        {
                            trustedSigners = new String[0];
                        }
                        c viewerPolicy = c.a((String)this.cacheBehaviorTableModel.getValueAt(i,5));
                        // Parsing String.valueOf accepts either a Boolean cell or the text "true"
                        // in any case; anything else, including "", gives false.
                        boolean forwardQueryString = Boolean.parseBoolean(String.valueOf(this.cacheBehaviorTableModel.getValueAt(i,6)));
                        String minTtl = String.valueOf(this.cacheBehaviorTableModel.getValueAt(i,7));
                        // The Default flag is read the same way, so a boxed Boolean true and the
                        // string "TRUE" both count as default.
                        boolean isDefault = Boolean.parseBoolean(String.valueOf(this.cacheBehaviorTableModel.getValueAt(i,8)));
                        boolean trustedSignersEnabled = false;
                        // The signers-enabled cell is consulted only when at least one signer
                        // exists; with no signers, the flag is always false.
                        if (trustedSigners.length!=0)
                        {
                            trustedSignersEnabled = Boolean.parseBoolean(String.valueOf(this.cacheBehaviorTableModel.getValueAt(i,10)));
                        }
                        // Cells written by the form hold the lowercased choice, and loaded rows
                        // hold the i() value; the comparison below ignores case either way.
                        String forwardCookies = String.valueOf(this.cacheBehaviorTableModel.getValueAt(i,11));
                        String[] whiteListedNames = null;
                        Vector whiteListVector;
                        // Names are collected only when forwarding reads "whitelist" and column 12
                        // is a non-null Vector. For All or None, the white-list array passed on is
                        // null.
                        if (forwardCookies!=null && forwardCookies.equalsIgnoreCase("whitelist")
                                && (whiteListVector = (Vector)this.cacheBehaviorTableModel.getValueAt(i,12))!=null)
                        {
                            whiteListedNames = (String[])whiteListVector.toArray(new String[whiteListVector.size()]);
                        }
                        if (isDefault)
                        {
                            // A later default row overwrites the index from an earlier one.
                            this.defaultBehaviorIndex = i;
                        }
                        // minTtl is parsed as a long; a loaded value such as 86400 arrives as the
                        // text "86400", and a form value is the validated int text.
                        this.cacheBehaviors[i] = new a(pathPattern,targetOriginId,forwardQueryString,trustedSigners,viewerPolicy,Long.parseLong(minTtl),isDefault,
                                forwardCookies,whiteListedNames,trustedSignersEnabled);
                    }
                }
            }
            catch(Exception e)
            {
                String stackTrace = LogUtil.stackTraceToString(e);
                controller.removeEntry("Exception caught while fetching information from table for "+this.operation+" distributin operation. Error"+e.toString()+" stacktrace "+stackTrace);
                showMessage(this,"Unable to read the distribution details. Check the entered values and try again.",true);
                return;
            }
            controller.logInfo("Distribution has been created successfully.");
        }
        try
        {
            // No save thread starts while the controller reports no connection; the user sees a
            // status message instead.
            Boolean connected = controller.isConnected();
            if (!connected)
            {
                showMessage(this,"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",false);
                return;
            }
            controller.logDebug(" OperationOnDistribution: Click on Update distribution");
            // The save runs on its own thread, so this method returns before the save completes
            // and the thread reads this panel's fields as they are.
            SaveDistributionThread updateThread = new SaveDistributionThread(this);
            updateThread.start();
            controller.logDebug(" Exit From Update distribution Event");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception in Action event Update Distribution"+e.getMessage()+"Stacktrace "+stackTrace);
        }
    }

    /**
     * Connects with the stored key pair, lists identities, and adds each id not already known to
     * both the map and the combo, so repeated calls do not duplicate combo entries. It marks the
     * identities as loaded only when listing succeeds.
     */
    void loadOriginAccessIdentities()
    {
        try
        {
            String accessKey = awsCredentials.a().getAccessKey();
            String secretKey = awsCredentials.a().getSecretKey();
            CredentialsHelper connector = new CredentialsHelper();
            connector.setLogger(controller);
            org.jets3t.service.a_2 cloudFrontService;
            // A failure to connect, even an Error, returns quietly after a debug line and leaves
            // identitiesLoaded false.
            try
            {
                cloudFrontService = connector.createAwsCredentials(accessKey,secretKey);
            }
            catch(Throwable t)
            {
                controller.logDebug("Unable to connect with cloundfront");
                return;
            }
            List identities;
            // A failed listing also returns without setting identitiesLoaded, so a later call
            // tries again.
            try
            {
                identities = cloudFrontService.c();
            }
            catch(Throwable t)
            {
                controller.logDebug("Unable to get all cloudfront identities");
                return;
            }
            if (identities!=null)
            {
                for (int i=0;i<identities.size();i++)
                {
                    org.jets3t.service.c.a.k identity = (org.jets3t.service.c.a.k)identities.get(i);
                    String canonicalUserId = identity.getS3CanonicalUserId();
                    // The containsKey check keeps the map and combo in step with a single entry
                    // per id.
                    if (!this.originAccessIdentities.containsKey(identity.getId()))
                    {
                        this.originAccessIdentities.put(identity.getId(),canonicalUserId);
                        this.originIdentityCombo.addItem(identity.getId());
                    }
                }
            }
            // Reached when the listing call succeeded, including when it returned null or an empty
            // list.
            this.identitiesLoaded = true;
        }
        catch(Exception e)
        {
            controller.removeEntry("Exception in collecting All Access Identities for download distribution :"+e.toString());
        }
    }

    /**
     * Validates the typed CNAME in order: non-empty, list not already holding 10, looks like a
     * host name, not a duplicate. It then appends it to the list model, clears the field and
     * refocuses it for the next entry. Each rejection shows a status message and returns without
     * changing the list.
     */
    void addCnameActionPerformed(ActionEvent evt)
    {
        try
        {
            // Blank or whitespace-only input is rejected first; the field keeps its content and
            // focus returns to it.
            if (cnameField.getText().trim().equalsIgnoreCase(""))
            {
                controller.showStatusMessage("Enter any CName in field",0);
                cnameField.requestFocus();
                return;
            }
            // The test is exact equality with 10, which matches the advertised limit of 10 names.
            if (cnameListView.getModel().getSize()==10)
            {
                controller.showStatusMessage("You have already added 10 CName in the list",0);
                cnameField.requestFocus();
                return;
            }
            String cname = cnameField.getText().trim();
            // The name needs a dot, more than 3 characters and no space. For example
            // "cdn.example.com" passes, "a.bc" (4 characters) passes, "a.b" fails on length,
            // "localhost" fails for lack of a dot, and "my site.com" fails on the space.
            if (!(cname.contains(".") && cname.length()>3 && !cname.contains(" ")))
            {
                controller.showStatusMessage("Enter valid CNAME like be.example.com",0);
                cnameField.requestFocus();
                return;
            }
            // A duplicate, compared ignoring case, is rejected and the field is cleared.
            if (isDuplicateCname(cname))
            {
                controller.showStatusMessage("You have enter duplicate CNAME.",0);
                cnameField.setText("");
                cnameField.requestFocus();
                return;
            }
            ((DefaultListModel)cnameListView.getModel()).addElement(cname);
            cnameField.setText("");
            cnameField.requestFocus();
            // Confirms the addition through the controller's status line.
            controller.showStatusMessage("CName "+cname+" is added to list",0);
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception caught while adding item in the cname list StackError "+stackTrace+" Error "+e.toString());
        }
    }

    /**
     * Removes every selected CNAME from the list model. It returns early for an empty list or no
     * selection, and logs any failure.
     */
    void removeCnameActionPerformed(ActionEvent evt)
    {
        try
        {
            DefaultListModel listModel = (DefaultListModel)cnameListView.getModel();
            controller.logDebug(" Download Distribtuion: Click on - to remove CNAME");
            // An empty list returns at once, before the selection is read.
            if (listModel.getSize()==0)
            {
                return;
            }
            // getSelectedIndices returns indices in ascending order, which the shifted removal
            // below depends on.
            int[] selectedIndices = cnameListView.getSelectedIndices();
            if (selectedIndices==null || selectedIndices.length==0)
            {
                return;
            }
            int count = selectedIndices.length;
            for (int i=0;i<count;i++)
            {
                // Earlier removals shift the remaining indices down by one each.
                if (selectedIndices[i]>=0)
                {
                    // With selections 1, 3 and 4, the removals are at 1, then at 3 - 1 = 2, then
                    // at 4 - 2 = 2, which are exactly the entries that started at 1, 3 and 4.
                    listModel.remove(selectedIndices[i]-i);
                }
            }
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception in Download Distribtuion Action event "+this.operation+" Distribution"+e.getMessage()+"Stacktrace "+stackTrace);
        }
    }

    /**
     * Enables or disables the logging bucket combo, the prefix field and the cookies check box
     * together, following the Enable Logging box.
     */
    void enableLoggingActionPerformed(ActionEvent evt)
    {
        Boolean enabled = enableLoggingCheck.isSelected();
        loggingBucketCombo.setEnabled(enabled);
        loggingPrefixField.setEnabled(enabled);
        includeCookiesCheck.setEnabled(enabled);
    }

    void loggingBucketComboActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Switches the Origins tab to its entry form and hides navigation until the form is submitted
     * or cancelled.
     */
    void addOriginActionPerformed(ActionEvent evt)
    {
        // The layout is fetched from originCards and cast, because CardLayout.show needs the
        // container together with the card name.
        CardLayout layout = (CardLayout)originCards.getLayout();
        layout.show(originCards,"card3");
        navigationPanel.setVisible(false);
    }

    /**
     * Deletes each selected origin row together with its map entry, its combo entries and the
     * first cache behavior that names it. It then renumbers Sr No. in both tables from 1.
     */
    void removeOriginActionPerformed(ActionEvent evt)
    {
        try
        {
            controller.logDebug("Removing selected rows from the Origin table started..");
            // The count is taken once, before any row is removed.
            int selectedCount = originTable.getSelectedRows().length;
            for (int i=0;i<selectedCount;i++)
            {
                // Each pass handles the lowest still-selected row. Deleting a model row makes the
                // JTable drop that index from its selection and shift later indices down, so the
                // next pass finds the next originally selected row.
                int selectedRow = originTable.getSelectedRow();
                String originId = getCellText(originTableModel,selectedRow,"ID");
                String bucketName = getCellText(originTableModel,selectedRow,"Bucket/DNS Name");
                // The name and id are removed from the map and both combos before the row itself,
                // keeping the three structures in step.
                originIdsByBucket.remove(bucketName);
                behaviorDomainCombo.removeItem(bucketName);
                targetOriginIdCombo.removeItem(originId);
                // Only the first behavior row whose Domain Name equals the origin's name is
                // removed, because of the break.
                for (int j=0;j<cacheBehaviorTableModel.getRowCount();j++)
                {
                    if (getCellText(cacheBehaviorTableModel,j,"Domain Name").equals(bucketName))
                    {
                        cacheBehaviorTableModel.removeRow(j);
                        break;
                    }
                }
                // The row is removed by the still-current selection index, which is the same row
                // whose cells were read above.
                originTableModel.removeRow(originTable.getSelectedRow());
            }
            // Renumbers 1-based; for example, removing the second of four rows leaves Sr No. 1, 2
            // and 3.
            for (int i=0;i<originTableModel.getRowCount();i++)
            {
                int srNoColumn = originTableModel.findColumn("Sr No.");
                originTableModel.setValueAt(i+1,i,srNoColumn);
            }
            for (int i=0;i<cacheBehaviorTableModel.getRowCount();i++)
            {
                int srNoColumn = cacheBehaviorTableModel.findColumn("Sr No.");
                cacheBehaviorTableModel.setValueAt(i+1,i,srNoColumn);
            }
            controller.logDebug("Removing selected rows from the Origin table completed..");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception while deleting selected rows from the table. "+e.getMessage()+" Stacktrace "+stackTrace);
        }
    }

    /**
     * Creates a new origin access identity through the cloud service, puts its id and canonical
     * user id into the form, and records it in the combo and the identity map. Service errors with
     * a message are shown to the user; other failures are only logged.
     */
    void generateIdentityActionPerformed(ActionEvent evt)
    {
        controller.logDebug("Generating origin access identity");
        try
        {
            // Without a connection the method stops with a status message before building the
            // caller reference.
            Boolean connected = controller.isConnected();
            if (!connected)
            {
                showMessage(this,"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",false);
                return;
            }
            // The caller reference is the decimal text of the current epoch milliseconds, so two
            // clicks in different milliseconds give different references.
            String callerReference = Long.toString(System.currentTimeMillis());
            if (callerReference==null || callerReference.trim().equalsIgnoreCase(""))
            {
                showMessage(this,"Unable to get CallerReference, Try again",false);
                return;
            }
            String accessKey = awsCredentials.a().getAccessKey();
            String secretKey = awsCredentials.a().getSecretKey();
            CredentialsHelper connector = new CredentialsHelper();
            connector.setLogger(controller);
            // The key pair from the stored credentials opens a new service object for this one
            // request.
            org.jets3t.service.a_2 cloudFrontService = connector.createAwsCredentials(accessKey,secretKey);
            org.jets3t.service.c.a.k identity = cloudFrontService.a(callerReference,"");
            // The returned id and canonical user id fill the two text fields that
            // submitOriginActionPerformed reads when the use-existing box is unchecked.
            originIdentityIdField.setText(identity.getId());
            canonicalUserIdField.setText(identity.getS3CanonicalUserId());
            // The trimmed id is also added to the combo and the map, so it can be picked later
            // when the use-existing box is checked.
            originIdentityCombo.addItem(originIdentityIdField.getText().trim());
            originAccessIdentities.put(originIdentityIdField.getText().trim(),canonicalUserIdField.getText().trim());
            showMessage(this,"Origin Access Identity has been generated",false);
            controller.logDebug("Generated origin access identity");
        }
        catch(org.jets3t.service.b_2 serviceException)
        {
            // When the service error has a message it is shown to the user as an error; when it
            // has none, the error is only logged.
            String errorMessage = serviceException.b();
            if (errorMessage==null)
            {
                controller.removeEntry("Exception cought while creating origin access identity Error: "+serviceException.toString());
                return;
            }
            showMessage(this,errorMessage,true);
        }
        catch(Exception e)
        {
            controller.removeEntry("Exception while generating origin accessIdentity details Error- Exception : "+e.toString());
        }
    }

    void httpOnlyRadioActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Adds or updates one origin row from whichever origin form tab is showing. Validation
     * failures show a dialog and return with the form still visible. On success the form is reset,
     * add mode is restored, and the table card is shown.
     */
    void submitOriginActionPerformed(ActionEvent evt)
    {
        try
        {
            // The button text decides the mode: anything but "Edit" means adding, which also
            // enables the duplicate checks below.
            if (!submitOriginButton.getText().equalsIgnoreCase("Edit"))
            {
                controller.logDebug("Add Origin details started..");
            }
            // Tab index 0 reads the S3 fields and index 1 reads the custom fields; any other index
            // skips both and only resets the controls.
            int selectedIndex = originTabs.getSelectedIndex();
            if (selectedIndex==0)
            {
                // The trimmed id cannot be null, so only an empty or blank id stops the submit
                // here.
                String originId = originIdField.getText().trim();
                if (originId==null || originId.trim().equalsIgnoreCase(""))
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Provide 'ID' i.e. provide some unique alphanumeric number.");
                    return;
                }
                String bucketName = (String)s3OriginBucketCombo.getSelectedItem();
                String accessIdentity;
                // With the use-existing box unchecked, the identity is the text field value, typed
                // or generated. Otherwise it is the combo selection, and "" if reading the
                // selection throws.
                if (!useExistingIdentityCheck.isSelected())
                {
                    accessIdentity = originIdentityIdField.getText().trim();
                    canonicalUserIdField.getText().trim();
                }
                else
                {
                    try
                    {
                        accessIdentity = (String)originIdentityCombo.getSelectedItem();
                    }
                    catch(Exception e)
                    {
                        accessIdentity = "";
                    }
                    canonicalUserIdField.getText().trim();
                }
                // A missing combo selection is stored as "", never as null.
                if (accessIdentity==null)
                {
                    accessIdentity = "";
                }
                boolean idExists = false;
                boolean bucketExists = false;
                int rowCount = originTableModel.getRowCount();
                // row defaults to rowCount, the append position for a new row.
                int row = rowCount;
                int idColumn = originTableModel.findColumn("ID");
                int bucketColumn = originTableModel.findColumn("Bucket/DNS Name");
                // Duplicate checks apply only when adding. Both the id and the bucket are compared
                // ignoring case, and the loop stops at the first row where either matches.
                if (!submitOriginButton.getText().equalsIgnoreCase("Edit"))
                {
                    for (int i=0;i<rowCount;i++)
                    {
                        if (((String)originTableModel.getValueAt(i,idColumn)).equalsIgnoreCase(originId))
                        {
                            idExists = true;
                            break;
                        }
                        if (((String)originTableModel.getValueAt(i,bucketColumn)).equalsIgnoreCase(bucketName))
                        {
                            bucketExists = true;
                            break;
                        }
                    }
                    if (idExists)
                    {
                        JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Provided 'ID' already exist.");
                        return;
                    }
                    if (bucketExists)
                    {
                        JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Provided 'Bucket Name' already exist.");
                        return;
                    }
                    // Map and combos are updated before the blank row is inserted, so the name and
                    // id are selectable as soon as the row exists.
                    originIdsByBucket.put(bucketName,originId);
                    behaviorDomainCombo.addItem(bucketName);
                    targetOriginIdCombo.addItem(originId);
                    // A nine-cell blank row is appended and then filled column by column below.
                    originTableModel.insertRow(rowCount,new Object[]{"","","","","","","","",""});
                }
                else
                {
                    // In edit mode the target row is the one whose ID cell equals the form's id,
                    // ignoring case. If none matches, row stays at rowCount, the setValueAt calls
                    // below throw, and the catch logs it.
                    for (int i=0;i<rowCount;i++)
                    {
                        if (getCellText(originTableModel,i,"ID").equalsIgnoreCase(originId))
                        {
                            row = i;
                            break;
                        }
                    }
                }
                // Sr No. is written 1-based from the row index, so the fourth row gets 4.
                originTableModel.setValueAt(row+1,row,originTableModel.findColumn("Sr No."));
                originTableModel.setValueAt(bucketName,row,bucketColumn);
                originTableModel.setValueAt(accessIdentity,row,originTableModel.findColumn("Origin Access Id"));
                originTableModel.setValueAt("S3",row,originTableModel.findColumn("Origin"));
                originTableModel.setValueAt(originId,row,idColumn);
                // After a successful entry the form gets a fresh random id, so the next origin
                // starts with a new default id.
                String newOriginId = UUID.randomUUID().toString().replace("-","");
                // setSelectedIndex(0) throws on an empty combo. That lands in the catch after the
                // row is already written, so the entry is kept.
                s3OriginBucketCombo.setSelectedIndex(0);
                originIdField.setText(newOriginId);
                if (useExistingIdentityCheck.isSelected())
                {
                    useExistingIdentityCheck.setSelected(false);
                    originIdentityIdField.setText("");
                    canonicalUserIdField.setText("");
                }
                originIdentityIdField.setText("");
                canonicalUserIdField.setText("");
            }
            else if (selectedIndex==1)
            {
                // A random id is generated for every custom origin; in add mode it becomes the
                // row's ID cell.
                String newOriginId = UUID.randomUUID().toString().replace("-","");
                String dnsName = dnsNameField.getText().trim();
                if (dnsName==null || dnsName.trim().equalsIgnoreCase(""))
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Enter 'DNS Name'");
                    return;
                }
                // Both ports must be non-blank and parse as int; for example "8080" passes and
                // "80a" is refused with a dialog.
                String httpPort = httpPortField.getText().trim();
                if (httpPort==null || httpPort.trim().equalsIgnoreCase(""))
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Enter 'Http Port'");
                    return;
                }
                try
                {
                    Integer.parseInt(httpPort);
                }
                catch(NumberFormatException e)
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Enter valid 'Http Port'");
                    return;
                }
                String httpsPort = httpsPortField.getText().trim();
                if (httpsPort==null || httpsPort.trim().equalsIgnoreCase(""))
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Enter 'Https Port'");
                    return;
                }
                try
                {
                    Integer.parseInt(httpsPort);
                }
                catch(NumberFormatException e)
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Enter valid 'Https Port'");
                    return;
                }
                String protocolPolicy;
                // The stored text is the radio label, "Http-Only" or "Match-Viewer", which
                // updateDistribution later passes to c.a().
                if (httpOnlyRadio.isSelected())
                {
                    protocolPolicy = "Http-Only";
                }
                else
                {
                    protocolPolicy = "Match-Viewer";
                }
                int rowCount = originTableModel.getRowCount();
                int row = rowCount;
                int idColumn = originTableModel.findColumn("ID");
                int bucketColumn = originTableModel.findColumn("Bucket/DNS Name");
                boolean dnsExists = false;
                // When adding, a DNS name already in the table, compared ignoring case, is
                // refused.
                if (!submitOriginButton.getText().equalsIgnoreCase("Edit"))
                {
                    for (int i=0;i<rowCount;i++)
                    {
                        if (((String)originTableModel.getValueAt(i,bucketColumn)).equalsIgnoreCase(dnsName))
                        {
                            dnsExists = true;
                            break;
                        }
                    }
                    if (dnsExists)
                    {
                        JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Provided 'DNS Name' already exist.");
                        return;
                    }
                    // The new row gets its generated id at once, and the map and combos learn the
                    // DNS name and id.
                    originTableModel.insertRow(rowCount,new Object[]{"","","","","","","","",""});
                    originTableModel.setValueAt(newOriginId,rowCount,idColumn);
                    originIdsByBucket.put(dnsName,newOriginId);
                    behaviorDomainCombo.addItem(dnsName);
                    targetOriginIdCombo.addItem(newOriginId);
                }
                else
                {
                    // In edit mode the row is found by DNS name, not by id, so the DNS name is the
                    // key for custom origins.
                    for (int i=0;i<rowCount;i++)
                    {
                        if (getCellText(originTableModel,i,"Bucket/DNS Name").equalsIgnoreCase(dnsName))
                        {
                            row = i;
                            break;
                        }
                    }
                }
                // Same 1-based Sr No. rule as for S3 rows.
                originTableModel.setValueAt(row+1,row,originTableModel.findColumn("Sr No."));
                originTableModel.setValueAt(dnsName,row,bucketColumn);
                originTableModel.setValueAt(httpPort,row,originTableModel.findColumn("Http Port"));
                originTableModel.setValueAt(httpsPort,row,originTableModel.findColumn("Https Port"));
                originTableModel.setValueAt(protocolPolicy,row,originTableModel.findColumn("Protocol Policy"));
                originTableModel.setValueAt("Custom",row,originTableModel.findColumn("Origin"));
                // A fresh id goes into the shared id field, which only the S3 tab reads.
                String resetOriginId = UUID.randomUUID().toString().replace("-","");
                dnsNameField.setText("");
                originIdField.setText(resetOriginId);
                // Both ports are cleared to empty instead of going back to 80 and 443.
                httpPortField.setText("");
                httpsPortField.setText("");
                httpOnlyRadio.setSelected(true);
            }
            // The form returns to add mode whichever mode it was in, re-enabling the id, DNS and
            // bucket inputs, both origin tabs and Previous.
            submitOriginButton.setText("Add");
            originIdField.setEnabled(true);
            dnsNameField.setEnabled(true);
            s3OriginBucketCombo.setEnabled(true);
            originTabs.setEnabledAt(0,true);
            originTabs.setEnabledAt(1,true);
            previousButton.setEnabled(true);
            if (submitOriginButton.getText().equalsIgnoreCase("Edit"))
            {
                controller.logDebug("Edit Origin details completed..");
            }
            else
            {
                controller.logDebug("Add Origin details completed..");
            }
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception while adding user input into table for display. "+e.getMessage()+" Stacktrace "+stackTrace);
        }
        // These lines sit outside the try, so the table card and navigation come back even after
        // an exception. Validation returns skip them and leave the form visible for correction.
        CardLayout layout = (CardLayout)originCards.getLayout();
        layout.show(originCards,"card2");
        navigationPanel.setVisible(true);
    }

    void cancelOriginActionPerformed(ActionEvent evt)
    {
        // Nothing is reset unless the button reads "Cancel" in any case; the table card is shown
        // either way.
        if (cancelOriginButton.getText().equalsIgnoreCase("Cancel"))
        {
            try
            {
                if (originTabs.getSelectedIndex()==0)
                {
                    String newOriginId = UUID.randomUUID().toString().replace("-","");
                    s3OriginBucketCombo.setSelectedIndex(0);
                    originIdField.setText(newOriginId);
                    if (useExistingIdentityCheck.isSelected())
                    {
                        useExistingIdentityCheck.setSelected(false);
                        originIdentityIdField.setText("");
                        canonicalUserIdField.setText("");
                    }
                    originIdentityIdField.setText("");
                    canonicalUserIdField.setText("");
                }
                else
                {
                    String newOriginId = UUID.randomUUID().toString().replace("-","");
                    dnsNameField.setText("");
                    originIdField.setText(newOriginId);
                    httpPortField.setText("");
                    httpsPortField.setText("");
                    httpOnlyRadio.setSelected(true);
                }
                submitOriginButton.setText("Add");
                originIdField.setEnabled(true);
                dnsNameField.setEnabled(true);
                s3OriginBucketCombo.setEnabled(true);
                originTabs.setEnabledAt(0,true);
                originTabs.setEnabledAt(1,true);
                previousButton.setEnabled(true);
                navigationPanel.setVisible(true);
                controller.logDebug("Edit Origin Details Cancelled....");
            }
            catch(Exception e)
            {
                String stackTrace = LogUtil.stackTraceToString(e);
                controller.removeEntry("Exception while cancel updating process in Origin details "+e.getMessage()+" Stacktrace "+stackTrace);
            }
        }
        // Returning to the table card and showing navigation happen whatever the cancel button's
        // text.
        CardLayout layout = (CardLayout)originCards.getLayout();
        layout.show(originCards,"card2");
        navigationPanel.setVisible(true);
    }

    /**
     * Shows the behavior entry form and hides navigation until submit or cancel brings the table
     * back.
     */
    void addBehaviorActionPerformed(ActionEvent evt)
    {
        CardLayout layout = (CardLayout)behaviorCards.getLayout();
        layout.show(behaviorCards,"card3");
        navigationPanel.setVisible(false);
    }

    /**
     * Deletes every selected behavior row and then renumbers Sr No. from 1; a failure is logged.
     */
    void removeBehaviorActionPerformed(ActionEvent evt)
    {
        try
        {
            controller.logDebug("Removing selected rows from the cache behavior table started..");
            // The count is taken once, and each pass removes the lowest still-selected row, which
            // the table's selection update then moves past.
            int selectedCount = cacheBehaviorTable.getSelectedRows().length;
            for (int i=0;i<selectedCount;i++)
            {
                cacheBehaviorTableModel.removeRow(cacheBehaviorTable.getSelectedRow());
            }
            // Renumbers 1-based after the deletes, the same way as for origins.
            for (int i=0;i<cacheBehaviorTableModel.getRowCount();i++)
            {
                int srNoColumn = cacheBehaviorTableModel.findColumn("Sr No.");
                cacheBehaviorTableModel.setValueAt(i+1,i,srNoColumn);
            }
            controller.logDebug("Removing selected rows from the cache behavior table completed..");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception while deleting selected rows from the cache behavior table. "+e.getMessage()+" Stacktrace "+stackTrace);
        }
    }

    /**
     * Turning signers on clears and unlocks the account field and focuses it. Turning them off
     * locks it and restores the placeholder. The signer list is emptied in both cases.
     */
    void enableTrustedSignerActionPerformed(ActionEvent evt)
    {
        if (enableTrustedSignerCheck.isSelected())
        {
            accountNumberField.setText("");
            accountNumberField.setEditable(true);
            accountNumberField.requestFocus();
        }
        else
        {
            accountNumberField.setEditable(false);
            accountNumberField.setText("Account No.");
        }
        // Clearing on every toggle means switching signers off and on again discards any account
        // numbers already entered.
        trustedSignerModel.removeAllElements();
    }

    void accountNumberFieldActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Removes each selected account number from the signer model; it does nothing if either the
     * list or the model is null.
     */
    void removeSignerActionPerformed(ActionEvent evt)
    {
        try
        {
            if (trustedSignerList==null || trustedSignerModel==null)
            {
                return;
            }
            // getSelectedValues gives the selected elements themselves, and removeElement deletes
            // the first element equal to each one.
            Object[] selectedValues = trustedSignerList.getSelectedValues();
            for (int i=0;i<selectedValues.length;i++)
            {
                trustedSignerModel.removeElement(selectedValues[i]);
            }
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception while deleting selected values from the Trusted Signer. "+e.getMessage()+" Stacktrace "+stackTrace);
        }
    }

    /**
     * Adds the typed account number to the signer list only while trusted signers are enabled.
     * Blank input and duplicates, compared ignoring case, are refused with a dialog.
     */
    void addSignerActionPerformed(ActionEvent evt)
    {
        // With signers disabled the plus button silently does nothing.
        if (enableTrustedSignerCheck.isSelected())
        {
            String accountNumber = accountNumberField.getText().trim();
            if (accountNumber==null || accountNumber.trim().equalsIgnoreCase(""))
            {
                JOptionPane.showMessageDialog(LogUtil.findParentWindow(addSignerButton.getParent()),"Enter 'AWS Account Number'");
                return;
            }
            // A duplicate clears the field and refocuses it instead of adding.
            int size = trustedSignerModel.size();
            for (int i=0;i<size;i++)
            {
                if (trustedSignerModel.getElementAt(i).toString().equalsIgnoreCase(accountNumber))
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(addSignerButton.getParent()),"Account Number is already added");
                    accountNumberField.setText("");
                    accountNumberField.requestFocus();
                    return;
                }
            }
            trustedSignerModel.addElement(accountNumber);
            accountNumberField.setText("");
            accountNumberField.requestFocus();
        }
    }

    /**
     * Validates the behavior form, then inserts or updates one behavior row, resets the form and
     * returns to the table card. Rules enforced: integer TTL, at least one white-list name when
     * forwarding "whitelist", a non-empty path unless the row is made default, one default, unique
     * patterns, and in add mode unique domain names.
     */
    void submitBehaviorActionPerformed(ActionEvent evt)
    {
        try
        {
            // As with origins, the button text "Edit" switches from inserting a row to updating
            // one.
            if (!submitBehaviorButton.getText().equalsIgnoreCase("Edit"))
            {
                controller.logDebug("Add cache Behavior started..");
            }
            String pathPattern = pathPatternField.getText().trim();
            if (pathPattern==null)
            {
                pathPattern = "";
            }
            String domainName = (String)behaviorDomainCombo.getSelectedItem();
            String targetOriginId = (String)targetOriginIdCombo.getSelectedItem();
            // Signers are copied only when the check box is on, so an unchecked box stores an
            // empty Vector, which becomes zero signers on save.
            Vector signers = new Vector();
            boolean signersEnabled = enableTrustedSignerCheck.isSelected();
            if (signersEnabled)
            {
                int size = trustedSignerList.getModel().getSize();
                for (int i=0;i<size;i++)
                {
                    signers.add((String)trustedSignerList.getModel().getElementAt(i));
                }
            }
            // The stored policy text is "allow-all" or "https-only", and updateDistribution passes
            // it to c.a().
            String viewerPolicy;
            if (allowAllRadio.isSelected())
            {
                viewerPolicy = "allow-all";
            }
            else
            {
                viewerPolicy = "https-only";
            }
            // The toggle's model state becomes the row's Query String flag.
            boolean forwardQueryString = queryStringToggle.getModel().isSelected();
            // The TTL must be non-blank and parse as an int, so a value such as 3000000000 is
            // refused here even though the save parses it as a long.
            String minTtl = minTtlField.getText().trim();
            if (minTtl==null || minTtl.trim().equalsIgnoreCase(""))
            {
                JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitBehaviorButton.getParent()),"Enter 'TTL'");
                return;
            }
            // Parsed only to validate; the row stores the original text.
            try
            {
                Integer.parseInt(minTtl);
            }
            catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitBehaviorButton.getParent()),"Enter valid 'TTL'");
                return;
            }
            // whiteListNames stays null unless forwarding is "whitelist", and then it holds every
            // name in the list, in order.
            Vector whiteListNames = null;
            String selectedForward = (String)forwardCookiesCombo.getSelectedItem();
            // Lowercasing turns "WhiteList" into "whitelist"; this lowercased value is what the
            // row stores.
            String forwardCookies = selectedForward.toLowerCase();
            if (forwardCookies!=null && forwardCookies.equalsIgnoreCase("whitelist"))
            {
                int size = whiteListView.getModel().getSize();
                // An empty white list blocks a "whitelist" behavior and focuses the name field.
                if (size==0)
                {
                    JOptionPane.showMessageDialog(LogUtil.findParentWindow(addWhiteListedButton.getParent()),"Add White Listed Name'");
                    whiteListNameField.requestFocus();
                    return;
                }
                whiteListNames = new Vector();
                for (int i=0;i<size;i++)
                {
                    whiteListNames.add((String)whiteListView.getModel().getElementAt(i));
                }
            }
            int rowCount = cacheBehaviorTableModel.getRowCount();
            int row = rowCount;
            int defaultColumn = cacheBehaviorTableModel.findColumn("Default");
            // A default behavior always gets an empty path pattern; otherwise an empty pattern is
            // refused.
            boolean makeDefault = makeDefaultCheck.isSelected();
            if (makeDefault)
            {
                pathPattern = "";
            }
            else if (pathPattern.trim().equalsIgnoreCase(""))
            {
                JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Provide some Path Pattern..");
                return;
            }
            boolean defaultExists = false;
            boolean domainExists = false;
            boolean patternExists = false;
            int domainColumn = cacheBehaviorTableModel.findColumn("Domain Name");
            // In edit mode the row being changed is the one whose Domain Name matches the selected
            // domain, ignoring case; row stays at rowCount when none does.
            if (submitBehaviorButton.getText().equalsIgnoreCase("Edit"))
            {
                for (int i=0;i<rowCount;i++)
                {
                    if (getCellText(cacheBehaviorTableModel,i,"Domain Name").equalsIgnoreCase(domainName))
                    {
                        row = i;
                        break;
                    }
                }
            }
            // Every row except the one being edited is checked. The first conflict found, whether
            // default, pattern or domain, stops the loop, and the messages below report pattern,
            // default and domain in that order.
            for (int i=0;i<rowCount;i++)
            {
                if (i!=row)
                {
                    // The Default cell is cast to Boolean; loaded rows and form rows both store a
                    // boxed boolean there.
                    if (makeDefault && ((Boolean)cacheBehaviorTableModel.getValueAt(i,defaultColumn)).equals(true))
                    {
                        defaultExists = true;
                        break;
                    }
                    if (pathPattern.equalsIgnoreCase(getCellText(cacheBehaviorTableModel,i,"Path Pattern")))
                    {
                        patternExists = true;
                        break;
                    }
                    // Domain uniqueness is enforced only when adding, allowing one behavior per
                    // origin name.
                    if (!submitBehaviorButton.getText().equalsIgnoreCase("Edit")
                            && ((String)cacheBehaviorTableModel.getValueAt(i,domainColumn)).equalsIgnoreCase(domainName))
                    {
                        domainExists = true;
                        break;
                    }
                }
            }
            // Any conflict leaves the form open so the user can correct it.
            if (patternExists)
            {
                JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Path Pattern is already added.");
                return;
            }
            if (defaultExists)
            {
                JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Default is already exist.");
                return;
            }
            if (domainExists)
            {
                JOptionPane.showMessageDialog(LogUtil.findParentWindow(submitOriginButton.getParent()),"Provided 'Domain Name' already exist.");
                return;
            }
            if (submitBehaviorButton.getText().equalsIgnoreCase("Edit"))
            {
                int selectedRow = cacheBehaviorTable.getSelectedRow();
                cacheBehaviorTable.convertRowIndexToModel(selectedRow);
            }
            else
            {
                // Add mode appends a thirteen-cell blank row at rowCount before the cells are
                // filled.
                cacheBehaviorTableModel.insertRow(rowCount,new Object[]{"","","","","","","","","","","","",""});
            }
            // Sr No. is 1-based from the row index, matching the origin table numbering.
            cacheBehaviorTableModel.setValueAt(row+1,row,cacheBehaviorTableModel.findColumn("Sr No."));
            cacheBehaviorTableModel.setValueAt(domainName,row,domainColumn);
            cacheBehaviorTableModel.setValueAt(targetOriginId,row,cacheBehaviorTableModel.findColumn("OriginTargetID"));
            cacheBehaviorTableModel.setValueAt(pathPattern,row,cacheBehaviorTableModel.findColumn("Path Pattern"));
            // The cell holds the signer Vector itself, which may be empty.
            cacheBehaviorTableModel.setValueAt(signers,row,cacheBehaviorTableModel.findColumn("Trusted Signer"));
            cacheBehaviorTableModel.setValueAt(viewerPolicy,row,cacheBehaviorTableModel.findColumn("Viewer Policy"));
            cacheBehaviorTableModel.setValueAt(forwardQueryString,row,cacheBehaviorTableModel.findColumn("Query String"));
            cacheBehaviorTableModel.setValueAt(makeDefault,row,defaultColumn);
            cacheBehaviorTableModel.setValueAt(signersEnabled,row,cacheBehaviorTableModel.findColumn("EnableTrustedSigners"));
            cacheBehaviorTableModel.setValueAt(minTtl,row,cacheBehaviorTableModel.findColumn("Min TTL"));
            // The lowercased forwarding choice and the white-list Vector, or null, fill the last
            // two visible columns.
            cacheBehaviorTableModel.setValueAt(forwardCookies,row,cacheBehaviorTableModel.findColumn("Forward Cookies"));
            cacheBehaviorTableModel.setValueAt(whiteListNames,row,cacheBehaviorTableModel.findColumn("White Listed Name"));
            // The form is reset to defaults: no signers, forward "All", query string off with the
            // off icon, TTL "0", not default, and add mode.
            pathPatternField.setText("");
            enableTrustedSignerCheck.setSelected(false);
            accountNumberField.setEditable(false);
            accountNumberField.setText("Account No.");
            trustedSignerModel.removeAllElements();
            forwardCookiesCombo.setSelectedIndex(0);
            whiteListNameField.setText("");
            whiteListModel.removeAllElements();
            // Both combos go back to their first entry. setSelectedIndex(0) throws when no origins
            // exist, which leaves the rest of the reset undone and is logged by the catch.
            behaviorDomainCombo.setSelectedIndex(0);
            targetOriginIdCombo.setSelectedIndex(0);
            allowAllRadio.setSelected(true);
            queryStringToggle.getModel().setSelected(false);
            // The icon is set directly because setSelected on the model does not run
            // queryStringToggleActionPerformed.
            ImageIcon offIcon = new ImageIcon(CloudFrontDistributionPanel.class.getResource("/images/off.png"));
            queryStringToggle.setIcon(offIcon);
            minTtlField.setText("0");
            makeDefaultCheck.setSelected(false);
            submitBehaviorButton.setText("Add");
            behaviorDomainCombo.setEnabled(true);
            targetOriginIdCombo.setEnabled(true);
            previousButton.setEnabled(true);
            if (submitBehaviorButton.getText().equalsIgnoreCase("Edit"))
            {
                controller.logDebug("Edit cache Behavior completed..");
            }
            else
            {
                controller.logDebug("Add cache Behavior completed..");
            }
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception caught while adding cache behavior error"+e.getMessage()+"Stacktrace "+stackTrace);
        }
        // Runs outside the try, so the table card and navigation return after success or an
        // exception. Validation returns skip it and keep the form open.
        CardLayout layout = (CardLayout)behaviorCards.getLayout();
        layout.show(behaviorCards,"card2");
        navigationPanel.setVisible(true);
    }

    /**
     * Resets the behavior form to its defaults and returns to the table card, but only when the
     * cancel button reads "Cancel" in any case; otherwise it does nothing.
     */
    void cancelBehaviorActionPerformed(ActionEvent evt)
    {
        // The card switch is inside this branch, so with any other button text the form stays
        // visible.
        if (cancelBehaviorButton.getText().equalsIgnoreCase("Cancel"))
        {
            try
            {
                pathPatternField.setText("");
                enableTrustedSignerCheck.setSelected(false);
                accountNumberField.setEditable(false);
                accountNumberField.setText("Account No.");
                trustedSignerModel.removeAllElements();
                forwardCookiesCombo.setSelectedIndex(0);
                whiteListNameField.setText("");
                whiteListModel.removeAllElements();
                behaviorDomainCombo.setSelectedIndex(0);
                targetOriginIdCombo.setSelectedIndex(0);
                allowAllRadio.setSelected(true);
                queryStringToggle.getModel().setSelected(false);
                ImageIcon offIcon = new ImageIcon(CloudFrontDistributionPanel.class.getResource("/images/off.png"));
                queryStringToggle.setIcon(offIcon);
                minTtlField.setText("0");
                makeDefaultCheck.setSelected(false);
                submitBehaviorButton.setText("Add");
                behaviorDomainCombo.setEnabled(true);
                targetOriginIdCombo.setEnabled(true);
                previousButton.setEnabled(true);
                CardLayout layout = (CardLayout)behaviorCards.getLayout();
                layout.show(behaviorCards,"card2");
                navigationPanel.setVisible(true);
                controller.logDebug("Edit cache Behavior Cancelled....");
            }
            catch(Exception e)
            {
                String stackTrace = LogUtil.stackTraceToString(e);
                controller.removeEntry("Exception while cancel updating process in cache behavior "+e.getMessage()+" Stacktrace "+stackTrace);
            }
        }
    }

    /**
     * Adds a typed cookie name to the white list only while forwarding is "whitelist". Blank input
     * shows a dialog, and a duplicate, compared ignoring case, clears the field instead of being
     * added.
     */
    void addWhiteListedActionPerformed(ActionEvent evt)
    {
        try
        {
            // With All or None selected, the plus button silently does nothing.
            if (!((String)forwardCookiesCombo.getSelectedItem()).equalsIgnoreCase("whitelist"))
            {
                return;
            }
            // The trimmed text is never null, so the blank check alone decides whether the dialog
            // shows.
            String name = whiteListNameField.getText().trim();
            if (name!=null && !name.trim().equalsIgnoreCase(""))
            {
                int size = whiteListModel.size();
                // Names are compared ignoring case, so "SessionId" duplicates "sessionid".
                for (int i=0;i<size;i++)
                {
                    if (whiteListModel.getElementAt(i).toString().equalsIgnoreCase(name))
                    {
                        JOptionPane.showMessageDialog(LogUtil.findParentWindow(addWhiteListedButton.getParent()),"Name is already added");
                        whiteListNameField.setText("");
                        whiteListNameField.requestFocus();
                        return;
                    }
                }
                whiteListModel.addElement(name);
                whiteListNameField.setText("");
                whiteListNameField.requestFocus();
                return;
            }
            JOptionPane.showMessageDialog(LogUtil.findParentWindow(addWhiteListedButton.getParent()),"Enter 'White Listed Name'");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception while adding selected values to the white listed name. "+e.getMessage()+" Stacktrace "+stackTrace);
        }
    }

    /**
     * Removes each selected white-list name from the model; it does nothing if either the list or
     * the model is null.
     */
    void removeWhiteListedActionPerformed(ActionEvent evt)
    {
        try
        {
            if (whiteListView==null || whiteListModel==null)
            {
                return;
            }
            // Each selected value is removed by equality, taking the first matching element.
            Object[] selectedValues = whiteListView.getSelectedValues();
            for (int i=0;i<selectedValues.length;i++)
            {
                whiteListModel.removeElement(selectedValues[i]);
            }
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception while deleting selected values from the Whilte Listed Name. "+e.getMessage()+" Stacktrace "+stackTrace);
        }
    }

    /**
     * Shows on.png when the toggle is selected and off.png otherwise, then writes the same state
     * back to the toggle.
     */
    void queryStringToggleActionPerformed(ActionEvent evt)
    {
        try
        {
            controller.logDebug("Enter in change queury button");
            AbstractButton source = (AbstractButton)evt.getSource();
            // The state is read from the event source's model, which is the toggle itself.
            boolean selected = source.getModel().isSelected();
            if (selected)
            {
                ImageIcon onIcon = new ImageIcon(CloudFrontDistributionPanel.class.getResource("/images/on.png"));
                queryStringToggle.setIcon(onIcon);
            }
            else
            {
                ImageIcon offIcon = new ImageIcon(CloudFrontDistributionPanel.class.getResource("/images/off.png"));
                queryStringToggle.setIcon(offIcon);
            }
            // Writing back the state just read leaves the selection unchanged and keeps the button
            // consistent with the icon chosen.
            queryStringToggle.setSelected(selected);
            controller.logDebug("Exit from change queury button");
        }
        catch(Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            controller.removeEntry("Exception while change Query String button.. "+e.getMessage()+" Stacktrace "+stackTrace);
        }
    }

    void nextButtonActionPerformed(ActionEvent evt)
    {
    }

    void finishButtonActionPerformed(ActionEvent evt)
    {
    }

}
