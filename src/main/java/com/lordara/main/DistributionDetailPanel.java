/*
 * Shows one distribution's details as an Attribute/Value table in the right half of a split pane,
 * with an optional caller-supplied panel on the left. The table is seeded with fixed attribute
 * labels. setDistribution clears the table, stores the distribution and calls updateTableValues,
 * which maps each row label through DistributionDetail.fromLabel to the value that row should
 * show. The Bucket/DNS row holds a CellEditor whose combo-box selection picks the origin that the
 * origin-dependent rows describe, and a DetailRefreshListener registered on that cell re-runs
 * updateOriginIndex and then updateTableValues(true). Rows that do not apply are hidden by
 * shrinking them to one pixel high, and the next write to them restores their height.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.c.a.b;

import com.lordara.util.CellEditor;
import com.lordara.util.LogUtil;

public final class DistributionDetailPanel extends JPanel {
    private JPanel rightPanel;
    private JPanel leftPanel;
    private JScrollPane tableScrollPane;
    JSplitPane splitPane;
    private JTable detailTable;
    /**
     * The cell editor placed in every row whose label contains "DNS"; its combo-box selected index
     * (-1 when nothing is selected) chooses the entry of distribution.e() that the origin rows
     * describe.
     */
    private CellEditor multiValueCell = null;
    private ActionListener cellListener = null;
    /**
     * Null until setDistribution is called; while it is null, updateOriginIndex and
     * updateTableValues return without touching the table.
     */
    private org.jets3t.service.c.a.d distribution = null;
    /**
     * Index into distribution.j() for the cache-behaviour rows; -1 means those rows read from
     * distribution.i() instead. setDistribution resets it to -1 and updateOriginIndex sets it.
     */
    private int originIndex = -1;
    /**
     * Normal row height, matching the 23 used in initializeComponents; writes set a row back to
     * this height after resetRow has shrunk it to 1.
     */
    private int rowHeight = 23;
    /**
     * Receives status messages through setStatus and error reports through removeEntry; most
     * methods here call it without a null check.
     */
    private MainController logger = null;

    /**
     * Builds the components first, then installs renderers and editors, then the DNS cell;
     * getColumn and setupDnsCell both need the table and model that initializeComponents creates.
     * distribitionPanel may be null, in which case the left panel stays empty.
     */
    public DistributionDetailPanel(JPanel distribitionPanel, MainController mainController) {
        this.logger = mainController;
        try {
            logger.setStatus("Start:Initializing Distribution Detail Panel.");
            initializeComponents();
            // A failure while installing renderers and editors is logged and construction carries
            // on, so any column not yet set keeps the table's default renderer and editor.
            try {
                logger.setStatus("Strat:setting Renderering in Distribution Detail Panel");
                // Columns are looked up by the identifiers "Attribute" and "Value", which must
                // match the header names given to the model in initializeComponents, or getColumn
                // throws.
                detailTable.getColumn("Attribute").setCellRenderer(new DistributionTableRenderer(this, true, false));
                detailTable.getColumn("Attribute").setCellEditor(new LabelCellEditor(this, new JCheckBox()));
                detailTable.getColumn("Value").setCellRenderer(new DistributionTableRenderer(this, false, false));
                detailTable.getColumn("Value").setCellEditor(new CustomHeaderCellEditor(this, new JCheckBox(), false));
                logger.setStatus("End:setting Renderering in Distribution Detail Panel");
            } catch (Exception ex) {
                String stackStr = LogUtil.stackTraceToString(ex);
                logger.removeEntry("Exception while setting Renderering in Distribution Detail Panel."
                        + ex.getMessage() + "Stacktrace " + stackStr);
            }
            // Must run after initializeComponents, since it scans the model's rows for a label
            // containing "DNS".
            setupDnsCell();
            // Caps the label column at 160 pixels, so any extra width goes to the Value column.
            detailTable.getColumn("Attribute").setPreferredWidth(160);
            detailTable.getColumn("Attribute").setMaxWidth(160);
            detailTable.getTableHeader().setReorderingAllowed(false);
            GridBagConstraints gridBagConstraints7;
            gridBagConstraints7 = new java.awt.GridBagConstraints();
            gridBagConstraints7.fill = GridBagConstraints.BOTH;
            gridBagConstraints7.weightx = 1.0;
            gridBagConstraints7.weighty = 1.0;
            // With BOTH fill and weights of 1.0, the supplied panel stretches to fill the left
            // panel in both directions.
            if (distribitionPanel != null) {
            leftPanel.add(distribitionPanel, gridBagConstraints7);
            }
            leftPanel.addMouseListener(new DetailPanelMouseListener(this));
            this.logger.setStatus("End:Initializing Distribution Detail Panel.");
        } catch (Exception ex) {
            String stackStr = LogUtil.stackTraceToString(ex);
            this.logger.removeEntry("Exception while Initializing Distribution Detail Panel." + ex.getMessage() + "Stacktrace " + stackStr);
        }
    }

    private void initializeComponents() {
        splitPane = new JSplitPane();
        leftPanel = new JPanel();
        rightPanel = new JPanel();
        tableScrollPane = new JScrollPane();
        detailTable = new JTable();
        setLayout(new GridBagLayout());
        // The divider starts 650 pixels in; a resize weight of 1.0 gives all extra width on resize
        // to the left panel, so the table pane keeps its size.
        splitPane.setDividerLocation(650);
        splitPane.setResizeWeight(1.0);
        splitPane.setOneTouchExpandable(true);
        leftPanel.setBorder(BorderFactory.createTitledBorder(""));
        leftPanel.setMinimumSize(new Dimension(0, 200));
        leftPanel.setPreferredSize(new Dimension(500, 200));
        leftPanel.setLayout(new GridBagLayout());
        splitPane.setLeftComponent(leftPanel);
        rightPanel.setMinimumSize(new Dimension(300, 190));
        rightPanel.setPreferredSize(new Dimension(300, 190));
        rightPanel.setLayout(new GridBagLayout());
        // The labels seeded here drive everything else: updateTableValues maps column-0 text
        // through DistributionDetail.fromLabel, and setupDnsCell finds its row by the "DNS"
        // substring, which only "Bucket/DNS Name" contains. Row order matters, because the
        // Bucket/DNS row comes before the origin and cache-behaviour rows, so its refresh of
        // originIndex runs before those rows are filled. setDistribution blanks the Value entries
        // through clearTable.
        detailTable.setModel(new DefaultTableModel(new Object[][]{{"General Distribution Details", ""},
                {"Distribution Domain Name", "d0000example.cloudfront.example"}, {"Type", "Download Distribution"},
                {"Status", "Deployed"}, {"CName", ""}, {"Logging", "testBucket"}, {"Comments", "For Test"},
                {"Enable Distribution", "Yes"}, {"Last Modified Date", "Tue Jun 19 15:01:57 IST 2012"},
                {"Origin", null},
                {"Bucket/DNS Name", "www.site.example@@www.site1.example@@www.site3.example"},
                {"Origin Access ID", null}, {"Http Port", "80"}, {"Https Port", "443"},
                {"Protocol Policy", "Http-Only"}, {"Origin Type", "Custom"}, {"ID", "23424R32432424GFGFG53535"},
                {"Cache Behavior Details", null}, {"Origin Target ID", "23424R32432424GFGFG53535"},
                {"Path Pattern", "*.txt"}, {"Enable Trusted Signer", "Yes"}, {"Trusted Signer", "000000000000"},
                {"Viewer Policy", "allow-all"}, {"Query String", "False"}, {"Min TTL", "2200"}, {"Default", "True"}},
                new String[]{"Attribute", "Value"}));
        detailTable.setMinimumSize(new Dimension(0, 64));
        detailTable.setRowHeight(23);
        detailTable.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(detailTable);
        GridBagConstraints scrollConstraints = new GridBagConstraints();
        scrollConstraints.fill = GridBagConstraints.BOTH;
        scrollConstraints.weightx = 1.0;
        scrollConstraints.weighty = 1.0;
        rightPanel.add(tableScrollPane, scrollConstraints);
        splitPane.setRightComponent(rightPanel);
        GridBagConstraints splitConstraints = new GridBagConstraints();
        splitConstraints.fill = GridBagConstraints.BOTH;
        splitConstraints.weightx = 1.0;
        splitConstraints.weighty = 1.0;
        add(splitPane, splitConstraints);
    }

    /**
     * Sets originIndex from the combo-box selection, and changes nothing when nothing is selected,
     * no distribution is set or the distribution is an n. If the selected origin's e() equals the
     * target id of distribution.i(), ignoring case, the index becomes -1. Otherwise it becomes the
     * first position in distribution.j() whose target id matches, or keeps its old value if none
     * does. Example: i() targets "A" and j() targets "B","C"; choosing origin "C" gives 1, and
     * choosing "A" gives -1.
     */
    final void updateOriginIndex() {
        try {
            logger.setStatus("Start:getting Details for selected Origin.");
            int selectedIndex = multiValueCell.getComboBox().getSelectedIndex();
            if (selectedIndex == -1) {
                return;
            }
            if (distribution == null) {
                return;
            }
            org.jets3t.service.c.a.j origin = distribution.e()[selectedIndex];
            String originId = origin.e();
            if (!(distribution instanceof org.jets3t.service.c.a.n)) {
                if (!originId.equalsIgnoreCase(distribution.i().getTargetOriginId())) {
                    org.jets3t.service.c.a.a[] cacheBehaviors = distribution.j();
                    for (int i = 0; i < cacheBehaviors.length; i++) {
                        if (originId.equalsIgnoreCase(cacheBehaviors[i].getTargetOriginId())) {
                            originIndex = i;
                            // Logged here because this return skips the closing status line below.
                            logger.setStatus("End:getting Details for selected Origin.");
                            return;
                        }
                    }
                } else {
                    originIndex = -1;
                }
            }
            logger.setStatus("End:getting Details for selected Origin.");
        } catch (Exception ex) {
            String stackStr = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while getting Details for selected Origin." + ex.getMessage() + "Stacktrace " + stackStr);
        }
    }

    /**
     * Creates the CellEditor, attaches a DetailRefreshListener to it and puts that single instance
     * into column 1 of each row whose label text contains "DNS". Labels may be JLabels or Strings;
     * a label of any other type is skipped.
     */
    private void setupDnsCell() {
        int r = 0;
        try {
            logger.setStatus("setButton in Distribution Detail Panel is invoked.");
            multiValueCell = new CellEditor(detailTable, true, false, true);
            // Seeded with the same "@@" separator that joinDomainNames places between names.
            multiValueCell.setValue("@@");
            cellListener = new DetailRefreshListener(this);
            multiValueCell.addChangeListener(cellListener);
            for (r = 0; r < detailTable.getRowCount(); r++) {
                Object text = detailTable.getValueAt(r, 0);
                String textStr = null;
                if (text instanceof JLabel) {
                    textStr = ((JLabel) text).getText();
                } else if (text instanceof String) {
                    textStr = String.valueOf(text);
                }
                if (textStr != null && textStr.contains("DNS")) {
                    DefaultTableModel model = (DefaultTableModel) detailTable.getModel();
                    // Stored through the model, so the cell holds the editor object itself, which
                    // setRowValue and clearTable later detect with instanceof.
                    model.setValueAt(multiValueCell, r, 1);
                }
            }
            detailTable.addNotify();
            logger.setStatus("Exit from setButton in Distribution Detail Panel.");
        } catch (Exception ex) {
            String stackStr = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while setButton in Distribution Detail Panel."
                    + ex.getMessage() + "Stacktrace " + stackStr);
        }
    }

    /**
     * Fills column 1 of each row from the current distribution, choosing the value by the row's
     * label. rowChangeEvent is false when a new distribution is set, which refills the Bucket/DNS
     * cell and recomputes originIndex. It is true for refreshes from DetailRefreshListener, where
     * that cell is left as it is and originIndex has already been updated. Rows that do not apply
     * are hidden with resetRow, and some cases leave a row untouched when nothing is selected.
     */
    public final void updateTableValues(boolean rowChangeEvent) {
        for (int rowNumber = 0; rowNumber < detailTable.getRowCount(); rowNumber++) {
            String text = null;
            try {
                logger.setStatus("Start:Update Table Value(" + rowNumber + ") in Distribution Detail Panel.");
                // Returns from the whole method, not just this row, so no row is changed while no
                // distribution is set.
                if (distribution == null) {
                    return;
                }
                Object cellLabel = detailTable.getValueAt(rowNumber, 0);
                if (cellLabel instanceof JLabel) {
                    text = ((JLabel) cellLabel).getText();
                } else {
                    // A label that is neither a JLabel nor a String makes this cast throw; the
                    // catch below logs it and the loop moves on to the next row.
                    text = (String) cellLabel;
                }
                // Read again for every row, so rows after the Bucket/DNS row see the selection as
                // it stands after that row's refresh.
                int selectedIndex = multiValueCell.getComboBox().getSelectedIndex();
                switch (DistributionDetail.fromLabel(text)) {
                    case D_Domain_Name:
                        setRowValue(distribution.getDomainName(), rowNumber, 1);
                        break;
                    case Type:
                        // Defaults to "Download". Only for an n whose selected origin is an m does
                        // the access identity decide between "Streaming" (null or empty) and
                        // "Private Streaming". An n with nothing selected breaks out and leaves
                        // the row's old value.
                        String typeStr = "Download";
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            if (selectedIndex == -1) {
                                break;
                            }
                            org.jets3t.service.c.a.j origin = distribution.e()[selectedIndex];
                            if (origin instanceof org.jets3t.service.c.a.m) {
                                org.jets3t.service.c.a.m s3Origin = (org.jets3t.service.c.a.m) origin;
                                String s3AccessId = s3Origin.getOriginAccessIdentity();
                                if (s3AccessId == null || s3AccessId.equalsIgnoreCase("")) {
                                    typeStr = "Streaming";
                                } else {
                                    typeStr = "Private Streaming";
                                    s3AccessId = s3AccessId.replace("origin-access-identity/cloudfront/", "");
                                }
                            }
                        }
                        setRowValue(typeStr, rowNumber, 1);
                        break;
                    case Status:
                        // Any status other than exactly "Deployed", including null, is shown as
                        // "Running".
                        setRowValue(("Deployed".equals(distribution.getStatus())) ? "Deployed" : "Running", rowNumber, 1);
                        break;
                    case CName:
                        setRowValue(joinStrings(this.distribution.getCNAMEs()), rowNumber, 1);
                        break;
                    case Comments:
                        setRowValue(distribution.getComment(), rowNumber, 1);
                        break;
                    case Enable_Distribution:
                        setRowValue((distribution.isEnabled()) ? "Enabled" : "Disabled", rowNumber, 1);
                        break;
                    case Last_Modified_Date:
                        setRowValue(distribution.getLastModifiedTime().toString(), rowNumber, 1);
                        break;
                    case Bucket_DNS_Name:
                        // Skipped on a refresh from DetailRefreshListener, which has already run
                        // updateOriginIndex, so the cell whose selection started the refresh is
                        // not rewritten. For a new distribution the cell is refilled with every
                        // origin's name, and originIndex is recomputed from the new selection.
                        if (!rowChangeEvent) {
                            setRowValue(joinDomainNames(distribution.e()), rowNumber, 1);
                            updateOriginIndex();
                        }
                        break;
                    case Origin_Access_ID:

                        // Shown only when the selection is an m with a non-empty access identity,
                        // with the "origin-access-identity/cloudfront/" prefix removed, so
                        // "origin-access-identity/cloudfront/E12" shows as "E12". Otherwise the
                        // row is hidden.
                        if (selectedIndex == -1 || !(distribution.e()[selectedIndex] instanceof org.jets3t.service.c.a.m)) {
                            resetRow(rowNumber);
                        } else {
                            String s3AccessId = null;
                            org.jets3t.service.c.a.j origin = distribution.e()[selectedIndex];
                            if (origin instanceof org.jets3t.service.c.a.m) {
                                org.jets3t.service.c.a.m s3Origin = (org.jets3t.service.c.a.m) origin;
                                s3AccessId = s3Origin.getOriginAccessIdentity();
                                if (s3AccessId == null || s3AccessId.equalsIgnoreCase("")) {
                                    s3AccessId = null;
                                } else {
                                    s3AccessId = s3AccessId.replace("origin-access-identity/cloudfront/", "");
                                }
                                if (s3AccessId == null) {
                                    resetRow(rowNumber);
                                    break;
                                }
                            }
                            setRowValue(String.valueOf(s3AccessId), rowNumber, 1);
                        }
                        break;
                    case Http_Port:
                        // With nothing selected the row keeps its previous value; an m origin
                        // hides the row, and any other origin is cast to b to read its HTTP port.
                        if (selectedIndex == -1) {
                            break;
                        }
                        if (distribution.e()[selectedIndex] instanceof org.jets3t.service.c.a.m) {
                            resetRow(rowNumber);
                        } else {
                            setRowValue(String.valueOf(((b) distribution.e()[selectedIndex]).getHttpPort()), rowNumber, 1);
                        }
                        break;
                    case Https_Port:
                        // Same rule as the HTTP port row: untouched when nothing is selected,
                        // hidden for an m, otherwise read from the b.
                        if (selectedIndex == -1) {
                            break;
                        }
                        if (distribution.e()[selectedIndex] instanceof org.jets3t.service.c.a.m) {
                            resetRow(rowNumber);
                        } else {
                            setRowValue(String.valueOf(((b) distribution.e()[selectedIndex]).getHttpsPort()), rowNumber, 1);
                        }
                        break;
                    case Protocol_Policy:
                        // Same selection rule as the two port rows, with the shown text taken from
                        // a().a() of the b.
                        if (selectedIndex == -1) {
                            break;
                        }
                        if (distribution.e()[selectedIndex] instanceof org.jets3t.service.c.a.m) {
                            resetRow(rowNumber);
                        } else {
                            setRowValue(String.valueOf(((b) distribution.e()[selectedIndex]).a().a()), rowNumber, 1);
                        }
                        break;
                    case Origin_Type:
                        // Unlike the rows around it, this one is written even when nothing is
                        // selected, and shows "Custom Origin" in that case.
                        if (selectedIndex != -1 && distribution.e()[selectedIndex] instanceof org.jets3t.service.c.a.m) {
                            setRowValue("S3 Origin", rowNumber, 1);
                        } else {
                            setRowValue("Custom Origin", rowNumber, 1);
                        }
                        break;
                    case ID:
                        // An m and a b each supply their own getId; nothing selected leaves the
                        // row unchanged.
                        if (selectedIndex == -1) {
                            break;
                        }
                        if (distribution.e()[selectedIndex] instanceof org.jets3t.service.c.a.m) {
                            setRowValue(String.valueOf(((org.jets3t.service.c.a.m) distribution.e()[selectedIndex]).getId()), rowNumber, 1);
                        } else {
                            setRowValue(String.valueOf(((b) distribution.e()[selectedIndex]).getId()), rowNumber, 1);
                        }
                        break;
                    case Origin_Target_ID:

                        // This and the cache-behaviour rows that follow are hidden for an n.
                        // Otherwise they read from distribution.i() when j() is empty or
                        // originIndex is -1, and from j()[originIndex] in all other cases.
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                setRowValue(distribution.i().getTargetOriginId(), rowNumber, 1);
                            } else {
                                setRowValue(distribution.j()[originIndex].getTargetOriginId(), rowNumber, 1);
                            }
                        }
                        break;
                    case Path_Pattern:
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                // When no entry of j() is in use, the path pattern row is hidden
                                // rather than filled from i().
                                resetRow(rowNumber);
                            } else {
                                setRowValue(distribution.j()[originIndex].getPathPattern(), rowNumber, 1);
                            }
                        }
                        break;
                    case Enable_Trusted_Signer:
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                setRowValue((distribution.i().b()) ? "Enabled" : "Disabled", rowNumber, 1);
                            } else {
                                setRowValue((distribution.j()[originIndex].b()) ? "Enabled" : "Disabled", rowNumber, 1);
                            }
                        }
                        break;
                    case Trusted_Signer:
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                setRowValue(joinStrings(distribution.i().getTrustedSignerAwsAccountNumbers()), rowNumber, 1);
                            } else {
                                setRowValue(joinStrings(distribution.j()[originIndex].getTrustedSignerAwsAccountNumbers()), rowNumber, 1);
                            }
                        }
                        break;
                    case Viewer_Policy:
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                setRowValue(distribution.i().h().a(), rowNumber, 1);
                            } else {
                                setRowValue(distribution.j()[originIndex].h().a(), rowNumber, 1);
                            }
                        }
                        break;
                    case Query_String:
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                setRowValue((distribution.i().isForwardQueryString()) ? "True" : "False", rowNumber, 1);
                            } else {
                                setRowValue((distribution.j()[originIndex].isForwardQueryString()) ? "True" : "False", rowNumber, 1);
                            }
                        }
                        break;
                    case Min_TTL:
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                setRowValue(String.valueOf(distribution.i().d()), rowNumber, 1);
                            } else {
                                setRowValue(String.valueOf(distribution.j()[originIndex].d()), rowNumber, 1);
                            }
                        }
                        break;
                    case Default:
                        if (distribution instanceof org.jets3t.service.c.a.n) {
                            resetRow(rowNumber);
                        } else {
                            if (distribution.j().length == 0 || originIndex == -1) {
                                // Reads "True" exactly when the values come from distribution.i(),
                                // that is when j() is empty or originIndex is -1.
                                setRowValue("True", rowNumber, 1);
                            } else {
                                setRowValue("False", rowNumber, 1);
                            }
                        }
                        break;
                }
                logger.setStatus("End:Update Table Value(" + rowNumber + ") in Distribution Detail Panel.");
            } catch (IllegalArgumentException e) {
                logger.removeEntry(DistributionDetail.fromLabel(text) + ", IllegalArgumentException while Update Table Value");
            } catch (Exception e) {
                logger.removeEntry(DistributionDetail.fromLabel(text) + ", Exception while Update Table Value");
            }
        }
    }

    /**
     * Blanks column 1 of every row, using setValue("") for a CellEditor cell and the model for the
     * others. This keeps a previous distribution's values from lingering in rows that the next
     * refresh skips.
     */
    public final void clearTable() {
        int i = 0;
        try {
            logger.setStatus("ClearTable in Distribution Detail Panel is invoked.");
            Object cellValue;
            DefaultTableModel model = (DefaultTableModel) detailTable.getModel();
            for (i = 0; i < detailTable.getRowCount(); i++) {
                cellValue = model.getValueAt(i, 1);
                if (cellValue instanceof CellEditor) {
                    ((CellEditor) cellValue).setValue("");
                } else {
                    model.setValueAt("", i, 1);
                }
                // This overload sets the height of every row, which undoes any per-row hiding by
                // resetRow; repeating it on each pass has the same effect as calling it once.
                detailTable.setRowHeight(rowHeight);
            }
            logger.setStatus("Exit from ClearTable in Distribution Detail Panel.");
        } catch (Exception ex) {
            String stackStr = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while ClearTable in Distribution Detail Panel."
                    + ex.getMessage() + "Stacktrace " + stackStr);
        }
    }

    /**
     * Moves the divider to the x position equal to the parent's current width; getParent() is
     * dereferenced directly, so the panel must already have a parent.
     */
    public final void resizeDivider() {
        splitPane.setDividerLocation(getParent().getWidth());
    }

    /**
     * The table is cleared first, and originIndex is reset to -1 before the refresh so the
     * cache-behaviour rows never index the new distribution's j() with a position left over from
     * the previous one. updateTableValues(false) then refills the Bucket/DNS cell and recomputes
     * originIndex. Passing null leaves the table blank.
     */
    public final void setDistribution(org.jets3t.service.c.a.d distribution) {
        clearTable();
        splitPane.setDividerLocation(650);
        this.distribution = distribution;
        originIndex = -1;
        updateTableValues(false);
    }

    /**
     * Hides the row by shrinking it to 1 pixel high while its old value stays in the model; a
     * later setRowValue or clearTable restores the height.
     */
    private void resetRow(int rowNumber) {
        detailTable.setRowHeight(rowNumber, 1);
        detailTable.addNotify();
    }

    /**
     * Writes rowValue into the row's CellEditor when column 1 holds one, otherwise into the model
     * at (rowNumber, column); the CellEditor check looks at column 1, the only column any caller
     * passes. Afterwards the row goes back to rowHeight, so a row hidden by an earlier resetRow
     * reappears.
     */
    private void setRowValue(String rowValue, int rowNumber, int column) {
        try {
            logger.setStatus("Start:UpdateTable in Distribution Detail Panel.");
            Object cellValue = detailTable.getValueAt(rowNumber, 1);
            if (cellValue instanceof CellEditor) {
                ((CellEditor) cellValue).setValue(rowValue);
            } else {
                DefaultTableModel model = (DefaultTableModel) detailTable.getModel();
                model.setValueAt(rowValue, rowNumber, column);
            }
            detailTable.setRowHeight(rowNumber, rowHeight);
            detailTable.addNotify();
            logger.setStatus("End:UpdateTable in Distribution Detail Panel.");
        } catch (Exception ex) {
            String stackStr = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while UpdateTable in Distribution Detail Panel."
                    + ex.getMessage() + "Stacktrace " + stackStr);
        }
    }

    /*
     * This method is used to attach "@@" between different CNames or DNS
     */
    private static String joinDomainNames(org.jets3t.service.c.a.j[] origins) {
        // Joins each origin's d() with "@@" between entries only, so three origins "a","b","c"
        // give "a@@b@@c"; null or an empty array gives "".
        String result = "";
        if (origins == null) {
            return result;
        }
        for (int i = 0; i < origins.length; i++) {
            result += origins[i].d();
            if (i != origins.length - 1) {
                result += "@@";
            }
        }
        return result;
    }

    /*
     * This method is used to append "@@" after each Trusted Signer
     */
    private static String joinStrings(String[] strings) {
        // Unlike joinDomainNames, this also puts the separator after the last entry: {"x","y"}
        // gives "x@@y@@" and a lone "x" gives "x@@", while null or an empty array gives "". The
        // CName row uses it too.
        String result = "";
        if (strings == null) {
            return result;
        }
        for (int i = 0; i < strings.length; i++) {
            result += strings[i];
            result += "@@";
        }
        return result;
    }
}
