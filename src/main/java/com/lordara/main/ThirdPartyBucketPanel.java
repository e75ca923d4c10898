/*
 * Builds the dialog content for removing shared third-party buckets and edits the XML
 * configuration file behind it. createPanel checks BucketSharing permission, builds a two-column
 * table filled from BucketConfig with a "false" flag per bucket, and wires RemoveBucketListener
 * and CancelBucketListener to the buttons. The remove listener calls removeBucket for each flagged
 * name, which deletes the matching Bucket element and saves the file. Failures are logged through
 * the messenger rather than thrown.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketConfig;
import com.lordara.util.S3Operation;
import com.lordara.util.LogUtil;

/** A class is used as editor for third-party bucket */
public final class ThirdPartyBucketPanel {
  JButton removeButton = null;
  JButton cancelButton = null;
  private JPanel panel = null;
  private DefaultTableModel tableModel = null;
  JTable table = null;
  /**
   * messenger must be set through setMessenger before createPanel or removeBucket runs, since both
   * call it first without a null check.
   */
  MainController messenger = null;
  /**
   * Used by RemoveBucketListener, which calls ensureAnonymousService and reloadBuckets on it.
   */
  BucketOperationEvent service = null;

  /**
   * Set message emitter
   * @param messenger a message emitter
   */
  public final void setMessenger(MainController messenger0) {
    messenger = messenger0;
  }

  /**
   * Set a service to supply event on bucket operation
   * @param service Bucket related service
   */
  public final void setService(BucketOperationEvent service0) {
    service = service0;
  }

  /**
   * Remove a third-party bucket from configuartion file
   * @param emailId a full name of third-party bucket
   */
  public final void removeBucket(String emailId) {
    try {
      messenger.setStatus("enter :removeElement");

      //  add xml support
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities in the config file
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(new File(AppConfigBase.lordaRaConfigFile));

      // For emailId "shared-bucket" the query is
      // /root/ThirdPartBucketList/Bucket[@Name='shared-bucket'], which selects the Bucket element
      // by its Name attribute.
      String xPathString = "/root/ThirdPartBucketList/Bucket" +
          "[@Name='" + emailId + "']";

      XPathFactory xpathFactory = XPathFactory.newInstance();
      XPath xpath = xpathFactory.newXPath();

      //create a XPathExpression object
      if (!xPathString.startsWith("/")) {
        xPathString = "//" + xPathString;
      }
      XPathExpression expr = xpath.compile(xPathString);

      //evaluate expression result on XML document
      Node node = (Node) expr.evaluate(doc, XPathConstants.NODE);

      // XPathConstants.NODE yields the first matching Bucket, or null if there is none. With no
      // match this call throws, the exception is logged, and the file is left unsaved.
      node.getParentNode().removeChild(node);
      // The whole modified document is written back to the same config file it was read from.
      LogUtil.saveDocument(doc,AppConfigBase.lordaRaConfigFile);

      messenger.setStatus("exit :removeElement");
    }
    catch (Exception e) {
      String stackTrace = LogUtil.stackTraceToString(e);
      messenger.removeEntry(
          "EditThirdPartyBucketUI Class :Exception in removeElement() " +
          e.getMessage() + "Stacktrace " + stackTrace);
    }
  }

  /*
     * Adds the Third Party Bucket list from config file
   */
  private void loadBuckets() {
    try {
      messenger.setStatus("enter :AddBucket event ");

      // Called by createPanel after tableModel is built; if the model is null, adding the first
      // row throws and the error is logged here.
      Vector buckets = BucketConfig.readThirdPartyBuckets();
      if (!buckets.isEmpty()) {
        Vector vector = null;
        for (int index = 0; index < buckets.size(); index++) {

          String bucketName = (String) buckets.elementAt(index);
          vector = new Vector();
          // Each bucket becomes a row holding the string "false" and its name;
          // RemoveBucketListener removes the rows whose column 0 reads "true".
          vector.add("false");
          vector.add(bucketName);
          tableModel.addRow(vector);
        }
      }
      messenger.setStatus("exit :AddBucket event ");
    }
    catch (Exception e) {
      String stackTrace = LogUtil.stackTraceToString(e);
      messenger.removeEntry(
          "EditThirdPartyBucketUI Class :Exception in addBuckets() " +
          e.getMessage() + "Stacktrace " + stackTrace);
    }
  }

