/*
 * Builds and runs a modal dialog for editing a queue configuration stored in an XML file: three
 * tables (upload, download and copy bucket entries) plus an ignore-root checkbox. showDialog
 * builds the components, reads the last used path from the application config file (or shows the
 * default commander file), fills the tables through loadConfigValues, then attaches the listeners
 * and the three add/edit form helpers before showing the window. Saving takes one of two routes:
 * saveOperations writes to the path shown in the read-only path field, while chooseSaveAsFile asks
 * for a file first. Both record the path in the application config, rebuild the Upload, Download
 * and CopyBucket sections from the tables, and set the IgnoreRootFolderInQueueOperation node. The
 * field configPath is the shared state that links loading, opening and saving.
 */
package com.lordara.commander;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.ExtensionFileFilter;
import com.lordara.util.ObjectListSource;
import com.lordara.util.RowNumberTable;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.jdesktop.swingx.JXTable;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every widget is kept as a field so the listener classes and form helpers, which are constructed
 * with this instance, can reach the tables, models and path field. The package-private fields are
 * open to other classes in this package.
 */
@SuppressWarnings("serial")
public class CommanderConfigDialog {

/** For initializing GUI components */

	private JButton downloadAddButton = null;
	private JButton uploadAddButton = null;
	private JButton copyBucketAddButton = null;
	private JButton cancelButton = null;
	private JPanel downloadPanel = null;
	/**
	 * Package-private, like the other tables and models. saveDownloadValues reads six columns from
	 * it by position, the last holding a Vector of object entries instead of a string.
	 */
	JXTable downloadTable = null;
	private JButton downloadEditButton = null;
	private JButton uploadEditButton = null;
	private JButton copyBucketEditButton = null;
	private JScrollPane uploadScrollPane = null;
	private JScrollPane downloadScrollPane = null;
	private JScrollPane copyBucketScrollPane = null;
	private JButton downloadRemoveButton = null;
	private JButton uploadRemoveButton = null;
	private JButton copyBucketRemoveButton = null;
	private JButton saveButton = null;
	private JButton saveAsButton = null;
	private JTabbedPane tabbedPane = null;
	private JPanel uploadPanel = null;
	JXTable uploadTable = null;
	private JPanel copyBucketPanel = null;
	JXTable copyBucketTable = null;
	private JPanel mainPanel = null;
	/**
	 * Created in showDialog and null before that. A successful save disposes it; a save that
	 * returns false leaves it open.
	 */
	public JDialog dialog = null;
	
	/**
	 * The three models are created in initComponents and handed both to their tables and to the
	 * form helpers in showDialog, so the helpers work on the same rows the tables display and the
	 * save methods read.
	 */
	DefaultTableModel uploadTableModel = null;
	DefaultTableModel downloadTableModel = null;
	DefaultTableModel copyBucketTableModel = null;
	/**
	 * Created near the end of showDialog, so addUploadEvent and editUploadEvent only work once
	 * showDialog has passed that point; until then the call throws and is reported.
	 */
	UploadConfigPanel uploadOperations = null;
	DownloadConfigDialog downloadOperations = null;
	CopyBucketPanel copyBucketOperations = null;
	/**
	 * Source queried by getBucketNames. It is null when the no-argument constructor is used;
	 * getBucketNames then reports the failure through the logger and returns an empty vector.
	 */
	private ObjectListSource storageService = null;
	/**
	 * Must be set through setLogger before showDialog. Nearly every catch block and status message
	 * goes through it, so with a null logger a reported failure becomes a NullPointerException
	 * instead.
	 */
	ViewController logger = null;
	private JFileChooser saveFileChooser = null;
	JFileChooser openFileChooser = null;
	private JMenu fileMenu = null;
	private JMenuItem newMenuItem = null;
	private JMenuItem openMenuItem = null;
	private JMenuItem saveMenuItem = null;
	private JMenuItem saveAsMenuItem = null;
	private JMenuItem lastEditedMenuItem = null;
	private JMenuItem useDefaultMenuItem = null;
	private JLabel pathLabel = null;
	/**
	 * Not editable by the user, since initComponents turns editing off. Only showDialog,
	 * chooseSaveAsFile, newConfig and openConfigFile set its text, and saveOperations reads that
	 * text as the target file.
	 */
	JTextField pathField = null;
	private JMenuBar menuBar = null;
	/**
	 * Current target file path, shared by loading and both save routes. It can be null or empty
	 * right after showDialog, and loadConfigValues treats either as the default commander file.
	 */
	String configPath = null;
	/**
	 * Result of the last attempt to record configPath in the application config. When it is false,
	 * chooseSaveAsFile saves to the default commander file instead.
	 */
	private boolean pathSaved = false;
	private JCheckBox ignoreRootCheckBox = null;

/** constructer */

	public CommanderConfigDialog() {		
	}	
	/**
	 * Keeps the source that getBucketNames queries. The no-argument constructor above leaves it
	 * null.
	 */
	public CommanderConfigDialog(ObjectListSource storageService){
		this.storageService = storageService;
	}


/** sets logger	 */

	public final void setLogger(ViewController log) {
		this.logger = log;
	}


/** Shows GUI of commander config frame */

