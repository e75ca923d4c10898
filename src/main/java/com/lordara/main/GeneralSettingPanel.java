/*
 * Builds a settings panel that loads general options from the application's XML configuration file
 * into Swing fields, lets the user edit them, and writes them back. The constructor lays out the
 * components through jbInit, then fills each field from its XML tag and falls back to a default
 * when a read fails. Pressing OK runs saveGeneralSettings_actionPerformed, which checks the page
 * size, both multipart part sizes and the thumbnail size. Only when all of them pass does it call
 * saveValues, which rewrites the tags, saves the file and pushes the new page size and part sizes
 * to the owning MainController. Cancel disposes the enclosing dialog, and the two help buttons
 * share one balloon tip.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.OverlayLayout;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import net.java.balloontip.BalloonTip;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

public final class GeneralSettingPanel extends JPanel {

 /**
  * Receives status text while the panel loads and saves, and shows the validation messages;
  * failures are reported through its removeEntry method.
  */
 ViewController viewController = null;
 /**
  * One balloon shared by both help buttons. Each help press hides the balloon held here if it is
  * visible, then replaces it with the new one.
  */
 BalloonTip helpBalloon = null;
 /**
  * Last validated page size, held as text and written by saveValues to the PageSize tag and to the
  * owner. Only the OK handler changes it, so calling saveValues before any OK press writes this
  * default of 1000.
  */
 String pageSize = "1000";
 /**
  * Set back to true at the start of each OK press and set to false by the first check that fails.
  * After a press it therefore tells whether the entries passed validation.
  */
 public boolean valid = true;
 /**
  * Upload part size in MB as text. The OK handler copies it from its field before the range
  * checks, and saveValues writes it to FileSizeForMultipartUpload; the copy size below is handled
  * the same way for FileSizeForMultipartCopy.
  */
 String multipartUploadPartSize = "32";
 String multipartCopyPartSize = "32";
 /**
  * Controller of the main window. After a successful save its page size, its Next button label and
  * its multipart sizes are updated.
  */
 MainController owner = null;

 /**
  * Builds the layout first and then loads each setting. Each XML read sits in its own try, so a
  * missing or unreadable tag only leaves that field at its default and reports the problem. An
  * exception outside those blocks, for example from jbInit, skips all the loading that follows it.
  */
 public GeneralSettingPanel(ViewController viewController,
   MainController owner) {
  try {
   this.viewController = viewController;
   this.owner = owner;
   this.viewController.setStatus("GeneralSetting is invoked");

   // Must run before any setter below, because jbInit creates pageSizeField and places every
   // component. The help icons are set after it, loaded as class resources relative to
   // ToolBarMenuManager.
   jbInit();
   queueHistoryHelpButton
     .setIcon(new ImageIcon(
       ToolBarMenuManager.class
         .getResource("/images/help.png")));
   extensionsHelpButton.setIcon(new ImageIcon(
     ToolBarMenuManager.class.getResource("/images/help.png")));
   // setting xml values to respective components.
   if (AppConfig.restrictedEdition) {
    // In a restricted edition the ACL section is shown only when ACL is allowed directly or by
    // licence. In any other edition it keeps the visibility it was created with.
    if (AppConfig.aclAllowed || AppConfig.aclAllowedByLicense) {
     showAclPanel.setVisible(true);
    } else {
     showAclPanel.setVisible(false);
    }
   }

   // This default is used when the PageSize tag cannot be read. The text is shown unchanged here
   // and is only checked when OK is pressed.
   String temp = "1000";
   try {
    temp = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile, "PageSize");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XMl for PageSize:"
        + ex.toString());
   }
   pageSizeField.setText(temp);

   temp = "true";
   try {
    temp = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile, "ShowACL");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XMl for ShowACL:"
        + ex.getMessage());
   }
   // A failed read leaves the value at true. Even then, a restricted edition without ACL
   // permission leaves the box unselected, as a new JCheckBox starts. Any value other than true,
   // ignoring case, clears the box.
   if (temp.equalsIgnoreCase("true")) {
    if (!AppConfig.restrictedEdition
      || (AppConfig.aclAllowedByLicense || AppConfig.aclAllowed))
     showAclCheckBox.setSelected(true);
   } else {
    showAclCheckBox.setSelected(false);
   }

   // The ignore lists default to an empty string, so a failed read shows an empty field, and
   // saveValues later writes that field back as it stands.
   String uploadIgnoreValue = "";
   try {
    uploadIgnoreValue = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile, "Upload_Ignore_List");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XMl for Upload_Ignore_List:"
        + ex.toString());
   }
   uploadIgnoreField.setText(uploadIgnoreValue);

   String downloadIgnoreValue = "";
   try {
    downloadIgnoreValue = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile,
      "Download_Ignore_List");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XMl for Downpload_Ignore_List:"
        + ex.toString());
   }
   downloadIgnoreField.setText(downloadIgnoreValue);

   // Both multipart sizes are in MB and default to 32. They are shown unchecked here and are only
   // range-checked, 5 to 5120, in the OK handler.
   String mb_uploadStr = "32";
   try {
    mb_uploadStr = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile,
      "FileSizeForMultipartUpload");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XMl for FileSizeForMultipartUpload:"
        + ex.toString());
   }
   multipartUploadSizeField.setText(mb_uploadStr);

   String mb_copyStr = "32";
   try {
    mb_copyStr = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile,
      "FileSizeForMultipartCopy");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XMl for FileSizeForMultipartCopy:"
        + ex.toString());
   }
   multipartCopySizeField.setText(mb_copyStr);

   // select the history combo box value from xml.
   String history = "7";
   try {
    history = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile,
      "No_Days_To_Keep_Queue_History");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XMl for No_Days_To_Keep_Queue_History:"
        + ex.toString());
   }
   // Parsed separately from the read, so a non-numeric tag such as "abc" still falls back to 7
   // days instead of ending the constructor.
   int xml_value = 7;
   try {
    xml_value = Integer.parseInt(history);
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while parsing the value "
        + history + ":" + ex.toString());
   }
   // The model holds the Strings "0" to "7", while the value set here is an Integer that equals
   // none of them. A non-editable JComboBox ignores a selected item that is not in its model, so
   // the box is made editable just long enough to accept the value and is then locked again.
   queueHistoryDaysComboBox.setEditable(true);
   queueHistoryDaysComboBox
     .setSelectedItem(Integer.valueOf(xml_value));
   queueHistoryDaysComboBox.setEditable(false);

   // Size of the image to shown as thumnail
   String size = "100";

   try {
    size = LogUtil.getXmlTagValue(
      AppConfigBase.lordaRaConfigFile, "Show_Thumbnail_Size");
   } catch (Exception ex) {
    this.viewController
      .setStatus("Exception caught while reading XML to get values of show thumbnail size"
        + ex.toString());
   }
   this.thumbnailSizeField.setText(size);
   // Converts the KB value to bytes by shifting it left 10 bits, which multiplies it by 1024:
   // "100" gives 102400. A non-numeric value throws NumberFormatException into the outer catch; as
   // the last step, it skips nothing else.
   AppConfigBase.tinyFileLimit = Long.parseLong(size) << 10;

  } catch (Exception ex) {
	  // Any exception not handled by an inner block ends construction here, and the fields not yet
	  // loaded keep their initial values. The failure is reported with its message and stack
	  // trace.
	  Exception e =ex;
	   	   String stackTrace  = LogUtil
	   .stackTraceToString(ex);
	   this.viewController
	   .removeEntry("Exception in GeneralSetting construstor."
	     + e.getMessage() + "Stacktrace "
	     +stackTrace);
  }
 }

 /**
  * Rewrites the configuration document from the current values, saves it and then updates the
  * owner. The page size and both part sizes come from the fields refreshed by the OK handler, not
  * from their text fields. The ACL flag, ignore lists, history days and thumbnail size are read
  * straight from their components.
  */
 public final void saveValues() {
  try {
   viewController.setStatus("saveValuesToXml is invoked");
   // Each save parses the configuration file again and edits the first element of each named tag
   // in that fresh document.
   XmlDocument xmlDoc = new XmlDocument(
     new File(AppConfigBase.lordaRaConfigFile));
   Document doc = xmlDoc.getDocument();

   // saving pageSize value
   Node bytesNode = doc.getElementsByTagName("PageSize").item(0);
   XmlDocument.setNodeText(doc, bytesNode, pageSize);

   // saving show acl enable or disbale in xml
   String isShowAcl = null;
   NodeList showAclNL = doc.getElementsByTagName("ShowACL");
   // Stores the checkbox state as the literal text true or false, which matches the
   // case-insensitive comparison the constructor makes when loading.
   if (showAclCheckBox.isSelected()) {
    isShowAcl = "true";
   } else {
    isShowAcl = "false";
   }
   XmlDocument.setNodeText(doc, showAclNL.item(0), isShowAcl);

   bytesNode = doc.getElementsByTagName("Upload_Ignore_List")
     .item(0);
   // The ignore lists are saved trimmed but otherwise as typed; their comma-separated format is
   // not checked.
   XmlDocument.setNodeText(doc, bytesNode, uploadIgnoreField.getText()
     .trim());

   bytesNode = doc.getElementsByTagName("Download_Ignore_List").item(0);
   XmlDocument.setNodeText(doc, bytesNode, downloadIgnoreField.getText()
     .trim());

   bytesNode = doc.getElementsByTagName("FileSizeForMultipartUpload")
     .item(0);
   XmlDocument.setNodeText(doc, bytesNode, multipartUploadPartSize);

   bytesNode = doc.getElementsByTagName("FileSizeForMultipartCopy")
     .item(0);
   XmlDocument.setNodeText(doc, bytesNode, multipartCopyPartSize);

   bytesNode = doc.getElementsByTagName("No_Days_To_Keep_Queue_History")
     .item(0);
   // The selected item may be one of the model's Strings or the Integer chosen at load. toString
   // gives the same digits either way, so 7 is stored as "7".
   XmlDocument.setNodeText(doc, bytesNode, this.queueHistoryDaysComboBox
     .getSelectedItem().toString().trim());

   bytesNode = doc.getElementsByTagName("Show_Thumbnail_Size").item(0);
   String size = thumbnailSizeField.getText().trim();
   XmlDocument.setNodeText(doc, bytesNode, size);
   // Updates the in-memory byte limit together with the tag, for example 250 KB becomes 256000
   // bytes. The OK handler has already checked that the text parses as an int.
   AppConfigBase.tinyFileLimit = Long.parseLong(size) << 10;

   // saving new prop to xml file.
   LogUtil.saveDocument(doc,
     AppConfigBase.lordaRaConfigFile);
   // Runs only after the document has been saved, so a failure in any earlier step leaves the
   // owner untouched. For example, a page size of 500 relabels the owner's button as "Next 500".
   this.owner.pageSize = pageSize;
   this.owner.nextButton.setText("Next " + pageSize);
   this.owner.initMultipartSizes();
   viewController.setStatus("saveValuesToXml is completed");

  } catch (Exception ex) {
	  // The failure is reported with its message and stack trace and is not rethrown, so the
	  // caller cannot tell that the save did not happen.
	  String stackTrace  = LogUtil
	   .stackTraceToString(ex);
	   viewController
	   .removeEntry("Exception in save values to Xml."
	     + ex.getMessage() + "Stacktrace "
	     + stackTrace);
  }
 }

 /**
  * Most components are created as fields here. The pagination section's components are created
  * inside jbInit, and jbInit places every component on the panel.
  */
 JButton cancelButton = new JButton();
 /**
  * Public so callers can hide it; the OK handler skips saving when this button is not visible.
  */
 public JButton okButton = new JButton();
 private JCheckBox showAclCheckBox = new JCheckBox();
 /**
  * Filled by jbInit with the Strings "0" to "7" as the choice of days.
  */
 private JComboBox queueHistoryDaysComboBox = new JComboBox();
 /**
  * Uses a whole-number formatter set in jbInit, but the OK handler still parses its text again
  * before saving.
  */
 JFormattedTextField thumbnailSizeField = new JFormattedTextField();
 JButton extensionsHelpButton = new JButton();
 JButton queueHistoryHelpButton = new JButton();

 private JLabel uploadDownloadLabel = new JLabel();

 private JLabel copyMoveLabel = new JLabel();

 private JScrollPane pageSizeScrollPane;

 private JScrollPane comparisonScrollPane = new JScrollPane();
 private JScrollPane queueHistoryScrollPane = new JScrollPane();
 private JTextArea queueHistoryTextArea = new JTextArea();
 private JTextArea pageSizeTextArea;
 private JTextArea comparisonTextArea = new JTextArea();
 private JLabel downloadIgnoreLabel = new JLabel();
 private JLabel ignoreExtensionsInfoLabel = new JLabel();

 private JLabel partSizeInfoLabel = new JLabel();
 private JLabel partSizeLimitLabel = new JLabel();
 private JLabel noteLabel = new JLabel();
 private JLabel thumbnailLabel = new JLabel();
 private JLabel uploadIgnoreLabel = new JLabel();

 private JPanel ignoreExtensionsPanel = new JPanel();
 private JPanel multipartPanel = new JPanel();
 public JPanel buttonPanel = new JPanel();
 private JPanel paginationPanel;
 private JPanel queueHistoryPanel = new JPanel();
 private JPanel showAclPanel = new JPanel();
 private JPanel thumbnailPanel = new JPanel();

 private JTextField downloadIgnoreField = new JTextField();

 JTextField multipartUploadSizeField = new JTextField();
 JTextField multipartCopySizeField = new JTextField();
 JTextField pageSizeField;
 private JTextField uploadIgnoreField = new JTextField();

 /**
  * Lays out the panel as one column of titled sections with GridBagLayout. Pagination is in row 0,
  * Show ACL in 1, multipart part size in 2, ignore extensions in 3, queue history in 4, thumbnail
  * size in 5, and the OK and Cancel buttons in row 6. Every section has weightx and weighty of
  * 1.0, so spare space is shared equally among the rows.
  */
 private void jbInit() throws Exception {
  // comparison description; configured but never placed on the panel
  comparisonScrollPane.setBorder(null);
  comparisonScrollPane.setMinimumSize(new Dimension(150, 20));
  comparisonScrollPane.setPreferredSize(new Dimension(240, 40));
  comparisonTextArea.setColumns(40);
  comparisonTextArea.setEditable(false);
  comparisonTextArea.setFont(new Font("Dialog", Font.PLAIN, 12));
  comparisonTextArea.setLineWrap(true);
  comparisonTextArea.setRows(2);
  comparisonTextArea.setTabSize(4);
  comparisonTextArea
    .setText("[ Select comparison type to compare file either by 'Name and Size' or 'Name and Hash'  while checking the existence on target. Comapre 'Name & Size' is faster than 'Name and Hash' ]");
  comparisonTextArea.setWrapStyleWord(true);
  comparisonTextArea.setBorder(null);
  comparisonTextArea.setMinimumSize(new Dimension(160, 20));
  comparisonTextArea.setOpaque(false);
  comparisonScrollPane.setViewportView(comparisonTextArea);
  this.setMinimumSize(new Dimension(625, 525));
  this.setOpaque(false);
  this.setPreferredSize(new Dimension(635, 525));
  // With this off, giving focus to the panel does not first run the InputVerifier of the component
  // that is losing focus.
  this.setVerifyInputWhenFocusTarget(false);
  this.setLayout(new GridBagLayout());
  buttonPanel.setLayout(new GridBagLayout());
  okButton.setText("OK");
  okButton.setToolTipText("Click to Save settings");
  okButton.addActionListener(new java.awt.event.ActionListener() {

   public void actionPerformed(ActionEvent e) {
    saveGeneralSettings_actionPerformed(e);
   }
  });
  // OK sits in column 1 and Cancel in column 2 of the button row.
  GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
  gridBagConstraints_1.gridx = 1;
  gridBagConstraints_1.gridy = 0;
  gridBagConstraints_1.insets = new Insets(5, 5, 5, 5);
  buttonPanel.add(okButton, gridBagConstraints_1);

  cancelButton.setText("Cancel");
  cancelButton.addActionListener(new java.awt.event.ActionListener() {

   public void actionPerformed(ActionEvent e) {
    closeGeneralSettingsFrame(e);
   }
  });
  GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
  gridBagConstraints_3.gridx = 2;
  gridBagConstraints_3.gridy = 0;
  buttonPanel.add(cancelButton, gridBagConstraints_3);
  GridBagConstraints gridBagConstraints_14 = new GridBagConstraints();
  gridBagConstraints_14.gridx = 0;
  gridBagConstraints_14.gridy = 6;
  gridBagConstraints_14.fill = GridBagConstraints.BOTH;
  gridBagConstraints_14.weightx = 1.0;
  gridBagConstraints_14.weighty = 1.0;
  this.add(buttonPanel, gridBagConstraints_14);
  queueHistoryPanel.setBorder(BorderFactory.createTitledBorder(
    BorderFactory.createEtchedBorder(),
    "Number of days to keep Queue History",
    TitledBorder.DEFAULT_JUSTIFICATION,
    TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
  queueHistoryPanel.setLayout(new GridBagLayout());
  queueHistoryScrollPane.setBorder(null);
  queueHistoryScrollPane.setMinimumSize(new Dimension(80, 15));
  queueHistoryScrollPane.setPreferredSize(new Dimension(160, 35));
  queueHistoryScrollPane.setRequestFocusEnabled(false);
  queueHistoryTextArea.setColumns(10);
  queueHistoryTextArea.setEditable(false);
  queueHistoryTextArea.setFont(new Font("Dialog", Font.PLAIN, 12));
  queueHistoryTextArea.setLineWrap(true);
  queueHistoryTextArea.setRows(2);
  queueHistoryTextArea.setTabSize(4);
  queueHistoryTextArea
    .setText("Select the number of days to keep the queue history ");
  queueHistoryTextArea.setWrapStyleWord(true);
  queueHistoryTextArea.setBorder(null);
  queueHistoryTextArea.setMinimumSize(new Dimension(200, 25));
  queueHistoryTextArea.setOpaque(false);
  queueHistoryTextArea.setPreferredSize(new Dimension(200, 25));
  queueHistoryTextArea.setRequestFocusEnabled(false);
  queueHistoryScrollPane.setViewportView(queueHistoryTextArea);
  GridBagConstraints gridBagConstraints_19 = new GridBagConstraints();
  gridBagConstraints_19.gridx = 0;
  gridBagConstraints_19.gridy = 0;
  gridBagConstraints_19.gridwidth = GridBagConstraints.RELATIVE;
  gridBagConstraints_19.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints_19.anchor = GridBagConstraints.WEST;
  gridBagConstraints_19.weightx = 1;
  gridBagConstraints_19.insets = new Insets(0, 5, 0, 0);
  queueHistoryPanel.add(queueHistoryScrollPane, gridBagConstraints_19);

  // Offers 0 to 7 days as String choices; the constructor then selects the stored value.
  queueHistoryDaysComboBox.setModel(new DefaultComboBoxModel(new String[] {
    "0", "1", "2", "3", "4", "5", "6", "7" }));
  queueHistoryDaysComboBox.setAlignmentX(0.0F);
  queueHistoryDaysComboBox.setMaximumSize(new Dimension(110, 23));
  queueHistoryDaysComboBox.setMinimumSize(new Dimension(50, 16));
  queueHistoryDaysComboBox.setPreferredSize(new Dimension(110, 23));
  queueHistoryDaysComboBox
    .addActionListener(new java.awt.event.ActionListener() {

     public void actionPerformed(ActionEvent e) {
      querueHistoryDaysComboBox_actionPerformed(e);
     }
    });
  GridBagConstraints gridBagConstraints_43 = new GridBagConstraints();
  gridBagConstraints_43.anchor = GridBagConstraints.EAST;
  gridBagConstraints_43.insets = new Insets(0, 0, 0, 35);
  queueHistoryPanel.add(queueHistoryDaysComboBox, gridBagConstraints_43);

  queueHistoryHelpButton
    .setToolTipText("Click to see know about queue history");
  queueHistoryHelpButton.setMaximumSize(new Dimension(20, 20));
  queueHistoryHelpButton.setMinimumSize(new Dimension(20, 20));
  queueHistoryHelpButton.setPreferredSize(new Dimension(20, 20));
  queueHistoryHelpButton.addActionListener(new java.awt.event.ActionListener() {

   public void actionPerformed(ActionEvent e) {
    queueHistoryHelpButton_actionPerformed(e);
   }
  });
  GridBagConstraints gridBagConstraints_45 = new GridBagConstraints();
  gridBagConstraints_45.gridx = 6;
  gridBagConstraints_45.gridy = 0;
  gridBagConstraints_45.anchor = GridBagConstraints.EAST;
  gridBagConstraints_45.insets = new Insets(0, 0, 0, 7);
  queueHistoryPanel.add(queueHistoryHelpButton, gridBagConstraints_45);
  GridBagConstraints gridBagConstraints_18 = new GridBagConstraints();
  gridBagConstraints_18.gridx = 0;
  gridBagConstraints_18.gridy = 4;
  gridBagConstraints_18.fill = GridBagConstraints.BOTH;
  gridBagConstraints_18.weightx = 1.0;
  gridBagConstraints_18.weighty = 1.0;
  this.add(queueHistoryPanel, gridBagConstraints_18);

  paginationPanel = new JPanel();
  paginationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
    .createEtchedBorder(), "Pagination",
    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
    new Font("Dialog", Font.BOLD, 11)));
  paginationPanel.setLayout(new GridBagLayout());
  pageSizeField = new JTextField();
  pageSizeField.setToolTipText("Set page size for object listing");
  pageSizeField.setMaximumSize(new Dimension(110, 23));
  pageSizeField.setMinimumSize(new Dimension(110, 23));
  pageSizeField.setPreferredSize(new Dimension(110, 23));
  pageSizeField.addActionListener(new java.awt.event.ActionListener() {

   public void actionPerformed(ActionEvent e) {
    pageSizeField_actionPerformed(e);
   }
  });
  GridBagConstraints gridBagConstraints_13 = new GridBagConstraints();
  gridBagConstraints_13.gridx = 1;
  gridBagConstraints_13.gridy = 0;
  gridBagConstraints_13.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints_13.anchor = GridBagConstraints.NORTH;
  gridBagConstraints_13.insets = new Insets(3, 3, 3, 7);
  paginationPanel.add(pageSizeField, gridBagConstraints_13);

  pageSizeScrollPane = new JScrollPane();
  pageSizeScrollPane.setBorder(null);
  pageSizeScrollPane.setMinimumSize(new Dimension(80, 15));
  pageSizeScrollPane.setPreferredSize(new Dimension(120, 20));
  pageSizeTextArea = new JTextArea();
  pageSizeTextArea.setColumns(20);
  pageSizeTextArea.setEditable(false);
  pageSizeTextArea.setFont(new Font("Dialog", Font.PLAIN, 12));
  pageSizeTextArea.setLineWrap(true);
  pageSizeTextArea.setRows(1);
  pageSizeTextArea
    .setText("Page Size (How many files you want to show in listing one time)");
  pageSizeTextArea.setWrapStyleWord(true);
  pageSizeTextArea.setBorder(null);
  pageSizeTextArea.setMinimumSize(new Dimension(80, 15));
  pageSizeTextArea.setOpaque(false);
  pageSizeTextArea.setPreferredSize(new Dimension(120, 20));
  pageSizeTextArea.setRequestFocusEnabled(false);
  pageSizeScrollPane.setViewportView(pageSizeTextArea);
  GridBagConstraints gridBagConstraints_45a = new GridBagConstraints();
  gridBagConstraints_45a.gridx = 0;
  gridBagConstraints_45a.gridy = 0;
  gridBagConstraints_45a.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints_45a.anchor = GridBagConstraints.WEST;
  gridBagConstraints_45a.weightx = 1;
  gridBagConstraints_45a.insets = new Insets(2, 5, 2, 40);
  paginationPanel.add(pageSizeScrollPane, gridBagConstraints_45a);
  GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
  // No gridx is set, so relative placement puts the pagination section in the first column of row
  // 0.
  gridBagConstraints_4.gridy = 0;
  gridBagConstraints_4.fill = GridBagConstraints.BOTH;
  gridBagConstraints_4.anchor = GridBagConstraints.WEST;
  gridBagConstraints_4.weightx = 1.0;
  gridBagConstraints_4.weighty = 1.0;
  this.add(paginationPanel, gridBagConstraints_4);

  showAclPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
    .createEtchedBorder(), "Show ACL",
    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
    new Font("Dialog", Font.BOLD, 11)));
  showAclPanel.setLayout(new GridBagLayout());

  showAclCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
  showAclCheckBox
    .setText("Check if you wish to show ACLs in bucket and object listing");
  showAclCheckBox.setMaximumSize(new Dimension(100, 20));
  showAclCheckBox.setMinimumSize(new Dimension(100, 20));
  showAclCheckBox.setPreferredSize(new Dimension(100, 20));
  showAclCheckBox.addActionListener(new java.awt.event.ActionListener() {

   public void actionPerformed(ActionEvent e) {
    showAclCheckBox_actionPerformed(e);
   }
  });
  GridBagConstraints gridBagConstraints_1a = new GridBagConstraints();
  gridBagConstraints_1a.gridx = 0;
  gridBagConstraints_1a.gridy = 0;
  gridBagConstraints_1a.gridheight = GridBagConstraints.RELATIVE;
  gridBagConstraints_1a.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints_1a.anchor = GridBagConstraints.WEST;
  gridBagConstraints_1a.weightx = 0.5;
  gridBagConstraints_1a.insets = new Insets(3, 3, 3, 7);
  showAclPanel.add(showAclCheckBox, gridBagConstraints_1a);
  GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
  gridBagConstraints_2.gridx = 0;
  gridBagConstraints_2.gridy = 1;
  gridBagConstraints_2.fill = GridBagConstraints.BOTH;
  gridBagConstraints_2.anchor = GridBagConstraints.WEST;
  gridBagConstraints_2.weightx = 1.0;
  gridBagConstraints_2.weighty = 1.0;
  this.add(showAclPanel, gridBagConstraints_2);
  ignoreExtensionsPanel.setBorder(BorderFactory.createTitledBorder(
    BorderFactory.createEtchedBorder(), "Ignore Extensions",
    TitledBorder.DEFAULT_JUSTIFICATION,
    TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
  ignoreExtensionsPanel.setLayout(new GridBagLayout());
  ignoreExtensionsInfoLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  ignoreExtensionsInfoLabel
    .setText("Enter the extensions which you want to ignore from upload or download by seperating with comma (,).");
  GridBagConstraints gridBagConstraints_16 = new GridBagConstraints();
  gridBagConstraints_16.gridwidth = 2;
  gridBagConstraints_16.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints_16.anchor = GridBagConstraints.WEST;
  gridBagConstraints_16.weightx = 1.0;
  gridBagConstraints_16.insets = new Insets(3, 3, 3, 3);
  ignoreExtensionsPanel.add(ignoreExtensionsInfoLabel,
    gridBagConstraints_16);
  uploadIgnoreLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  uploadIgnoreLabel
    .setText("Extensions to be ignored from Upload process");
  GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
  gridBagConstraints_21.gridx = 0;
  gridBagConstraints_21.gridy = 1;
  gridBagConstraints_21.anchor = GridBagConstraints.WEST;
  gridBagConstraints_21.insets = new Insets(3, 3, 3, 3);
  ignoreExtensionsPanel.add(uploadIgnoreLabel, gridBagConstraints_21);
  uploadIgnoreField
    .setToolTipText("Enter extensions to be ignored from upload by seperating with comma.");
  uploadIgnoreField.setMinimumSize(new Dimension(170, 23));
  uploadIgnoreField.setPreferredSize(new Dimension(170, 23));
  uploadIgnoreField.addActionListener(new java.awt.event.ActionListener() {

   public void actionPerformed(ActionEvent e) {
    uploadIgnoreField_actionPerformed(e);
   }
  });
  // Each ignore field sits in column 1 to the right of its label: the upload field in row 1 and
  // the download field in row 2.
  GridBagConstraints gridBagConstraints_22a = new GridBagConstraints();
  gridBagConstraints_22a.gridx = 1;
  gridBagConstraints_22a.gridy = 1;
  gridBagConstraints_22a.anchor = GridBagConstraints.EAST;
  gridBagConstraints_22a.insets = new Insets(3, 3, 3, 7);
  ignoreExtensionsPanel.add(uploadIgnoreField, gridBagConstraints_22a);
  downloadIgnoreLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  downloadIgnoreLabel
    .setText("Extensions to be ignored from Download process");
  GridBagConstraints gridBagConstraints_22b = new GridBagConstraints();
  gridBagConstraints_22b.gridx = 0;
  gridBagConstraints_22b.gridy = 2;
  gridBagConstraints_22b.anchor = GridBagConstraints.WEST;
  gridBagConstraints_22b.insets = new Insets(3, 3, 3, 3);
  ignoreExtensionsPanel
    .add(downloadIgnoreLabel, gridBagConstraints_22b);
  downloadIgnoreField
    .setToolTipText("Enter extensions to be ignored from download by seperating with comma.");
  downloadIgnoreField.setMinimumSize(new Dimension(170, 23));
  downloadIgnoreField.setPreferredSize(new Dimension(170, 23));
  downloadIgnoreField
    .addActionListener(new java.awt.event.ActionListener() {

     public void actionPerformed(ActionEvent e) {
      downloadIgnoreField_actionPerformed(e);
     }
    });
  GridBagConstraints gridBagConstraints_22 = new GridBagConstraints();
  gridBagConstraints_22.gridx = 1;
  gridBagConstraints_22.gridy = 2;
  gridBagConstraints_22.anchor = GridBagConstraints.EAST;
  gridBagConstraints_22.insets = new Insets(3, 3, 3, 7);
  ignoreExtensionsPanel.add(downloadIgnoreField, gridBagConstraints_22);
  extensionsHelpButton
    .setToolTipText("Click to know more detail about ignoring extensions.");
  extensionsHelpButton.setMaximumSize(new Dimension(20, 20));
  extensionsHelpButton.setMinimumSize(new Dimension(20, 20));
  extensionsHelpButton.setPreferredSize(new Dimension(20, 20));
  extensionsHelpButton
    .addActionListener(new java.awt.event.ActionListener() {

     public void actionPerformed(ActionEvent e) {
      extensionsHelpButton_actionPerformed(e);
     }
    });
  GridBagConstraints gridBagConstraints_38 = new GridBagConstraints();
  gridBagConstraints_38.gridx = 1;
  gridBagConstraints_38.gridy = 0;
  gridBagConstraints_38.anchor = GridBagConstraints.EAST;
  gridBagConstraints_38.weightx = 1.0D;
  gridBagConstraints_38.insets = new Insets(0, 0, 0, 7);
  ignoreExtensionsPanel.add(extensionsHelpButton, gridBagConstraints_38);
  GridBagConstraints gridBagConstraints_15 = new GridBagConstraints();
  gridBagConstraints_15.gridx = 0;
  gridBagConstraints_15.gridy = 3;
  gridBagConstraints_15.fill = GridBagConstraints.BOTH;
  gridBagConstraints_15.weightx = 1.0;
  gridBagConstraints_15.weighty = 1.0;
  this.add(ignoreExtensionsPanel, gridBagConstraints_15);
  multipartPanel.setBorder(BorderFactory.createTitledBorder(
    BorderFactory.createEtchedBorder(), "Multipart Part Size",
    TitledBorder.DEFAULT_JUSTIFICATION,
    TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
  multipartPanel.setLayout(new GridBagLayout());
  partSizeInfoLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  partSizeInfoLabel
    .setText("Configure part size in multipart operation (in MB). ");
  GridBagConstraints gridBagConstraints_30 = new GridBagConstraints();
  gridBagConstraints_30.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints_30.anchor = GridBagConstraints.WEST;
  gridBagConstraints_30.weightx = 1.0D;
  gridBagConstraints_30.insets = new Insets(3, 3, 3, 3);
  multipartPanel.add(partSizeInfoLabel, gridBagConstraints_30);

  multipartUploadSizeField
    .setToolTipText("Enter part size in MB for multipart upload and download operation");
  multipartUploadSizeField.setMaximumSize(new Dimension(120, 23));
  multipartUploadSizeField.setMinimumSize(new Dimension(120, 23));
  multipartUploadSizeField.setPreferredSize(new Dimension(120, 23));
  multipartUploadSizeField
    .addActionListener(new java.awt.event.ActionListener() {

     public void actionPerformed(ActionEvent e) {
      multipartUploadSizeField_actionPerformed(e);
     }
    });
  GridBagConstraints gridBagConstraints_31 = new GridBagConstraints();
  gridBagConstraints_31.gridx = 1;
  gridBagConstraints_31.gridy = 1;
  gridBagConstraints_31.anchor = GridBagConstraints.WEST;
  gridBagConstraints_31.insets = new Insets(1, 0, 0, 7);
  // Upload field at column 1 and copy field at column 2 of row 1.
  multipartPanel.add(multipartUploadSizeField, gridBagConstraints_31);

  partSizeLimitLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  partSizeLimitLabel
    .setText("Part size Min - 5 MB and Max - 5120 MB");
  GridBagConstraints gridBagConstraints_36 = new GridBagConstraints();
  gridBagConstraints_36.gridx = 0;
  gridBagConstraints_36.gridy = 1;
  gridBagConstraints_36.anchor = GridBagConstraints.WEST;
  gridBagConstraints_36.insets = new Insets(3, 45, 3, 3);
  // The limit label and the note label share cell (0,1). The limit label's 45-pixel left inset
  // keeps its text clear of the bold "Note : " prefix drawn in the same cell.
  multipartPanel.add(partSizeLimitLabel, gridBagConstraints_36);
  noteLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
  noteLabel.setText("Note : ");
  GridBagConstraints gridBagConstraints_37 = new GridBagConstraints();
  gridBagConstraints_37.gridx = 0;
  gridBagConstraints_37.gridy = 1;
  gridBagConstraints_37.anchor = GridBagConstraints.WEST;
  gridBagConstraints_37.insets = new Insets(5, 5, 5, 5);
  multipartPanel.add(noteLabel, gridBagConstraints_37);
  uploadDownloadLabel.setText("Upload and Download");
  multipartPanel.add(uploadDownloadLabel, new GridBagConstraints());
  copyMoveLabel.setText("Copy and Move");
  multipartPanel.add(copyMoveLabel, new GridBagConstraints());
  multipartCopySizeField.setMinimumSize(new Dimension(120, 23));
  multipartCopySizeField.setPreferredSize(new Dimension(110, 23));
  GridBagConstraints gridBagConstraints_44 = new GridBagConstraints();
  gridBagConstraints_44.gridx = 2;
  gridBagConstraints_44.gridy = 1;
  gridBagConstraints_44.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints_44.anchor = GridBagConstraints.LINE_START;
  gridBagConstraints_44.insets = new Insets(0, 0, 0, 7);
  multipartPanel.add(multipartCopySizeField, gridBagConstraints_44);
  GridBagConstraints gridBagConstraints_32 = new GridBagConstraints();
  gridBagConstraints_32.gridx = 0;
  gridBagConstraints_32.gridy = 2;
  gridBagConstraints_32.fill = GridBagConstraints.BOTH;
  gridBagConstraints_32.weightx = 1.0;
  gridBagConstraints_32.weighty = 1.0;
  this.add(multipartPanel, gridBagConstraints_32);
  thumbnailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
    .createEtchedBorder(), "Show Thumbnail Size",
    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
    new Font("Dialog", Font.BOLD, 11)));
  thumbnailPanel.setLayout(new GridBagLayout());
  thumbnailLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  thumbnailLabel.setText("Show Thumbnail for file size in KB");
  GridBagConstraints gridBagConstraints_39 = new GridBagConstraints();
  gridBagConstraints_39.gridx = 0;
  gridBagConstraints_39.gridy = 0;
  gridBagConstraints_39.anchor = GridBagConstraints.WEST;
  gridBagConstraints_39.weightx = 1.0;
  gridBagConstraints_39.insets = new Insets(3, 3, 3, 3);
  thumbnailPanel.add(thumbnailLabel, gridBagConstraints_39);
  // A NumberFormatter over DecimalFormat "#0" only commits whole numbers.
  thumbnailSizeField.setFormatterFactory(new DefaultFormatterFactory(
    new NumberFormatter(new DecimalFormat("#0"))));

  thumbnailSizeField
    .setToolTipText("Enter the size of the thumbnail image to be shown");
  thumbnailSizeField.setMaximumSize(new Dimension(110, 23));
  thumbnailSizeField.setMinimumSize(new Dimension(110, 23));
  thumbnailSizeField.setPreferredSize(new Dimension(110, 23));
  GridBagConstraints gridBagConstraints_40 = new GridBagConstraints();
  gridBagConstraints_40.gridx = 1;
  gridBagConstraints_40.gridy = 0;
  gridBagConstraints_40.anchor = GridBagConstraints.EAST;
  gridBagConstraints_40.weightx = 1.0D;
  gridBagConstraints_40.insets = new Insets(3, 3, 3, 7);
  thumbnailPanel.add(thumbnailSizeField, gridBagConstraints_40);

  GridBagConstraints gridBagConstraints_41 = new GridBagConstraints();
  gridBagConstraints_41.gridx = 0;
  gridBagConstraints_41.gridy = 5;
  gridBagConstraints_41.fill = GridBagConstraints.BOTH;
  gridBagConstraints_41.weightx = 1.0;
  gridBagConstraints_41.weighty = 1.0;
  this.add(thumbnailPanel, gridBagConstraints_41);
  JPanel overlapPanel = new OverlapPanel(this);

  overlapPanel.setLayout(new OverlayLayout(overlapPanel));
  overlapPanel.setOpaque(false);

  GridBagConstraints gridBagConstraints = new GridBagConstraints();
  gridBagConstraints.gridx = 0;
  gridBagConstraints.gridy = 2;
  gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
  gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  gridBagConstraints.anchor = GridBagConstraints.WEST;
  gridBagConstraints.weightx = 0.5;
  gridBagConstraints.insets = new Insets(0, 5, 0, 0);
 }

 /**
  * Closes the dialog that holds the Cancel button without saving anything. If the parent window is
  * not a JDialog, the cast throws ClassCastException, and the failure is only reported.
  */
 private void closeGeneralSettingsFrame(ActionEvent e) {
  try {
   JDialog dialog = (JDialog) LogUtil.getParentWindow(cancelButton);
   dialog.dispose();
  } catch (Exception ex) {
   String stackTrace = LogUtil.stackTraceToString(ex);
   viewController.removeEntry("Exception in button Cancel ActionPerformed"
     + ex.getMessage() + " Stacktrace " + stackTrace);
  }
 }

 /**
  * Checks the entries in a fixed order: page size, upload part size, copy part size, then
  * thumbnail size. It stops at the first failure, sets valid to false, replaces the bad text with
  * a default or the nearest bound, shows a message and returns without saving.
  */
 private void saveGeneralSettings_actionPerformed(ActionEvent e) {
  try {
   valid = true;
   // An empty page size is not an error and becomes 1000. Otherwise the text must parse as an int:
   // " 500 " is kept as "500", while "1e3" resets the field to 1000 and stops.
   if (!pageSizeField.getText().trim().equalsIgnoreCase("")) {
    String pageSizeValue = pageSizeField.getText().trim();
    try {
     int temp = Integer.parseInt(pageSizeValue);
     viewController.setStatus("Page Size is " + temp);
    } catch (Exception ex) {
     valid = false;
     viewController.showMessage(
       "Enter valid Integer number for page size.", true, 0);
     pageSizeField.setText("1000");
     return;
    }
    pageSize = pageSizeField.getText().trim();
   } else {
    pageSize = "1000";
   }

   multipartUploadPartSize = multipartUploadSizeField.getText().trim();
   int uploadPartSize;
   try {
    uploadPartSize = Integer.parseInt(multipartUploadPartSize);
   } catch (Exception ex) {
    valid = false;
    multipartUploadSizeField.setText("32");
    viewController.showMessage(
      "Enter valid Integer number for a part size in Multipart Upload and Download.",
      true, 0);
    return;
   }
   // Part sizes are in MB and must lie between 5 and 5120 inclusive. Input out of range is clamped
   // in the field, so 3 becomes 5 and 6000 becomes 5120, but nothing is saved until OK is pressed
   // again.
   if (uploadPartSize < 5) {
    multipartUploadSizeField.setText("5");
    valid = false;
    viewController.showMessage(
      "Minimum allowed part size of Multipart Upload and Download is 5 MB.",
      true, 0);
    return;
   }
   if (uploadPartSize > 5120) {
    multipartUploadSizeField.setText("5120");
    valid = false;
    viewController.showMessage(
      "Maximum allowed part size of Multipart Upload and Download is 5 GB.",
      true, 0);
    return;
   }

   // The copy part size follows the same parse and 5 to 5120 rules as the upload size, with its
   // own messages.
   multipartCopyPartSize = multipartCopySizeField.getText().trim();
   int copyPartSize;
   try {
    copyPartSize = Integer.parseInt(multipartCopyPartSize);
   } catch (Exception ex) {
    valid = false;
    multipartCopySizeField.setText("32");
    viewController.showMessage(
      "Enter valid Integer number for a part size in Multipart Copy.",
      true, 0);
    return;
   }
   if (copyPartSize < 5) {
    multipartCopySizeField.setText("5");
    valid = false;
    viewController.showMessage(
      "Minimum allowed part size of Multipart Copy is 5 MB.", true, 0);
    return;
   }
   if (copyPartSize > 5120) {
    multipartCopySizeField.setText("5120");
    valid = false;
    viewController.showMessage(
      "Maximum allowed part size of Multipart Copy is 5 GB.", true, 0);
    return;
   }

   // Only checks that the thumbnail text parses as an int; saveValues later parses it as a long to
   // compute the byte limit.
   try {
    Integer.parseInt(thumbnailSizeField.getText().trim());
   } catch (Exception ex) {
    valid = false;
    thumbnailSizeField.setText("100");
    viewController.showMessage(
      "Enter valid Integer number for thumbnail size to be shown",
      true, 0);
    return;
   }

   // When a caller has hidden the OK button, the checks still run and the size fields are still
   // refreshed, but nothing is written.
   if (okButton.isVisible()) {
    saveValues();
   }
  } catch (Exception ex) {
   String stackTrace = LogUtil.stackTraceToString(ex);
   viewController.removeEntry("Exception in button Ok ActionPerformed"
     + ex.getMessage() + " Stacktrace " + stackTrace);
  }
 }

 /**
  * Hides and clears any balloon already open from either help button before showing this one. At
  * most one help balloon is therefore held at a time.
  */
 private void extensionsHelpButton_actionPerformed(ActionEvent e) {
  try {
   StringBuilder message = new StringBuilder();
   if (helpBalloon != null && helpBalloon.isVisible()) {
    helpBalloon.setVisible(false);
    helpBalloon.removeAll();
   }
   message.append("Entered extensions list will be ignored from upload and download processes. Objects having these extensions will not be added to queue.");
   // Kept in helpBalloon so the next press of either help button can close it.
   helpBalloon = LogUtil.showBalloonTip(message.toString(),
     "<html><b>Ignore Extensions</b></html>", 15,
     extensionsHelpButton, BalloonTip.Orientation.RIGHT_ABOVE,
     BalloonTip.AttachLocation.ALIGNED, 100, 340);
  } catch (Exception ex) {
   viewController
     .removeEntry("Exception caught while showing ballon tool tip for ignore extension help option"
       + ex.getMessage());
  }
 }

 /**
  * Empty, so pressing Enter in the field does nothing; the page size is read only when OK is
  * pressed.
  */
 private void pageSizeField_actionPerformed(ActionEvent e) {
 }

 /**
  * Empty; saveValues reads the checkbox state directly.
  */
 private void showAclCheckBox_actionPerformed(ActionEvent e) {
 }

 /**
  * Empty; the selected number of days is read only by saveValues.
  */
 private void querueHistoryDaysComboBox_actionPerformed(ActionEvent e) {
 }

 /**
  * Handles the balloon the same way as the extensions help, using the shared helpBalloon, so
  * opening this balloon closes the other one.
  */
 private void queueHistoryHelpButton_actionPerformed(ActionEvent e) {
  try {
   StringBuilder message = new StringBuilder();
   if (helpBalloon != null && helpBalloon.isVisible()) {
    helpBalloon.setVisible(false);
    helpBalloon.removeAll();
   }
   message.append("Bucket Explorer keeps a queue history which can be used to check the status of older queues as well as to restart them to process the failed/pending items. By default it keeps the history for 7 days.");
   helpBalloon = LogUtil.showBalloonTip(message.toString(),
     "<html><b>Number of days to keep Queue History</b></html>", 15,
     queueHistoryHelpButton, BalloonTip.Orientation.RIGHT_ABOVE,
     BalloonTip.AttachLocation.ALIGNED, 115, 340);
  } catch (Exception ex) {
   viewController
     .removeEntry("Exception caught while showing ballon tool for queue history option"
       + ex.getMessage());
  }
 }

 /**
  * Empty; saveValues reads the ignore lists from their fields.
  */
 private void uploadIgnoreField_actionPerformed(ActionEvent e) {
 }

 /**
  * Empty, like the upload list handler.
  */
 private void downloadIgnoreField_actionPerformed(ActionEvent e) {
 }

 /**
  * Empty; the upload part size is read and range-checked only in the OK handler.
  */
 private void multipartUploadSizeField_actionPerformed(ActionEvent e) {
 }
}