  /**
   * Create User Interface
   * @return Jcomponent a panel
   */
  public final JPanel createPanel() {
    try {
      // Without BucketSharing permission no UI is built and null is returned, so callers must
      // handle a null panel.
      if (!messenger.isActionAllowed(null,
                                        S3Operation.BucketSharing)) {
        messenger.setIntValue(
            "You do not have the permission for Sharing Bucket. ",
            0);
        return null;
      }

      try {
        removeButton = new JButton("Remove");
        cancelButton = new JButton("Cancel");

        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(""));

        //create custom table model
        //for header of the custom table model
        Object headers[] = new Object[2];
        headers[0] = "Remove";
        headers[1] = "Bucket Name";

        try {
          // Column 0 ("Remove") holds the flag string and column 1 the bucket name; the model
          // makes both cells read-only.
          tableModel = new ThirdPartyTableModel(this, null, headers);

          table = new JTable(tableModel);
          table.setModel(tableModel);

          //Set a custom renderer for the table.
          TrueFalseRadioButtonRenderer radioButtonRenderer = new TrueFalseRadioButtonRenderer();
          TableColumn column = table.getColumn("Remove");
          column.setCellRenderer(radioButtonRenderer);

          TableColumnModel colmn;
          colmn = table.getColumnModel();
          // Setting the width, minimum and maximum to the same 60 pixels fixes the flag column's
          // width, and the name column takes the rest.
          colmn.getColumn(0).setWidth(60);
          colmn.getColumn(0).setMinWidth(60);
          colmn.getColumn(0).setMaxWidth(60);

          table.addMouseListener(new ThirdPartyBucketTableMouseListener(this));
        }
        catch (RuntimeException e) { //table model
          String stackTrace = LogUtil.stackTraceToString(e);
          messenger.removeEntry(
              "EditThirdPartyBucketUI Class :Exception in initTableModel() " +
              e.getMessage() + "Stacktrace " + stackTrace);
        }

        //load third-party buckets from config file
        loadBuckets();

        // Listeners are attached after the rows are loaded; both receive this panel so they can
        // reach its table, buttons, messenger and service.
        removeButton.addActionListener(new RemoveBucketListener(this));

        cancelButton.addActionListener(new CancelBucketListener(this));

      } //end of try
      catch (RuntimeException e) { //components
        String stackTrace = LogUtil.stackTraceToString(e);
        messenger.removeEntry(
            "EditThirdPartyBucketUI Class :Exception in initComponents() " +
            e.getMessage() + "Stacktrace " + stackTrace);
      }
      //scroll pane
      JScrollPane pane = new JScrollPane(table);

      // Layout still runs if the inner setup failed; the outer catch then logs any exception, and
      // the possibly partial panel is still returned.
      panel.setPreferredSize(new Dimension(300, 50));

      panel.add(pane, BorderLayout.CENTER);

      // row of buttons below the table
      Box box;
      box = Box.createHorizontalBox();

      // Glue on both sides centres the two buttons horizontally.
      box.add(Box.createGlue());
      box.add(removeButton);
      box.add(cancelButton);
      box.add(Box.createGlue()); 
      panel.add(box, BorderLayout.SOUTH);

    } //user interface
    catch (RuntimeException e) {
      String stackTrace = LogUtil.stackTraceToString(e);
      messenger.removeEntry(
          "EditThirdPartyBucketUI Class :Exception in initPanel() " +
          e.getMessage() + "Stacktrace " + stackTrace);
    }
    return panel;
  }

}