	public final void showDialog()  {
		try {
			try {			
				// initComponents must run first. It creates mainPanel, pathField, the checkbox and
				// the table models that every later step here uses.
				initComponents();
				dialog = new JDialog();
				dialog.setTitle("Bucket Commander Operations");
				dialog.add(mainPanel);
				LogUtil.bindEscapeKey(mainPanel);
				URL imageURL = CommanderConfigDialog.class.getResource("/images/lordara.png");
				ImageIcon img = new ImageIcon(imageURL);
				dialog.setIconImage(img.getImage());		
				dialog.setPreferredSize(new Dimension(900, 600));			
				dialog.pack();
				// LogUtil computes a centred position from the packed size and exposes it through
				// its static centerX and centerY fields. pack must therefore come before this
				// call, or the size would still be zero.
				LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
				dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
				LogUtil.bindEscapeKey(mainPanel);	
				// The last used configuration path is stored in the application config file under
				// Commander_Config_File_Path. A null or empty value makes the field show the
				// default commander file instead.
				configPath = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "Commander_Config_File_Path");
				if (configPath != null && !configPath.equalsIgnoreCase("")){
					pathField.setText(configPath);
				}else{
					pathField.setText(AppConfigBase.bucketCommanderConfigFile);
				}
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);	
				// Passes configPath itself rather than the field text. A null or empty stored path
				// therefore makes loadConfigValues read the default commander file, which matches
				// what the field shows.
				loadConfigValues(configPath);
			}catch (Exception e) {
				CommanderConfigDialog.this.logger.removeEntry("Exception while initializing main frame of Commander config  Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}
			
			// Each group of listeners is wired in its own try block, so a failure in one group
			// does not stop the others. Every listener is constructed with this dialog.
			try {
				uploadAddButton.addActionListener(new RefreshListener(this));
				uploadEditButton.addActionListener(new ClearListener(this));
				uploadRemoveButton.addActionListener(new UploadListener(this));
			}catch (RuntimeException e) {
				CommanderConfigDialog.this.logger.removeEntry("Exception while adding Upload ActionListeners in commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}
			
			try {
				downloadAddButton.addActionListener(new ReloadListener(this));
				downloadEditButton.addActionListener(new ApplyListener(this));
				downloadRemoveButton.addActionListener(new DownloadListener(this));
			}catch (RuntimeException e) {
				CommanderConfigDialog.this.logger.removeEntry("Exception while adding actionListeners for download in commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}
			
			try {
				copyBucketAddButton.addActionListener(new RefreshConfigListener(this));
				copyBucketEditButton.addActionListener(new ExportConfigListener(this));
				copyBucketRemoveButton.addActionListener(new CopyBucketListener(this));
			}catch (RuntimeException e) {
				CommanderConfigDialog.this.logger.removeEntry("Exception while adding Upload ActionListeners in commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}
			
			try {
				saveButton.addActionListener(new SaveConfigListener(this));
				saveAsButton.addActionListener(new SaveAsButtonListener(this));
				cancelButton.addActionListener(new CancelListener(this));
			}catch (RuntimeException e) {
				CommanderConfigDialog.this.logger.removeEntry("Exception while adding Main Listeners in commander Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}		

			// The three helpers share the table models created in initComponents and receive this
			// dialog as commander or context. They are created after the tables are filled but
			// before the window is shown.
			uploadOperations = new UploadConfigPanel(uploadTableModel);
			uploadOperations.setLogger(logger);
			uploadOperations.setCommander(this);		

			downloadOperations = new DownloadConfigDialog(downloadTableModel);
			downloadOperations.setLogger(logger);
			downloadOperations.setContext(this);		

			copyBucketOperations = new CopyBucketPanel(copyBucketTableModel);
			copyBucketOperations.setLogger(logger);
			copyBucketOperations.setContext(this);
			
			// On a modal dialog, setVisible does not return until the dialog is hidden or
			// disposed, so the status message two lines below runs only after the window has gone.
			dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);		
			dialog.setModal(true);		
			dialog.setVisible(true);
			logger.setIntValue("'Edit Commander Config window has been opened",0);
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while getting commander Config main panel Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}
	
/** saves configuration file and check for status */

	final boolean saveConfigAndReport(){ 		 
		// Always goes through the Save As chooser via saveConfigFile. The outcome is reported with
		// one of two messages and returned, and false is returned if anything throws.
		try {
			 boolean  saved = saveConfigFile();
			 if (saved ){
				 logger.setIntValue("Commander Configuration file has been saved successfully",0);
				 return true;
			 }else {
				 logger.setIntValue("Commander configuration file not saved. ",0);
				 return false;
			 }			 
		} catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception in action event of btnaddFile in Upload commander config  Error - " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));	
		}
		return false;
	}
	
/** Method for getting bucket names from the storage service */	

	public final Vector getBucketNames() {
		Vector<String> bucketNameList = null;
		try {
			// The vector exists before anything can fail, so every return gives callers a vector
			// and never null; on a failure it holds the names collected so far.
			bucketNameList = new Vector<String>();
			org.jets3t.service.c.x objects[] = storageService.getObjects();
			// A null array from getObjects yields an empty vector.
			if (objects == null){
				return bucketNameList;
			}
			// Null array elements are skipped. The names keep the order of the array.
			for (org.jets3t.service.c.x bucket:objects){
				if (bucket!=null){
					bucketNameList.add(bucket.getName());
				}
			}
		}catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while getting  bucket names in commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
		return bucketNameList;
	}


/** Method to save the values of all tabs in xml */

	final boolean saveOperations(){ 
		try {
			// The trimmed field text is the target. Text equal to the default commander path,
			// ignoring case, is replaced by the default path string itself.
			configPath = pathField.getText().trim();
			if (configPath == null || pathField.getText().trim().equalsIgnoreCase(AppConfigBase.bucketCommanderConfigFile)){
				configPath = AppConfigBase.bucketCommanderConfigFile;				 
			}
			// An empty field, as newConfig leaves it, turns this into a Save As: the user is asked
			// for a file through saveConfigAndReport.
			if (configPath.equalsIgnoreCase("")){
				return saveConfigAndReport();
			}else {
				File file = new File(configPath);
				// File.canWrite is false both for a read-only file and for a path that does not
				// exist. Either case stops here before any file is touched.
				if (!file.canWrite()){
					logger.setStatus("You do not have permission to edit the configuration file." + configPath,true,0);
					return false;
				}
				try {
					// Failing to record the path in the application config is reported but does
					// not stop the save.
					pathSaved = LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "Commander_Config_File_Path", configPath);
				} catch (Exception e) {
					logger.removeEntry("Exception while setting File path tag Value to BUCKET_EXPLORER_CONFIG error  " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
				}
				// The three sections are removed before the tables are written back. The file's
				// Upload, Download and CopyBucket content is therefore rebuilt from the current
				// table rows.
				LogUtil.removeXmlElements( "Upload", configPath);				
				LogUtil.removeXmlElements("Download", configPath);				
				LogUtil.removeXmlElements("CopyBucket", configPath);
				// An empty table writes nothing, so its section stays removed.
				saveUploadValues(uploadTable, configPath);				
				saveDownloadValues(downloadTable, configPath);				
				saveCopyBucketValues(copyBucketTable, configPath);
				// In team edition, a credentials update runs on the same file after the table
				// sections are written.
				if (AppConfig.teamEdition){
					String path = configPath;
					CommanderConfigDialog.this.saveTeamEditionValuesInXml(path);
				}
				String ignoreRootValue = "false";
				if (this.ignoreRootCheckBox.isSelected()){
					ignoreRootValue = "true";				
				}else{
					ignoreRootValue = "false";
				} 
				// The file is parsed again after the section writes, so the ignore-root node is
				// set on the updated content. A missing node is appended under root; an existing
				// node has its text replaced. The document is then written back to configPath.
				File commanderConfigFile = new File(configPath);
				XmlDocument xmlDocument = new XmlDocument(commanderConfigFile);	
				Document document = xmlDocument.getDocument();
				Node node = xmlDocument.findNode("/root/IgnoreRootFolderInQueueOperation");
				if (node == null){
					xmlDocument.appendChildByXPath("root", "IgnoreRootFolderInQueueOperation", ignoreRootValue);
				}else {
					if (document != null){
						XmlDocument.setNodeText(document, node, ignoreRootValue);
					}
				}
				LogUtil.saveDocument(document, configPath);					
				logger.setIntValue("Commander Config Operations have been saved successfully",0);
				// Closing the dialog happens only on success. Every route that returns false
				// leaves the dialog open.
				dialog.dispose();
				return true;
			}
		} catch (Exception e) { 
			// Permission failures are recognised only by the exception text, which must contain
			// one of the two listed markers. Other exceptions are reported with the message only.
			if (e.toString().contains("Acc?s refus?") || e.toString().contains("Access is denied")){
				logger.setStatus("You do not have permission to edit this configuration file- " + configPath,true,0);
				logger.setStatus("Exception while saving xml values in commander config Error -"+ e.toString());
			}else {
				logger.removeEntry("Exception while saving xml values in commander config Error -"+ e.getMessage());				
			}
			return false; 
		}
	}

	/**
	 * Delegates to chooseSaveAsFile. A RuntimeException from it is reported and treated as not
	 * saved.
	 */
	final boolean saveConfigFile() { 
		try {			
			return chooseSaveAsFile();
		} catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while saving commander config file Error - " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
		return false;
	}


/** Saves the upload, download and copy bucket sections in xml */	

	public final void writeXmlValues(File file){		
		try{
			CommanderConfig commanderConfig = new CommanderConfig();
			commanderConfig.setLogger(logger);
			Hashtable hashtable = new Hashtable(); 
			File xmlFile = file;			
			// Only an existing file that cannot be read is refused. A missing file passes on to
			// writeConfig.
			if (! file.canRead() && xmlFile.exists()){
				logger.selectEntry("You do not have permission to access this configuration file- " + file.getName());
				return;
			}
			// Each section is written with an empty property table: Upload with UploadContents as
			// child tag, Download with DownloadContents, and CopyBucket with no child tag name.
			commanderConfig.writeConfig(hashtable, xmlFile, "Upload", "UploadContents");					
			commanderConfig.writeConfig(hashtable, xmlFile, "Download", "DownloadContents");					
			commanderConfig.writeConfig(hashtable, xmlFile, "CopyBucket", null);
		}catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while saving in xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}
	
/** Saves upload tab data in Xml file */
	
	private void saveUploadValues(JTable uploadTable, String xmlFileName){		
		// Writes one UploadContents entry per table row through CommanderConfig.writeConfig. It
		// reads columns 0 to 4 by position: bucket, overwrite, file list, virtual folder, and
		// compare name and size.
		try{
			CommanderConfig commanderConfig = new CommanderConfig();
			commanderConfig.setLogger(logger);
			DefaultTableModel uploadTableModel = (DefaultTableModel)uploadTable.getModel();
			int rowCount = uploadTableModel.getRowCount();
			// An empty table writes nothing, so the section the caller cleared stays empty.
			if (rowCount == 0){
				return;
			}
			// One property table is reused for every row. Each of the five keys is put on every
			// pass, so a row's values replace those of the row before.
			Hashtable uploadElementProperties = new Hashtable();			
			String bucket = "";
			String overrite = "";
			String filePath = "";
			String parentVirtualFolderPath = "";
			String compareNameAndSize = "";
			for (int row = 0; row < rowCount; row++){
				try {
					// Cells are read through the table, so rows are saved in their displayed
					// order, which follows any sorting. Column reordering is disabled in
					// initComponents, which keeps view columns equal to model columns.
					bucket = (String)uploadTable.getValueAt(row, 0);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting values from the table for buckets while performing save upload values in xml Error- " + exception.getMessage());
				}
				// A null cell is stored as an empty string, because Hashtable rejects null values.
				if (bucket == null){
					bucket = "";
				}
				uploadElementProperties.put("Bucket", bucket);
				try {
					// The cast means a cell holding a non-string value throws ClassCastException.
					// Only the outer handler catches that, so the remaining rows are not written.
					overrite = (String)uploadTable.getValueAt(row, 1);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting values from the table for overwrite while saving upload values in xml Error- " + exception.getMessage());
				}
				if (overrite == null){
					overrite = "";
				}
				uploadElementProperties.put("Overwrite", overrite);
				try {
					filePath = (String)uploadTable.getValueAt(row, 2);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting values from the table for file list while saving upload values in xml Error- " + exception.getMessage());
				}
				if (filePath == null){
					filePath = "";
				}
				uploadElementProperties.put("FileList", filePath);
				try {
					parentVirtualFolderPath = (String)uploadTable.getValueAt(row, 3);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting values from table for parent virtual folder path while saving upload values in xml Error- " + exception.getMessage());
				}
				if (parentVirtualFolderPath == null){
					parentVirtualFolderPath = "";
				}
				uploadElementProperties.put("ParentVirtualFolderPath", parentVirtualFolderPath);
				
				try {
					compareNameAndSize = (String)uploadTable.getValueAt(row, 4);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting values from table for comparing name and size while saving upload values in xml Error- " + exception.getMessage());
				}
				if (compareNameAndSize == null){
					compareNameAndSize = "";
				}	
				uploadElementProperties.put("CompareNameAndSize", compareNameAndSize);		
				try {					
						// Each row is written separately. A failure on one row is reported and the
						// loop continues with the next row.
						commanderConfig.writeConfig(uploadElementProperties, new File(xmlFileName), "Upload", "UploadContents");
				}catch (Exception e) { 
					logger.removeEntry("Exception while saving Upload config Values in xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e)); 
				}
			}
		}catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while saving Upload config Values in xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}
	
/** Saves download tab data in Xml file */
	
	private void saveDownloadValues(JTable downloadTable, String xmlFileName){		
		// Follows the same pattern as saveUploadValues but with six columns. Column 5 holds a
		// Vector of object entries, which is stored as it is under ObjectList.
		try{
			CommanderConfig commanderConfig = new CommanderConfig();
			commanderConfig.setLogger(logger);
			DefaultTableModel downloadTableModel = (DefaultTableModel)downloadTable.getModel();
			int rowCount = downloadTableModel.getRowCount();
			if (rowCount == 0){
				return;
			}
			Hashtable downloadElementProperties = new Hashtable();
			
			String bucket = "";
			String overrite = "";
			String destFolder = "";
			String parentVirtualFolderPath = "";
			Vector objectList = new Vector();
			
			for (int row = 0; row < rowCount; row++){
				try {
					bucket = (String)downloadTable.getValueAt(row, 0);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting value from the table for buckets while saving download values in xml Error- " + exception.getMessage());
				}
				if (bucket == null){
					bucket = "";
				}
				downloadElementProperties.put("Bucket", bucket);
				try {
					overrite = (String)downloadTable.getValueAt(row, 1);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting value from the table for overwrite while saving download values in xml Error- " + exception.getMessage());
				}
				if (overrite == null){
					overrite = "";
				}
				downloadElementProperties.put("Overwrite", overrite);
				try {
					destFolder = (String)downloadTable.getValueAt(row, 2);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting value from the table for destination folder path while saving download values in xml Error- " + exception.getMessage());
				}
				if (destFolder == null){
					destFolder = "";
				}
				downloadElementProperties.put("DestinationFolderPath", destFolder);
				try {
					parentVirtualFolderPath = (String)downloadTable.getValueAt(row, 3);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting the value from table for parent virtual folder path while save download values in xml Error- " + exception.getMessage());
				}
				if (parentVirtualFolderPath == null){
					parentVirtualFolderPath = "";
				}
				downloadElementProperties.put("ParentVirtualFolderPath", parentVirtualFolderPath);
				
				String compareNameAndSize = null;
				try {
					compareNameAndSize = (String)downloadTable.getValueAt(row, 4);
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting the value from table to compare name and size while saving download values in xml Error- " + exception.getMessage());
				}
				// Unlike the string columns, a missing compare flag becomes true, the same default
				// that loadDownloadRows applies when rows are read back.
				if (compareNameAndSize == null){
					compareNameAndSize = "true";
				}
				
				try {
					objectList = (Vector)downloadTable.getValueAt(row, 5);					
				}catch (ArrayIndexOutOfBoundsException exception) {
					logger.setStatus("Exception in getting values from table for object list while saving download values in xml Error- " + exception.getMessage());
				}
				// A missing object list is replaced by a vector holding one empty string, so the
				// put below never receives null, which Hashtable would reject.
				if (objectList == null){
					objectList = new Vector();
					objectList.add("");
				}
				downloadElementProperties.put("ObjectList", objectList);
				downloadElementProperties.put("CompareNameAndSize", compareNameAndSize);
				
				try {					
					commanderConfig.writeConfig(downloadElementProperties, new File(xmlFileName), "Download", "DownloadContents");
				}catch (Exception e) { 
					logger.removeEntry("Exception while saving download config values in Xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e)); 
				}
			}
		}catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while saving download config values in Xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}
	
/** Saves copy bucket tab data in Xml file */
		
	private void saveCopyBucketValues(JTable copyBucketTable, String xmlFileName){		
		// Unlike the other two save methods, this one has no surrounding try. A RuntimeException
		// outside the per-row write, such as a non-string cell, reaches saveOperations or
		// chooseSaveAsFile, and both then return false.
		CommanderConfig commanderConfig = new CommanderConfig();
		commanderConfig.setLogger(logger);
		DefaultTableModel copyBucketTableModel = (DefaultTableModel)copyBucketTable.getModel();
		int rowCount = copyBucketTableModel.getRowCount();
		if (rowCount == 0){
			return;
		}
		Hashtable copyBucketElementProperties = new Hashtable();
		
		String srcBucket = "";
		String destBucket = "";
		String overrite = "";
		
		for (int row = 0; row < rowCount; row++){
			try {
				// Reads from the model, not the table, so copy entries are saved in model order
				// even when the view is sorted.
				srcBucket = (String)copyBucketTableModel.getValueAt(row, 0);
			}catch (ArrayIndexOutOfBoundsException exception) {
				logger.setStatus("Exception in getting the value from table for source bucket while saving copy bucket values in xml Error- " + exception.getMessage());
			}
			if (srcBucket == null){
				srcBucket = "";
			}
			copyBucketElementProperties.put("SourceBucket", srcBucket);
			try {
				destBucket = (String)copyBucketTableModel.getValueAt(row, 1);
			}catch (ArrayIndexOutOfBoundsException exception) {
				logger.setStatus("Exception in getting the value from table for destination bucket while save copy bucket values in xml Error- " + exception.getMessage());
			}
			if (destBucket == null){
				destBucket = "";
			}
			copyBucketElementProperties.put("DestinationBucket", destBucket);
			try {
				overrite = (String)copyBucketTableModel.getValueAt(row, 2);
			}catch (ArrayIndexOutOfBoundsException exception) {
				logger.setStatus("Exception in getting the value from the table for overwrite while saving copy bucket values in xml Error- " + exception.getMessage());
			}
			if (overrite == null){
				overrite = "";
			}
			String compareNameAndSize = null;
			try {
				compareNameAndSize = (String)copyBucketTableModel.getValueAt(row, 3);
			}catch (ArrayIndexOutOfBoundsException exception) {
				logger.setStatus("Exception in getting the value thefrom table to compare name and size while saving copy bucket values in xml Error- " + exception.getMessage());
			}
			// The compare flag defaults to true. The bucket names and the overwrite value default
			// to empty strings.
			if (compareNameAndSize == null){
				compareNameAndSize = "true";
			}
			copyBucketElementProperties.put("CompareNameAndSize", compareNameAndSize);
			copyBucketElementProperties.put("Overwrite", overrite);				
			try {
				// Entries go under CopyBucket with Copy as the child tag, which is the same
				// /root/CopyBucket/Copy path that loadConfigValues reads.
				commanderConfig.writeConfig(copyBucketElementProperties, new File(xmlFileName),"CopyBucket", "Copy");
			}catch (Exception e) { 
				logger.removeEntry("Exception while saving copy bucket config values in Xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e)); 
			} 												
		}			
	}

	 
 	/**
 	 * Asks for a target file and checks it. A missing file is first created with a default
 	 * configuration; then the three sections and the ignore-root node are rebuilt in the file.
 	 * Returns true and closes the dialog once the save block has finished.
 	 */
 	private  boolean  chooseSaveAsFile(){			
		try {			
			saveFileChooser = new JFileChooser();
			saveFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);	
			int retval = saveFileChooser.showSaveDialog(dialog);			
			// Cancelling is reported and returns false without changing configPath or the path
			// field.
			if (retval == JFileChooser.CANCEL_OPTION) {		  			
					logger.selectEntry("Save event for Commander configuration has been cancelled. ");
					return false;
			}else 	if (retval == JFileChooser.APPROVE_OPTION) {					
				File newFile = saveFileChooser.getSelectedFile();
				configPath = newFile.getPath();
				if (configPath == null || configPath.equalsIgnoreCase("")){
					return false;
				}
				configPath = ensureXmlExtension(configPath);
				newFile = new File(configPath);
				// Accepts a file that does not exist yet, or one that is both readable and
				// writable. An existing file lacking either right is refused with a status
				// message.
				if (!newFile.exists() || (newFile.canRead() && newFile.canWrite())){
					//Do nothing
				}else {
					
					logger.setStatus("You do not have permission to read/write the configuration file." + configPath,true,0);
					return false;
				}
				// The application config file and the MIME types file are refused when
				// LogUtil.hasSameName matches them, so a queue configuration cannot be saved over
				// either file.
				boolean isSameName = LogUtil.hasSameName(new File(AppConfigBase.lordaRaConfigFile), newFile);
				if (isSameName){
					JOptionPane.showMessageDialog(dialog,"Selected file is invalid.","Bucket Commander",JOptionPane.ERROR_MESSAGE);
					return false;	
				}
				isSameName = LogUtil.hasSameName(new File(AppConfigBase.mimeTypesFile), newFile);
				if (isSameName){
					JOptionPane.showMessageDialog(dialog,"Selected file is invalid.","Bucket Commander",JOptionPane.ERROR_MESSAGE);
					return false;	
				}
				CommanderConfig commanderConfig = new CommanderConfig();
				commanderConfig.setLogger(logger);
				// Only an existing file is checked with isValidConfig. A new file skips that check
				// and is created below.
				if (newFile.exists()){
					boolean isSave = commanderConfig.isValidConfig(newFile);
					if (!isSave){
						return false;
					}
				}			
				// The extension is added before the checks above. Example: a chosen "queue" is
				// written as "queue.xml".
				configPath = ensureXmlExtension(configPath);
				File file = new File(configPath);
				// A missing file first gets a default configuration, so the removals and writes
				// below have a document to work on.
				if (!file.exists()){		
					logger.setStatus("The file - " + file.getAbsolutePath()+ " does not exist.");
					logger.setStatus("Creating the file - " + file.getAbsolutePath());
					commanderConfig.createDefaultConfig(configPath);
					logger.setStatus("The file - " + file.getAbsolutePath() + " has been created.");
				}
				try {
					// If the path cannot be recorded in the application config, the tables go to
					// the default commander file instead and configPath switches to that file. The
					// ignore-root update below then targets the same file that received the rows.
					pathSaved = LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile , "Commander_Config_File_Path", configPath);	
					if (pathSaved){
						this.pathField.setText(configPath);
						LogUtil.removeXmlElements("Upload", configPath);					
						LogUtil.removeXmlElements("Download", configPath);						
						LogUtil.removeXmlElements("CopyBucket", configPath);
						saveUploadValues(uploadTable, configPath);						
						saveDownloadValues(downloadTable, configPath);					
						saveCopyBucketValues(copyBucketTable, configPath);
					}else{
						this.pathField.setText(AppConfigBase.bucketCommanderConfigFile);
						configPath = AppConfigBase.bucketCommanderConfigFile;
						LogUtil.removeXmlElements("Upload",AppConfigBase.bucketCommanderConfigFile );						
						LogUtil.removeXmlElements("Download", AppConfigBase.bucketCommanderConfigFile);						
						LogUtil.removeXmlElements( "CopyBucket", AppConfigBase.bucketCommanderConfigFile);
						saveUploadValues(uploadTable, AppConfigBase.bucketCommanderConfigFile);						
						saveDownloadValues(downloadTable, AppConfigBase.bucketCommanderConfigFile);						
						saveCopyBucketValues(copyBucketTable, AppConfigBase.bucketCommanderConfigFile);
					}					
					String ignoreRootValue = "false";
					if (this.ignoreRootCheckBox.isSelected()){
						ignoreRootValue = "true";				
					}else{
						ignoreRootValue = "false";
					} 
					File commanderConfigFile = new File(configPath);
					XmlDocument xmlDocument = new XmlDocument(commanderConfigFile);	
					Document document = xmlDocument.getDocument();
					Node node = xmlDocument.findNode("/root/IgnoreRootFolderInQueueOperation");
					if (node == null){
						xmlDocument.appendChildByXPath("root", "IgnoreRootFolderInQueueOperation", ignoreRootValue);
					}else {
						if (document != null){
							XmlDocument.setNodeText(document, node, ignoreRootValue);
						}
					}
					LogUtil.saveDocument(document, configPath);									
				}catch (Exception e) { 
					// Permission failures and other exceptions both return false; only the
					// reported messages differ.
					if (e.toString().contains("Acc?s refus?") || e.toString().contains("Access is denied")){
						logger.setStatus("You do not have permission to edit the configuration file- " + configPath,true,0);
						logger.setStatus("You do not have permission to edit the configuration file- " + configPath + "Exception:" + e.toString());	
						return false; 
					}else {
						logger.removeEntry("Exception while File path In Xml for file Chooser Save As Event Error- " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
					}
					return false; 
				}					
			}
			// Closing the dialog and reporting success come only after the save block has
			// completed without returning.
			dialog.dispose();	
			logger.setIntValue("Commander Config Operations have been saved successfully",0);
			return true;			
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while initializing file Chooser Save As Event Error- " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));		
		}
		return false;
	}
  	
	
 	/**
 	 * Fills the checkbox and the three tables from the given file, or from the default commander
 	 * file when the argument is null or empty. Rows are added without clearing the tables first,
 	 * so a caller that reloads must clear them, as openConfigFile does.
 	 */
 	public final void loadConfigValues(String selectedXmlFile){
		try {			
			Vector<Hashtable<String, String>> uploadRows = new Vector<Hashtable<String, String>>();
			Vector<Hashtable<String, String>> copyBucketRows = new Vector<Hashtable<String, String>>();	
			// Starts as false. A lookup failure reported below keeps that value.
			String ignoreRoot = "false";
			try {
				try {
					if (selectedXmlFile != null && !selectedXmlFile.equalsIgnoreCase("")){
						ignoreRoot = LogUtil.getXmlTagValue(selectedXmlFile, "IgnoreRootFolderInQueueOperation");
					}else{
						ignoreRoot = LogUtil.getXmlTagValue(AppConfigBase.bucketCommanderConfigFile, "IgnoreRootFolderInQueueOperation");
					} 
				}catch (Exception e) {
					if (e.toString().contains("Acc?s refus?") || e.toString().contains("Access is denied")){
						logger.setIntValue("You do not have permission to access this configuration file- " + configPath,0);	
						logger.setStatus("Exception while saving xml values in commander config Error1 -"+ e.toString());
					}else {
						logger.removeEntry("Exception while getting Upload config values from xml Error1 -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
					}
				}
				// If the lookup returns null, this call throws, and the catch below unchecks the
				// box. Any value other than true, in any case, also unchecks it.
				if (ignoreRoot.equalsIgnoreCase("true")){
					this.ignoreRootCheckBox.setSelected(true);
				}else{
					this.ignoreRootCheckBox.setSelected(false);
				} 
			} catch (Exception e1) {
				this.ignoreRootCheckBox.setSelected(false);
			}
			try {
				if (selectedXmlFile != null && !selectedXmlFile.equalsIgnoreCase("")){
					// readXmlNodes returns null for a missing file, and showUploadRows ignores
					// null. Any other failure is reported and leaves the vector empty, so no
					// upload rows are added.
					uploadRows = readXmlNodes(selectedXmlFile, "/root/Upload/UploadContents");
				}else{
					uploadRows = readXmlNodes(AppConfigBase.bucketCommanderConfigFile, "/root/Upload/UploadContents");
				}
			}catch (Exception e) {
				if (e.toString().contains("Acc?s refus?") || e.toString().contains("Access is denied")){
					logger.setIntValue("You do not have permission to access this configuration file- " + configPath,0);	
					logger.setStatus("Exception while saving xml values in commander config Error2 -"+ e.toString());
				}else {
					logger.removeEntry("Exception while getting Upload config values from xml Error2 -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
				}
			}			
			showUploadRows(uploadRows);
			try {
				if (selectedXmlFile != null && !selectedXmlFile.equalsIgnoreCase("")){
					// Download rows are added straight to the model inside loadDownloadRows
					// instead of being returned.
					loadDownloadRows(selectedXmlFile, "/root/Download/DownloadContents");
				}else{
					loadDownloadRows(AppConfigBase.bucketCommanderConfigFile, "/root/Download/DownloadContents");
				}
			} catch (Exception e) {
				if (e.toString().contains("Acc?s refus?") || e.toString().contains("Access is denied")){
					logger.setIntValue("You do not have permission to access this configuration file- " + configPath,0);	
					logger.setStatus("Exception while saving xml values in commander config Error3 -"+ e.toString());
				}else {
					logger.removeEntry("Exception while getting Download config values from xml Error3 -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
				}
			}
			try {  
				if (selectedXmlFile != null && !selectedXmlFile.equalsIgnoreCase("")){
					copyBucketRows = readXmlNodes(selectedXmlFile, "/root/CopyBucket/Copy");
				}else{
					copyBucketRows = readXmlNodes(AppConfigBase.bucketCommanderConfigFile, "/root/CopyBucket/Copy");
				}
				// No copy rows, or no file, ends loading here. The checkbox and the upload and
				// download tables are already filled by this point.
				if (copyBucketRows == null){
					return;
				}else	if (copyBucketRows.isEmpty()){
					return;
				}			 
			}catch (ParserConfigurationException e) {
				logger.removeEntry("Exception while getting Copy Bucket config values from xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}catch (SAXException e) {
				logger.setStatus("Exception while getting Copy Bucket config values from xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}catch (IOException e) {
				logger.removeEntry("Exception while getting Copy Bucket config values from xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}catch (Exception e) {
				logger.removeEntry("Exception while getting Copy Bucket config values from xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}			
			showCopyBucketRows(copyBucketRows);
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while getting Copy Bucket config values from xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}
 	
	
/** method to load download nodes into table */

	@SuppressWarnings("unchecked")
	private void loadDownloadRows(String selectedXmlFile, String tagName) throws Exception {
		// For each DownloadContents node, child elements fill columns 0 to 4 by tag name. The
		// ObjectPath and Type attributes collected from the children become column 5.
		try {			
			Hashtable<String, String> itemHash = new Hashtable<String, String>();
			Hashtable<String, String> objectHash = null;
			Hashtable<String, String> nodeValuesRet = new Hashtable<String, String>();

			XmlDocument xmlDocument = new XmlDocument(new File(selectedXmlFile));
			NodeList nodeList = xmlDocument.selectNodesFromFile(selectedXmlFile, tagName);
			// A null node list adds no rows.
			if (nodeList == null) {
				return;
			}
			int length = nodeList.getLength();
			Vector objectVector = null;
			String key = "";
			for (int indx = 0; indx < length; indx++) {
				Node item = nodeList.item(indx);
				NodeList childNodes = item.getChildNodes();
				// A new XmlDocument is built from the file for each node before collecting. The
				// nodes themselves come from the list selected above.
				xmlDocument = new XmlDocument(new File(selectedXmlFile));
				/*
				 * for getting the ObjectPath and Type attributes of the child nodes
				 */
				objectHash = xmlDocument.collectAttributes(childNodes, "ObjectPath", "Type");
				/*
				 * for geting element tags and its values
				 */
				nodeValuesRet = xmlDocument.collectElementValues(childNodes);

				// A node with no element values ends the whole load, so later nodes in the file
				// are not added.
				if (nodeValuesRet == null)
					return;
				if (nodeValuesRet.isEmpty())
					return;
				Object[] uploadRow = new Object[6];
				// Hashtable enumeration order is unspecified, but each tag name maps to a fixed
				// column, so the order does not matter. Both spellings Overrite and Overwrite fill
				// column 1, and tags not listed are ignored.
				for (Enumeration enumeration = nodeValuesRet.keys(); enumeration.hasMoreElements();) {
					key = (String) enumeration.nextElement();
					String elementValue = nodeValuesRet.get(key);
// Set the jtable columns values
					if (key.equalsIgnoreCase("Bucket")) {
						uploadRow[0] = elementValue;

					}
					if (key.equalsIgnoreCase("Overrite") || key.equalsIgnoreCase("Overwrite")) {
						uploadRow[1] = elementValue;

					}
					if (key.equalsIgnoreCase("DestinationFolderPath")) {
						uploadRow[2] = elementValue;
					}

					if (key.equalsIgnoreCase("ParentVirtualFolderPath")) {
						uploadRow[3] = elementValue;
					}
					if (key.equalsIgnoreCase("CompareNameAndSize")) {
						uploadRow[4] = elementValue;
					}
				}
				// A missing compare flag defaults to true, the same default that
				// saveDownloadValues uses.
				if (uploadRow[4] == null)
					uploadRow[4] = "true";
				Vector values;
				objectVector = new Vector();
				// Each collected attribute entry becomes a two-element vector of key then value.
				// For example, key k with value v becomes [k, v], and the list of these vectors is
				// the row's object list. A null objectHash leaves the list empty.
				if (objectHash != null) {
					Enumeration ab = objectHash.keys();
					while (ab.hasMoreElements()) {
						values = new Vector();
						String key1 = (String) ab.nextElement();				
						String elementValue = objectHash.get(key1);
						if (key1 != null)
							values.add(key1);
						if (elementValue != null)
							values.add(elementValue);
						objectVector.add(values);
					}					
				}
				uploadRow[5] = objectVector;

				downloadTableModel.addRow(uploadRow);
			}
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while getting download config values from xml Error -"+ e.toString()+ " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** method to load upload nodes into table */
	
	private void showUploadRows(Vector<Hashtable<String, String>> uploadRows){	
		// Null, as readXmlNodes returns for a missing file, adds no rows.
		if (uploadRows == null){
			return;
		}
		String key = "";
		try{
			Hashtable<String, String> currentUploadRow;
			String elementValue;
			String[] uploadRow;
			Enumeration enumeration;
			int size = uploadRows.size();
			for (int rndx=0;rndx<size ;rndx++){
				currentUploadRow = uploadRows.elementAt(rndx);
				// An empty row table stops the loop, so no later rows are added.
				if (currentUploadRow.isEmpty()){
					return;
				}
				// Slots with no matching tag stay null, except the compare flag, which defaults to
				// true below.
				uploadRow = new String[6];
				for ( enumeration = currentUploadRow.keys(); enumeration.hasMoreElements() ;){
					
					key = (String)enumeration.nextElement();
					elementValue = currentUploadRow.get(key);
					// Set the jtable columns values
					if (key.equalsIgnoreCase("Bucket")){
						uploadRow[0] = elementValue;
					} 
					if (key.equalsIgnoreCase("Overrite") || key.equalsIgnoreCase("Overwrite")){
						uploadRow[1] = elementValue;
					} 
					// For getting element values and key values of FilePath tag
					if (key.equalsIgnoreCase("FilePath")){
						uploadRow[2] = elementValue;
					} 
					
					if (key.equalsIgnoreCase("ParentVirtualFolderPath")){				
						uploadRow[3] = elementValue;
					} 
					if (key.equalsIgnoreCase("CompareNameAndSize")){				
						uploadRow[4] = elementValue;
					} 

				}
				if (uploadRow[4]==null)
					uploadRow[4] = "true";
				uploadTableModel.addRow(uploadRow);				
			}
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while showing upload config values in table Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}	

/** method to load copy bucket nodes into table */
	private void showCopyBucketRows(Vector<Hashtable<String, String>> copyBucketRows){		
		// Null, as readXmlNodes returns for a missing file, adds no rows.
		if (copyBucketRows == null){
			return;
		}
		String key = "";
		try{
			Hashtable<String, String> currentRow;
			String elementValue;
			String[] currentCopyBucketRow;
			Enumeration enumeration;
			int size = copyBucketRows.size();
			for (int rndx=0;rndx<size ;rndx++){
				currentRow = copyBucketRows.elementAt(rndx);
				// As with uploads, an empty row table ends the load and no later rows are added.
				if (currentRow.isEmpty()){
					return;
				}
				// The four slots match the four copy bucket columns: source, destination,
				// overwrite and compare flag. Only the exact tag Overwrite fills slot 2 here,
				// while the upload and download loaders also accept Overrite.
				currentCopyBucketRow = new String[4];
				for ( enumeration = currentRow.keys(); enumeration.hasMoreElements() ;){
					key = (String)enumeration.nextElement();
					elementValue = currentRow.get(key);
					// Set the jtable columns values
					if (key.equalsIgnoreCase("SourceBucket")){
						currentCopyBucketRow[0] = elementValue;
					} 
					if (key.equalsIgnoreCase("DestinationBucket")){
						currentCopyBucketRow[1] = elementValue; 
					} 
					if (key.equalsIgnoreCase("Overwrite")){
						currentCopyBucketRow[2] = elementValue;
					} 
					if (key.equalsIgnoreCase("CompareNameAndSize")){
						currentCopyBucketRow[3] = elementValue;
					} 
				}
				if (currentCopyBucketRow[3]==null){
					currentCopyBucketRow[3] = "true";
				}
				copyBucketTableModel.addRow(currentCopyBucketRow);
			}
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while showing Copy Bucket config values in table Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}		
	}

/** Appends the .xml extension to the file name if it is missing */
	
	private String ensureXmlExtension(String path) {		
			// Returns the default commander file path for null or empty input. Otherwise it adds
			// .xml unless the text after the last dot is xml in any case. Examples: queue becomes
			// queue.xml, queue.XML is kept as it is, and queue.txt becomes queue.txt.xml.
			String extension ="xml";
			int indx = 0;
			String selectedFile = path;
			if (path == null || path.equalsIgnoreCase("")){				
				logger.setIntValue("No File name has been given to save -",0);
				return AppConfigBase.bucketCommanderConfigFile;
			}else {
				 indx = selectedFile.lastIndexOf(".");
				 extension = "";
				// A dot at index 0 does not count as an extension start. A name such as .xml
				// therefore becomes .xml.xml.
				if (indx > 0){
					extension = selectedFile.substring(indx + 1,selectedFile.length());
				}							
				try {
					if (!extension.equalsIgnoreCase("xml") || extension.equalsIgnoreCase("")){
						selectedFile = selectedFile +  ".xml";
					}
				}catch (Exception e) {
					logger.removeEntry("Exception while setting File extension to xml Error -"+ e.toString() + " stacktrace " + LogUtil.stackTraceToString(e));
				}
			}
			return selectedFile;
		}
		
/** method to read the XMl nodes from configuration file */

	private Vector<Hashtable<String, String>> readXmlNodes(String xmlFile, String tagName)
			throws Exception {
		// Returns null when the file does not exist. Otherwise it returns one table of element
		// values per matched node, in document order. Runtime exceptions are logged and the rows
		// read so far are returned; parser and XPath failures, which XmlDocument reports as
		// Exception, reach the caller.
		Vector<Hashtable<String, String>> uploadConfigRows = new Vector<Hashtable<String, String>>();
		try{
			XmlDocument xmlDocument;
			NodeList nodeList;		
			File file = new File(xmlFile);
			if (!file.exists()){
				return null;
			}	
			xmlDocument = new XmlDocument(file);			
			nodeList =  xmlDocument.selectNodesFromFile(xmlFile, tagName);			
			int length = nodeList.getLength();		
			for (int indx=0;indx<length;indx++){
				Node item = nodeList.item(indx);
				NodeList childNodes = item.getChildNodes();
				// The document is rebuilt from the file for each node before that node's child
				// element values are collected, the same way loadDownloadRows does it.
				xmlDocument = new XmlDocument(file);
				Hashtable<String, String> uploadConfigHash =  xmlDocument.collectElementValues(childNodes);			
				uploadConfigRows.add(uploadConfigHash);
			}										
		}catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while reading upload config tag from xml Error -"+ e.toString() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
		return uploadConfigRows;
	}

/** initializing all GUI components */
	
	private void initComponents() {
		// Builds widgets in dependency order: tables and models, then the scroll panes wrapping
		// the tables, then the tab panels holding those scroll panes, then the main panel. A
		// failure in the first group is reported and the rest still runs, so later steps may meet
		// null fields.
		try {
			try {
				ignoreRootCheckBox = new JCheckBox("Ignore Root Folder");
				tabbedPane = new JTabbedPane();
				uploadPanel = new JPanel();
				uploadTable = new JXTable();
				uploadAddButton = new JButton("Add");
				uploadEditButton = new JButton("Edit");
				uploadRemoveButton = new JButton("Remove");
				downloadPanel = new JPanel();
				// This scroll pane is replaced in the download table block below by one that wraps
				// the table.
				downloadScrollPane = new JScrollPane();
				downloadTable = new JXTable();
				downloadRemoveButton = new JButton("Remove");
				downloadAddButton = new JButton("Add");
				downloadEditButton = new JButton("Edit");
				copyBucketPanel = new JPanel();
				copyBucketTable = new JXTable();
				// Replaced in the copy bucket table block below by a scroll pane that wraps the
				// table.
				copyBucketScrollPane = new JScrollPane();
				copyBucketAddButton = new JButton("Add");
				copyBucketEditButton = new JButton("Edit");
				copyBucketRemoveButton = new JButton("Remove");
				saveButton = new JButton("Save");
				saveAsButton = new JButton("Save As");
				cancelButton = new JButton("Cancel");
				mainPanel = new JPanel();

				// upload table
				try {
					String[] columnNames = {"Bucket Name", "Overwrite", "File List", "Virtual folder", "Compare Name and Size"};
					// The model receives this dialog and no initial rows. Its five column names
					// define the upload columns that saveUploadValues reads by position.
					uploadTableModel = new UploadTableModel(this, null, columnNames);
					uploadTable.setModel(uploadTableModel);
					// Reordering is turned off, so view column indices equal model indices. The
					// save methods depend on this when they read cells by position.
					uploadTable.getTableHeader().setReorderingAllowed(false);
					uploadScrollPane = new JScrollPane(uploadTable);
					// The RowNumberTable built on the table is set as the scroll pane's row
					// header, beside the table rows.
					RowNumberTable rowNumberTable = new RowNumberTable(uploadTable);
					uploadScrollPane.setRowHeaderView(rowNumberTable);
				}catch (RuntimeException e) {
					logger.removeEntry("Exception while initializing upload config table Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
				}

				// download table
				try {
					// Six columns. The last one holds the Vector of object entries built in
					// loadDownloadRows and saved under ObjectList.
					String[] columnNames = {"Bucket", "Overwrite", "DestinationFolderPath", "ParentVirtualFolderPath",
							"Compare Name and Size", "ObjectList"};
					downloadTableModel = new DownloadTableModel(this, null, columnNames);
					downloadTable.setModel(downloadTableModel);
					downloadTable.getTableHeader().setReorderingAllowed(false);
					downloadScrollPane = new JScrollPane(downloadTable);
					RowNumberTable rowNumberTable = new RowNumberTable(downloadTable);
					downloadScrollPane.setRowHeaderView(rowNumberTable);
				}catch (RuntimeException e) {
					logger.removeEntry("Exception while initializing download config table() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
				}

				// copy bucket table
				try {
					// Four columns, in the order that saveCopyBucketValues and showCopyBucketRows
					// use by position.
					String[] columnNames = {"Source Bucket", "Destination Bucket", "Overwrite", "Compare Name and Size"};
					copyBucketTableModel = new CopyBucketTableModel(this, null, columnNames);
					copyBucketTable.setModel(copyBucketTableModel);
					copyBucketTable.getTableHeader().setReorderingAllowed(false);
					copyBucketScrollPane = new JScrollPane(copyBucketTable);
					RowNumberTable rowNumberTable = new RowNumberTable(copyBucketTable);
					copyBucketScrollPane.setRowHeaderView(rowNumberTable);
				}catch (RuntimeException e) {
					logger.removeEntry("Exception while initializing download config table() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
				}
			}catch (RuntimeException e) {
				logger.removeEntry("Exception while initializing components of commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}

			// File menu
			menuBar = new JMenuBar();
			fileMenu = new JMenu("File");
			fileMenu.setMnemonic('F');
			menuBar.add(fileMenu);
			newMenuItem = new JMenuItem("New");
			newMenuItem.setMnemonic('N');
			openMenuItem = new JMenuItem("Open");
			openMenuItem.setMnemonic('O');
			saveMenuItem = new JMenuItem("Save");
			saveMenuItem.setMnemonic('S');
			saveAsMenuItem = new JMenuItem("Save As");
			saveAsMenuItem.setMnemonic('A');
			lastEditedMenuItem = new JMenuItem("Last Edited Configuration File");
			lastEditedMenuItem.setMnemonic('E');
			useDefaultMenuItem = new JMenuItem("Use Default");
			useDefaultMenuItem.setMnemonic('D');
			fileMenu.add(newMenuItem);
			fileMenu.add(openMenuItem);
			fileMenu.add(saveMenuItem);
			fileMenu.add(saveAsMenuItem);
			fileMenu.addSeparator();
			fileMenu.add(lastEditedMenuItem);
			fileMenu.add(useDefaultMenuItem);
			newMenuItem.addActionListener(new NewMenuListener(this));
			openMenuItem.addActionListener(new OpenMenuListener(this));
			saveMenuItem.addActionListener(new SaveMenuListener(this));
			saveAsMenuItem.addActionListener(new SaveAsMenuListener(this));
			lastEditedMenuItem.addActionListener(new LastEditedMenuListener(this));
			useDefaultMenuItem.addActionListener(new UseDefaultMenuListener(this));

			// copy bucket panel
			try {
				// Each tab panel uses a BorderLayout: the table's scroll pane in the centre and a
				// button row below. The glue at the start of the row pushes the buttons to the
				// right.
				copyBucketPanel.setLayout(new BorderLayout());
				Box buttonBox = Box.createHorizontalBox();
				buttonBox.add(Box.createGlue());
				buttonBox.add(copyBucketAddButton);
				buttonBox.add(new JLabel("  "));
				buttonBox.add(copyBucketEditButton);
				buttonBox.add(new JLabel("  "));
				buttonBox.add(copyBucketRemoveButton);
				buttonBox.add(new JLabel("  "));
				copyBucketPanel.add(copyBucketScrollPane, BorderLayout.CENTER);
				copyBucketPanel.add(buttonBox, BorderLayout.SOUTH);
			}catch (RuntimeException e) {
				logger.removeEntry("Exception while initializing upload config panel() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}

			// upload panel
			try {
				uploadPanel.setLayout(new BorderLayout());
				Box buttonBox = Box.createHorizontalBox();
				buttonBox.add(Box.createGlue());
				buttonBox.add(uploadAddButton);
				buttonBox.add(Box.createHorizontalStrut(3));
				buttonBox.add(uploadEditButton);
				buttonBox.add(Box.createHorizontalStrut(3));
				buttonBox.add(uploadRemoveButton);
				buttonBox.add(Box.createHorizontalStrut(3));
				uploadPanel.add(uploadScrollPane, BorderLayout.CENTER);
				uploadPanel.add(buttonBox, BorderLayout.SOUTH);
			}catch (RuntimeException e) {
				logger.removeEntry("Exception while initializing upload config panel() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}

			// download panel
			try {
				downloadPanel.setLayout(new BorderLayout());
				Box buttonBox = Box.createHorizontalBox();
				buttonBox.add(Box.createGlue());
				buttonBox.add(downloadAddButton);
				buttonBox.add(Box.createHorizontalStrut(3));
				buttonBox.add(downloadEditButton);
				buttonBox.add(Box.createHorizontalStrut(3));
				buttonBox.add(downloadRemoveButton);
				buttonBox.add(Box.createHorizontalStrut(3));
				downloadPanel.add(downloadScrollPane, BorderLayout.CENTER);
				downloadPanel.add(buttonBox, BorderLayout.SOUTH);
			}catch (RuntimeException e) {
				logger.removeEntry("Exception while initializing download config panel() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}

			// main panel
			mainPanel.setLayout(new BorderLayout());
			Box bottomBox = Box.createVerticalBox();
			Box pathBox = Box.createHorizontalBox();
			pathBox.add(ignoreRootCheckBox);
			pathBox.add(Box.createHorizontalStrut(4));
			pathLabel = new JLabel("Commander Config File Path");
			pathBox.add(pathLabel);
			pathBox.add(Box.createHorizontalStrut(4));
			pathField = new JTextField();
			pathField.setPreferredSize(new Dimension(75, 23));
			pathField.setEditable(false);
			pathBox.add(pathField);
			pathBox.add(Box.createHorizontalStrut(10));
			pathBox.add(saveButton);
			pathBox.add(Box.createHorizontalStrut(4));
			pathBox.add(saveAsButton);
			pathBox.add(Box.createHorizontalStrut(4));
			pathBox.add(cancelButton);
			pathBox.add(Box.createHorizontalStrut(4));
			bottomBox.add(Box.createVerticalStrut(8));
			bottomBox.add(pathBox);
			bottomBox.add(Box.createVerticalStrut(10));
			URL uploadImageURL = CommanderConfigDialog.class.getResource("/images/uploadfile_small.png");
			ImageIcon uploadIcon = new ImageIcon(uploadImageURL);
			URL downloadImageURL = CommanderConfigDialog.class.getResource("/images/downloadfile_small.png");
			ImageIcon downloadIcon = new ImageIcon(downloadImageURL);
			URL copyBucketImageURL = CommanderConfigDialog.class.getResource("/images/bucketcopy.png");
			ImageIcon copyBucketIcon = new ImageIcon(copyBucketImageURL);
			if (!AppConfig.teamEdition) {
				tabbedPane.addTab("Upload", uploadIcon, uploadPanel);
				tabbedPane.addTab("Download", downloadIcon, downloadPanel);
				tabbedPane.addTab("Copy Bucket", copyBucketIcon, copyBucketPanel);
			} else if (AppConfig.teamEdition) {
				tabbedPane.addTab("Upload", uploadIcon, uploadPanel);
				tabbedPane.addTab("Download", downloadIcon, downloadPanel);
				tabbedPane.addTab("Copy Bucket", copyBucketIcon, copyBucketPanel);
			}
			mainPanel.add(menuBar, BorderLayout.NORTH);
			mainPanel.add(tabbedPane, BorderLayout.CENTER);
			mainPanel.add(bottomBox, BorderLayout.SOUTH);
		}catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while initializing main panel of commander config Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}		 			
					
	}

/** Save Team eition values in Xml */

	private void saveTeamEditionValuesInXml(String configFilePath) {
		// Called from saveOperations only when team edition is on. It passes the file path to
		// CommanderConfig.updateCredentials, and a runtime failure there is reported without
		// affecting the save result.
		try {
			CommanderConfig commanderConfig = new CommanderConfig();
			commanderConfig.setLogger(CommanderConfigDialog.this.logger);
			commanderConfig.updateCredentials(configFilePath);		
		}catch (RuntimeException e) {
			CommanderConfigDialog.this.logger.removeEntry("Exception while saveTeamEditionValuesInXml in Xml Error -"+ e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Opens the form for adding an upload entry */

	void addUploadEvent() {
		// Requires showDialog to have created uploadOperations. A null helper throws here and is
		// reported.
		try {
			uploadOperations.layoutPanels();
			uploadOperations.setMode("AddUpload");
			uploadOperations.showDialog();
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while adding Upload Event in commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Opens the form for editing the selected upload entry */

	void editUploadEvent() {
		try {
			// Two guards run before the form opens. An empty table and a missing selection each
			// show a message and return.
			if (uploadTableModel.getRowCount() == 0) {
				JOptionPane.showMessageDialog(dialog, "Upload table is empty.");
				return;
			}
			if (uploadTable.getSelectedRow() < 0) {
				JOptionPane.showMessageDialog(dialog, "Select a row to edit.");
				return;
			}
			try {
				uploadOperations.setMode("EditUpload");
				uploadOperations.layoutPanels();
				// The row index is taken from the table's selection, and the helper then reads
				// that row from the same table.
				uploadOperations.setEditRow(uploadTable.getSelectedRow());
				uploadOperations.populateFromTable(uploadTable);
				uploadOperations.showDialog();
			}catch (RuntimeException e) {
				logger.removeEntry("Exception while showing upload edit form() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while editing upload config event Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Removes the selected rows from the given table */

	void removeSelectedRows(JXTable table, String tableName) {
		try {
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			// An empty table shows a message. Otherwise a selection removes rows, and no selection
			// shows a different message.
			if (model.getRowCount() == 0) {
				JOptionPane.showMessageDialog(dialog, tableName + " table is empty.");
				return;
			}
			if (table.getSelectedRow() >= 0) {
				// Example: with view rows 1 and 4 selected, the first pass removes view row 1 and
				// the second removes view row 4 - 1 = 3, which is the former row 4. Each view
				// index is converted to a model index just before its removal, so sorting is taken
				// into account.
				int[] selectedRows = table.getSelectedRows();
				// each removal shifts the following view indices down by one
				for (int indx = 0; indx < selectedRows.length; indx++) {
					model.removeRow(table.convertRowIndexToModel(selectedRows[indx] - indx));
				}
				return;
			}
			JOptionPane.showMessageDialog(dialog, "Select a row to remove.");
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while removing rows from commander config table Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Opens the form for adding a download entry */

	void addDownloadEvent() {
		try {
			// Requires showDialog to have created downloadOperations. The panel is initialised and
			// the operation set before the form is shown.
			downloadOperations.initPanel();
			downloadOperations.setOperation("AddDownload");
			downloadOperations.showDialog();
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while adding downloadEvent in Commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Opens the form for editing the selected download entry */

	void editDownloadEvent() {
		try {
			// The same two guards as editUploadEvent: an empty table or no selection shows a
			// message and returns.
			if (downloadTableModel.getRowCount() == 0) {
				JOptionPane.showMessageDialog(dialog, "Download table is empty.");
				return;
			}
			if (downloadTable.getSelectedRow() < 0) {
				JOptionPane.showMessageDialog(dialog, "Select a row to edit.");
				return;
			}
			try {
				downloadOperations.setOperation("EditDownload");
				downloadOperations.initPanel();
				// The selected row index and the table are passed so the form can be filled from
				// that row before it is shown.
				downloadOperations.setRowIndex(downloadTable.getSelectedRow());
				downloadOperations.loadFromTable(downloadTable);
				downloadOperations.showDialog();
			}catch (RuntimeException e) {
				logger.removeEntry("Exception while showing download edit form() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while editing download config event() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Opens the form for adding a copy bucket entry */

	void addCopyBucketEvent() {
		// Catches Exception rather than only RuntimeException, so any failure while building or
		// showing the form is reported here.
		try {
			copyBucketOperations.buildPanel();
			copyBucketOperations.setMode("AddCopyBucket");
			copyBucketOperations.showDialog();
		}catch (Exception e) {
			logger.removeEntry("Exception while adding Copy Bucket Event in commander config Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Opens the form for editing the selected copy bucket entry */

	void editCopyBucketEvent() {
		try {
			// The same two guards as the other edit methods: an empty table or no selection shows
			// a message and returns.
			if (copyBucketTableModel.getRowCount() == 0) {
				JOptionPane.showMessageDialog(dialog, "'Copy Bucket' table is empty.");
				return;
			}
			if (copyBucketTable.getSelectedRow() < 0) {
				JOptionPane.showMessageDialog(dialog, "Select a row to edit.");
				return;
			}
			try {
				copyBucketOperations.setMode("EditCopyBucket");
				copyBucketOperations.buildPanel();
				// The helper is given the selected row index and then fills its form from the copy
				// bucket table.
				copyBucketOperations.setRowIndex(copyBucketTable.getSelectedRow());
				copyBucketOperations.loadRowIntoForm(copyBucketTable);
				copyBucketOperations.showDialog();
			}catch (Exception e) {
				logger.removeEntry("Exception while showing upload edit form() Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
			}
		}catch (RuntimeException e) {
			logger.removeEntry("Exception while editing Copy Bucket config event Error -" + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

/** Clears all tables and the config file path for a new configuration */

	void newConfig() {
		// Only the field is emptied; configPath and the checkbox keep their values. Because
		// saveOperations reads the field, the next Save goes through the Save As chooser.
		LogUtil.clearTable(uploadTable);
		LogUtil.clearTable(downloadTable);
		LogUtil.clearTable(copyBucketTable);
		pathField.setText("");
	}

/** Lets the user choose a configuration file and loads its values */

	void openConfigFile() {
		try {
			try {
				// The chooser accepts files only and is given a filter built from the *.xml
				// pattern.
				ExtensionFileFilter xmlFilter = new ExtensionFileFilter("*.xml", "XML Files");
				openFileChooser = new JFileChooser();
				openFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				openFileChooser.setFileFilter(xmlFilter);
				openFileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
				int retval = openFileChooser.showOpenDialog(dialog);
				if (retval == JFileChooser.CANCEL_OPTION) {
					logger.selectEntry("Save event for Commander configuration has been cancelled. ");
				}else if (retval == JFileChooser.APPROVE_OPTION) {
					File selectedFile = openFileChooser.getSelectedFile();
					// configPath takes the chosen path before the checks below. The path field
					// changes only after a file passes them.
					configPath = selectedFile.getAbsolutePath();
					if (configPath != null && !configPath.equalsIgnoreCase("")) {
						// Checks in order: a missing file, the application config file, the MIME
						// types file, and a file that fails isValidConfig. The first three show an
						// error message; the last shows none here.
						if (!selectedFile.exists()) {
							JOptionPane.showMessageDialog(dialog, "File does not exist.", "Bucket Commander", JOptionPane.ERROR_MESSAGE);
						}else if (LogUtil.hasSameName(new File(AppConfigBase.lordaRaConfigFile), selectedFile)) {
							JOptionPane.showMessageDialog(dialog, "Selected file is invalid.", "Bucket Commander", JOptionPane.ERROR_MESSAGE);
						}else if (LogUtil.hasSameName(new File(AppConfigBase.mimeTypesFile), selectedFile)) {
							JOptionPane.showMessageDialog(dialog, "Selected file is invalid.", "Bucket Commander", JOptionPane.ERROR_MESSAGE);
						}else {
							CommanderConfig commanderConfig = new CommanderConfig();
							commanderConfig.setLogger(logger);
							if (commanderConfig.isValidConfig(selectedFile)) {
								// Tables are cleared only after validation, so a rejected file
								// leaves the current rows in place. loadConfigValues then adds the
								// file's rows to the empty tables.
								LogUtil.clearTable(uploadTable);
								LogUtil.clearTable(downloadTable);
								LogUtil.clearTable(copyBucketTable);
								pathField.setText(configPath);
								try {
									loadConfigValues(configPath);
									return;
								}catch (Exception e) {
									logger.removeEntry("Exception in getting values from XML Error - " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
								}
							}
						}
					}
				}
			}catch (RuntimeException e) {
				logger.removeEntry("Exception in fileChooserEvent  in upload commander config Error - " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
				return;
			}
		}catch (Exception e) {
			// Checked exceptions from the chooser or loading steps that escape the inner blocks
			// are reported here.
			logger.removeEntry("Exception while opening file event in Edit commander config Error - " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

}
