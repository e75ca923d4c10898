/*
 * Builds and runs the manifest form for an Amazon S3 import job: the user picks a bucket, ACL,
 * erase-device choice, prefix and ignore patterns, and the form can be prefilled from an existing
 * manifest. Options without a widget of their own travel in manifestOptions, a Hashtable of
 * category names to Hashtables of option names to values. populateImportForm fills that table from
 * a parsed manifest after moving the known options into the widgets, and buildManifestPreview and
 * createOrUpdateImportJob read it back after the fixed fields. Both output methods clear addedKeys
 * first and use it to emit each extra option key once per pass. The constructor's flag fixes
 * whether a later submit creates a new job or updates an existing one, and a successful submit
 * stores job details in static AppPaths fields and replaces the form's dialog with a result
 * dialog.
 */
package com.lordara.main;

import com.lordara.util.AppPaths;
import com.amazonaws.services.importexport.model.CreateJobResult;
import com.lordara.util.AppConfigBase;
import com.lordara.main.ColoredTextPane;
import com.lordara.util.LogUtil;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.apache.commons.io.FileUtils;

@SuppressWarnings({ "deprecation", "unchecked" })
public final class ImportDetailsPanel extends JPanel {
	
	
	// Maps a category name to a Hashtable of option name to option value, holding manifest options
	// that have no widget. It is replaced by populateImportForm and by each preview or submit
	// call, and emptied by the constructor when a new manifest is requested.
	Hashtable manifestOptions = new Hashtable();
	// option keys already written, so that they are not written twice
	private Vector addedKeys = new Vector();
	// Set once by the constructor: true makes createOrUpdateImportJob call createJob, false makes
	// it call updateJob with the job id passed in.
	private boolean generateNewManifest = false;
	
	
	
	private JButton helpButton;
	private JComboBox aclCombo;
	private JComboBox bucketCombo;
	private JComboBox eraseDeviceCombo;
	public JButton removeButton;
	public JButton addButton;
	private JLabel bucketDescriptionLabel;
	private JLabel aclDescriptionLabel;
	private JLabel ignoreDescriptionLabel;
	private JLabel eraseDeviceLabel;
	private JLabel eraseDeviceDescriptionLabel;
	private JLabel prefixDescriptionLabel;
	private JLabel bucketNameLabel;
	private JPanel ignoreInputPanel;
	private JPanel formPanel;
	private JScrollPane ignoreScrollPane;
	private JLabel aclLabel;
	private JLabel ignoreLabel;
	private JLabel prefixLabel;
	public JList ignoreList;
	public JTextField ignoreField;
	private JTextField prefixField;
	// Controller used for status and log entries, user messages, the network check and the
	// selected buckets; it is assigned in the constructor only after the widgets are laid out.
	MainController context = null;
	// Compared against each bucket name in listBucketsForCopy; its initial value is empty.
	private String currentBucketName = "";
	

	// Builds the form, fills the fixed choices and the bucket list, then attaches the ignore
	// listeners. requestedFor must be non-null because it is unboxed; true means a new manifest
	// (options cleared, creation on submit) and false means editing an existing job. Any exception
	// during setup goes to the controller's log rather than being thrown, so the caller can
	// receive a partly built panel.
	public ImportDetailsPanel(MainController controllerObj,Boolean requestedFor) {	
		try
		{			
			formPanel = new JPanel();
			prefixLabel = new JLabel();
			prefixField = new JTextField();
			aclLabel = new JLabel();
			aclCombo = new JComboBox();
			ignoreLabel = new JLabel();
			ignoreInputPanel = new JPanel();
			ignoreField = new JTextField();
			addButton = new JButton();
			removeButton = new JButton();
			helpButton = new JButton();
			ignoreScrollPane = new JScrollPane();
			ignoreList = new JList();
			eraseDeviceLabel = new JLabel();
			eraseDeviceCombo = new JComboBox();
			bucketNameLabel = new JLabel();
			bucketDescriptionLabel = new JLabel();
			aclDescriptionLabel = new JLabel();
			ignoreDescriptionLabel = new JLabel();
			eraseDeviceDescriptionLabel = new JLabel();
			prefixDescriptionLabel = new JLabel();
			bucketCombo = new JComboBox();
			
			setBorder(BorderFactory.createTitledBorder("Manifest Details"));
			setLayout(new GridBagLayout());

			// The outer panel holds only formPanel, which fills it in both directions; every label
			// and field goes into formPanel's grid.
			formPanel.setLayout(new GridBagLayout());

			prefixLabel.setHorizontalAlignment(SwingConstants.LEFT);
			prefixLabel.setText("Prefix");
			// Rows follow each gridy value, not the order of the add calls: bucket is row 1, ACL
			// 3, the ignore input 5 with its list on 6, erase device 8 and prefix 10, with the
			// ACL, ignore, erase and prefix descriptions on the row just above their fields.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 10;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 1, 4);
			formPanel.add(prefixLabel, gridBagConstraints);

			prefixField.setToolTipText("Prefix for uploading files");
			// The fixed 200x25 size keeps the prefix field and the three combos the same width in
			// the second column.
			prefixField.setMaximumSize(new Dimension(200, 25));
			prefixField.setMinimumSize(new Dimension(200, 25));
			prefixField.setPreferredSize(new Dimension(200, 25));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 10;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 1, 4);
			formPanel.add(prefixField, gridBagConstraints);

			aclLabel.setHorizontalAlignment(SwingConstants.LEFT);
			aclLabel.setText("ACL");
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			formPanel.add(aclLabel, gridBagConstraints);

			aclCombo.setToolTipText("Default acl for uploading object");
			aclCombo.setMaximumSize(new Dimension(200, 25));
			aclCombo.setMinimumSize(new Dimension(200, 25));
			aclCombo.setPreferredSize(new Dimension(200, 25));
			aclCombo.addActionListener(new ManifestActionListenerOne(this));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 4,  4);
			formPanel.add(aclCombo, gridBagConstraints);

