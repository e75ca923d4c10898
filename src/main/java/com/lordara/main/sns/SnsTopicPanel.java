/*
 * Swing panel for Amazon SNS with one table column that holds either topic ARNs or subscription
 * summaries, a left column of action buttons and a region chooser. The listingTopics flag records
 * which of the two the table holds, and updateButtonStates enables buttons from it. The region key
 * picks a host out of endpoints, and getEndpoint hands that host to every NotificationManager and
 * dialog panel built here. The constructor lays out the components, builds endpoints and loads
 * topics, and button and menu events reach the static handlers through listener objects given this
 * panel. Most service failures pass through LogUtil.getUserFriendlyMessage to either a status and
 * flag message or a stack trace dialog, and AppConfig.teamEdition switches some handlers to other
 * paths.
 */
package com.lordara.main.sns;

import com.amazonaws.services.sns.model.Subscription;
import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.MainController;
import com.lordara.main.StackTraceFormatter;
import com.lordara.main.JobStatisticsPanel;
import com.lordara.main.messages.MessageBundle;
import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * Fields left package-private are read and written by the static handlers through their panel
 * argument, so a handler can change another handler's inputs, for example region or listingTopics.
 */
public final class SnsTopicPanel extends JPanel {

    /**
     * Main controller that owns modal dialogs through mainFrame and receives status, flag, info
     * and log messages from every handler.
     */
    MainController explorer;
    /**
     * Created with its text here. The constructor adds it to popupMenu only after the table
     * listeners, then wires it to SnsUnsubscribeMenuItemListener.
     */
    JMenuItem unsubscribeMenuItem = new JMenuItem("Unsubscribe");
    /**
     * True while column 0 holds topic ARNs, false after listSubscriptionsButtonActionPerformed
     * fills it with subscription summaries. listSubscriptions reads the selected cell as a topic
     * ARN only while it is true.
     */
    boolean listingTopics = true;
    /**
     * Maps a region key from LogUtil.regionEndpoints to an SNS host name. It stays null until
     * initEndpoints runs, and getEndpoint falls back to its default while it is null.
     */
    private Hashtable endpoints = null;
    /**
     * Key into endpoints, starting as "US" to match the selection initEndpoints sets on the combo
     * box. listTopicsButtonActionPerformed copies the combo box choice here before reloading, and
     * the topics border shows it, e.g. "( Location - US )".
     */
    String region = "US";
    private JButton addPermissionButton;
    JButton closeButton;
    private JButton confirmSubscriptionButton;
    private JButton createTopicButton;
    JButton deleteTopicButton;
    JButton getAttributeButton;
    private JButton listSubscriptionsButton;
    private JButton publishTopicButton;
    private JButton listTopicsButton;
    private JButton removePermissionButton;
    private JButton subscribeTopicButton;
    JButton unsubscribeButton;
    /**
     * Its items are the keys of LogUtil.regionEndpoints. The selection reaches the region field
     * when List Topic is pressed.
     */
    JComboBox regionComboBox;
    JPanel topicsPanel;
    private JPanel regionPanel;
    JMenuItem getAttributeMenuItem;
    private JPanel buttonPanel;
    /**
     * Holds the Get Attribute item and, once the constructor ends, the Unsubscribe item.
     */
    JPopupMenu popupMenu;
    private JScrollPane scrollPane;
    /**
     * One-column table. Handlers turn the selected view row into a model row with
     * convertRowIndexToModel before reading the model, because JXTable sorting can order the two
     * differently.
     */
    JXTable topicTable;

