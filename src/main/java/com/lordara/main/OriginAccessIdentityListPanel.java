/*
 * Lists origin access identities in a two-column table of id and canonical user id, with Refresh,
 * Delete and Copy buttons above the table and Close below it. The constructor first lays out the
 * components. It then caches the table model and builds identityService from the account's access
 * and secret keys, and finally wires the listeners, each of which is given this panel.
 * refreshIdentities fetches the list through identityService and adds the rows through tableModel.
 * The package-private fields, such as tableModel, identityService, popupMenu and
 * selectedCanonicalId, can be reached by the listener classes through that panel reference.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

import com.lordara.util.RowNumberTable;
import com.lordara.util.LogUtil;

public final class OriginAccessIdentityListPanel extends JPanel{

    /**
     * Shows user-facing messages, such as the no-connection notice in refreshIdentities; logger
     * receives status lines and exception reports.
     */
    BucketOperationEvent messenger = null;
    MainController logger = null;
    /**
     * Set during construction to the table's own model; stays null if the setup try fails before
     * the cast.
     */
    DefaultTableModel tableModel = null;
    private g_2 account = null;
    /**
     * Built from the account's keys during construction. It is null if that step throws, and
     * refreshIdentities then fails and logs the error instead of loading.
     */
    org.jets3t.service.a_2 identityService = null;
    JPopupMenu popupMenu = null;
    String selectedCanonicalId = "";

    JButton closeButton;
    private JButton copyButton;
    JButton deleteButton;
    private JButton refreshButton;
    private JPanel detailsPanel;
    private JToolBar toolBar;
    private JScrollPane tableScrollPane;
    JXTable identityTable;

    public OriginAccessIdentityListPanel(MainController mainController, BucketOperationEvent activityLogger, g_2 bucketInfo) {       
        toolBar = new JToolBar();
        refreshButton = new JButton();
        deleteButton = new JButton();
        copyButton = new JButton();
        detailsPanel = new JPanel();
        tableScrollPane = new JScrollPane();
        identityTable = new IdentityTable(this);
        closeButton = new JButton();

        setLayout(new GridBagLayout());       

        toolBar.setFloatable(false);

        refreshButton.setText("Refresh");
        refreshButton.setFocusable(false);
        refreshButton.setHorizontalTextPosition(SwingConstants.CENTER);
        // Equal minimum and maximum sizes keep the button at 60 by 23 pixels inside the tool bar;
        // the copy button below is held at 160 wide in the same way.
        refreshButton.setMaximumSize(new java.awt.Dimension(60, 23));
        refreshButton.setMinimumSize(new java.awt.Dimension(60, 23));
        refreshButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar.add(refreshButton);

        deleteButton.setText("Delete");
        deleteButton.setFocusable(false);
        deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteButton.setMaximumSize(new java.awt.Dimension(60, 23));
        deleteButton.setMinimumSize(new java.awt.Dimension(60, 23));
        deleteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar.add(deleteButton);

        copyButton.setText("Copy S3CanonicalUserID");
        copyButton.setFocusable(false);
        copyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        copyButton.setMaximumSize(new java.awt.Dimension(160, 23));
        copyButton.setMinimumSize(new java.awt.Dimension(160, 23));
        copyButton.setPreferredSize(new java.awt.Dimension(160, 21));
        copyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar.add(copyButton);

        // Row 0 holds the tool bar, stretched across the panel. Row 1 holds the details panel, the
        // only one that takes extra height. Row 2 holds Close at the right.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        this.add(toolBar, gridBagConstraints);

        detailsPanel.setBorder(BorderFactory.createTitledBorder("Origin Access Identity Details"));
        detailsPanel.setLayout(new GridBagLayout());

        tableScrollPane.setAutoscrolls(true);
        tableScrollPane.setPreferredSize(new Dimension(500, 200));

        // The model starts with one row of two nulls, a blank row that stays until the table is
        // refreshed.
        identityTable.setModel(new IdentityTableModel(this,
                new Object[][]{
                    {null, null}
                },
                new String[]{
                   "Origin Access Identity Id",
                        "S3 Canonical User Id"
                }

                ));

        identityTable.setRolloverEnabled(false);
        identityTable.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(identityTable);
        // Caps the id column at 200 pixels, so most of the extra width goes to the canonical user
        // id column.
        identityTable.getColumnModel().getColumn(0).setMinWidth(50);
        identityTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        identityTable.getColumnModel().getColumn(0).setMaxWidth(200);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        detailsPanel.add(tableScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        this.add(detailsPanel, gridBagConstraints);

        closeButton.setText("Close");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        this.add(closeButton, gridBagConstraints);

        this.messenger = activityLogger;
        this.account = bucketInfo;
        this.logger = mainController;

        // A failure here is logged, and identityService and tableModel may stay null. Refresh
        // and delete then fail inside their own catch blocks.
        try {
            logger.setStatus("initializing details for manage distribution origin access identity");
            RowNumberTable rnt = new RowNumberTable(identityTable);
            tableScrollPane.setRowHeaderView(rnt);
            // Read back after setModel so that tableModel is the same IdentityTableModel the table
            // shows; the cast needs that class to be a DefaultTableModel.
            tableModel = (DefaultTableModel) identityTable.getModel();           

            String accessKey = account.a().getAccessKey();
            String secretKey = account.a().getSecretKey();
            // setLogger is called before createAwsCredentials so that the helper has the logger
            // when the service is built.
            CredentialsHelper credentialsHelper = new CredentialsHelper();
            credentialsHelper.setLogger(logger);
            identityService = credentialsHelper.createAwsCredentials(accessKey, secretKey);
            logger.setStatus("initialized details for manage distribution origin access identity");
        } catch (Exception ex) {
            logger.removeEntry("Exception while initializing origin access identity details " + ex.toString());
        }


        // This part runs whether or not the setup above succeeded.
        logger.setStatus("initializing action listener for manage distribution origin access identity");
        popupMenu = new JPopupMenu();
        JMenuItem copyItem = new JMenuItem("Copy");
        popupMenu.add(copyItem);
        copyItem.addActionListener(new IdentityListCopyMenuItemListener(this));

        refreshButton.addActionListener(new RefreshButtonListener(this));
        deleteButton.addActionListener(new DeleteButtonListener(this));
        copyButton.addActionListener(new CopyButtonListener(this));
        closeButton.addActionListener(new CloseButtonListener(this));
        identityTable.addMouseListener(new IdentityTableMouseListener(this));
        logger.setStatus("initialized action listener for manage distribution origin access identity");

        logger.setStatus("Initialized manage distribution origin access identity");

    }

    /**
     * Needs a network connection; without one it posts a message and returns, leaving the rows
     * unchanged. Otherwise it fetches the identities, calls LogUtil.clearJXTable, and then adds
     * one row per identity in list order, so an empty list adds no rows.
     */
    public final void refreshIdentities() {
        try {
            if (logger.checkNetConnection()== false) {
                    messenger.showStatus("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
                    return;
            }
            // A null identityService throws here; the outer catch logs the error and the table
            // keeps its previous rows.
            List s3Identity = identityService.c();
            // The inner try gives failures while clearing or filling their own log message; rows
            // added before such a failure remain.
            try {
                LogUtil.clearJXTable(identityTable);

                for (int i = 0; i < s3Identity.size(); i++) {
                    Vector data = new Vector();
                    // Each element is cast to the identity type; an element of any other type
                    // stops the fill at that point.
                    org.jets3t.service.c.a.k identity = (org.jets3t.service.c.a.k) s3Identity.get(i);
                    String ccid = identity.getS3CanonicalUserId();
                    if (identity != null) {
                            data.add(identity.getId());
                    }
                    // A null canonical id leaves a one-cell row vector. The model pads the vector,
                    // so that row's second column is blank.
                    if (ccid != null) {
                            data.add(ccid);
                    }
                    tableModel.addRow(data);
                }
            } catch (Exception e) {
                logger.removeEntry("Exception while filling identity details in table " + e.toString());
            }

        } catch (Exception de) {
            logger.removeEntry("Exception while showing identity list in table " + de.toString());
        }
    }
}
