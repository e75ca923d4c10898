/*
 * Builds the hide-bucket dialog content and applies the user's choices to the application's XML
 * configuration. The caller sets the controller and feeds bucket names through setBucketList, then
 * calls createPanel. createPanel makes the buttons, fills a two-column table (Hide flag, bucket
 * name) and pre-checks names that BucketConfig.readHiddenBuckets returns. The button and mouse
 * listeners share the package-visible bucketTable, cancelButton and controller fields. On OK,
 * hideBuckets closes the dialog, rewrites one Bucket element per row in the config file, saves it
 * and asks the controller to relist buckets.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXPanel;
import org.w3c.dom.Node;

import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketConfig;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

public final class HideBucketPanel extends JXPanel {

    private JButton okButton = null;
    JButton cancelButton = null;
    private JButton checkAllButton = null;
    private JButton uncheckAllButton = null;
    JTable bucketTable = null;
    /**
     * Names collected by setBucketList, in the order given; createPanel turns each into one table
     * row. Repeated calls append, so a name added twice becomes two rows.
     */
    private Vector bucketNames = null;
    private DefaultTableModel tableModel = null;
    MainController controller = null;

    public HideBucketPanel() {
        bucketNames = new Vector();
    }

    /**
     * Runs on the OK button. The dialog is disposed before the config work starts, so progress and
     * errors appear only through the controller.
     */
    public final void hideBuckets() {
        try {
            JDialog fj = (JDialog) LogUtil.findParentWindow(okButton.getParent());
            fj.dispose();
            controller.setIntValue("Hide bucket operation started.", 0);

            int size = bucketTable.getRowCount();
            
            // Loads the config file once. All row edits below act on this in-memory document,
            // which is written back in a single save after the loop.
            XmlDocument document = new XmlDocument(new File(AppConfigBase.lordaRaConfigFile));

            for (int i = 0; i < size; i++) {
                String bucketName = bucketTable.getValueAt(i, 1).toString();
                String val = bucketTable.getValueAt(i, 0).toString();
                Node newChild = null;
                // Every row's existing Bucket element is removed first, whether checked or not. An
                // unchecked bucket thus loses its entry, and a checked one is appended afresh.
                String nodeXPath = "/root/BucketList/Bucket[@Name='" + bucketName + "']";
                try {
                    document.removeNode(nodeXPath);
                } catch (Exception ex) {
                    String msg3 = LogUtil.stackTraceToString(ex);
                    controller.removeEntry("HideBucketPanel Class: Exception in removeElement() Event - btnExecute" + ex.getMessage() + "Stacktrace " + msg3);
                }
                // Compares the value's text, so both the "true" string from the mouse listener and
                // Boolean true from Check All count as hidden. For example, a checked row for
                // bucket "logs" yields a Bucket element with Name="logs" and Status="hide" under
                // /root/BucketList.
                if (val.equalsIgnoreCase("true")) {
                    String nodeXPath1 = "/root/BucketList";
                    newChild = document.appendChildByXPath(nodeXPath1, "Bucket", null);
                    Hashtable newAttributes = new Hashtable();
                    newAttributes.put("Name", bucketName);
                    newAttributes.put("Status", "hide");
                    try {
                        XmlDocument.setAttributes(newChild, newAttributes);
                    } catch (Exception ex) {
                        String msg3 = LogUtil.stackTraceToString(ex);
                        controller.removeEntry("HideBucketPanel Class: Exception in addAttributes() Event - btnExecute" + ex.getMessage() + "Stacktrace " + msg3);
                    }
                }
            }
            // The file is saved before listBuckets runs. Any exception up to this point skips the
            // save, the busy reset and the refresh.
            LogUtil.saveDocument(document.getDocument(), AppConfigBase.lordaRaConfigFile);
            controller.setIntValue("Hide bucket operation completed.", 0);
            controller.busy = false;
            controller.setIntValue("Refreshing the bucket listing.", 0);
            controller.listBuckets();
        } catch (Exception ex) {
            String msg3 = LogUtil.stackTraceToString(ex);
            controller.removeEntry("HideBucketPanel Class: Exception in initComponents() Event - btnExecute" + ex.getMessage() + "Stacktrace " + msg3);
        }
    }

    /**
     * Appends each element's getName to bucketNames and needs setController first. A null array
     * returns at once. A null element throws; the RuntimeException is caught and logged, and names
     * added before it are kept.
     */
    public final void setBucketList(org.jets3t.service.c.x[] str) {
        try {
            controller.setStatus("HideBucketPanel: setBucketList() is invoked");
            if (str == null) {
                return;
            }
            for (int line = 0, length = str.length; line < length; line++) {
                bucketNames.add(str[line].getName());
            }
            controller.setStatus("HideBucketPanel: return from setBucketList()");
        } catch (RuntimeException ex) {
            String msg3 = LogUtil.stackTraceToString(ex);
            controller.removeEntry("HideBucketPanel Class: Exception in setBucketList() " + ex.getMessage() + "Stacktrace " + msg3);
        }
    }

    public final void setController(MainController value) {
        controller = value;
    }

    /**
     * Builds the table and the button row. Needs setController and setBucketList first. On
     * failure the error is logged and the partly built panel is still returned.
     */
    public final JPanel createPanel() {
        JPanel hideBucketPanel1 = new JPanel();
        try {
            controller.setStatus("HideBucketPanel: initPanel() is invoked");
            this.initComponents();
            hideBucketPanel1.setLayout(new BorderLayout());
            hideBucketPanel1.setBorder(BorderFactory.createTitledBorder(""));
            Object titles[] = new Object[2];
            titles[0] = "Hide";
            titles[1] = "Bucket Name";
            Object dataItems[][] = null;
            // Starts with no rows. The loop below adds one row per name, each a Vector of the flag
            // string and the name.
            tableModel = new BucketTableModel(this, dataItems, titles);
            bucketTable = new JTable(tableModel);
            bucketTable.setModel(tableModel);
            TableColumn tc = bucketTable.getColumn("Hide");
            // Column 0 holds the strings "true" or "false", not Booleans, and is drawn by
            // TrueFalseCheckBoxRenderer. Toggling happens in BucketTableMouseListener because the
            // model forbids editing.
            tc.setCellRenderer(new TrueFalseCheckBoxRenderer());

            Vector hiddens = BucketConfig.readHiddenBuckets();

            for (int line = 0, length = bucketNames.size();
                    line < length;
                    line++) {
                String b = bucketNames.elementAt(line).toString();
                Vector row = new Vector();
                // Pre-checks a bucket that the config already lists as hidden, so reopening the
                // dialog shows the current state.
                if (hiddens.contains(b)) {
                    row.add("true");
                } else {
                    row.add("false");
                }
                row.add(b);
                tableModel.addRow(row);
            }

            bucketTable.addMouseListener(new BucketTableMouseListener(this));

            TableColumnModel tcm = bucketTable.getColumnModel();
            // Setting the minimum and maximum to 40 as well pins the Hide column at 40 pixels
            // whatever the table's resize mode.
            tcm.getColumn(0).setWidth(40);
            tcm.getColumn(0).setMinWidth(40);
            tcm.getColumn(0).setMaxWidth(40);
            JScrollPane scrollPane = new JScrollPane(bucketTable);
            scrollPane.setPreferredSize(new Dimension(300, 50));
            hideBucketPanel1.add(scrollPane, BorderLayout.CENTER);
            Box b1 = Box.createHorizontalBox();
            b1.add(checkAllButton);
            b1.add(uncheckAllButton);
            Box.createGlue();
            // Glue between the two button pairs pushes OK and Cancel toward the right end of the
            // row.
            b1.add(Box.createGlue());
            b1.add(okButton);
            b1.add(cancelButton);
            Box.createGlue();
            hideBucketPanel1.add(b1, BorderLayout.SOUTH);
            controller.setStatus("HideBucketPanel: return from initPanel()");
        } catch (Exception ex) {
            String msg3 = LogUtil.stackTraceToString(ex);
            controller.removeEntry("HideBucketPanel Class: Exception in initPanel() " + ex.getMessage() + "Stacktrace " + msg3);
        }
        return hideBucketPanel1;
    }

    /**
     * Creates the four buttons and wires each one to a listener that holds this panel. createPanel
     * calls this first because it then adds these buttons to the box.
     */
    private void initComponents() {
        try {
            controller.setStatus("HideBucketPanel: initComponents() is invoked");
            okButton = new JButton();
            okButton.setText(" OK ");
            checkAllButton = new JButton();
            checkAllButton.setText(" Check All ");
            uncheckAllButton = new JButton();
            uncheckAllButton.setText(" Uncheck All ");

            okButton.addActionListener(new OkButtonListener(this));

            cancelButton = new JButton();
            cancelButton.setText("Cancel");

            cancelButton.addActionListener(new CancelButtonListener(this));
            checkAllButton.addActionListener(new CheckAllListener(this));
            uncheckAllButton.addActionListener(new UncheckAllListener(this));

            controller.setStatus("HideBucketPanel: return from initComponents()");
        } catch (RuntimeException ex) {
            String msg3 = LogUtil.stackTraceToString(ex);
            controller.removeEntry("HideBucketPanel Class: Exception in initComponents() " + ex.getMessage() + "Stacktrace " + msg3);
        }

    }
}