    /**
     * Work runs in a fixed order: components and layout first, then initEndpoints and loadTopics,
     * then a second group of listeners. loadTopics calls the service from inside the constructor,
     * so in team edition a listing failure propagates out of new SnsTopicPanel.
     */
    public SnsTopicPanel(MainController explorer) {
        this.explorer = explorer;        
        popupMenu = new JPopupMenu();
        getAttributeMenuItem = new JMenuItem();
        topicsPanel = new JPanel();
        scrollPane = new JScrollPane();
        topicTable = new JXTable();
        closeButton = new JButton();
        buttonPanel = new JPanel();
        createTopicButton = new JButton();
        publishTopicButton = new JButton();
        subscribeTopicButton = new JButton();
        deleteTopicButton = new JButton();
        listSubscriptionsButton = new JButton();
        listTopicsButton = new JButton();
        unsubscribeButton = new JButton();
        getAttributeButton = new JButton();
        addPermissionButton = new JButton();
        removePermissionButton = new JButton();
        confirmSubscriptionButton = new JButton();
        regionPanel = new JPanel();
        // Lists the keys of LogUtil.regionEndpoints. initEndpoints uses the same keys, so
        // every choice has an entry in endpoints.
        regionComboBox = new JComboBox(LogUtil.regionEndpoints.keySet().toArray());

        getAttributeMenuItem.setText("Get Attribute");
        getAttributeMenuItem.setToolTipText("Get Attribute");
        // SnsGetAttributeMenuItemForwarder is the first of two listeners on this item.
        // SnsShowAttributesMenuItemListener is added later in the constructor, so one click
        // notifies both.
        getAttributeMenuItem.addActionListener(new SnsGetAttributeMenuItemForwarder(this));

        popupMenu.add(getAttributeMenuItem);

        // The panel grid puts buttonPanel at column 0, spanning two columns and all rows.
        // topicsPanel goes at column 2 row 1, and closeButton sits below it at column 2 row 2.
        setLayout(new GridBagLayout());

        topicsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Topics/Subscriptions List"));
        topicsPanel.setLayout(new GridBagLayout());

        scrollPane.setAutoscrolls(true);
        scrollPane.setPreferredSize(new Dimension(500, 200));

        // Starts with no rows and one column titled Topics. The handlers cast this model to
        // DefaultTableModel, so PermissionTableModel has to remain one.
        topicTable.setModel(new PermissionTableModel(this, new Object[][]{}, new String[]{"Topics"}));
        topicTable.setRolloverEnabled(false);
        // Column moving is off; every handler reads the cell at column index 0.
        topicTable.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(topicTable);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        // Fill BOTH with both weights at 1.0 lets the scroll pane grow with topicsPanel instead of
        // staying at its 500x200 preferred size.
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.weightx = 1.0;
        gridBagConstraints16.weighty = 1.0;
        gridBagConstraints16.insets = new java.awt.Insets(4, 4, 4, 4);
        topicsPanel.add(scrollPane, gridBagConstraints16);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 1;
        // REMAINDER with both weights at 1.0 gives the table area all spare width and height of
        // the panel, so the button column keeps its preferred width.
        gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 1.0;
        gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
        add(topicsPanel, gridBagConstraints11);

        closeButton.setText("Close");
        // Closes the enclosing dialog through closeButtonActionPerformed. closeButton is also the
        // anchor other handlers use to find the parent window.
        closeButton.addActionListener(new TopicPanelCloseButtonListener(this));

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.insets = new java.awt.Insets(5, 5, 5, 5);
        add(closeButton, gridBagConstraints10);

        buttonPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0))));
        buttonPanel.setLayout(new GridBagLayout());

        createTopicButton.setText("Create Topic");
        createTopicButton.setFocusable(false);
        createTopicButton.setHorizontalTextPosition(SwingConstants.CENTER);
        createTopicButton.setInheritsPopupMenu(true);
        // Matching minimum, maximum and preferred sizes of 185x25, repeated on every action
        // button, keep them the same width in buttonPanel's grid.
        createTopicButton.setMaximumSize(new Dimension(185, 25));
        createTopicButton.setMinimumSize(new Dimension(185, 25));
        createTopicButton.setPreferredSize(new Dimension(185, 25));
        createTopicButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        createTopicButton.addActionListener(new CreateTopicButtonListener(this));

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        // Rows in buttonPanel by gridy: 0 region chooser, 1 List Topic, 2 Create, 3 Publish, 4
        // Delete, 5 Subscribe, 6 Confirm Subscription, 7 Get Attribute, 8 Add Permission, 9 Remove
        // Permission, 10 List Subscriptions, 11 Unsubscribe. The gridy values decide these
        // positions, not the order of the add calls.
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints9.insets = new java.awt.Insets(2, 5, 2, 5);
        buttonPanel.add(createTopicButton, gridBagConstraints9);

        publishTopicButton.setText("Publish Topic");
        publishTopicButton.setFocusable(false);
        publishTopicButton.setHorizontalTextPosition(SwingConstants.CENTER);
        publishTopicButton.setMaximumSize(new Dimension(185, 25));
        publishTopicButton.setMinimumSize(new Dimension(185, 25));
        publishTopicButton.setPreferredSize(new Dimension(185, 25));
        publishTopicButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        publishTopicButton.addActionListener(new PublishTopicButtonListener(this));

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints8.insets = new java.awt.Insets(1, 5, 1, 5);
        buttonPanel.add(publishTopicButton, gridBagConstraints8);

        subscribeTopicButton.setText("Subscribe Topic");
        subscribeTopicButton.setFocusable(false);
        subscribeTopicButton.setHorizontalTextPosition(SwingConstants.CENTER);
        subscribeTopicButton.setMaximumSize(new Dimension(185, 25));
        subscribeTopicButton.setMinimumSize(new Dimension(185, 25));
        subscribeTopicButton.setPreferredSize(new Dimension(185, 25));
        subscribeTopicButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        subscribeTopicButton.addActionListener(new SubscribeTopicButtonListener(this));

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 5;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints7.insets = new java.awt.Insets(1, 5, 1, 5);
        buttonPanel.add(subscribeTopicButton, gridBagConstraints7);

        deleteTopicButton.setText("Delete Topic");
        deleteTopicButton.setFocusable(false);
        deleteTopicButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteTopicButton.setMaximumSize(new Dimension(185, 25));
        deleteTopicButton.setMinimumSize(new Dimension(185, 25));
        deleteTopicButton.setPreferredSize(new Dimension(185, 25));
        deleteTopicButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        deleteTopicButton.addActionListener(new DeleteTopicButtonListener(this));

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 4;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new java.awt.Insets(1, 5, 1, 5);
        buttonPanel.add(deleteTopicButton, gridBagConstraints6);

        listSubscriptionsButton.setText("List Subscriptions");
        listSubscriptionsButton.setFocusable(false);
        listSubscriptionsButton.setHorizontalTextPosition(SwingConstants.CENTER);
        listSubscriptionsButton.setInheritsPopupMenu(true);
        listSubscriptionsButton.setMaximumSize(new Dimension(185, 25));
        listSubscriptionsButton.setMinimumSize(new Dimension(185, 25));
        listSubscriptionsButton.setPreferredSize(new Dimension(185, 25));
        listSubscriptionsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        listSubscriptionsButton.addActionListener(new ListSubscriptionsButtonListener(this));

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 10;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new java.awt.Insets(1, 5, 1, 5);
        buttonPanel.add(listSubscriptionsButton, gridBagConstraints5);

        listTopicsButton.setText("List Topic");
        listTopicsButton.setFocusable(false);
        listTopicsButton.setHorizontalTextPosition(SwingConstants.CENTER);
        listTopicsButton.setInheritsPopupMenu(true);
        listTopicsButton.setMaximumSize(new Dimension(185, 25));
        listTopicsButton.setMinimumSize(new Dimension(185, 25));
        listTopicsButton.setPreferredSize(new Dimension(185, 25));
        listTopicsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        listTopicsButton.addActionListener(new ListTopicsButtonListener(this));

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new java.awt.Insets(1, 5, 1, 5);
        buttonPanel.add(listTopicsButton, gridBagConstraints4);

        unsubscribeButton.setText("Unsubscribe");
        // Starts disabled to match listingTopics being true. The constructor never calls
        // updateButtonStates, so this line and the default enabled state of the other buttons set
        // the initial mode.
        unsubscribeButton.setEnabled(false);
        unsubscribeButton.setFocusable(false);
        unsubscribeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        unsubscribeButton.setInheritsPopupMenu(true);
        unsubscribeButton.setMaximumSize(new Dimension(185, 25));
        unsubscribeButton.setMinimumSize(new Dimension(185, 25));
        unsubscribeButton.setPreferredSize(new Dimension(185, 25));
        unsubscribeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // SnsUnsubscribeButtonForwarder is added here and SnsUnsubscribeButtonListener at the end
        // of the constructor, so a click notifies both.
        unsubscribeButton.addActionListener(new SnsUnsubscribeButtonForwarder(this));

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 11;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row gives it all spare height. With NORTHWEST anchors the
        // buttons stay packed at the top and the gap falls below Unsubscribe.
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(1, 5, 1, 5);
        buttonPanel.add(unsubscribeButton, gridBagConstraints3);

        getAttributeButton.setText("Get Attribute");
        getAttributeButton.setFocusable(false);
        getAttributeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        getAttributeButton.setInheritsPopupMenu(true);
        getAttributeButton.setMaximumSize(new Dimension(185, 25));
        getAttributeButton.setMinimumSize(new Dimension(185, 25));
        getAttributeButton.setPreferredSize(new Dimension(185, 25));
        getAttributeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The forwarder is one of two listeners; SnsShowAttributesButtonListener is added in the
        // try block further down.
        getAttributeButton.addActionListener(new SnsGetAttributeButtonForwarder(this));

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new java.awt.Insets(2, 5, 2, 5);
        buttonPanel.add(getAttributeButton, gridBagConstraints2);

        addPermissionButton.setText("Add Permission");
        addPermissionButton.setFocusable(false);
        addPermissionButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addPermissionButton.setInheritsPopupMenu(true);
        addPermissionButton.setMaximumSize(new Dimension(185, 25));
        addPermissionButton.setMinimumSize(new Dimension(185, 25));
        addPermissionButton.setPreferredSize(new Dimension(185, 25));
        addPermissionButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // SnsAddPermissionButtonListener is also added to this button in the try block below, so
        // both listeners get each click.
        addPermissionButton.addActionListener(new SnsAddPermissionButtonForwarder(this));

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 8;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints12.insets = new java.awt.Insets(2, 5, 2, 5);
        buttonPanel.add(addPermissionButton, gridBagConstraints12);

        removePermissionButton.setText("Remove Permission");
        removePermissionButton.setFocusable(false);
        removePermissionButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removePermissionButton.setInheritsPopupMenu(true);
        removePermissionButton.setMaximumSize(new Dimension(185, 25));
        removePermissionButton.setMinimumSize(new Dimension(185, 25));
        removePermissionButton.setPreferredSize(new Dimension(185, 25));
        removePermissionButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // DeleteSubscriptionListener is also added to this button in the try block below, so both
        // listeners get each click.
        removePermissionButton.addActionListener(new SnsRemovePermissionButtonForwarder(this));

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 9;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints13.insets = new java.awt.Insets(2, 5, 2, 5);
        buttonPanel.add(removePermissionButton, gridBagConstraints13);

        confirmSubscriptionButton.setText("Confirm Subscription");
        confirmSubscriptionButton.setFocusable(false);
        confirmSubscriptionButton.setHorizontalTextPosition(SwingConstants.CENTER);
        confirmSubscriptionButton.setMaximumSize(new Dimension(185, 25));
        confirmSubscriptionButton.setMinimumSize(new Dimension(185, 25));
        confirmSubscriptionButton.setPreferredSize(new Dimension(185, 25));
        confirmSubscriptionButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // SearchTopicListener is also added to this button in the try block below, so both
        // listeners get each click.
        confirmSubscriptionButton.addActionListener(new SnsConfirmSubscriptionButtonForwarder(this));

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 6;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints14.insets = new java.awt.Insets(1, 5, 1, 5);
        buttonPanel.add(confirmSubscriptionButton, gridBagConstraints14);

        // A null border argument lets the look and feel supply the line. The title is drawn below
        // the top edge in bold 11 point Tahoma.
        regionPanel.setBorder(BorderFactory.createTitledBorder(null, "Location", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.BELOW_TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)));
        regionPanel.setToolTipText("");
        regionPanel.setMaximumSize(new Dimension(200, 70));
        regionPanel.setMinimumSize(new Dimension(200, 70));
        regionPanel.setName("sRegionEndPoint");
        regionPanel.setPreferredSize(new Dimension(200, 70));
        regionPanel.setLayout(new GridBagLayout());

        regionComboBox.setMaximumSize(new Dimension(185, 25));
        regionComboBox.setMinimumSize(new Dimension(185, 25));
        regionComboBox.setPreferredSize(new Dimension(185, 25));
        // Registered before initEndpoints selects "US", so that selection can already notify this
        // forwarder.
        regionComboBox.addActionListener(new SnsRegionComboBoxForwarder(this));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        regionPanel.add(regionComboBox, gridBagConstraints);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.add(regionPanel, gridBagConstraints15);
        regionPanel.getAccessibleContext().setAccessibleName("jPanelRegionEndPoint");

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        // gridheight REMAINDER with weighty 1.0 lets buttonPanel run the full height on the left,
        // beside both the table and the close button.
        gridBagConstraints1.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weighty = 1.0;
        add(buttonPanel, gridBagConstraints1);

        //initiating endpoints in hashtable        
        initEndpoints();
        //loading the topic list        
        loadTopics();
        
        // A failure while adding these listeners is reported through removeEntry and skips the
        // remaining ones in this block. The popup item and the unsubscribe listeners after the
        // block are still added.
        try {
        	getAttributeMenuItem.addActionListener(new SnsShowAttributesMenuItemListener(this));
        	
        	getAttributeButton.addActionListener(new SnsShowAttributesButtonListener(this));
        	
        	addPermissionButton.addActionListener(new SnsAddPermissionButtonListener(this));           
    		
            removePermissionButton.addActionListener(new DeleteSubscriptionListener(this));
            
            confirmSubscriptionButton.addActionListener(new SearchTopicListener(this));
            
            // SelectionMouseListener gets mouse events from the table itself, not from the scroll
            // pane around it.
            topicTable.addMouseListener(new SelectionMouseListener(this));
            
        } catch (Exception e) {
            explorer.removeEntry(new StringBuilder(" Exception while performing action for getting attributes for selected topic ").append(e.toString()).toString());
        }

        // Added after Get Attribute, so it is the second entry in the popup.
        popupMenu.add(unsubscribeMenuItem);

        unsubscribeMenuItem.addActionListener(new SnsUnsubscribeMenuItemListener(this));

        unsubscribeButton.addActionListener(new SnsUnsubscribeButtonListener(this));

    }

    /**
     * Returns the host stored under the current region key. The us-east-1 default survives only
     * when the lookup throws, as it does while endpoints is null or when region is null, since
     * Hashtable rejects a null key. A key missing from endpoints gives null, and callers pass that
     * value on as is. Example: region "US" returns "sns.us-east-1.amazonaws.com", put there by
     * initEndpoints.
     */
    final String getEndpoint() {
        String endpoint = "sns.us-east-1.amazonaws.com";
        try {
            endpoint = (String) endpoints.get(region);
        } catch (Exception e) {
        }
        return endpoint;
    }

    /**
     * Builds endpoints from the keys of LogUtil.regionEndpoints, the same keys the region
     * combo box lists. "US" in any case maps to a fixed us-east-1 host and ignores its configured
     * value. Any other key maps to "sns." + value + ".amazonaws.com", e.g. value "eu-west-1" gives
     * "sns.eu-west-1.amazonaws.com". This must run before the first getEndpoint call, which the
     * constructor's loadTopics makes. The local region shadows the field of the same name.
     */
    private void initEndpoints() {
        endpoints = new Hashtable();
        String region;
        String regionEndpoint;
        for (Iterator itr = LogUtil.regionEndpoints.keySet().iterator(); itr.hasNext();) {
            region = (String) itr.next();            
            regionEndpoint = (String) LogUtil.regionEndpoints.get(region);
            if (region.equalsIgnoreCase("US")) {
                endpoints.put(region, "sns.us-east-1.amazonaws.com");
            } else {
                endpoints.put(region, "sns." + regionEndpoint + ".amazonaws.com");
            }
        }
        // If "US" is not among the combo box keys, a non-editable JComboBox keeps its current
        // selection, while the region field still holds "US".
        regionComboBox.setSelectedItem("US");
    }

    /**
     * Appends one row per topic ARN without clearing the model, so a caller that reloads clears
     * the table first, as listTopicsButtonActionPerformed does; in the constructor the model
     * starts empty. It also returns the table to topic form with header Topics, the default
     * renderer and 18 pixel rows, replacing the ColoredTextCellRenderer and 125 pixel rows set for
     * subscriptions.
     */
    final void loadTopics() {
        try {
            DefaultTableModel model = (DefaultTableModel) topicTable.getModel();            
            try {
            		// A failure to rename the header is only logged, and the listing continues.
            		topicTable.getColumn(0).setHeaderValue("Topics");
            } catch (Exception e) {
            	explorer.removeEntry(new StringBuilder("Exception caught while setting column header name. ").append(e.toString()).toString());    	
            }
            // A new NotificationManager is built for each call, with the window around closeButton
            // as its parent, and is then pointed at getEndpoint().
            NotificationManager notificationManager = new NotificationManager(explorer, LogUtil.findParentWindow((Container)closeButton));            
            notificationManager.setEndpoint(getEndpoint());
            (topicTable.getColumnModel().getColumn(0)).setCellRenderer(new DefaultTableCellRenderer());
            topicTable.setRowHeight(18);
            topicsPanel.setBorder(BorderFactory.createTitledBorder("Topics/Subscriptions List ( Location - " + region + " )"));
            List myTopics = null;
            myTopics = notificationManager.listTopics();
            // A null list from listTopics gives the unable message. An empty list adds no rows but
            // still reports that topics were listed.
            if (myTopics != null) {
                Vector row = null;
                Topic topic;
                if ((myTopics != null) && (myTopics.size() > 0)) {
                    for (int i = 0; i < myTopics.size(); i++) {
                        topic = (Topic) myTopics.get(i);
                        row = new Vector();
                        row.add(topic.getTopicArn());
                        model.addRow(row);
                    }
                }
                explorer.selectEntry(MessageBundle.formatMessage("notification.listed", "Topics"));
            } else {
                explorer.selectEntry(MessageBundle.formatMessage("notification.list.unable", "topics"));
            }            
        } catch (Exception ex) {
            // In team edition the exception leaves this method: sneakyThrow throws a new checked
            // Exception whose message is ex.toString() and which has no cause.
            // listTopicsButtonActionPerformed catches it, and from the constructor it propagates
            // to the caller.
            if (AppConfig.teamEdition) {
                throw sneakyThrow(new Exception(ex.toString()));
            }
            String error;
            // A non-null friendly message goes to the status line and the flag. Without one, a
            // stack trace dialog owned by this panel is shown and the error is logged.
            if ((error = LogUtil.getUserFriendlyMessage(ex))!=null) {
                explorer.setStatus("Unable to list notification topic. - " + ex.toString());
                explorer.setFlagValue(MessageBundle.formatMessage("notification.list.unable", "topics")+error, true, 0);
            } else {
                StackTraceFormatter exceptiondialog = new StackTraceFormatter("Amazon Service Exception caught while listing notification topic: " + ex.getMessage(), ex.toString(), ex, this);
                exceptiondialog.showDialog();
                explorer.setStatus("Unable to listing notification topics." + ex.toString());
                explorer.removeEntry("Amazon Service Exception caught while listing notification topic. " + ex.toString());
            }
        }
    }
    
    /**
     * Parses the summary string built in listSubscriptionsButtonActionPerformed. The text is split
     * on commas, and the part whose piece before the first colon equals "Subscription Arn",
     * ignoring case, gives the result. That label has no space before its colon, while the other
     * labels end in " :", so their first pieces end in a space and never match. Example:
     * ",Subscription Arn:PendingConfirmation" splits into "Subscription Arn" and
     * "PendingConfirmation" and returns "PendingConfirmation". With no matching part it returns
     * "".
     */
    static String extractSubscriptionArn(String subscriptionInfo) {
       String info = subscriptionInfo;
       String[] infoArray = info.split(",");
       String parsedInfo = "";
       for (int i = 0; i < infoArray.length; i++) {
           String[] subscriptionInfoArray = infoArray[i].split(":");           
           if (subscriptionInfoArray[0].equalsIgnoreCase("Subscription Arn")) {
               // the ARN itself contains ':' so the remaining parts are joined back together
               for (int j = 0; j < subscriptionInfoArray.length-1; j++) {
                 parsedInfo += subscriptionInfoArray[j+1];
                 parsedInfo  += ":";
               }
               // Drops the colon appended after the last piece. Example: "Subscription
               // Arn:arn:aws:sns:r:a:t:id" splits into 8 pieces, pieces 1 to 7 are each appended
               // with ":", and this cut leaves "arn:aws:sns:r:a:t:id".
               parsedInfo = parsedInfo.substring(0, parsedInfo.length() - 1);
           }
       }
    return parsedInfo;
    }

    /**
     * Returns the topic list for the current endpoint and leaves the table alone. Outside team
     * edition a failure is logged and null comes back. Its callers open a dialog only for a
     * non-null, non-empty list, so both null and empty end the action with no further message. In
     * team edition the failure is rethrown to the caller through sneakyThrow.
     */
    final List fetchTopics() {        
        List myTopics = null;
        try {
            NotificationManager notificationManager = new NotificationManager(explorer, LogUtil.findParentWindow((Container)closeButton));
            notificationManager.setEndpoint(getEndpoint());            
            myTopics = notificationManager.listTopics();
        } catch (Exception ex) {
            if (AppConfig.teamEdition) {
                throw sneakyThrow(new Exception(ex.toString()));
            }
            explorer.removeEntry("Exception caught while listing topics : " + ex.getMessage());
        }
        return myTopics;
    }
    
    /**
     * The result depends on listingTopics alone. In topic mode Unsubscribe is disabled and Create,
     * Publish, Delete, Subscribe, Get Attribute, Add and Remove Permission are enabled; in
     * subscription mode it is the reverse. The later call for confirmSubscriptionButton uses
     * listingTopics, so it ends in the same state as the topic buttons. List Topic, List
     * Subscriptions, Close and the region box are not changed here.
     */
    final void updateButtonStates() {
        if (listingTopics) {            
            unsubscribeButton.setEnabled(!listingTopics);
            confirmSubscriptionButton.setEnabled(!listingTopics);
            createTopicButton.setEnabled(listingTopics);
            publishTopicButton.setEnabled(listingTopics);
            deleteTopicButton.setEnabled(listingTopics);
            subscribeTopicButton.setEnabled(listingTopics);
            confirmSubscriptionButton.setEnabled(listingTopics);
            getAttributeButton.setEnabled(listingTopics);
            addPermissionButton.setEnabled(listingTopics);
            removePermissionButton.setEnabled(listingTopics);
            
        } else {            
            unsubscribeButton.setEnabled(!listingTopics);
            confirmSubscriptionButton.setEnabled(!listingTopics);
            createTopicButton.setEnabled(listingTopics);
            publishTopicButton.setEnabled(listingTopics);
            deleteTopicButton.setEnabled(listingTopics);
            subscribeTopicButton.setEnabled(listingTopics);
            confirmSubscriptionButton.setEnabled(listingTopics);
            getAttributeButton.setEnabled(listingTopics);
            addPermissionButton.setEnabled(listingTopics);
            removePermissionButton.setEnabled(listingTopics);
        }
    }    

    static void getAttributeMenuItemActionPerformed(SnsTopicPanel panel, ActionEvent event) {
    }

    /**
     * Disposes the window around the close button's parent when it is a JDialog, and does nothing
     * when none is found. Any other window type makes the cast throw ClassCastException, which is
     * caught and logged, and the window stays open.
     */
    static void closeButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
        try {
            JDialog dialog = (JDialog) LogUtil.findParentWindow(panel.closeButton.getParent());
            if (dialog != null) {
                dialog.dispose();
            }
        } catch (Exception e) {
            panel.explorer.removeEntry("Exception caught while closing notification panel. " + e.toString());
        }
    }

    /**
     * Restores the default renderer on column 0, then opens a modal 370x160 dialog owned by
     * mainFrame that holds a CreateTopicPanel given the current endpoint. show(true) returns only
     * after the dialog closes, so any error below comes from building or showing it.
     */
    static void createTopicButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
        try {
            panel.topicTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer());
            CreateTopicPanel createTopicPanel = new CreateTopicPanel(panel.explorer, panel.getEndpoint());
            JDialog dialog = new JDialog(panel.explorer.mainFrame, "Create New Notification topic", true);
            dialog.setLayout(new BorderLayout());
            dialog.add(createTopicPanel, BorderLayout.CENTER);
            dialog.setPreferredSize(new Dimension(370, 160));
            LogUtil.prepareDialogPanel(createTopicPanel);
            dialog.pack();
            dialog.setLocationRelativeTo(panel.explorer.mainFrame);
            dialog.show(true);
        } catch (Exception ex) {
            String error;
            if ((error = LogUtil.getUserFriendlyMessage(ex)) != null) {
                panel.explorer.setStatus("Unable to show panel for create notification topic - " + ex.toString());
                panel.explorer.setFlagValue("Unable to create topic - " + error, true, 0);
            } else {
                StackTraceFormatter exceptiondialog = new StackTraceFormatter("Amazon Service Exception caught while listing subscriptions : " + ex.getMessage(), ex.toString(), ex, panel);
                exceptiondialog.showDialog();
                panel.explorer.setStatus("Unable to show panel for create notification topic." + ex.toString());
                panel.explorer.removeEntry("Amazon Service Exception caught while showing panel for creating notification topic. " + ex.toString());
            }
        }
    }

    /**
     * Preselects the ARN in the selected row, or "" when nothing is selected, and opens the modal
     * publish dialog with the full list from fetchTopics. updateButtonStates enables this button
     * only in topic mode, so the selected cell holds a topic ARN. No dialog opens when fetchTopics
     * returns null or an empty list.
     */
    static void publishTopicButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
        try {
            String topicArn = null;
            int row = -1;
            if (panel.topicTable == null) {
                panel.explorer.notifier.showMessage("There is no topic exist.", true);
                return;
            }
            // getSelectedRow gives a view index, which can differ from the model index once the
            // table is sorted.
            if (panel.topicTable.getSelectedRow() != -1) {
                row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            }
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            if (row != -1) {
                topicArn = (String) model.getValueAt(row, 0);
            }
            if (topicArn == null) {
                topicArn = "";
            }
            List myTopics = panel.fetchTopics();
            if (myTopics != null && myTopics.size() > 0) {
                PublishTopicPanel publishPanel = new PublishTopicPanel(panel.explorer, topicArn, myTopics, panel.getEndpoint());
                JDialog dialog = new JDialog(panel.explorer.mainFrame, "Publish Message Panel", true);
                dialog.add(publishPanel);
                dialog.setPreferredSize(new Dimension(500, 350));
                LogUtil.prepareDialogPanel(publishPanel);
                dialog.pack();
                dialog.setLocationRelativeTo(panel.explorer.mainFrame);
                dialog.show(true);
            }
        } catch (Exception ex) {
            // In team edition any exception ends in the permission message, including the one
            // fetchTopics rethrows.
            if (AppConfig.teamEdition) {
                panel.explorer.notifier.showMessage("You do not have permission of Simple Notification Service, ask to Team Admin about permissions", true);
                return;
            }
            String error;
            if ((error = LogUtil.getUserFriendlyMessage(ex)) != null) {
                panel.explorer.setStatus("Unable to show panel for publish topics - " + ex.toString());
                panel.explorer.setFlagValue("Unable to publish topic - " + error, true, 0);
            } else {
                StackTraceFormatter exceptiondialog = new StackTraceFormatter("Amazon Service Exception caught  showing panel for publish topics : " + ex.getMessage(), ex.toString(), ex, panel);
                exceptiondialog.showDialog();
                panel.explorer.setStatus("Unable to show panel for publish topics." + ex.toString());
                panel.explorer.removeEntry("Amazon Service Exception caught while showing panel for publish topics. " + ex.toString());
            }
        }
    }

    /**
     * Passes the selected ARN to SubscribePanel, or null when nothing is selected. Unlike publish,
     * it does not turn null into "" and does not fetch the topic list first.
     */
    static void subscribeTopicButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
        try {
            String topicArn = null;
            int row = -1;
            if (panel.topicTable == null) {
                panel.explorer.setFlagValue("There is no topic exist.", true, 0);
                return;
            }
            if (panel.topicTable.getSelectedRow() != -1) {
                row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            }
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            if (row != -1) {
                topicArn = (String) model.getValueAt(row, 0);
            }
            SubscribePanel subscribePanel = new SubscribePanel(panel.explorer, topicArn, panel.getEndpoint());
            JDialog dialog = new JDialog(panel.explorer.mainFrame, "Subscribe Notification Topic Panel", true);
            dialog.add(subscribePanel);
            dialog.setPreferredSize(new Dimension(480, 250));
            LogUtil.prepareDialogPanel(subscribePanel);
            dialog.pack();
            dialog.setLocationRelativeTo(panel.explorer.mainFrame);
            dialog.show(true);
        } catch (Exception ex) {
            if (AppConfig.teamEdition) {
                panel.explorer.notifier.showMessage("You do not have permission of Simple Notification Service, ask to Team Admin about permissions", true);
                return;
            }
            String error;
            if ((error = LogUtil.getUserFriendlyMessage(ex)) != null) {
                panel.explorer.setStatus("Unable to show panel for subscribe topics - " + ex.toString());
                panel.explorer.setFlagValue("Unable to subscribe topic - " + error, true, 0);
            } else {
                StackTraceFormatter exceptiondialog = new StackTraceFormatter("Amazon Service Exception caught  showing panel for subscribe topics : " + ex.getMessage(), ex.toString(), ex, panel);
                exceptiondialog.showDialog();
                panel.explorer.setStatus("Unable to show panel for sucribe topics." + ex.toString());
                panel.explorer.removeEntry("Amazon Service Exception caught while showing panel for subscribe topics. " + ex.toString());
            }
        }
    }

    /**
     * Deletes the topic in the selected row after a Yes/No confirmation. The renderer and 18 pixel
     * row height are reset before the question is asked, even if the answer is No. The row leaves
     * the model only after deleteTopic returns; if deleteTopic throws, the row stays and the error
     * path runs.
     */
    static void deleteTopicButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
        try {
            String topicArn = null;
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            if (panel.topicTable.getSelectedRowCount() == 0) {
                panel.explorer.setFlagValue("Select a topic to delete.", true, 0);
                return;
            }
            panel.topicTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer());
            panel.topicTable.setRowHeight(18);
            // row is a model index, which is what model.removeRow below expects.
            int row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            DefaultTableModel selectedModel = (DefaultTableModel) panel.topicTable.getModel();
            if (row != -1) {
                topicArn = (String) selectedModel.getValueAt(row, 0);
            }
            if (topicArn == null || topicArn.equalsIgnoreCase("")) {
                return;
            }
            int answer = JOptionPane.showConfirmDialog(panel.closeButton.getParent(), "Are you sure you want to delete topic :- " + topicArn + " ?", "Delete Topic", JOptionPane.YES_NO_OPTION);
            // With YES_NO_OPTION, only a YES answer passes this test.
            if (answer != JOptionPane.NO_OPTION && answer != JOptionPane.CLOSED_OPTION) {
                NotificationManager notificationManager = new NotificationManager(panel.explorer, LogUtil.findParentWindow((Container) panel.deleteTopicButton));
                notificationManager.setEndpoint(panel.getEndpoint());
                notificationManager.deleteTopic(topicArn);
                model.removeRow(row);
                panel.explorer.setFlagValue("Topic '" + topicArn + "' has been deleted successfully.", true, 0);
            } else {
                panel.explorer.showInfo("Topic deletion has been canceled.", 0);
            }
        } catch (Exception ex) {
            String error;
            if ((error = LogUtil.getUserFriendlyMessage(ex)) != null) {
                panel.explorer.setStatus("Unable to delete topics - " + ex.toString());
                panel.explorer.setFlagValue("Unable to delete topics - " + error, true, 0);
            } else {
                StackTraceFormatter exceptiondialog = new StackTraceFormatter("Amazon Service Exception caught deleting topic : " + ex.getMessage(), ex.toString(), ex, panel);
                exceptiondialog.showDialog();
                panel.explorer.setStatus("Unable to delete topic." + ex.toString());
                panel.explorer.removeEntry("Amazon Service Exception caught while deleting topic. " + ex.toString());
            }
        }
    }

    /**
     * Lists the subscriptions of the selected topic, or all subscriptions when the selected cell
     * is null or "" or the table lists subscriptions. A selected row is required. With none it
     * returns early, before the header text, listingTopics and the buttons are changed.
     */
    static void listSubscriptionsButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
        try {
            String topicArn = null;
            // This message is posted before the selection check, so it appears even when the
            // method returns early.
            panel.explorer.selectEntry("Listing subscriptions");
            NotificationManager notificationManager = new NotificationManager(panel.explorer, LogUtil.findParentWindow((Container) panel.closeButton));
            notificationManager.setEndpoint(panel.getEndpoint());
            if (panel.topicTable != null && panel.topicTable.getSelectedRow() == -1) {
                panel.explorer.setFlagValue("Select the topic to list subscription.", true, 0);
                return;
            }
            int row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            // In subscription mode the cell holds a summary string rather than an ARN, so topicArn
            // stays null and the service is asked for every subscription.
            if (row != -1 && panel.listingTopics) {
                topicArn = (String) model.getValueAt(row, 0);
            }
            try {
                panel.topicTable.getColumn(0).setHeaderValue("Subscriptions");
            } catch (Exception e) {
                panel.explorer.removeEntry("Exception caught while setting column header name. " + e.toString());
            }
            // Set before the service call. updateButtonStates below reads it to switch the buttons
            // to subscription mode.
            panel.listingTopics = false;
            List subscriptions;
            if (topicArn != null && !topicArn.equalsIgnoreCase("")) {
                subscriptions = notificationManager.listSubscriptionsByTopic(topicArn);
            } else {
                subscriptions = notificationManager.listSubscriptions();
            }
            if (panel.topicTable != null) {
                // Cleared before the summaries are added, because the rows are appended to the
                // same model that held the topics.
                LogUtil.clearTable(panel.topicTable);
            }
            panel.updateButtonStates();
            panel.topicTable.removeAll();
            if (subscriptions != null && subscriptions.size() > 0) {
                // Subscription rows use ColoredTextCellRenderer and 125 pixel rows. loadTopics,
                // create and delete put back the default renderer.
                panel.topicTable.getColumnModel().getColumn(0).setCellRenderer(new ColoredTextCellRenderer(panel));
                panel.topicTable.setRowHeight(125);
                for (int i = 0; i < subscriptions.size(); i++) {
                    Subscription subscription = (Subscription) subscriptions.get(i);
                    // Each subscription becomes one string: "Topic ARN :t,EndPoint :e,Owner
                    // :o,Subscription Arn:s,Protocol :p". extractSubscriptionArn depends on the
                    // commas and on "Subscription Arn:" having no space before its colon, so
                    // change this format and that parser together.
                    String subscriptionInfo = "Topic ARN :" + subscription.getTopicArn()
                            + ",EndPoint :" + subscription.getEndpoint()
                            + ",Owner :" + subscription.getOwner()
                            + ",Subscription Arn:" + subscription.getSubscriptionArn()
                            + ",Protocol :" + subscription.getProtocol();
                    Vector rowData = new Vector();
                    rowData.add(subscriptionInfo);
                    model.addRow(rowData);
                }
            } else if (subscriptions != null && subscriptions.size() == 0) {
                if (topicArn != null && !topicArn.equalsIgnoreCase("")) {
                    panel.explorer.setFlagValue(MessageBundle.formatMessage("notification.no.subscription", topicArn), true, 0);
                } else {
                    panel.explorer.setFlagValue(MessageBundle.formatMessage("notification.no.subscription", "topics"), true, 0);
                }
            } else {
                panel.explorer.selectEntry(MessageBundle.formatMessage("notification.list.unable", "subscription"));
            }
            // JXTable's editable flag only lifts the table-wide read-only setting. Whether a cell
            // can be edited still depends on its column and on the model.
            panel.topicTable.setEditable(true);
        } catch (Exception ex) {
            // error may be null. detail is built before the check but is used only in the non-null
            // branch.
            String error = LogUtil.getUserFriendlyMessage(ex);
            String detail = "subscriptions: " + error;
            if (error != null) {
                panel.explorer.setStatus("Unable to list subscriptions. - " + ex.toString());
                panel.explorer.setFlagValue(MessageBundle.formatMessage("notification.list.unable", detail), true, 0);
            } else {
                StackTraceFormatter exceptiondialog = new StackTraceFormatter("Amazon Service Exception caught while listing subscriptions : " + ex.getMessage(), ex.toString(), ex, panel);
                exceptiondialog.showDialog();
                panel.explorer.setStatus("Unable to list topics." + ex.toString());
                panel.explorer.removeEntry("Amazon Service Exception caught while listing subscriptions . " + ex.toString());
            }
        }
    }

    /**
     * Switches back to topic mode: it clears the rows, sets listingTopics and the button states,
     * then copies the combo box choice into region before loadTopics, which needs it for
     * getEndpoint and the border. The team edition rethrow from loadTopics is a checked Exception,
     * so it is caught here and logged.
     */
    static void listTopicsButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
        try {
            if (panel.topicTable != null) {
                LogUtil.clearTable(panel.topicTable);
            }
            panel.listingTopics = true;
            panel.updateButtonStates();
            panel.region = (String) panel.regionComboBox.getSelectedItem();
            panel.topicsPanel.setBorder(BorderFactory.createTitledBorder("Topics/Subscriptions List ( Location - " + panel.region + " )"));
            panel.loadTopics();
        } catch (Exception e) {
            panel.explorer.removeEntry("Exception while listing topics. " + e.toString());
        }
    }

    static void unsubscribeButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
    }

    static void getAttributeButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
    }

    static void addPermissionButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
    }

    static void removePermissionButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
    }

    static void confirmSubscriptionButtonActionPerformed(SnsTopicPanel panel, ActionEvent event) {
    }

    static void regionComboBoxActionPerformed(SnsTopicPanel panel, ActionEvent event) {
    }

    /**
     * Reads the selected cell with JXTable.getStringAt, which takes view coordinates, so no model
     * conversion is needed. An empty cell returns with no message. After a Yes answer the
     * subscription ARN is parsed from the summary. "Deleted" and "PendingConfirmation" are
     * reported and skipped, and any other value goes to NotificationManager.unsubscribe; success
     * is flagged only when that call returns true.
     */
    static void unsubscribe(SnsTopicPanel panel) {
        int selectedRow = panel.topicTable.getSelectedRow();
        if (selectedRow < 0) {
            panel.explorer.setFlagValue("Select a subscription to unsubscribe.", true, 0);
            return;
        }
        String subscriptionInfo = panel.topicTable.getStringAt(selectedRow, 0);
        try {
            NotificationManager notificationManager = new NotificationManager(panel.explorer, LogUtil.findParentWindow((Container) panel.closeButton));
            notificationManager.setEndpoint(panel.getEndpoint());
            if (subscriptionInfo == null || subscriptionInfo.equalsIgnoreCase("")) {
                return;
            }
            int answer = JOptionPane.showConfirmDialog(panel.closeButton.getParent(), MessageBundle.formatMessage("delete.confirmation", "unsubscribe"), "Unsubscribe", JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.NO_OPTION || answer == JOptionPane.CLOSED_OPTION) {
                panel.explorer.showInfo("Unsubscription has been canceled.", 0);
                return;
            }
            // Example: a summary ending ",Subscription Arn:Deleted,Protocol :email" yields
            // "Deleted", which the next test catches.
            String subscriptionArn = extractSubscriptionArn(subscriptionInfo);
            if (subscriptionArn.equalsIgnoreCase("Deleted")) {
                panel.explorer.setFlagValue("You have already unsubscribed.", true, 0);
                return;
            }
            if (!subscriptionArn.equalsIgnoreCase("PendingConfirmation")) {
                if (notificationManager.unsubscribe(subscriptionArn)) {
                    panel.explorer.setFlagValue("The subscription has been deleted successfully.", true, 0);
                }
                return;
            }
            panel.explorer.setFlagValue("The confirmation of subscription is pending. You can not unsubscribe.", true, 0);
        } catch (Exception e) {
            panel.explorer.removeEntry("Exception while unsubscribing the topic." + e.toString());
        }
    }

    /**
     * Opens a modal 520x320 JobStatisticsPanel for the ARN in the selected row, centred on this
     * panel. It returns with a message when nothing is selected or when explorer.isConnected() is
     * false; the connection check runs after the cell has been read.
     */
    static void showAttributes(SnsTopicPanel panel) {
        try {
            panel.explorer.setStatus("Getting attributes panel for selected topic .");
            if (panel.topicTable.getSelectedRowCount() == 0) {
                panel.explorer.setFlagValue("Select a topic to view its attributes.", true, 0);
                return;
            }
            int row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            String topicArn = (String) model.getValueAt(row, 0);
            panel.explorer.selectEntry("Wait... while collecting attributes.");
            if (!panel.explorer.isConnected()) {
                panel.explorer.showInfo("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", 0);
                return;
            }
            JDialog dialog = new JDialog(panel.explorer.mainFrame, "Attribute Value Panel", true);
            JobStatisticsPanel attributesPanel = new JobStatisticsPanel(panel.explorer, topicArn, panel.getEndpoint());
            dialog.add(attributesPanel);
            dialog.setPreferredSize(new Dimension(520, 320));
            LogUtil.prepareDialogPanel(attributesPanel);
            dialog.pack();
            dialog.setLocationRelativeTo(panel);
            dialog.show(true);
        } catch (Exception e) {
            panel.explorer.removeEntry(" Exception while getting attributes for selected topic " + e.toString());
        }
    }

    /**
     * A selection is optional here, unlike Remove Permission; with none the preselected ARN is "".
     * The dialog gets the full topic list and opens only when that list is non-null and non-empty.
     * This catch has no team edition branch, so a rethrow from fetchTopics is logged through
     * removeEntry.
     */
    static void showAddPermission(SnsTopicPanel panel) {
        try {
            String topicArn = null;
            int row = -1;
            if (panel.topicTable.getSelectedRow() != -1) {
                row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            }
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            if (row != -1) {
                topicArn = (String) model.getValueAt(row, 0);
            }
            if (topicArn == null) {
                topicArn = "";
            }
            List myTopics = panel.fetchTopics();
            if (myTopics != null && myTopics.size() > 0) {
                JDialog dialog = new JDialog(panel.explorer.mainFrame, "Add Permission Panel", true);
                AddPermissionPanel addPermissionPanel = new AddPermissionPanel(panel.explorer, myTopics, topicArn, panel.getEndpoint());
                dialog.add(addPermissionPanel);
                dialog.setPreferredSize(new Dimension(500, 450));
                LogUtil.prepareDialogPanel(addPermissionPanel);
                dialog.pack();
                dialog.setLocationRelativeTo(panel);
                dialog.show(true);
            }
        } catch (Exception e) {
            panel.explorer.removeEntry(" Exception while adding permission : " + e.toString());
        }
    }

    /**
     * Needs a selected row and says so otherwise. It then opens a modal dialog with the full topic
     * list and the selected ARN, but only when fetchTopics returns a non-empty list.
     */
    static void showRemovePermission(SnsTopicPanel panel) {
        try {
            String topicArn = null;
            if (panel.topicTable != null && panel.topicTable.getSelectedRow() == -1) {
                panel.explorer.setFlagValue("Select the topic to remove permission.", true, 0);
                return;
            }
            int row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            if (row != -1) {
                topicArn = (String) model.getValueAt(row, 0);
            }
            if (topicArn == null) {
                topicArn = "";
            }
            List myTopics = panel.fetchTopics();
            if (myTopics != null && myTopics.size() > 0) {
                JDialog dialog = new JDialog(panel.explorer.mainFrame, "Remove Permission Panel", true);
                RemovePermissionPanel removePermissionPanel = new RemovePermissionPanel(panel.explorer, myTopics, topicArn, panel.getEndpoint());
                dialog.add(removePermissionPanel);
                dialog.setPreferredSize(new Dimension(470, 200));
                LogUtil.prepareDialogPanel(removePermissionPanel);
                dialog.pack();
                dialog.setLocationRelativeTo(panel);
                dialog.show(true);
            }
        } catch (Exception e) {
            // In team edition any failure, including a rethrow from fetchTopics, shows the
            // permission message instead of being logged.
            if (AppConfig.teamEdition) {
                panel.explorer.notifier.showMessage("You do not have permission of Simple Notification Service, ask to Team Admin about permissions", true);
                return;
            }
            panel.explorer.removeEntry(" Exception while adding permission : " + e.toString());
        }
    }

    /**
     * Works like publish: it preselects the selected ARN or "" and opens the dialog only when
     * fetchTopics returns a non-empty list. Any exception, including a team edition rethrow from
     * fetchTopics, is logged through removeEntry.
     */
    static void showConfirmSubscription(SnsTopicPanel panel) {
        try {
            String topicArn = null;
            int row = -1;
            if (panel.topicTable == null) {
                panel.explorer.setFlagValue("There is no topic exist.", true, 0);
                return;
            }
            if (panel.topicTable.getSelectedRow() != -1) {
                row = panel.topicTable.convertRowIndexToModel(panel.topicTable.getSelectedRow());
            }
            DefaultTableModel model = (DefaultTableModel) panel.topicTable.getModel();
            if (row != -1) {
                topicArn = (String) model.getValueAt(row, 0);
            }
            if (topicArn == null) {
                topicArn = "";
            }
            List myTopics = panel.fetchTopics();
            if (myTopics != null && myTopics.size() > 0) {
                JDialog dialog = new JDialog(panel.explorer.mainFrame, "Confirm Subscription panel", true);
                ConfirmSubscriptionPanel confirmPanel = new ConfirmSubscriptionPanel(panel.explorer, myTopics, topicArn, panel.getEndpoint());
                dialog.add(confirmPanel);
                dialog.setPreferredSize(new Dimension(470, 270));
                LogUtil.prepareDialogPanel(confirmPanel);
                dialog.pack();
                dialog.setLocationRelativeTo(panel.explorer.mainFrame);
                dialog.show(true);
            }
        } catch (Exception e) {
            panel.explorer.removeEntry(" Exception while adding permission : " + e.toString());
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the given throwable leaves
        // unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" so that the compiler sees the statement end.
        throw (T) thrown;
    }

}