			ignoreLabel.setHorizontalAlignment(SwingConstants.LEFT);
			ignoreLabel.setText("Ignore");
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 4,  4);
			formPanel.add(ignoreLabel, gridBagConstraints);

			ignoreInputPanel.setLayout(new GridBagLayout());

			ignoreField.setToolTipText("Add file name to be ignored during upload process");
			// The ignore field is the only component in its row panel with weightx, so it takes
			// any extra width while the three buttons keep their fixed sizes.
			ignoreField.setMaximumSize(new Dimension(300, 23));
			ignoreField.setMinimumSize(new Dimension(6, 23));
			ignoreField.setPreferredSize(new Dimension(6, 23));
			ignoreField.addActionListener(new ManifestActionListenerTwo(this)); 
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			ignoreInputPanel.add(ignoreField, gridBagConstraints);

			addButton.setText("+");
			addButton.setToolTipText("Add");
			addButton.setMaximumSize(new Dimension(60, 25));
			addButton.setMinimumSize(new Dimension(60, 25));
			addButton.setPreferredSize(new Dimension(50, 25));
			addButton.addActionListener(new ManifestActionListenerThree(this));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(3, 4, 4, 1);
			ignoreInputPanel.add(addButton, gridBagConstraints);

			removeButton.setText("-");
			removeButton.setToolTipText("Remove");
			removeButton.setMaximumSize(new Dimension(60, 25));
			removeButton.setMinimumSize(new Dimension(60, 25));
			removeButton.setPreferredSize(new Dimension(60, 23));
			removeButton.setRequestFocusEnabled(false);
			removeButton.addActionListener(new ManifestActionListenerFour(this));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(3, 4, 4, 1);
			ignoreInputPanel.add(removeButton, gridBagConstraints);

			helpButton.setText("?");
			helpButton.setToolTipText("help");
			helpButton.setMaximumSize(new Dimension(60, 25));
			helpButton.setMinimumSize(new Dimension(60, 25));
			helpButton.setPreferredSize(new Dimension(60, 23));
			helpButton.addActionListener(new ManifestActionListenerFive(this)); 
			gridBagConstraints = new GridBagConstraints();
			// With no gridx or gridy set, GridBagLayout places the help button after the
			// previously added remove button in the same row.
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(3, 4, 4, 1);
			ignoreInputPanel.add(helpButton, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 0,  4);
			formPanel.add(ignoreInputPanel, gridBagConstraints);

			// The list shows two rows in a 40-pixel-high scroll pane and fills its cell in both
			// directions.
			ignoreScrollPane.setMinimumSize(new Dimension(23, 40));
			ignoreScrollPane.setPreferredSize(new Dimension(23, 40));

			ignoreList.setVisibleRowCount(2);
			ignoreScrollPane.setViewportView(ignoreList);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 6;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 4, 0,  4);
			formPanel.add(ignoreScrollPane, gridBagConstraints);

			eraseDeviceLabel.setHorizontalAlignment(SwingConstants.LEFT);
			eraseDeviceLabel.setText("Erase Device");
			eraseDeviceLabel.setMaximumSize(new Dimension(90, 14));
			eraseDeviceLabel.setMinimumSize(new Dimension(90, 14));
			eraseDeviceLabel.setPreferredSize(new Dimension(90, 14));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 8;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			formPanel.add(eraseDeviceLabel, gridBagConstraints);

			// The choices are exactly the strings Yes and No; the preview and the manifest write
			// the selected string as it is, and because the combo is not editable,
			// populateImportForm changes the selection only when a loaded value matches one of
			// them.
			eraseDeviceCombo.setModel(new DefaultComboBoxModel(new String[] { "Yes", "No" }));
			eraseDeviceCombo.setMaximumSize(new Dimension(200, 25));
			eraseDeviceCombo.setMinimumSize(new Dimension(200, 25));
			eraseDeviceCombo.setPreferredSize(new Dimension(200, 25));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 8;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 4,  4);
			formPanel.add(eraseDeviceCombo, gridBagConstraints);

			bucketNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
			bucketNameLabel.setText("Bucket Name");
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 4,  4);
			formPanel.add(bucketNameLabel, gridBagConstraints);

			bucketDescriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
			bucketDescriptionLabel.setText("<html>Specifies the Amazon S3 bucket where AWS Import/Export loads your data.</html>");
			// The description labels use HTML so their text wraps inside the 28-pixel height; the
			// unbounded maximum width lets the horizontal fill stretch them.
			bucketDescriptionLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
			bucketDescriptionLabel.setMinimumSize(new Dimension(68, 28));
			bucketDescriptionLabel.setPreferredSize(new Dimension(364, 28));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 0,  4);
			formPanel.add(bucketDescriptionLabel, gridBagConstraints);

			aclDescriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
			aclDescriptionLabel.setText("<html>Specifies the access control list (ACL) to apply to each object loaded to Amazon S3.</html>");
			aclDescriptionLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
			aclDescriptionLabel.setMinimumSize(new Dimension(42, 28));
			aclDescriptionLabel.setPreferredSize(new Dimension(400, 28));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 4, 0,  4);
			formPanel.add(aclDescriptionLabel, gridBagConstraints);

			ignoreDescriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
			ignoreDescriptionLabel.setText("<html>Specifies directories, files, or file types that we should not load from your storage device.</html>");
			ignoreDescriptionLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
			ignoreDescriptionLabel.setMinimumSize(new Dimension(54, 28));
			ignoreDescriptionLabel.setPreferredSize(new Dimension(429, 28));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 4, 0,  4);
			formPanel.add(ignoreDescriptionLabel, gridBagConstraints);

			eraseDeviceDescriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
			eraseDeviceDescriptionLabel.setText("<html>Specifies whether (Yes) or not (No) to erase the contents of your storage device after importing the data.</html>");
			eraseDeviceDescriptionLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
			eraseDeviceDescriptionLabel.setMinimumSize(new Dimension(44, 28));
			eraseDeviceDescriptionLabel.setPreferredSize(new Dimension(510, 28));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 7;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			// Only this label and the prefix description carry weighty, so any extra vertical
			// space in the form goes to those two rows.
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 0,  4);
			formPanel.add(eraseDeviceDescriptionLabel, gridBagConstraints);

			prefixDescriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
			prefixDescriptionLabel.setText("<html>Specifies a string to insert between the bucket name and full path of each file located on your storage device.</html>");
			prefixDescriptionLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
			prefixDescriptionLabel.setMinimumSize(new Dimension(42, 28));
			prefixDescriptionLabel.setPreferredSize(new Dimension(527, 28));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 9;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 0,  4);
			formPanel.add(prefixDescriptionLabel, gridBagConstraints);

			bucketCombo.setMaximumSize(new Dimension(200, 25));
			bucketCombo.setMinimumSize(new Dimension(200, 25));
			bucketCombo.setPreferredSize(new Dimension(200, 25));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			formPanel.add(bucketCombo, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			add(formPanel, gridBagConstraints);
			
			
			
			context = controllerObj;
			context.setStatus("entry in generate Manifest");
			context.setStatus("entry in set initial value for manifest");
			// The list must have a DefaultListModel because populateImportForm casts the model to
			// that class to add loaded patterns.
			ignoreList.setModel(new DefaultListModel());	
			// These four ACL strings are written to the manifest exactly as chosen; private, the
			// first one added, becomes the initial selection.
			aclCombo.addItem("private");
			aclCombo.addItem("public-read");
			aclCombo.addItem("public-read-write");
			aclCombo.addItem("authenticated-read");
			// The default is not to erase the device; Yes has to be chosen explicitly.
			eraseDeviceCombo.setSelectedItem("No");
			// Add and remove start disabled; this constructor does not enable them.
			removeButton.setEnabled(false);
			addButton.setEnabled(false);
			eraseDeviceCombo.setToolTipText("Cryptographically erases your storage device after completing your data load.");			
			context.setStatus("exit from set initial value for manifest");			
			// Bucket choices come from the buckets selected in the bucket panel; with none
			// selected the combo stays empty, and the preview and submit methods, which call
			// toString on the selected bucket, then end in their catch blocks.
			addBucketsToCombo();
			// The add and remove buttons, the ignore field and the help button each get a further
			// listener here, in addition to the ones attached during layout.
			ignoreList.addListSelectionListener(new IgnoreSelectionListener(this));		
			addButton.addActionListener(new IgnoreCaseAddListener(this));
			removeButton.addActionListener(new IgnoreCaseRemoveListener(this));
			ignoreField.addKeyListener(new IgnoreCaseKeyListener(this));
			ignoreField.addInputMethodListener(new IgnoreCaseInputListener(this));
			helpButton.addActionListener(new IgnoreFilterTipsListener(this));
					
			// A new-manifest request drops any options left over from earlier use of this panel.
			if(manifestOptions!=null){
				if(requestedFor==true)
					manifestOptions.clear();
			}
			if(requestedFor==true){
				generateNewManifest = true;
			}
			else{
				generateNewManifest = false;
			}
			context.setStatus("exit from generate Manifest");
		}
		catch(Exception e) {
			// Setup errors are logged with message, stack trace and cause and not rethrown, so the
			// constructor still completes.
			String stackTraceString  = LogUtil.stackTraceToString(e);
			context.removeEntry("Exception while creating object of generate Manifest "+"Error- "+e.getMessage()+"Stacktrace "+stackTraceString+" Cause "+e.getCause());
		}
	}
	
	
	// Records each action of the ACL combo, the ignore field and the ignore buttons in the debug
	// log; the ignore list itself is kept by the ignore-case listeners.
	final void formActionPerformed(java.awt.event.ActionEvent evt) {
		context.setStatus("Import manifest form action: " + evt.getActionCommand());
	}

	// Returns the parser's category table for a manifest given either as text (manifestFlag true,
	// so manifestPath holds the text itself) or as a file path. A missing file or a read error
	// leaves the parser's text unset, but parseManifest still runs; because that call sits outside
	// the try, any exception it throws reaches populateImportForm, which checks it for an invalid
	// manifest.
	private Hashtable loadManifest(boolean manifestFlag,String manifestPath)
	{
		context.setStatus("Getting hash values from Manifest.");
		context.selectEntry("Getting hash values from Manifest.");
		ManifestParser parser=new ManifestParser();
		String initialManifest = null;
		try
		{
			parser.app = context;
			if(manifestFlag)
			{
				parser.manifestText = manifestPath;
			}
			else
			{
				File srcFile = new File(manifestPath);
				// A File built with new is never null, so only existence decides; a path to a
				// missing file falls through with no text set.
				if(srcFile!=null && srcFile.exists())
				{
					initialManifest = null;
					try
					{
						// This overload takes no charset, so the file is read with the platform
						// default charset.
						initialManifest = FileUtils.readFileToString(srcFile);
					}
					catch(IOException e){
						context.removeEntry("Exception caught while reading Manifest file -"+e.getMessage());
					}
					if(initialManifest != null){
						parser.manifestText = initialManifest;
					}
				}
			}
		}
		catch(Exception e)
		{
			context.removeEntry("Exception caught while getting values from Manifest -"+e.getMessage());
		}
		context.setStatus("Getting hash values from Manifest- Completed.");
		context.selectEntry("Getting hash values from Manifest has been completed.");
		return parser.parseManifest();
	}
	
	// Loads a manifest, moves its bucket, eraseDevice, prefix and acl values into the widgets and
	// its ignore entries into the list, then keeps the rest as manifestOptions and returns it. For
	// example, a General category holding bucket=b1, acl=private and generator=g keeps only
	// generator=g, with b1 and private selected if the combos list them. Returns null only when
	// the failure text contains Invalid Manifest; other failures are logged and return what was
	// loaded so far, or an empty table if parsing failed.
	public final Hashtable populateImportForm(boolean manifestFlag,String manifestPath)
	{
		context.setStatus("Setting hash values to Import form.");
		context.selectEntry("Setting hash values to Import form.");		
		Hashtable optionNamesToValues = new Hashtable();
		try
		{	
			optionNamesToValues = loadManifest(manifestFlag,manifestPath);		
			Enumeration categories = optionNamesToValues.keys();		
			while(categories.hasMoreElements())
			{
				String category = (String) categories.nextElement();
				// The operations category is neither shown in widgets nor changed; it stays in the
				// table, so the output methods later write it back as an extra category.
				if(!category.equalsIgnoreCase("operations"))
				{
					Hashtable optionNames = (Hashtable)optionNamesToValues.get(category);
					Enumeration optionNamesEnu = optionNames.keys();
					while(optionNamesEnu.hasMoreElements())
					{
						String optionName = (String)optionNamesEnu.nextElement();
						String optionValue = (String)optionNames.get(optionName);						
						// Every value of the ignore category is trimmed and appended whatever its
						// option name; existing list items are kept, so loading a second manifest
						// adds to them.
						if(category.equalsIgnoreCase("ignore")){
							DefaultListModel model = (DefaultListModel)ignoreList.getModel();
							model.addElement(optionValue.trim());
						}
						else
						{
							// Known options are matched ignoring case and removed from their
							// category so the output methods do not write them again after the
							// widget's value.
							if(optionName.equalsIgnoreCase("bucket"))
							{
								// Unlike the other three values, the bucket value is selected
								// without trimming.
								bucketCombo.setSelectedItem(optionValue);
								optionNames.remove(optionName);
							}
							else if(optionName.equalsIgnoreCase("eraseDevice"))
							{
								eraseDeviceCombo.setSelectedItem(optionValue.trim());
								optionNames.remove(optionName);
							}
							else if(optionName.equalsIgnoreCase("prefix"))
							{
								prefixField.setText(optionValue.trim());
								optionNames.remove(optionName);
							}
							else if(optionName.equalsIgnoreCase("acl"))
							{
								aclCombo.setSelectedItem(optionValue.trim());
								optionNames.remove(optionName);
							}
						}
					}
				}
				
			}
			
			// The ignore patterns now live in the list model, so the ignore key is dropped to keep
			// it out of the extra categories written later.
			if(optionNamesToValues.containsKey("ignore"))
				optionNamesToValues.remove("ignore");
			
			context.setStatus("Setting hash values to Import form - Completed.");
			// Only reached when every step succeeded, so a failed load leaves the previous
			// manifestOptions in place.
			manifestOptions=optionNamesToValues;
			context.selectEntry("Setting hash values to Import form completed.");
		}
		catch(Exception e)
		{
			// The exception's text decides the case: one containing Invalid Manifest is shown to
			// the user as an account mismatch and signalled by returning null.
			if(e.toString().contains("Invalid Manifest")){
				context.setFlagValue("This manifest is not valid for current account, Select another manifest or login from another account.", true,0);
				return null;
			}				
			else{
				context.removeEntry("Exception caught while showing data in import panel Error : "+e.toString());
			}
		}	
		return optionNamesToValues;
	}
	
	// Copies the job's return address, device id, job id and file paths into static AppPaths
	// fields. The manifest path is replaced only when non-empty, but signaturePath is stored as
	// given, even null. The name is first and last name trimmed and joined by one space, so " Ann
	// " and "Lee" give "Ann Lee". A null text argument throws on trim; the error is logged and the
	// method returns without its completion entries, with the fields assigned before the failure
	// already changed.
	private void saveServiceProperties(String manifestPath,String signaturePath,String jobId,String deviceId,String lastName,String firstName,String street1,String street2,String city,String postalCode,String stateOrProvince,String country,String phoneNumber)
	{
		context.setStatus("Saving AWS Import service properties.");
		context.selectEntry("Saving AWS Import service properties.");
		try
		{    
			if(manifestPath!=null && !manifestPath.equalsIgnoreCase(""))
			{
				AppPaths.manifestFilePath= manifestPath;
			}
			AppPaths.returnAddressName=firstName.trim()+" "+lastName.trim();
			AppPaths.returnAddressStreet1=street1.trim();
			AppPaths.returnAddressStreet2=street2.trim();
			AppPaths.returnAddressCity=city.trim();
			AppPaths.returnAddressPostalCode=postalCode.trim();
			AppPaths.returnAddressStateOrProvince=stateOrProvince.trim();
			AppPaths.returnAddressCountry=country.trim();
			AppPaths.returnAddressPhoneNumber=phoneNumber.trim();
			AppPaths.deviceId=deviceId.trim();
			AppPaths.signaturePath=signaturePath;
			AppPaths.jobId=jobId.trim();
				
		}
		catch(Exception e)
		{
			String stackTraceString  = LogUtil.stackTraceToString(e);
			context.removeEntry("Exception while saving AWS Import service properties "+"Error- "+e.getMessage()+"Stacktrace "+stackTraceString+" Cause "+e.getCause());
			return;
		}
		context.setStatus("Saving AWS Import service properties - Completed.");
		context.selectEntry("Saving AWS Import service properties completed.");
	}
	
	
	
	// Renders the manifest as colored text in a scroll pane, labels in blue and values in black,
	// and returns it, or null if building fails. It adopts the options table passed in as
	// manifestOptions, then follows createOrUpdateImportJob's order: fixed fields from the
	// arguments and widgets, returnAddress extras, prefix, logPrefix, acl, signatureFilename,
	// ignore patterns, the generator line with General extras at top level, and finally each other
	// category as a header with indented options.
	public final javax.swing.JScrollPane buildManifestPreview(Hashtable manifestOptions,String manifestVersion,String accessKeyId,String filterName,String deviceId,String logPrefix,String firstName,String lastName,String street1,String street2,String city,String postalCode,String stateOrProvince,String country,String phoneNumber)
	{
		this.manifestOptions=manifestOptions;
		JScrollPane jScrollPane=null;
		context.setStatus("Clicking on preview button for viewing export manifest details");
		try
		{		    
			context.setStatus("Entry in action perform for preview manifest.");	
			// addedKeys is shared with createOrUpdateImportJob, so it has to be cleared at the
			// start of every pass or keys recorded in the last pass would be skipped.
			addedKeys.clear();
			ColoredTextPane textPane = new ColoredTextPane() ;
			textPane.appendNamedColorText("manifestVersion: ", "blue");
			textPane.appendNamedColorText(manifestVersion.trim(), "black");
			textPane.appendNamedColorLine("bucket: ","blue");
			textPane.appendNamedColorText(bucketCombo.getSelectedItem().toString(), "black");
			textPane.appendNamedColorLine("accessKeyId: ", "blue");
			textPane.appendNamedColorText(accessKeyId.trim(), "black");
			textPane.appendNamedColorLine("deviceId: ", "blue");
			textPane.appendNamedColorText(deviceId.trim(), "black");
			textPane.appendNamedColorLine("eraseDevice: ", "blue");
			textPane.appendNamedColorText(eraseDeviceCombo.getSelectedItem().toString(), "black");
			textPane.appendNamedColorLine("returnAddress: ", "blue");
			textPane.appendNamedColorLine("     name: ", "blue");
			textPane.appendNamedColorText(firstName.trim()+" "+lastName.trim(), "black");
			textPane.appendNamedColorLine("     street1: ", "blue");
			textPane.appendNamedColorText(street1.trim(), "black");
			// street2 appears only when non-blank; street1 and the other address lines are always
			// shown, even when empty.
			if(!street2.trim().equalsIgnoreCase(""))
			{
				textPane.appendNamedColorLine("     street2: ", "blue");
				textPane.appendNamedColorText(street2.trim(), "black");
			}
			
			// street3 has no field of its own and comes from the loaded returnAddress options;
			// recording it in addedKeys stops the extras loop below from showing it again.
			String street3 = getOptionValue("returnAddress","street3");
			if(street3!=null && !street3.equalsIgnoreCase(""))
			{
				textPane.appendNamedColorLine("     street3: ", "blue");
				textPane.appendNamedColorText(street3, "black");
				if(!addedKeys.contains("street3"))
					addedKeys.add("street3");
			}
			
			textPane.appendNamedColorLine("     city: ", "blue");
			textPane.appendNamedColorText(city.trim(), "black");
			textPane.appendNamedColorLine("     stateOrProvince: ", "blue");
			textPane.appendNamedColorText(stateOrProvince.trim(), "black");
			textPane.appendNamedColorLine("     postalCode: ", "blue");
			textPane.appendNamedColorText(postalCode.trim(), "black");
			textPane.appendNamedColorLine("     country: ", "blue");
			textPane.appendNamedColorText(country.trim(), "black");
			textPane.appendNamedColorLine("     phoneNumber: ", "blue");
			textPane.appendNamedColorText(phoneNumber.trim(), "black");
			
			// Remaining returnAddress options are shown indented under the address, in Hashtable
			// enumeration order, which need not match the loaded manifest.
			if(this.manifestOptions!=null)
			{
				Hashtable returnAddressOptions = (Hashtable)this.manifestOptions.get("returnAddress");				
				if(returnAddressOptions != null && !returnAddressOptions.isEmpty())
				{
					try
					{
						Enumeration optionNamesEnu = returnAddressOptions.keys();					
						while(optionNamesEnu.hasMoreElements())
						{								
							String optionName = (String)optionNamesEnu.nextElement();
							String optionValue = (String)returnAddressOptions.get(optionName);
							if(!addedKeys.contains(optionName))
							{
								textPane.appendNamedColorLine("     "+optionName+": ", "blue");
								textPane.appendNamedColorText(optionValue, "black");
								addedKeys.add(optionName);
							}
						}
					}
					catch(Exception e)
					{
						context.removeEntry("Exception caught while previewing manifest file -(returnAddress).... error : "+e.toString());
					}
				}
			}			
			if(!prefixField.getText().trim().equals("")){
				textPane.appendNamedColorLine("prefix: ", "blue");
				textPane.appendNamedColorText(prefixField.getText().trim(), "black");
			}
			if(!logPrefix.trim().equals("")){
				textPane.appendNamedColorLine("logPrefix: ", "blue");
				textPane.appendNamedColorText(logPrefix.trim(), "black");
			}
			// The preview shows acl and signatureFilename only when non-blank, while
			// createOrUpdateImportJob writes both lines unconditionally.
			if(!aclCombo.getSelectedItem().toString().trim().equals("")){
				textPane.appendNamedColorLine("acl: ", "blue");
				textPane.appendNamedColorText(aclCombo.getSelectedItem().toString(), "black");
			}
			
			if(!filterName.trim().equals("")){
				textPane.appendNamedColorLine("signatureFilename: ", "blue");
				textPane.appendNamedColorText(filterName.trim(), "black");
			}
			ListModel model = ignoreList.getModel();
			int size = model.getSize();
			// Each pattern is shown as an item under ignore, in list order; nothing is shown for
			// an empty list.
			if(size > 0){
				textPane.appendNamedColorLine("ignore: ", "blue");
				for(int i=0;i<size;i++)
				{
					textPane.appendNamedColorLine("  - "+model.getElementAt(i), "black");
				}
			}
			
			// The generator line, with its fixed value, appears only when an options table exists;
			// recording generator keeps a loaded General generator from being shown again. Other
			// General options follow at top level without indent.
			if(this.manifestOptions!=null){
				Hashtable optionNameValue=(Hashtable)this.manifestOptions.get("General");
				textPane.appendNamedColorLine("generator: ", "blue");
				textPane.appendNamedColorText("Bucket Explorer", "black");
				addedKeys.add("generator");
				if(optionNameValue != null && !optionNameValue.isEmpty())
				{			
					try
					{						
						Enumeration optionNamesEnu = optionNameValue.keys();					
						while(optionNamesEnu.hasMoreElements())
						{								
							String optionName = (String)optionNamesEnu.nextElement();
							String optionValue = (String)optionNameValue.get(optionName);
							if(!addedKeys.contains(optionName))
							{
								textPane.appendNamedColorLine(optionName+": ", "blue");
								textPane.appendNamedColorText(optionValue, "black");
								addedKeys.add(optionName);
							}
						}
					}
					catch(Exception e)
					{
						context.removeEntry("Exception caught while previewing manifest file -(General).... error : "+e.toString());
					}
				}
			}
			
			
			// Every remaining category, operations included, becomes a header with its options
			// indented beneath, and an empty category gets no header. Because addedKeys spans all
			// categories, an option name already printed in an earlier category is skipped here
			// even if its value differs.
			if(this.manifestOptions!=null){
				Enumeration categoryEnu = this.manifestOptions.keys();					
				while(categoryEnu.hasMoreElements())
				{
					String category  = (String)categoryEnu.nextElement();	
					if(!category.equalsIgnoreCase("returnAddress") && !category.equalsIgnoreCase("General"))
					{
						Hashtable optionNameValue = (Hashtable)this.manifestOptions.get(category);
						if(optionNameValue != null && !optionNameValue.isEmpty())
						{
							textPane.appendNamedColorLine(category+": ", "blue");	
							try
							{
								Enumeration optionNamesEnu = optionNameValue.keys();					
								while(optionNamesEnu.hasMoreElements())
								{								
									String optionName = (String)optionNamesEnu.nextElement();
									String optionValue = (String)optionNameValue.get(optionName);
									if(!addedKeys.contains(optionName))
									{
										textPane.appendNamedColorLine("     "+optionName+": ", "blue");
										textPane.appendNamedColorText(optionValue, "black");
										addedKeys.add(optionName);
									}
								}
							}
							catch(Exception e)
							{
								context.removeEntry("Exception caught while previewing manifest file -("+category+").... error : "+e.toString());	
							}
						}
					}
				}
			}	
			// Scroll bars appear only when the text outgrows the visible area.
			jScrollPane = new JScrollPane(textPane,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			context.setIntValue("Showing preview of manifest file",0);
			context.setStatus("Shown preview export manifest details.");
		}
		catch(Exception e)
		{
			String stackTraceString  = LogUtil.stackTraceToString(e);
			context.removeEntry("Exception while action performt for preview manifest of import job "+"Error- "+e.getMessage()+"Stacktrace "+stackTraceString+" Cause "+e.getCause());
		}	
		return jScrollPane;
	}	
		
	
	// Writes the manifest text from the arguments, widgets and manifestOptions, then either
	// creates a new import job or updates jobId, depending on generateNewManifest. For a created
	// job it saves the signature file, and the manifest too if createManifestFile is set, in a
	// folder named after the new job id, stores the job details in AppPaths and replaces the form
	// dialog with a result dialog. Returns false only when the network check fails; every other
	// path, including a failed request or a caught exception, returns true, so callers learn the
	// outcome from the controller's messages.
	public final boolean createOrUpdateImportJob(ImportExportJobManager importExportJobManager,Hashtable manifestOptions,boolean createManifestFile,String jobId,String manifestVersion,String accessKeyId,String filterName,String deviceId,String logPrefix,String firstName,String lastName,String street1,String street2,String city,String postalCode,String stateOrProvince,String country,String phoneNumber)
	{
		this.manifestOptions=manifestOptions;
		String manifestPath = null;
		String signaturePath = null;
		String serviceConfigPath = null;
		String signatureContent =  null;
		String manifestContent = null;
		OutputStreamWriter outputwriter = null;
		ByteArrayOutputStream out =null;
		boolean isJobCreated = true;
		addedKeys.clear();
		try 
		{
			context.setStatus("Getting Signature path from LordaRa.xml");
			// The folder for job files comes from the ImportExportCofigPath tag of the application
			// config file; a read error or an empty value falls back to ImportExportData under the
			// home directory.
			serviceConfigPath = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ImportExportCofigPath");
			context.setStatus("Signature path :"+serviceConfigPath); 
		} catch (Exception e) {
			serviceConfigPath = AppConfigBase.homeDir+"ImportExportData/";
		}
		if(serviceConfigPath == null || serviceConfigPath.equalsIgnoreCase("")){
			serviceConfigPath = AppConfigBase.homeDir+"ImportExportData/";
		}
	
		try
		{			
			context.setStatus("Preparing Manifest content.");
			// The manifest is built in memory through a UTF-8 writer, so out holds UTF-8 bytes
			// that are decoded back to a string once the writer is closed.
			out = new ByteArrayOutputStream();
			outputwriter = new OutputStreamWriter(out, "UTF-8");
			outputwriter.write("manifestVersion: ");
			outputwriter.write(manifestVersion.trim());
			outputwriter.write("\nbucket: ");
			outputwriter.write(bucketCombo.getSelectedItem().toString());
			outputwriter.write("\naccessKeyId: ");
			outputwriter.write(accessKeyId.trim());
			outputwriter.write("\ndeviceId: ");
			outputwriter.write(deviceId.trim());
			outputwriter.write("\neraseDevice: ");
			outputwriter.write(eraseDeviceCombo.getSelectedItem().toString());
			outputwriter.write("\nreturnAddress: ");
			outputwriter.write("\n     name: ");
			outputwriter.write(firstName.trim()+" "+lastName.trim());
			outputwriter.write("\n     street1: ");
			outputwriter.write(street1.trim());
			if(!street2.trim().equalsIgnoreCase(""))
			{
				outputwriter.write("\n     street2: ");
				outputwriter.write(street2.trim());
			}
			// street3 is taken from the loaded options and recorded so the returnAddress loop
			// below does not write it twice.
			String street3 = getOptionValue("returnAddress","street3");
			if(street3!=null && !street3.equalsIgnoreCase(""))
			{
				outputwriter.write("\n     street3: ");
				outputwriter.write(street3.trim());
				if(!addedKeys.contains("street3"))
					addedKeys.add("street3");
			}
			outputwriter.write("\n     city: ");
			outputwriter.write(city.trim());
			outputwriter.write("\n     stateOrProvince: ");
			outputwriter.write(stateOrProvince.trim());
			outputwriter.write("\n     postalCode: ");
			outputwriter.write(postalCode.trim());
			outputwriter.write("\n     country: ");
			outputwriter.write(country.trim());
			outputwriter.write("\n     phoneNumber: ");
			outputwriter.write(phoneNumber.trim());
			
			// No try surrounds this loop, so an error in it ends the build through the outer
			// catch, which returns true without sending any request.
			if(this.manifestOptions!=null)
			{
				Hashtable returnAddressOptions = (Hashtable)this.manifestOptions.get("returnAddress");			
				if(returnAddressOptions != null && !returnAddressOptions.isEmpty())
				{
					Enumeration optionNamesEnu = returnAddressOptions.keys();					
					while(optionNamesEnu.hasMoreElements())
					{								
						String optionName = (String)optionNamesEnu.nextElement();
						String optionValue = (String)returnAddressOptions.get(optionName);
						if(!addedKeys.contains(optionName))
						{
							outputwriter.write("\n     "+optionName.trim()+": ");
							outputwriter.write(optionValue.trim());
							addedKeys.add(optionName);
						}
					}						
				}
			}
			if(!prefixField.getText().trim().equals("")){
				outputwriter.write("\nprefix: ");
				outputwriter.write(prefixField.getText().trim());
			}
			if(!logPrefix.trim().equals("")){
				outputwriter.write("\nlogPrefix: ");
				outputwriter.write(logPrefix.trim());
			}
			// acl and signatureFilename are always written, signatureFilename even when blank.
			outputwriter.write("\nacl: ");
			outputwriter.write(aclCombo.getSelectedItem().toString());
			outputwriter.write("\nsignatureFilename: ");
			outputwriter.write(filterName.trim());
			ListModel model = ignoreList.getModel();
			int size = model.getSize();
			if(size > 0){
				outputwriter.write("\nignore: ");
				for(int i=0;i<size;i++)
				{
					// Ignore patterns are written one per line as indented "- pattern" items under
					// the ignore key.
					outputwriter.write("\n     - "+model.getElementAt(i));
				}
			}
			if(this.manifestOptions!=null)
			{
				// Errors in the General block are reported through a dialog or a user message and
				// the build then continues, so the submitted manifest can lack those lines.
				try
				{
					Hashtable optionNameValue=(Hashtable)this.manifestOptions.get("General");
					outputwriter.write("\ngenerator: ");
					outputwriter.write("Bucket Explorer");
					addedKeys.add("generator");
					if(optionNameValue != null && !optionNameValue.isEmpty())
					{									
						Enumeration optionNamesEnu = optionNameValue.keys();					
						while(optionNamesEnu.hasMoreElements())
						{								
							String optionName = (String)optionNamesEnu.nextElement();
							String optionValue = (String)optionNameValue.get(optionName);
							if(!addedKeys.contains(optionName))
							{
								outputwriter.write("\n"+optionName.trim()+": ");
								outputwriter.write(optionValue.trim());
								addedKeys.add(optionName);
							}
						}
					}
				}
				catch(Exception e)
				{
					String userFriendlyMsg = LogUtil.getUserFriendlyMessage(e);
					if(userFriendlyMsg==null) 
					{
						StackTraceFormatter evt = new StackTraceFormatter("Exception caught while creating manifest file -(General Category).... error : "+e.getMessage(), e.toString(), e, LogUtil.findParentWindow(bucketCombo));
						evt.showDialog();				
						context.removeEntry("Exception caught while creating manifest file -(General Category).... error : "+e.getMessage()+"Stacktrace "+e.toString());
					}
					else
					{
						context.setFlagValue(userFriendlyMsg,true,0);
					}
				}
			}
			
			
			if(this.manifestOptions!=null)
			{
				// A try per category means one bad category is reported and skipped while the
				// others are still written.
				Enumeration categoryEnu = this.manifestOptions.keys();					
				while(categoryEnu.hasMoreElements())
				{
					String category  = (String)categoryEnu.nextElement();
					if(!category.equalsIgnoreCase("returnAddress") && !category.equalsIgnoreCase("General"))
					{
						try
						{
							Hashtable optionNameValue = (Hashtable)this.manifestOptions.get(category);						
							if(optionNameValue != null && !optionNameValue.isEmpty())
							{
								outputwriter.write("\n"+category+": ");
								Enumeration optionNamesEnu = optionNameValue.keys();					
								while(optionNamesEnu.hasMoreElements())
								{								
									String optionName = (String)optionNamesEnu.nextElement();
									String optionValue = (String)optionNameValue.get(optionName);
									if(!addedKeys.contains(optionName))
									{
										outputwriter.write("\n     "+optionName.trim()+": ");
										outputwriter.write(optionValue.trim());
										addedKeys.add(optionName);
									}
								}
							}
						}
						catch(Exception e)
						{
							String userFriendlyMsg = LogUtil.getUserFriendlyMessage(e);
							if(userFriendlyMsg==null) 
							{
								StackTraceFormatter evt = new StackTraceFormatter("Exception caught while creating manifest file -("+category+").... error :  "+e.getMessage(), categoryEnu.toString(), e, LogUtil.findParentWindow(bucketCombo));
								evt.showDialog();				
								context.removeEntry("Exception caught while creating manifest file -("+category+").... error : "+e.getMessage()+"Stacktrace "+categoryEnu.toString());
							}
							else
							{
								context.setFlagValue(userFriendlyMsg,true,0);
							}						
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// A failure while building means no request is sent; the error is shown and the method
			// returns true.
			String userFriendlyMsg = LogUtil.getUserFriendlyMessage(e);
			if(userFriendlyMsg==null) 
			{
				StackTraceFormatter evt = new StackTraceFormatter("Exception while Creating Import Job.-"+e.getMessage(), e.toString(), e, context.mainFrame);
				evt.showDialog();	
				context.removeEntry("Exception while Creating Import Job.-"+e.getMessage()+"Stacktrace "+e.toString());
			}
			else
			{
				context.setFlagValue(userFriendlyMsg,true,0);
			}
			return true;
		}
		finally
		{
			// The writer is closed here and again below; closing an already closed
			// OutputStreamWriter has no effect.
			try
			{
				if (outputwriter!=null)
				{
					outputwriter.close();
				}			
			}
			catch(Exception e)
			{
				context.setStatus("Exception while closing output stream writer Error- "+e.toString());
			}
		}
		try
		{
			try
			{
				outputwriter.close();
			}
			catch(Exception e){
				context.setStatus("Exception while closing output stream writer Error- "+e.toString());
			}
			// Closing flushed the writer's buffered characters into out, so the bytes are complete
			// before they are decoded as UTF-8.
			manifestContent = out.toString("UTF-8");

			context.setStatus("Prepared Manifest content: "+manifestContent);
			// Without a connection no request is made; this is the only path that returns false.
			if(!context.checkNetConnection())
			{
				context.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",0);
				return false;
			}
			else
			{
				CreateJobResult result = null;
				if(generateNewManifest)
				{
					context.selectEntry("Creating job for import service.");				
					context.setStatus("Sending Request for creating Import job with manifest content: "+manifestContent);
					// createJob's boolean decides success; the job details, including the new id,
					// are then read separately through getLastCreatedJob.
					isJobCreated = importExportJobManager.createJob(manifestContent, "Import", false);
					if(isJobCreated)
					{
						context.setStatus("Import job has been  created successfully ");
						result = importExportJobManager.getLastCreatedJob();
						if(result!=null)
						{
							String jobID = result.getJobId();
							// Each artifact becomes one line of its description, a space and its
							// URL, and the lines are joined with newlines into the shared shipping
							// address text; an empty artifact list gives an empty string.
							AppPaths.awsShippingAddress=result.getArtifactList().stream().map(a -> a.getDescription() + " " + a.getURL()).collect(java.util.stream.Collectors.joining("\n"));
							// Files for the job go in a folder named after the returned id: a
							// config path /data/ie and id J1 give /data/ie/J1/, with the manifest
							// at /data/ie/J1/Manifest.
							String tempSavePath = serviceConfigPath + File.separator + jobID + File.separator;
							File jobDir = new File(tempSavePath);
							boolean isExists = jobDir.exists();
							if(!isExists){
								jobDir.mkdirs();
							}
							
							// Without createManifestFile, manifestPath stays null, so
							// saveServiceProperties keeps the previous AppPaths manifest path.
							if(createManifestFile){
								try{
									manifestPath = tempSavePath + "Manifest";
									context.selectEntry("Saving Manifest file at path: "+tempSavePath);
									// saveLocalFile's result only decides whether the saved entry
									// is logged; a failure here does not stop the signature from
									// being saved.
									if(LogUtil.saveLocalFile(manifestPath, manifestContent)){
										context.selectEntry("Manifest file has been saved.");
									}
								}
								catch(Exception e){
									context.removeEntry("Exception while saving manifest on local machine "+e.toString());
								}
							}
							
							context.selectEntry("Getting Signature contents.");
							signatureContent = result.getSignatureFileContents();
							context.selectEntry("Signature content :"+signatureContent);
							
							// A blank filterName falls back to a fixed default signature file name
							// in the same folder.
							if(filterName.trim().equalsIgnoreCase("")){
								signaturePath = tempSavePath + "SINGNATURE";
							}
							else{
								signaturePath = tempSavePath + filterName.trim();
							}
							context.selectEntry("Saving Signature file path at  :"+signaturePath);
							// Properties are saved and the dialog replaced only when the signature
							// file was written; the success message below is shown either way once
							// a job result exists.
							if(LogUtil.saveLocalFile(signaturePath,signatureContent))
							{
								context.selectEntry(" Signature file saved at  :"+signaturePath);
								
								saveServiceProperties(manifestPath,signaturePath,jobID,deviceId,lastName,firstName,street1,street2,city,postalCode,stateOrProvince,country,phoneNumber);
								
								Dialog dialog;
								if(isJobCreated){
                                	// The form's enclosing window is found from the bucket combo's
                                	// parent and cast to Dialog, then disposed before the modal
                                	// result dialog opens.
                                	dialog = (Dialog)LogUtil.findParentWindow(bucketCombo.getParent());
    			    				if(dialog != null){	  
    			    					dialog.dispose();
    			    					showInfoDialog("CREATE JOB");
    			    				}
                                }
							}
							context.setFlagValue("Import Job created successfully",false,0);
						}
					}
					else
						context.setFlagValue("Unable to create Import job", false, 0);
				}
				else
				{
					// An update sends the edited manifest for the given job id; the service
					// properties are saved whether or not the update succeeds, with null file
					// paths, so AppPaths.signaturePath becomes null.
					context.selectEntry("Updating job for import service.");
					isJobCreated = importExportJobManager.updateJob(jobId.trim(), manifestContent, "Import", false);
					saveServiceProperties(null,null,jobId,deviceId,lastName,firstName,street1,street2,city,postalCode,stateOrProvince,country,phoneNumber);
					Dialog dialog;
					if(isJobCreated){
                    	dialog = (Dialog)LogUtil.findParentWindow(bucketCombo.getParent());
	    				if(dialog != null){	  
	    					dialog.dispose();
	    					showInfoDialog("UPDATE JOB");
	    				}
                    }
					if(isJobCreated)
						context.setFlagValue("Import Job has been updated",false,0);
					else
						context.setFlagValue("Unable to update Import job", false, 0);
				}
			}
			context.setStatus("Exit from action perform for creating Import job ");
		}
		catch(Exception e)
		{
			String userFriendlyMsg = LogUtil.getUserFriendlyMessage(e);
			if(userFriendlyMsg==null) 
			{
				StackTraceFormatter evt = new StackTraceFormatter("Exception while Creating Import Job.-"+e.getMessage(), e.toString(), e, context.mainFrame);
				evt.showDialog();	
				context.removeEntry("Exception while Creating Import Job.-"+e.getMessage()+"Stacktrace "+e.toString());
			}
			else
			{
				context.setFlagValue(userFriendlyMsg,true,0);
			}
		}
		finally
		{
			try
			{
				// Same close as in the first finally block, so the writer is released whichever
				// path left the try.
				if (outputwriter!=null)
				{
					outputwriter.close();
				}			
			}
			catch(Exception e)
			{
				context.setStatus("Exception while closing output stream writer Error- "+e.toString());
			}
		}
		
		return true;
	}

	// Appends the names from listBucketsForCopy in their order; calling it on a combo that already
	// has items adds to them rather than replacing them.
	private void addBucketsToCombo() {
		try{
			context.setStatus("Entry in add bucket listing in combo");
			Vector buckets = listBucketsForCopy();
			for (int i = 0; i < buckets.size(); i++) {
				String bucketName = (String) buckets.elementAt(i);
				bucketCombo.addItem(bucketName);
			}
			context.setStatus("Exit from add bucket listing in combo");
		}
		catch (Exception e) {
			String stackTraceString  = LogUtil.stackTraceToString(e);
			context.removeEntry("Exception while bucket listing in combo "+"Error- "+e.getMessage()+"Stacktrace "+stackTraceString+" Cause "+e.getCause());
		}
	}


	// Looks up one option in manifestOptions, such as street3 under returnAddress. Returns null
	// when either name is null, the table or category is missing or the key is absent, and also
	// when the lookup throws, for example when a value is not a String, after logging the error.
	private String getOptionValue(String catName, String key) 
	{			
		try {
			if(catName == null || key == null){
				return null;
			}
			else if(manifestOptions == null || manifestOptions.size() < 0 || !manifestOptions.containsKey(catName))
				return null;
			else{
				Hashtable cat = (Hashtable)manifestOptions.get(catName);
				if(cat.containsKey(key))
					return (String) cat.get(key);	
				else
					return null;
			}
		} 
		catch (Exception e) {
			context.removeEntry("Exception import while getting option key value for import Error- "+e.toString());
		} 
		return null;
	}

	 
	// Collects the names of the buckets currently selected in the controller's bucket panel,
	// skipping null entries, a name equal to currentBucketName and names matching the bucket
	// manager's US or EU endpoint strings, ignoring case. A null selection gives an empty Vector;
	// a runtime error is logged and the names gathered so far are returned.
	private Vector listBucketsForCopy() 
	{
		Vector  bucketNames  =  new  Vector();
		try 
		{
			context.setStatus("Entry in bucket listing for copy");
			org.jets3t.service.c.x[] v = context.bucketPanel.selectedBuckets;
			if(v == null)
				return bucketNames;
			String bucketName=null;
			int length=v.length;
			for (int i=0;i<length;i++) {
						if(v[i]!=null)
						{
							bucketName=v[i].getName();
							if((!bucketName.equals(currentBucketName)) && (!bucketName.equalsIgnoreCase(context.bucketManager.getUsEndpoint())) &&(!bucketName.equalsIgnoreCase(context.bucketManager.getEuEndpoint())))
								bucketNames.add(bucketName);
						}
		   	}
		  context.setStatus("Exit from bucket listing for copy");	
		} 
		catch (RuntimeException e) 
		{
			String stackTraceString  = LogUtil.stackTraceToString(e);
			context.removeEntry("Exception while showing buckets in combo for copy operation."+e.getMessage()+"Stacktrace "+stackTraceString);	   
		}
		return bucketNames;
	}
	
	// Opens a modal 550x250 dialog, titled with the job type, that holds a JobResultPanel for that
	// type; because it is modal, show blocks until the user closes it. The owner window found from
	// the bucket combo must be a JDialog for the cast to succeed, and any failure is logged rather
	// than thrown.
	private void showInfoDialog(String jobType) 
	{
		try
		{
			JobResultPanel jrp = new JobResultPanel(context,jobType);
			
			JDialog jobInfoDialog = new JDialog((JDialog)LogUtil.findParentWindow(bucketCombo), jobType , true);
			jobInfoDialog.add(jrp);
			jobInfoDialog.setPreferredSize(new Dimension(550,250));
			jobInfoDialog.pack();
			// computeCenterLocation is called first so that LogUtil.centerX and centerY, read on
			// the next line, are computed from this dialog's packed size.
			LogUtil.computeCenterLocation(jobInfoDialog.getWidth(), jobInfoDialog.getHeight());
			jobInfoDialog.setLocation(LogUtil.centerX,LogUtil.centerY); 
			jobInfoDialog.show(true);	
		}
		catch(Exception e)
		{
			context.removeEntry("Exception caught while showing packaging slip info panel  Error- "+e.toString());
		}
	}	
}
