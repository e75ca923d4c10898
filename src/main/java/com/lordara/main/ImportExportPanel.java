package com.lordara.main;

import com.lordara.util.AppPaths;
import com.amazonaws.services.importexport.model.CreateJobResult;
import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.apache.commons.io.FileUtils;

	/**
	 * Extends JPanel so the whole wizard sits inside whatever window the caller supplies.
	 * createExportJob and okButtonActionPerformed later look up that window from one of the
	 * panel's buttons in order to close it.
	 */
	public final class ImportExportPanel extends JPanel
	{	
		/**
		 * Assigned in the constructor only after the tables are built. It supplies the access key,
		 * the selected buckets, the main frame and the connection state, plus the selectEntry,
		 * removeEntry and setFlagValue calls used throughout.
		 */
		MainController owner = null;
		
		/**
		 * Reused by nextButtonActionPerformed each time it places a new preview on the summary
		 * card.
		 */
		GridBagConstraints layoutConstraints;

		/**
		 * True for a new job and false when an existing job is edited. It decides between
		 * createJob and updateJob in createExportJob, the button labels on the summary card, and
		 * whether loading and local saving are offered.
		 */
		Boolean createMode = true;
		
	    /**
	     * A bucket name that listBucketsForCopy leaves out of both combos.
	     */
	    private String currentBucket = "";
	    
	    /**
	     * Maps a section name ("returnAddress", "General", "usCustoms", "contentTypes") to a
	     * Hashtable of manifest keys and values. saveOptionalValues fills it from the form. After
	     * a job is loaded for editing, it holds whatever showManifest left unconsumed.
	     * Readers still check it for null first.
	     */
	    Hashtable options = new Hashtable();	    
	    
	    /**
	     * Keys already written during one run of buildManifestText or buildPreviewPane. Each of
	     * those methods clears it at the start, so a key emitted in an earlier section is skipped
	     * in later ones.
	     */
	    private Vector addedKeys = new Vector();
	    
	    /**
	     * createExportJob sends createJob and updateJob calls through this field. After a
	     * successful create, it reads getLastCreatedJob for the job id, artifacts and signature.
	     */
	    ImportExportJobManager jobService = null;	     
	    
	 	private URL imageUrl;
	    
		private JScrollPane operationsScroll;
	    
	    /**
	     * Created in the constructor rather than in initComponents. It holds one row per export
	     * operation: six text columns (bucket, prefix, begin marker, end marker, target directory,
	     * recovery directory) and an icon column.
	     */
	    JTable operationsTable;
	    
	    /**
	     * Built by the constructor in every case except editing an existing export job, then
	     * placed on the manifest details card. Import previews are produced by its
	     * buildManifestPreview.
	     */
	    ImportDetailsPanel importPanel = null;

	    JButton loadButton;	    
	    
		private ButtonGroup modeGroup;	    
	    
	    /**
	     * Enabled only on the summary card in create mode. createExportJob reads it to decide
	     * whether the manifest text is also written into the job folder.
	     */
	    JCheckBox saveLocalCheck;

	    private JComboBox bucketCombo;

	    JComboBox fileSystemCombo;

	    JComboBox logBucketCombo;

	    JButton cancelButton;

	    JButton createButton;

	    private JButton removeButton;

	    private JButton addButton;

	    JButton okButton;

	   	/**
	   	 * Its text switches between "Next" and "Create Job" or "Update Job", and
	   	 * nextButtonActionPerformed reads that text to decide whether to advance a card or trigger
	   	 * createButton.
	   	 */
	   	JButton nextButton;

	    JButton previousButton;

	    private JLabel mandatoryNoteLabel;

	    private JLabel welcomeLabel;

	    private JLabel companyLabel;

	    private JLabel iconLabel;

	    private JLabel versionHintLabel;

	    private JLabel deviceHintLabel;

	    private JLabel logBucketHintLabel;

	    private JLabel customsNoteLabel;

	    JLabel fileSystemLabel;

	    private JLabel jobIdLabel;

	    private JLabel recoveryDirLabel;

	    private JLabel targetDirLabel;

	    private JLabel deviceIdLabel;

	    private JPanel operationFieldsPanel;

	    private JPanel usCustomTablePanel;

	    private JPanel usCustomDetailsPanel;

	    /**
	     * Holds the content-header table on the optional general card. It is shown only for import
	     * jobs.
	     */
	    JPanel customsPanel;

	    /**
	     * Editor for one operations row, built in initComponents but never added to this panel.
	     * okButtonActionPerformed copies its table back into the selected operations row.
	     */
	    JPanel keyValuePanel;

	    private JPanel okPanel;

	    private JPanel operationTablePanel;

	    private JPanel saveLocalPanel;

	    private JPanel buttonPanel;

	    private JPanel rowButtonPanel;

	    private JPanel welcomeInnerPanel;

	    private JPanel notificationPanel;

	    private JPanel serviceDetailsPanel;

	    private JPanel exportChoicePanel;

	    private JPanel returnAddressPanel;

	    /**
	     * Holds the eight wizard cards. The navigation handlers find the current card by scanning
	     * its children for the visible one.
	     */
	    JPanel cardPanel;

	    private JPanel bottomPanel;

	    private JPanel operationBorderPanel;

	   	JPanel generalDetailsCard;

	    private JPanel generalDetailsPanel;

	    private JPanel leftImagePanel;

	    JPanel manifestDetailsCard;

	    JPanel operationDetailsCard;

	    JPanel optionalGeneralCard1;

	    JPanel optionalUsCustomCard;

	    JPanel returnAddressCard;

	    JPanel summaryCard;

	    JPanel welcomeCard;

	    /**
	     * Selected means export. The navigation handlers branch on it to pick the operation or
	     * manifest details card, the file system row, the customs panel and the kind of preview.
	     */
	    JRadioButton exportRadio;

	    private JRadioButton importRadio;

	    private JScrollPane notificationScroll;

	    private JScrollPane contentDetailsScroll;

	    private JScrollPane usCustomTableScroll;

	    private JScrollPane usCustomDetailsScroll;

	    private JScrollPane keyValueScroll;

	    private JScrollPane contentTableScroll;

	    JTable notificationTable;

	    JTable usCustomTable;

	    /**
	     * Two columns, key and value. Its six rows line up with operationsTable columns 0 to 5.
	     */
	    JTable keyValueTable;

	    /**
	     * Rows 0 to 5 are content disposition, language, expires, content encoding, content types
	     * and cache control. saveOptionalValues and nextButtonActionPerformed address these rows
	     * by index.
	     */
	    JTable contentTable;

	    JTextArea contentDetailsArea;

	    JTextArea usCustomDetailsArea;

	    private JLabel accessKeyLabel;

	    private JLabel beginMarkerLabel;

	    private JLabel bucketNameLabel;

	    private JLabel cityLabel;

	    private JLabel countryLabel;

	    private JLabel endMarkerLabel;

	    private JLabel firstNameLabel;

	    private JLabel street3Label;

	    private JLabel lastNameLabel;

	    private JLabel logBucketLabel;

	    private JLabel logPrefixLabel;

	    private JLabel phoneLabel;

	    private JLabel prefixLabel;

	    private JLabel stateLabel;

	    private JLabel street1Label;

	    private JLabel street2Label;

	    private JLabel manifestVersionLabel;

	    private JLabel zipCodeLabel;

	    private JLabel signatureNameLabel;

	    /**
	     * Read-only, filled from owner.accessKey at start or from a loaded manifest's accessKeyId.
	     */
	    JTextField accessKeyField;

	    JTextField beginMarkerField;

	    JTextField cityField;

	    /**
	     * Reaches the manifest only through options: saveOptionalValues copies it into the
	     * returnAddress section, and the writers emit it with the other extra return-address keys.
	     */
	    JTextField companyField;

	    JTextField countryField;

	    JTextField deviceIdField;

	    JTextField endMarkerField;

	    JTextField firstNameField;

	    /**
	     * Shows the job id when editing or after a successful create. updateJob is called with its
	     * trimmed text.
	     */
	    JTextField jobIdField;

	    JTextField lastNameField;

	    JTextField logPrefixField;

	    JTextField phoneField;

	    JTextField prefixField;

	    JTextField recoveryDirField;

	    JTextField stateField;

	    JTextField street1Field;

	    /**
	     * Like companyField, this value reaches the manifest only after saveOptionalValues has
	     * copied it into options.
	     */
	    JTextField street3Field;

	    JTextField street2Field;

	    JTextField targetDirField;

	    JTextField manifestVersionField;

	    JTextField zipCodeField;

	    /**
	     * Defaults to "SIGNATURE". createExportJob uses it as the file name of the saved signature
	     * in the job folder.
	     */
	    JTextField signatureNameField;

		
		/**
		 * appendToForm chooses the starting mode: "IMPORT" locks the wizard on import, "EXPORT"
		 * locks it on export only when editing, and anything else lets the user pick either. A job
		 * is treated as edited only when createMode is false and both editedJobId and manifest are
		 * non-null. Any exception is logged through controller and the panel is left partly
		 * initialised.
		 */
		public ImportExportPanel(MainController controller, final Boolean createMode, String appendToForm, String editedJobId, String manifest) 
	    {		    	    	
	    	try
			{
				// Every component exists only after initComponents runs, so every later step,
				// including the listener wiring below, depends on it running first.
				initComponents();
				
				// The create button stays hidden. Once the summary card is showing and the next
				// button no longer reads "Next", nextButtonActionPerformed calls doClick on it, so
				// its listeners still run.
				createButton.setVisible(false);
				
				// Loading a saved manifest and saving it locally both start disabled. Only the
				// default branch below re-enables loading, and the card handlers set both again on
				// every step.
				loadButton.setEnabled(false);
				saveLocalCheck.setEnabled(false);
				
				contentTable.addMouseListener(new OptionalKeyClickListener(this));
				notificationTable.addMouseListener(new BothOptionalKeyClickListener(this));
				usCustomTable.addMouseListener(new OperationRowClickListener(this));
						
				// The wizard opens on the welcome card, which has no earlier card to go back to.
				previousButton.setEnabled(false);							
		
				if ((appendToForm!=null) && (appendToForm.equalsIgnoreCase("IMPORT"))){
					this.importRadio.setSelected(true);
					this.exportRadio.setEnabled(false);
					this.importRadio.setEnabled(false);
					
					// The import details panel is created, and in edit mode pre-filled from the
					// manifest, before it is placed on the manifest card.
					importPanel = new ImportDetailsPanel(controller,createMode);
					if (!createMode && editedJobId!=null && manifest!=null){
						importPanel.populateImportForm(!createMode,manifest);
					}
					
					addImportPanel();
				}
				
				else if ((appendToForm!=null) && (appendToForm.equalsIgnoreCase("EXPORT"))){
					// Export is already the default selection from initComponents. Here the radios
					// are only locked when an existing export job is being edited, so a new export
					// can still switch to import. In that case the import panel is built up front.
					if (createMode || editedJobId==null || manifest==null){
						importPanel = new ImportDetailsPanel(controller,createMode);
						addImportPanel();
					}
					if (!createMode && editedJobId!=null && manifest!=null){
						this.exportRadio.setSelected(true);
						this.importRadio.setSelected(false);
						this.exportRadio.setEnabled(false);
						this.importRadio.setEnabled(false);
					}									
				}
				// Default selection
				else{
					importPanel = new ImportDetailsPanel(controller,createMode);
					addImportPanel();
					
					loadButton.setEnabled(true);
				}				
				
				// The operations table is built here and added to operationTablePanel, which
				// initComponents has already placed on the operation details card.
				operationsScroll = new JScrollPane();
		        operationsScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		        operationsScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		        operationsTable = new javax.swing.JTable();
		        operationsTable.addMouseListener(new OperationValueEditListener(this));

		        operationsScroll.setMinimumSize(new Dimension(450, 64));
		        operationsScroll.setPreferredSize(new Dimension(450, 64));
		        
				// Seven columns. getOperationValues, showManifest and okButtonActionPerformed fill
				// the first six by index 0 to 5, and the last holds each row's icon.
				operationsTable.setModel(new OperationTableModel(this, new Object [][] {}, new String [] {"Bucket Name", "Prefix", "Begin marker", "End Marker", "Target Directory", "Recovery Directory",""}));
				operationsTable.getTableHeader().setReorderingAllowed(false);
				operationsScroll.setViewportView(operationsTable);
	
				GridBagConstraints tableConstraints;
				(tableConstraints = new GridBagConstraints()).gridx = 0;
				tableConstraints.gridy = 1;
				// The table fills the rest of the panel from its top-left corner.
				tableConstraints.gridwidth = GridBagConstraints.REMAINDER;
				tableConstraints.gridheight = GridBagConstraints.REMAINDER;
				tableConstraints.fill = GridBagConstraints.BOTH;
				tableConstraints.anchor = GridBagConstraints.NORTHWEST;
				tableConstraints.weightx = 1;
				tableConstraints.weighty = 1;
				tableConstraints.insets = new Insets(4, 4, 4, 4);
				operationTablePanel.add(operationsScroll,tableConstraints);
	
				// One renderer instance is shared by the first column of all five tables.
				CheckedCellRenderer renderer = new CheckedCellRenderer(this);
			        
				// Each column is looked up through its header value, so the lookup relies on the
				// header texts within a table being distinct.
				TableColumn column1 = operationsTable.getColumn(operationsTable.getColumnModel().getColumn(0).getHeaderValue());
				column1.setCellRenderer(renderer);
				
				// Setting preferred, maximum and minimum widths to the same value fixes the icon
				// column at 25 pixels, so it does not stretch when the table resizes.
				TableColumn column2 = operationsTable.getColumn(operationsTable.getColumnModel().getColumn(6).getHeaderValue());
			    column2.setPreferredWidth(25);
			    column2.setMaxWidth(25);
			    column2.setMinWidth(25);
				
				TableColumn column3 = notificationTable.getColumn(notificationTable.getColumnModel().getColumn(0).getHeaderValue());
				column3.setCellRenderer(renderer);	
				
				TableColumn column4 = usCustomTable.getColumn(usCustomTable.getColumnModel().getColumn(0).getHeaderValue());
				column4.setCellRenderer(renderer);		
				
				TableColumn column5 = keyValueTable.getColumn(keyValueTable.getColumnModel().getColumn(0).getHeaderValue());
				column5.setCellRenderer(renderer);
				
				TableColumn column6 = contentTable.getColumn(contentTable.getColumnModel().getColumn(0).getHeaderValue());
				column6.setCellRenderer(renderer);
				
				
				// The image is resolved through HelpMenuOperations' class. A missing resource
				// gives a null URL, and the ImageIcon constructor then throws, which ends
				// construction through the catch below.
				imageUrl = HelpMenuOperations.class.getResource("/images/aws_importexport.png");		
				ImageIcon icon = new ImageIcon(imageUrl);
				iconLabel.setIcon(icon);	
		        
					// owner is assigned only here. setInitialValueForManifest, fillBucketCombos,
					// getAndSettingAwsServiceValues and showEditedJob all dereference it, so they
					// must stay below this line. This is also why the catch reports through
					// controller rather than owner.
					owner = controller;
	    	    	
					Dimension buttonSize = new Dimension(120, 23);
								
					createButton.setPreferredSize(buttonSize);
					cancelButton.setPreferredSize(buttonSize);	
					removeButton.setPreferredSize(new Dimension(75, 23));
					addButton.setPreferredSize(new Dimension(75, 23));
					
					owner.selectEntry("Entry in generate Manifest");
										
					setInitialValueForManifest();
					
					//showing listing of buckets in combo
					fillBucketCombos();
	
					// Like addButton, removeButton and loadButton below, this button keeps the
					// listener attached in initComponents as well, so both listeners fire on each
					// click.
					createButton.addActionListener(new ExportJobCreateListener(this));
	    	
					cancelButton.addActionListener(new ManifestCancelListener(this));
			
					addButton.addActionListener(new ExportOperationAddListener(this));
	
					removeButton.addActionListener(new ExportOperationRemoveListener(this));
					
					loadButton.addActionListener(new BrowseManifestListener(this));
					
					// The parameter shadows the field, so every createMode above this line reads
					// the parameter. The navigation handlers and createExportJob read the field
					// later.
					this.createMode=createMode;			
					
					if(createMode)
					{	
						this.createButton.setText("Create  Job");
						this.createButton.setToolTipText("Create Job");
						
						this.jobIdField.setVisible(false);
						this.jobIdLabel.setVisible(false);
						// Starting a new job drops any optional values left in options, so the
						// manifest is built from the form alone.
						this.options.clear();
	
					}
					else
					{
						this.jobIdField.setVisible(true);
						this.jobIdLabel.setVisible(true);
						
						// When editing, the job id is visible but read-only, because updateJob
						// identifies the job by it.
						this.jobIdField.setEditable(false);
	
						this.createButton.setText("Update Job");
						this.createButton.setToolTipText("Update Job");
					}
					
					// Runs after the mode setup and before showEditedJob. In edit mode, the
					// address restored from AppPaths is therefore overwritten by the values in the
					// edited manifest.
					getAndSettingAwsServiceValues();
	          	          	          	          	
					// Show the manifest of the job being updated
					if (!createMode && editedJobId!=null && manifest!=null){
						showEditedJob(editedJobId,manifest);
					}
				
					owner.selectEntry("Exit from generate Manifest");
	        	
				}
			catch (Exception e2)
			{
				String stack=LogUtil.stackTraceToString(e2);
				controller.removeEntry("Exception while creating object of generate export Manifest Error- "+e2.getMessage()+"Stacktrace "+stack +" Cause "+e2.getCause());
			}
	    }
		
		/**
		 * The manifest version defaults to "2.0", the version the hint label requires. The
		 * read-only access key field is filled from owner.accessKey, and the signature file name
		 * defaults to "SIGNATURE".
		 */
		private void setInitialValueForManifest() {
			owner.selectEntry("Entry in set initial value for manifest");
			this.manifestVersionField.setText("2.0");
			this.accessKeyField.setText(owner.accessKey);
			this.signatureNameField.setText("SIGNATURE");					
			owner.selectEntry("Exit from set initial value for manifest");
		}

		/**
		 * Places importPanel on the manifest card. Column 1 on row 0 puts the import panel to the
		 * right of any other content on the card.
		 */
		private void addImportPanel() {
			GridBagConstraints panelConstraints;
			(panelConstraints = new GridBagConstraints()).gridx = 1;
			panelConstraints.gridy = 0;
			panelConstraints.fill = GridBagConstraints.BOTH;
			panelConstraints.anchor = GridBagConstraints.CENTER;
			panelConstraints.weightx = 1;
			panelConstraints.weighty = 1;
			panelConstraints.insets = new Insets(4, 4, 4, 4);
			manifestDetailsCard.add(importPanel,panelConstraints);
		}

		/**
		 * Either argument may be null, and each part is skipped independently. options is replaced
		 * by what showManifest returns, or by an empty table for a manifest rejected as invalid.
		 */
		private void showEditedJob(String jobId, String manifest) {
			try{
				if (jobId!=null){
					this.jobIdField.setVisible(true);
					this.jobIdField.setText(jobId);
				}
				if (manifest!=null){
					owner.logInfo("showing manifest file contents.");
					// false tells readManifest that manifest holds the text itself, not a file
					// path.
					Hashtable shownOptions=showManifest(false,manifest);
					this.options=(shownOptions!=null)?shownOptions:new Hashtable();
					owner.logInfo("Manifest file contents have been shown.");
				}
			}catch (Exception e) {
				owner.removeEntry("Exception caught while updating Manifest for Export Job ");
			}
		}

		/**
		 * Fills the form from a manifest and returns the parsed content minus the parts it used. b
		 * is passed to readManifest as the file-path flag: true means manifest is a path, false
		 * means it is the text. Recognised return-address and general keys are copied into fields
		 * and removed from their hashtables, and operations are appended to operationsTable. The
		 * returned table therefore holds only leftovers, which showEditedJob stores in options so
		 * the optional cards and buildManifestText carry them forward. A manifest rejected as
		 * invalid raises a flag and returns null.
		 */
		public final Hashtable showManifest(boolean b, String manifest) {
			owner.selectEntry("Enter: Show Manifest Content in Export Form ");
			
			Hashtable manifestContent=null;

				try
				{			
					// Rows are appended to whatever the table already holds, because nothing
					// clears the model first.
					DefaultTableModel model= (DefaultTableModel) operationsTable.getModel();
					manifestContent = readManifest(b, manifest);
					String firstName;
					String lastName;
					Hashtable returnAddress=null;
					Vector operations=new Vector();
					Hashtable general=new Hashtable();	
					
					// A null from readManifest (no path, empty path, or a missing or unreadable
					// file) skips all field filling, and null is returned.
					if (manifestContent!=null){
						returnAddress=(Hashtable) manifestContent.get("returnAddress");
						operations=(Vector) manifestContent.get("operations");
						general=(Hashtable) manifestContent.get("General");
					
						// Each section has its own try, so a failure in one section still lets the
						// other sections fill their fields.
						try{					
							if ((returnAddress!=null) && (!returnAddress.isEmpty())){										
								// The current key can be removed while enumerating because the
								// enumeration from Hashtable.keys() is not fail-fast.
								Enumeration enumerate=returnAddress.keys();
								while (enumerate.hasMoreElements()){	
									    String key=(String)enumerate.nextElement();
									    if ((key!=null) && (!key.equalsIgnoreCase(""))){
									    	 String value=(String)returnAddress.get(key);
									    	 if (value!=null){
									    		 // The name splits at the first space. "Ada Lovelace
									    		 // King" gives first name "Ada" and last name
									    		 // "Lovelace King", while "Ada" alone gives "Ada" and
									    		 // an empty last name.
									    		 if (key.equalsIgnoreCase("name")){
										    		  int index=value.indexOf(" ");
										    		  if (index!=-1){
										    			  firstName=value.substring(0, index);
										    			  firstNameField.setText(firstName.trim());
										    			  lastName=value.substring(index+1);
										    			  lastNameField.setText(lastName.trim());
										    		  }else{
										    			  firstNameField.setText(value.trim());
										    			  lastNameField.setText("");
										    		  }
										    		  returnAddress.remove(key);
										    		  continue;
										    	 }
										    	// Each matched key is copied into its field trimmed,
										    	// removed from the section, and skipped with
										    	// continue. Keys that match nothing stay in the
										    	// section for options.
										    	if(key.equalsIgnoreCase("street1")){
										    		street1Field.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;										    	
										    	}
										    	if(key.equalsIgnoreCase("street2")){
										    		street2Field.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;
										    	}
										    	if(key.equalsIgnoreCase("street3")){
										    		street3Field.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;
										    	}				    	
										    	if(key.equalsIgnoreCase("city")){
										    		cityField.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;
										    	}									    	
										    	if(key.equalsIgnoreCase("stateOrProvince")){
										    		stateField.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;
										    	}										    	
										    	if(key.equalsIgnoreCase("postalCode")){
										    		zipCodeField.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;
										    	}										    	
										    	if(key.equalsIgnoreCase("country")){
										    		countryField.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;
										    	}										    	
										    	if(key.equalsIgnoreCase("phoneNumber")){
										    		phoneField.setText(value.trim());
										    		returnAddress.remove(key);
										    		continue;
										    	}										    	
										    	if(key.equalsIgnoreCase("company")){
										    		companyField.setText(value.trim());
										    		returnAddress.remove(key);						    		
										    		continue;
										    	}	    		
									    	 }						    	
									    
									    }							    
								}						
							}
						}catch (Exception e) {
							owner.removeEntry("Exception caught while reading value from general hash "+e.toString());
						}
						
						try{			 
							if ((general!=null) && (!general.isEmpty())){
								Enumeration enumerate=general.keys();
								while(enumerate.hasMoreElements()){
									String key=(String)enumerate.nextElement();
									 if ((key!=null) && (!key.equalsIgnoreCase(""))){
										 String value=(String)general.get(key);
										 if(value!=null){												 
											 // Keys are compared ignoring case. setSelectedItem
											 // leaves a combo unchanged when the value is not one
											 // of its items, so an unknown log bucket or file
											 // system keeps the current choice.
											 if(key.equalsIgnoreCase("manifestVersion")){
												 manifestVersionField.setText(value.trim());
												 general.remove(key);
												 continue;
											 }										 
											 if(key.equalsIgnoreCase("logBucket")){
												 logBucketCombo.setSelectedItem(value);
												 general.remove(key);
												 continue;
											 }
											 if(key.equalsIgnoreCase("accessKeyId")){
												 accessKeyField.setText(value.trim());
												 general.remove(key);
												 continue;
											 }
											 if(key.equalsIgnoreCase("deviceId")){
												 deviceIdField.setText(value.trim());
												 general.remove(key);
												 continue;
											 }
											 if(key.equalsIgnoreCase("fileSystem")){
												 fileSystemCombo.setSelectedItem(value.trim());
												 general.remove(key);
												 continue;
											 }
											 if(key.equalsIgnoreCase("logPrefix")){
												 logPrefixField.setText(value.trim());												 
												 general.remove(key);
												 continue;
											 }
											 // As the last check in the loop, signatureFilename
											 // needs no continue.
											 if(key.equalsIgnoreCase("signatureFilename")){
												 signatureNameField.setText(value.trim());
												 general.remove(key);
											 }																							
									 	}
									}										 
								}
							}
						}catch (Exception e) {
							owner.removeEntry("Exception caught while reading value from return address hash "+e.toString());
						}
						
						try{
							 if((operations!=null) && (!operations.isEmpty())){
								 Iterator iter=operations.iterator();		
								 while(iter.hasNext()){	
									 // Each operation becomes a seven-cell row in the same column
									 // order getOperationValues uses. A missing key becomes an
									 // empty cell.
									 Hashtable operationrow=(Hashtable)iter.next();											

									 Vector row = new Vector();
												
									if (operationrow!=null){												
										// The lookup key keeps the leading "- " that
										// buildOperationsText writes before exportBucket.
										String exportBucket=(String)operationrow.get("- exportBucket");	
										if (exportBucket!=null){
											row.add(exportBucket);
										}else{
											row.add("");
										}
										String prefix=(String)operationrow.get("prefix");
										if (prefix!=null){
											row.add(prefix);
										}else{
											row.add("");
										}	
										String beginMarker=(String)operationrow.get("beginMarker");
										if (beginMarker!=null){
											row.add(beginMarker);
										}else{
											row.add("");
										}
										String endMarker=(String)operationrow.get("endMarker");
										if (endMarker!=null){
											row.add(endMarker);
										}else{
											row.add("");
										}
										String targetDir=(String)operationrow.get("targetDirectory");
										if (targetDir!=null){
											row.add(targetDir);
										}else{
											row.add("");
										}
										String recoveryDir=(String)operationrow.get("recoveryDirectory");
										if (recoveryDir!=null){
											row.add(recoveryDir);
										}else{
											row.add("");
										}
										
										URL imageURL = HelpMenuOperations.class.getResource("/images/comparefiles_size.png");	
										ImageIcon imageIcon = new ImageIcon(imageURL);
										row.add(imageIcon);
										
										if (model!=null){
											model.addRow(row);
										}												
									}
								}
								//Deleting handled value
								manifestContent.remove("operations");
							}													
						}catch (Exception e) {
							owner.removeEntry("Exception caught while reading operations tag value form operation Hash"+e.toString());
						}							
						owner.selectEntry("Exit from show Manifest Content in Export Form ");
					}	
				} 
				catch (Exception e)
				{		
					// readManifest rethrows parser errors whose text contains "Invalid Manifest".
					// This lets this branch tell a manifest for another account apart from other
					// failures, which are only reported.
					if (e.toString().contains("Invalid Manifest")){
						owner.setFlagValue("This manifest is not valid for the current account, Select another manifest or login from another account.", true,0);
						return null;
					}else{
						String stack=LogUtil.stackTraceToString(e);
						owner.removeEntry(" Exception while retrieving fields from hsh of  manifest content  Error- "+e.getMessage()+"Stacktrace "+stack +" Cause "+e.getCause());
					}
				}
								
				return manifestContent;
		}
		
		/**
		 * Shows a file chooser and returns the chosen path, or an empty string when the user
		 * cancels or anything throws. The starting folder comes from the ImportExportCofigPath
		 * config tag. It falls back to the ImportExportData folder under
		 * AppConfigBase.appDirectory when the lookup throws or yields null or blank. The
		 * preselected file is AppPaths.manifestFilePath when that is set and not blank, otherwise
		 * MANIFEST inside the folder.
		 */
		public final String chooseManifestPath(int saveFlag) {		
			
			try{
				owner.selectEntry("Enter in get path");
				JFileChooser chooser1=new JFileChooser();
				chooser1.setMultiSelectionEnabled(false);				
				
				String signatureDir=null;
				String fileName=AppPaths.manifestFilePath;
				try{
					owner.selectEntry("Getting Signature path from LordaRa.xml");
					signatureDir=LogUtil.getXmlTagValue(AppConfigBase.configFile,"ImportExportCofigPath");
					owner.selectEntry("Signature path :"+signatureDir);
				}catch (Exception e2) {
					signatureDir=AppConfigBase.appDirectory+"ImportExportData/";
				}				
				if ((signatureDir==null) || (signatureDir.equalsIgnoreCase(""))){
					signatureDir=AppConfigBase.appDirectory+"ImportExportData/";
				}
				
				chooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);	        
		        // The folder and the preselected file are applied only when the folder exists.
		        // Otherwise the chooser opens at its own default location.
		        if(new File(signatureDir).exists())
		        {
		        	owner.selectEntry("setting Current directory");
		            chooser1.setCurrentDirectory(new File(new File(signatureDir).getCanonicalPath()));
		        	owner.selectEntry("set Current directory");
		            if(fileName!=null && !fileName.trim().equals("")){
		            	owner.selectEntry("set Manifest file name: "+fileName);
		            	chooser1.setSelectedFile(new File(fileName));
		            }else{
		            	chooser1.setSelectedFile(new File(signatureDir+"\\"+"MANIFEST"));
		            }
		           
		        }
		        owner.selectEntry("Showing save dialog box");
		        // An open dialog parented to the window holding loadButton. It blocks until the
		        // user closes it.
		        int returnVal = chooser1.showOpenDialog(LogUtil.findParentWindow((Container) this.loadButton));
		        owner.selectEntry("Shown save dialog box");
		        if(returnVal == JFileChooser.APPROVE_OPTION) {
		            File chooserFile = chooser1.getSelectedFile();
					return chooserFile.getPath();
		        }
		        else
		        {
		            owner.selectEntry("Exit from get path");
		        }		       
			
			}catch (Exception e2) {
				String stack=LogUtil.stackTraceToString(e2);
				owner.removeEntry("Exception export while getting path for manifest and signature file for export Error- "+e2.getMessage()+"Stacktrace "+stack +" Cause "+e2.getCause());
			}			
		        return "";			
		}

		/**
		 * Looks up key inside the options section named optionName. Returns null when either
		 * argument is null, when the section or key is missing, or when the lookup throws.
		 * Example: with options holding returnAddress={street3=Unit 4}, ("returnAddress",
		 * "street3") gives "Unit 4" and ("returnAddress", "company") gives null.
		 */
		private String getOptionValue(String optionName, String key) {

			String value=null;
			if (optionName==null || key==null){
				return value;
			}
			try{

				if ((options!=null) && (options.size()>=0)){
					if (options.containsKey(optionName)){
						Hashtable optionHash=(Hashtable)options.get(optionName);
						if (optionHash.containsKey(key)){
							value=(String)optionHash.get(key);
						}else{
							return null;
						}					
					}
				}

			}catch (Exception e1) {
				owner.removeEntry("Exception export while getting option key value for export Error- "+e1.toString());
			}	
			return value;
		}
		
		/**
		 * Copies the return address, device id, job id and the two paths into static AppPaths
		 * fields, where getAndSettingAwsServiceValues reads them back the next time a panel is
		 * built. The name is stored as first and last name joined by one space. A null signature
		 * path is stored as an empty string. A null manifest path is stored as null, which makes
		 * chooseManifestPath preselect its default MANIFEST file.
		 */
		private void saveSettings(String manifestPath,String savedSignaturePath) {
			
			owner.selectEntry("Saving AWS Export service properties.");
			
			owner.logInfo("Saving AWS Export service properties.");	
			
			if (savedSignaturePath==null){
				savedSignaturePath="";
			}						
			try{
				
				AppPaths.manifestFilePath=manifestPath;
				AppPaths.fullName=firstNameField.getText().trim()+" "+lastNameField.getText().trim();
				AppPaths.street1=street1Field.getText().trim();
				AppPaths.street2=street2Field.getText().trim();
				AppPaths.city=cityField.getText().trim();
				AppPaths.postalCode=zipCodeField.getText().trim();
				AppPaths.stateOrProvince=stateField.getText().trim();
				AppPaths.country=countryField.getText().trim();
				AppPaths.phoneNumber=phoneField.getText().trim();
				AppPaths.deviceId=deviceIdField.getText().trim();
				AppPaths.signaturePath=savedSignaturePath;
				AppPaths.jobId=jobIdField.getText().trim();
			}
			catch (Exception e1)
			{
				owner.removeEntry("Exception caught while saveing AWS Export properties,");
				return;
			}
			owner.selectEntry("Saving AWS Export service properties done.");
			
			owner.logInfo("Saving AWS Export service properties completed.");
		}

		/**
		 * Fills the return-address fields and the device id from the AppPaths values saved by
		 * saveSettings. The name splits at the first space: "Ada Lovelace" gives "Ada" and
		 * "Lovelace", and "Ada " (saved with an empty last name) gives "Ada" and an empty last
		 * name. With no space at all, both name fields keep their current text.
		 */
		private void getAndSettingAwsServiceValues() {		
				
			owner.selectEntry("entry in get and set saved AWS Export properties");	  	          	    

			try{
				int space=AppPaths.fullName.indexOf(" ");
				if (space!=-1){
					firstNameField.setText(AppPaths.fullName.substring(0, space).trim());
					lastNameField.setText(AppPaths.fullName.substring(space+1).trim());						
				}
				street1Field.setText(AppPaths.street1);
				street2Field.setText(AppPaths.street2);
				cityField.setText(AppPaths.city);
				zipCodeField.setText(AppPaths.postalCode);
				stateField.setText(AppPaths.stateOrProvince);
				countryField.setText(AppPaths.country);							
				phoneField.setText(AppPaths.phoneNumber);
				deviceIdField.setText(AppPaths.deviceId);
				owner.selectEntry("Exit from  get and set saved AWS Export properties");					
			}catch (Exception e1) {
				owner.removeEntry("Exception caught while getting value from AWS Export propeties "+e1.toString());
			}
		}
		
		
		/**
		 * Renders the export manifest as read-only coloured text inside a scroll pane, with keys
		 * in blue and values in black, following the layout of buildManifestText. Returns null
		 * when anything outside the per-section tries throws, for example when the log bucket
		 * combo has no selection. It writes signatureFilename only when that field is not blank,
		 * always writes the generator line, and after returnAddress and General lists every other
		 * options section except operations. contentTypes therefore appears here, although
		 * buildManifestText writes only usCustoms.
		 */
		final JScrollPane buildPreviewPane()
		{
			JScrollPane scrollPanel=null;		
			try
			{
				owner.selectEntry("entry in action perform for creating manifest");				

	        	// Cleared here and filled as keys are written, so a key already shown in one
	        	// section is not shown again under a later one.
	        	addedKeys.clear();
	        	
	        	ColoredTextPane ctPanel=new ColoredTextPane();
				
				String bucketName="";		
				
				String beginMarker="";
				String endMarker="";
				String prefix="";
				String targetDirectory="";
				String recoveryDirectory="";	

				String customValue="";

				ctPanel.appendNamedColor("manifestVersion: ", "blue");
				ctPanel.appendNamedColor(manifestVersionField.getText().trim(), "black");
				
				ctPanel.appendLineNamedColor("accessKeyId: ", "blue");
				ctPanel.appendNamedColor(accessKeyField.getText().trim(), "black");
				
				ctPanel.appendLineNamedColor("deviceId: ", "blue");
				ctPanel.appendNamedColor(deviceIdField.getText().trim(), "black");		
				
				ctPanel.appendLineNamedColor("fileSystem: ", "blue");
				// getSelectedItem returns null when a combo has no items. toString then throws,
				// and the whole preview fails.
				ctPanel.appendNamedColor(fileSystemCombo.getSelectedItem().toString(), "black");
				
				ctPanel.appendLineNamedColor("logBucket: ", "blue");
				ctPanel.appendNamedColor(logBucketCombo.getSelectedItem().toString(), "black");	
				
				LogUtil.bindEscapeKey(ctPanel);
				
				if (!logPrefixField.getText().trim().equals("")){
					ctPanel.appendLineNamedColor("logPrefix: ", "blue");
					ctPanel.appendNamedColor(logPrefixField.getText().trim(), "black");
				}
				
				ctPanel.appendLineNamedColor("operations: ", "blue");
				
				int tableRows=operationsTable.getRowCount();

				DefaultTableModel operationModel=(DefaultTableModel)operationsTable.getModel();
				
				// A row with a blank bucket name is skipped entirely. Other blank cells only leave
				// out their own line.
				for (int i=0;i<tableRows;i++){	
					
					bucketName=(String)operationModel.getValueAt(i,0);
					prefix=(String)operationModel.getValueAt(i,1);
					beginMarker=(String)operationModel.getValueAt(i,2);
					endMarker=(String)operationModel.getValueAt(i,3);
					targetDirectory=(String)operationModel.getValueAt(i,4);
					recoveryDirectory=(String)operationModel.getValueAt(i,5);
						
					if (bucketName!=null && (!bucketName.equalsIgnoreCase(""))){	

						ctPanel.appendLineNamedColor(" - exportBucket:", "blue");
						ctPanel.appendNamedColor(bucketName,"black");	
						
						if (prefix!=null && (!prefix.equalsIgnoreCase(""))){
							ctPanel.appendLineNamedColor("   prefix:", "blue");
							ctPanel.appendNamedColor(prefix,"black");
						}							
						if (beginMarker!=null && (!beginMarker.equalsIgnoreCase(""))){
							ctPanel.appendLineNamedColor("   beginMarker:", "blue");
							ctPanel.appendNamedColor(beginMarker,"black");
						}						
						if (endMarker!=null && (!endMarker.equalsIgnoreCase(""))){
							ctPanel.appendLineNamedColor("   endMarker:", "blue");
							ctPanel.appendNamedColor(endMarker,"black");
						}						
						if (targetDirectory!=null && (!targetDirectory.equalsIgnoreCase(""))){
							ctPanel.appendLineNamedColor("   targetDirectory:", "blue");
							ctPanel.appendNamedColor(targetDirectory,"black");
						}						
						if ((recoveryDirectory!=null) && (!recoveryDirectory.equalsIgnoreCase(""))){
							ctPanel.appendLineNamedColor("   recoveryDirectory:", "blue");
							ctPanel.appendNamedColor(recoveryDirectory,"black");
						}							
					}
				}	
				
				ctPanel.appendLineNamedColor("returnAddress: ", "blue");
				
				ctPanel.appendLineNamedColor("     name: ", "blue");
				ctPanel.appendNamedColor(firstNameField.getText().trim()+ " "+lastNameField.getText().trim(), "black");
				
				ctPanel.appendLineNamedColor("     street1: ", "blue");
				ctPanel.appendNamedColor(street1Field.getText().trim(), "black");

				if (!street2Field.getText().trim().equalsIgnoreCase("")){
					ctPanel.appendLineNamedColor("     street2: ", "blue");
					ctPanel.appendNamedColor(street2Field.getText().trim(), "black");
				}

				// street3 comes from options rather than from street3Field. saveOptionalValues
				// copies the field into options before the summary card is built.
				customValue=getOptionValue("returnAddress", "street3");
				if (customValue!=null && (!customValue.equalsIgnoreCase(""))){
					ctPanel.appendLineNamedColor("     street3: ", "blue");
					ctPanel.appendNamedColor(customValue, "black");	
					// Marking street3 here keeps the returnAddress loop below from printing it a
					// second time.
					if (!addedKeys.contains("street3")){
						addedKeys.add("street3");
					}
				}
				
				ctPanel.appendLineNamedColor("     city: ", "blue");
				ctPanel.appendNamedColor(cityField.getText().trim(), "black");
				
				ctPanel.appendLineNamedColor("     stateOrProvince: ", "blue");
				ctPanel.appendNamedColor(stateField.getText().trim(), "black");
				
				ctPanel.appendLineNamedColor("     postalCode: ", "blue");
				ctPanel.appendNamedColor(zipCodeField.getText().trim(), "black");
				
				ctPanel.appendLineNamedColor("     country: ", "blue");
				ctPanel.appendNamedColor(countryField.getText().trim(), "black");
				
				ctPanel.appendLineNamedColor("     phoneNumber: ", "blue");
				ctPanel.appendNamedColor(phoneField.getText().trim(), "black");

				Hashtable returnAddress;
				String key;
				String value;				
				if (options!=null){
					returnAddress=(Hashtable)options.get("returnAddress");

					if ((returnAddress!=null) && (!returnAddress.isEmpty())){
						try{
							Enumeration enumerate=returnAddress.keys();
							while(enumerate.hasMoreElements()){				
								key=(String)enumerate.nextElement();
								value=(String)returnAddress.get(key);
								if (!addedKeys.contains(key)){
									ctPanel.appendLineNamedColor("     "+key+": ", "blue");
									ctPanel.appendNamedColor(value, "black");
									addedKeys.add(key);
								}
								 
							}
			
						}catch (Exception e) {
							owner.removeEntry("Exception caught while previewing manifest file -(returnAddress).... error : "+e.toString());
						}
					}
				}

				if (!signatureNameField.getText().trim().equals("")){
					ctPanel.appendLineNamedColor("signatureFilename: ", "blue");
					ctPanel.appendNamedColor(signatureNameField.getText().trim(), "black");
				}
				
				ctPanel.appendLineNamedColor("generator: ", "blue");
				ctPanel.appendNamedColor("Bucket Explorer", "black");
				// Marking generator stops a generator entry in General from being listed twice.
				addedKeys.add("generator");

				Hashtable generalHash;
				if (options!=null){
					generalHash=(Hashtable)options.get("General");					
					
					if ((generalHash!=null) && (!generalHash.isEmpty())){
						try{
							Enumeration enumerate=generalHash.keys();
							while(enumerate.hasMoreElements()){				
								key=(String)enumerate.nextElement();
								value=(String)generalHash.get(key);	
									// logBucket is skipped because saveOptionalValues stores the
									// combo's value in General, and that value is already written
									// near the top.
									if (!key.equalsIgnoreCase("logBucket") && (!addedKeys.contains(key))){
										ctPanel.appendLineNamedColor(key+": ", "blue");
										ctPanel.appendNamedColor(value, "black");
										addedKeys.add(key);
									}								
								 
							}
			
						}catch (Exception e) {
							owner.removeEntry("Exception caught while previewing manifest file -(General).... error : "+e.toString());
						}
					}
				}				

				Hashtable table;
				String tagName;
				if (options!=null){
					Enumeration enumerate=options.keys();
					while(enumerate.hasMoreElements()){				
						tagName=(String)enumerate.nextElement();						
							// Each remaining section gets its own heading with its entries
							// indented. A key already printed anywhere above is left out, even
							// when it belongs to a different section.
							if (!tagName.equalsIgnoreCase("returnAddress") && !tagName.equalsIgnoreCase("General") && !tagName.equalsIgnoreCase("operations")){								
								table=(Hashtable)options.get(tagName);												
								if ((table!=null) && (!table.isEmpty())){
									ctPanel.appendLineNamedColor(tagName+": ", "blue");
									try{
										Enumeration enumerate1=table.keys();
										while(enumerate1.hasMoreElements()){				
											key=(String)enumerate1.nextElement();
											value=(String)table.get(key);
											if (!addedKeys.contains(key)){
												ctPanel.appendLineNamedColor("     "+key+": ", "blue");
												ctPanel.appendNamedColor(value, "black");
												addedKeys.add(key);
											}											
										}
						
									}catch (Exception e) {
										owner.removeEntry("Exception caught while previewing manifest file -("+tagName+").... error : "+e.toString());
									}

								}
				
							}				
					}
				}
				ctPanel.setEditable(false);			
				
				scrollPanel=new JScrollPane(ctPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
			}
			catch (Exception e2)
			{
				String stack=LogUtil.stackTraceToString(e2);
				owner.removeEntry("Exception while showing preview of aws export job Error- "+e2.getMessage()+"Stacktrace "+stack +" Cause "+e2.getCause());
			}
			
			return scrollPanel;			
		}
		
		/**
		 * Builds one operationsTable row from the operation fields, in the table's seven-column
		 * order. With no bucket chosen it selects and uses the first combo entry. An empty combo
		 * makes setSelectedIndex throw, and the catch returns the row with no cells. Blank trimmed
		 * text becomes an empty string, except the recovery directory, which becomes
		 * "EXPORT-RECOVERY", the same default okButtonActionPerformed applies.
		 */
		final Vector getOperationValues()
		{
			Vector row = new Vector(5);
			try{							
				String bucketName=(String)bucketCombo.getSelectedItem();
				if (bucketName==null || bucketName.equalsIgnoreCase("")){
					bucketCombo.setSelectedIndex(0);
					bucketName=(String)bucketCombo.getItemAt(0);			
				}	
		
				String prefix=prefixField.getText().trim();
				if (prefix==null  || prefix.trim().equalsIgnoreCase("")){
					prefix="";				
				}			
				String beginMarker=beginMarkerField.getText().trim();
				if (beginMarker==null || beginMarker.trim().equalsIgnoreCase("")){
					beginMarker="";				
				}
				String endMarker=endMarkerField.getText().trim();
				if (endMarker==null || endMarker.trim().equalsIgnoreCase("")){
					endMarker="";				
				}
				String targetDirectory=targetDirField.getText().trim();
				if (targetDirectory==null  || targetDirectory.trim().equalsIgnoreCase("")){
					targetDirectory="";				
				}
				String recoveryDirectory=recoveryDirField.getText().trim();
				if (recoveryDirectory==null  || recoveryDirectory.trim().equalsIgnoreCase("")){
					recoveryDirectory="EXPORT-RECOVERY";				
				}
	
				row.add(0, bucketName);				
				row.add(1, prefix);				
				row.add(2, beginMarker);
				row.add(3, endMarker);
				row.add(4,targetDirectory);
				row.add(5,recoveryDirectory);
	
				URL imageURL = HelpMenuOperations.class.getResource("/images/comparefiles_size.png");	
				ImageIcon imageIcon = new ImageIcon(imageURL);
				row.add(6, imageIcon);

			}catch (Exception e1) {
				String stack=LogUtil.stackTraceToString(e1);
				owner.removeEntry("Exception caught while getting values for export bucket operations Error- "+e1.getMessage()+"Stacktrace "+stack +" Cause "+e1.getCause());
			}
			
			return row;			
		}
			
		/**
		 * Adds the same filtered bucket names, in the same order, to both the operation bucket
		 * combo and the log bucket combo, so they offer identical choices. Items are appended, so
		 * each call adds the names again to what the combos already hold.
		 */
		private void fillBucketCombos()
		{
			try{

				owner.selectEntry("entry in add bucket listing in combo");
	        	
	       		Vector bucketsNames= listBucketsForCopy();
	
	       		for (int i=0; i<bucketsNames.size(); i++)
	        	{
	        		String temp=(String)bucketsNames.elementAt(i);
	        		 
	        		bucketCombo.addItem(temp);
	        		logBucketCombo.addItem(temp);
	        	}
	       		
	       		bucketCombo.setPreferredSize(new Dimension(100, 25));
	       		logBucketCombo.setPreferredSize(new Dimension(100, 25));
	        	
	        	owner.selectEntry("exit from add bucket listing in combo");
							
			}
				catch (Exception e2)
				{		
					String stack=LogUtil.stackTraceToString(e2);
					owner.removeEntry("Exception aws export/import while bucket listing in combo Error- "+e2.getMessage()+"Stacktrace "+stack +" Cause "+e2.getCause());
				}
		}
		
		/**
		 * Collects the names in owner.bucketPanel.selectedBuckets, skipping null entries, the name
		 * in currentBucket, and names equal, ignoring case, to owner.bucketManager's getUsEndpoint
		 * or getEuEndpoint value. A null array gives an empty vector. On a RuntimeException, such
		 * as an entry with a null name, it reports the error and returns the names gathered so
		 * far.
		 */
		private Vector listBucketsForCopy()
		{
			Vector bucketsNames=new Vector();	
			try
			{
				owner.selectEntry("entry in bucket listing for copy");
	        	
				org.jets3t.service.c.x[] buckets = owner.bucketPanel.selectedBuckets;
		        if(buckets == null)
		        {
		            return bucketsNames;
		        }		        
				final int length = buckets.length; 
				String name = null;
				for(int i=0;i<length;i++)
				{
					if(buckets[i] != null)
					{
						name = buckets[i].getName();
						if(name.equals(currentBucket))
							continue;
						if(name.equalsIgnoreCase(owner.bucketManager.getUsEndpoint()))
							continue;
						if(name.equalsIgnoreCase(owner.bucketManager.getEuEndpoint()))
							continue;
						bucketsNames.add(name);
					}
				}			
	        	owner.selectEntry("exit from bucket listing for copy");							
			}
				catch (final RuntimeException e)
				{
					String stack=LogUtil.stackTraceToString(e);
					owner.removeEntry("Exception in aws export/import while showing buckets in combo for copy operation."+e.getMessage()+"Stacktrace "+stack);
				}
	return bucketsNames;
		}

		/**
		 * Turns each operations row that has a bucket name into manifest text, leaving out blank
		 * optional cells. Example: the row photos, 2020/, blank, blank, /, EXPORT-RECOVERY gives
		 * "\n - exportBucket:photos\n   prefix:2020/\n   targetDirectory:/\n
		 * recoveryDirectory:EXPORT-RECOVERY". An empty table gives an empty string, and a
		 * RuntimeException gives null.
		 */
		private String buildOperationsText() {

			StringBuilder operation=new StringBuilder();			

			try{
				int tableRows=operationsTable.getRowCount();

				DefaultTableModel operationModel=(DefaultTableModel)operationsTable.getModel();

				for (int i=0;i<tableRows;i++){	

					String bucketName=(String)operationModel.getValueAt(i,0);
					String prefix=(String)operationModel.getValueAt(i,1);
					String beginMarker=(String)operationModel.getValueAt(i,2);
					String endMarker=(String)operationModel.getValueAt(i,3);
					String targetDirectory=(String)operationModel.getValueAt(i,4);
					String recoveryDirectory=(String)operationModel.getValueAt(i,5);

					if (bucketName!=null && (!bucketName.equalsIgnoreCase(""))){	

						operation.append("\n - exportBucket:");
						operation.append(bucketName);
						if (prefix!=null && (!prefix.equalsIgnoreCase(""))){
							operation.append("\n   prefix:");
							operation.append(prefix);
						}	
						if (beginMarker!=null && (!beginMarker.equalsIgnoreCase(""))){
							operation.append("\n   beginMarker:");
							operation.append(beginMarker);
						}
						if (endMarker!=null && (!endMarker.equalsIgnoreCase(""))){
							operation.append("\n   endMarker:");
							operation.append(endMarker);
						}
						if (targetDirectory!=null && (!targetDirectory.equalsIgnoreCase(""))){
							operation.append("\n   targetDirectory:");
							operation.append(targetDirectory);
						}
						if ((recoveryDirectory!=null) && (!recoveryDirectory.equalsIgnoreCase(""))){
							operation.append("\n   recoveryDirectory:");
							operation.append(recoveryDirectory);
						}
					}
				}				
			}
			catch (RuntimeException e)
			{
				String stack=LogUtil.stackTraceToString(e);
				owner.removeEntry("Exception in get eport operation tag for manifiest "+"Stacktrace "+stack);
				return null;
			}
			return operation.toString();
		}
		
		// When isFileName is set, manifest is a file path, otherwise it is the manifest text.
		private Hashtable readManifest(boolean isFileName,String manifest) throws Exception
		{
			// Starts as an empty table, so a failure after this point returns an empty table
			// rather than null. Only the early exits return null.
			Hashtable manifestContent=new Hashtable();
			
			try
			{
				owner.selectEntry("Enter: Reading Manifest Content for showing in Export form  ");
				ManifestParser manifestParser=new ManifestParser();			
				manifestParser.app=owner;
				
				// A null path prompts the user and returns null. An empty path, a missing file or
				// an unreadable file also returns null, and only the missing file is reported.
				if (isFileName){
					if (manifest ==null){
						owner.setFlagValue("Select the path", true,0);
						return null;
					}
					if (manifest.trim().equals("")){
						return null;
					}
		
					File manifestFile=new File(manifest);
					if (!manifestFile.exists()){
						owner.setIntValue("Manifest file  not found on path "+manifest, 0);
						return null;
					}			
					try {
						manifest = FileUtils.readFileToString(manifestFile);
							
					} catch (IOException e) {
						// an unreadable file is logged and nothing is parsed
						owner.removeEntry("IO Exception while reading manifest file at path "+manifest+" Error- "+e.toString());
						return null;
					}
				}		
				
				// Only reached with non-null text. In file mode, that text is the file
				// contents.
				if (manifest != null)
				{
					manifestParser.manifestText=manifest;
					manifestContent= manifestParser.parseManifest();
				} 
				owner.selectEntry("Exit: Read Manifest Content for showing in Export form  ");
				return manifestContent;
			}
			catch (final Exception e)
			{	
				// Only the "Invalid Manifest" case is rethrown, wrapped with the original
				// exception's text so showManifest can still find the phrase. Any other failure is
				// reported, and the table built so far is returned.
				if (e.toString().contains("Invalid Manifest")){
					throw new Exception(e.toString());
				}
				String stack=LogUtil.stackTraceToString(e);
				owner.removeEntry("IO Exception while retrieving fields from saved manifest file  Error- "+e.getMessage()+"Stacktrace "+stack +" Cause "+e.getCause());
				return manifestContent;
			}				
		}
		
		/**
		 * Shows a JobResultPanel titled title in a modal 550 by 250 dialog owned by
		 * owner.mainFrame. pack runs before the size is read, so computeCenterLocation receives
		 * the real dialog size. The location is then read from LogUtil.centerX and centerY. The
		 * call blocks until the user closes the dialog.
		 */
		private void showPackagingSlipInfo(String title)
		{		
			try
			{
				JobResultPanel infoPanel = new JobResultPanel(owner, title);
				final JDialog packListDialog=new JDialog(owner.mainFrame, title, true);				
				packListDialog.add(infoPanel);
				packListDialog.setPreferredSize(new Dimension(550, 250));
				LogUtil.bindEscapeKey(infoPanel);
				
				packListDialog.pack();

				LogUtil.computeCenterLocation(packListDialog.getWidth(),packListDialog.getHeight());

				packListDialog.setLocation(LogUtil.centerX, LogUtil.centerY);

				packListDialog.show(true);
			}
			catch (Exception e)
			{
				owner.removeEntry("Exception caught while showing packaging slip info panel  Error- "+e.toString());
			}		
		}		
		
		/**
		 * Writes the export manifest as UTF-8 text and returns it, or returns null when any step
		 * throws. The order is: manifestVersion, accessKeyId, deviceId, fileSystem, logBucket and
		 * logPrefix, then operations from buildOperationsText, the return address with its extra
		 * keys from options, signatureFilename, then generator with the remaining General keys,
		 * and finally usCustoms. addedKeys is cleared first so each extra key appears once.
		 * Example start: "manifestVersion: 2.0\naccessKeyId: " followed by the access key.
		 */
		final String buildManifestText()
		{
			OutputStreamWriter writer = null;
			String key="";
			String value="";
			Hashtable table;	
			String manifestText="";
			addedKeys.clear();	

			owner.selectEntry("Enter: Preparing Manifest content for Export job. ");
			
			owner.logInfo("Preparing Manifest contents for export Job.");
			try{							
								
				// The writer encodes into an in-memory buffer. Nothing is written to disk here.
				ByteArrayOutputStream manifestFile = new ByteArrayOutputStream();
				writer=new OutputStreamWriter(manifestFile, "UTF-8");
				writer.write("manifestVersion: ");
				writer.write(manifestVersionField.getText().trim());
				writer.write("\naccessKeyId: ");
				writer.write(accessKeyField.getText().trim());
				writer.write("\ndeviceId: ");
				writer.write(deviceIdField.getText().trim());		
				writer.write("\nfileSystem: ");
				writer.write(fileSystemCombo.getSelectedItem().toString());
				writer.write("\nlogBucket: ");
				// With no log bucket selected, getSelectedItem is null, toString throws, and the
				// method returns null.
				writer.write(logBucketCombo.getSelectedItem().toString());	


				String logFilePrefix=logPrefixField.getText().trim();
				if ((logFilePrefix!=null) && (!logFilePrefix.equalsIgnoreCase(""))){
					writer.write("\nlogPrefix: ");
					writer.write(logFilePrefix);
				}

				writer.write("\noperations: ");

				// A null from buildOperationsText leaves the operations heading with nothing
				// beneath it.
				String operation=buildOperationsText();
				if (operation!=null){
					writer.write(operation);
				}


				writer.write("\nreturnAddress: ");
				writer.write("\n     name: ");
				writer.write(firstNameField.getText().trim()+ " "+lastNameField.getText().trim());

				writer.write("\n     street1: ");
				writer.write(street1Field.getText().trim());

				if (!street2Field.getText().trim().equalsIgnoreCase("")){
					writer.write("\n     street2: ");
					writer.write(street2Field.getText().trim());
				}	

				// street3 is taken from options, so it appears only after saveOptionalValues has
				// run for this form.
				String customValue=getOptionValue("returnAddress", "street3");
				if (customValue!=null && (!customValue.equalsIgnoreCase(""))){
					writer.write("\n     street3: ");
					writer.write(customValue.trim());	
					if (!addedKeys.contains("street3")){
						addedKeys.add("street3");
					}
				}

				writer.write("\n     city: ");
				writer.write(cityField.getText().trim());

				writer.write("\n     stateOrProvince: ");
				writer.write(stateField.getText().trim());

				writer.write("\n     postalCode: ");
				writer.write(zipCodeField.getText().trim());

				writer.write("\n     country: ");
				writer.write(countryField.getText().trim());

				writer.write("\n     phoneNumber: ");
				writer.write(phoneField.getText().trim());

				Hashtable returnAddress;
				if (options!=null){
					returnAddress=(Hashtable)options.get("returnAddress");

					if ((returnAddress!=null) && (!returnAddress.isEmpty())){
							Enumeration enumerate=returnAddress.keys();
							while(enumerate.hasMoreElements()){				
								key=(String)enumerate.nextElement();
								value=(String)returnAddress.get(key);			
								if (!addedKeys.contains(key)){
									writer.write("\n     "+key.trim()+": ");
									writer.write(value.trim());
									addedKeys.add(key);
								}
							}									

					}
				}

				// Unlike buildPreviewPane, this writes the signatureFilename line even when the
				// field is blank.
				writer.write("\nsignatureFilename: ");				
				writer.write(signatureNameField.getText().trim());

				Hashtable generalHash;
				if (options!=null){
					generalHash=(Hashtable)options.get("General");					

					// The generator line is written only when options is non-null.
					writer.write("\ngenerator: ");
					writer.write("Bucket Explorer");
					addedKeys.add("generator");										

					if ((generalHash!=null) && (!generalHash.isEmpty())){

						Enumeration enumerate=generalHash.keys();
						while(enumerate.hasMoreElements()){				
							key=(String)enumerate.nextElement();
							value=(String)generalHash.get(key);	
							// logBucket is skipped because the combo's value was written near the
							// top.
							if (!key.equalsIgnoreCase("logBucket") && (!addedKeys.contains(key))){
								writer.write("\n"+key.trim()+": ");
								writer.write(value.trim());
								addedKeys.add(key);
							}	
						}						
					}
				}	

				if (options!=null){
					table=(Hashtable)options.get("usCustoms");					
					
					if ((table!=null) && (!table.isEmpty())){
						
						// Of the remaining sections, only usCustoms is written here. contentTypes
						// and any other section in options are not.
						writer.write("\nusCustoms: ");
						
						Enumeration enumerate1=table.keys();
						while(enumerate1.hasMoreElements()){				
							key=(String)enumerate1.nextElement();
							value=(String)table.get(key);
							if (!addedKeys.contains(key)){
								writer.write("\n     "+key.trim()+": ");
								writer.write(value.trim());
								addedKeys.add(key);
							}
						}						
					}
				}	

				try{
					// OutputStreamWriter buffers its output, so it must be closed (which flushes
					// it) before the byte buffer is turned into a string. Otherwise the end of the
					// text could be missing.
					writer.close();
				} catch (Exception e2){
					owner.selectEntry("Exception while closing output stream writer for exprt  Error- "+e2.toString());
				}	
				manifestText=manifestFile.toString("UTF-8");
				owner.logInfo("Manifest content prepared.");				
				owner.selectEntry("Exit: Prepared Manifest content from Export form. ");

			}catch (Exception e) {
				owner.removeEntry(" Exception caught while creating manifest Error- "+e.toString());
				return null;
			}finally{
				// The writer may already be closed, and closing a closed writer has no effect.
				try{
					if (writer!=null){
						writer.close();
					}
				} catch (Exception e2){
					owner.selectEntry("Exception while closing output stream writer Error- "+e2.toString());
				}
			}
			
			return manifestText;		
		}		
		
		/**
		 * Creates every component and lays out the panel: an image column on the left, the card
		 * panel in the middle, and a bottom bar with the mandatory note, the save-locally check
		 * and the buttons. Cards go into cardPanel in wizard order: welcome, general details,
		 * manifest details, operation details, return address, optional general, optional US
		 * customs and summary. The name set on each card is what the navigation handlers compare
		 * against. The constructor adds the operations table and the import panel later, and
		 * nextButtonActionPerformed fills the summary card.
		 */
		private void initComponents() {

			keyValuePanel = new JPanel();
			keyValueScroll = new JScrollPane();
			keyValueTable = new JTable();
	        okPanel = new JPanel();
	        okButton = new JButton();
	        modeGroup = new ButtonGroup();
	        leftImagePanel = new JPanel();
	        iconLabel = new JLabel();
	        cardPanel = new JPanel();
	        welcomeCard = new JPanel();
	        welcomeInnerPanel = new JPanel();
	        welcomeLabel = new JLabel();
	        exportChoicePanel = new JPanel();
	        exportRadio = new JRadioButton();
	        importRadio = new JRadioButton();
	        generalDetailsCard = new JPanel();
	        generalDetailsPanel = new JPanel();
	        manifestVersionLabel = new JLabel();
	        manifestVersionField = new JTextField();
	        accessKeyLabel = new JLabel();
	        accessKeyField = new JTextField();
	        logPrefixLabel = new JLabel();
	        logPrefixField = new JTextField();
	        signatureNameLabel = new JLabel();
	        signatureNameField = new JTextField();
	        deviceIdLabel = new JLabel();
	        deviceIdField = new JTextField();
	        fileSystemLabel = new JLabel();
	        fileSystemCombo = new JComboBox();
	        logBucketLabel = new JLabel();
	        logBucketCombo = new JComboBox();
	        versionHintLabel = new JLabel();
	        deviceHintLabel = new JLabel();
	        logBucketHintLabel = new JLabel();
	        jobIdLabel = new JLabel();
	        jobIdField = new JTextField();
	        manifestDetailsCard = new JPanel();
	        operationDetailsCard = new JPanel();	        
	        operationBorderPanel = new JPanel();	        
	        operationFieldsPanel = new JPanel();
	        bucketCombo = new JComboBox();
	        prefixLabel = new JLabel();
	        prefixField = new JTextField();
	        beginMarkerLabel = new JLabel();
	        bucketNameLabel = new JLabel();
	        endMarkerLabel = new JLabel();
	        endMarkerField = new JTextField();
	        beginMarkerField = new JTextField();
	        targetDirField = new JTextField();
	        targetDirLabel = new JLabel();
	        recoveryDirLabel = new JLabel();
	        recoveryDirField = new JTextField();
	        rowButtonPanel = new JPanel();
	        addButton = new JButton();
	        removeButton = new JButton();	        
	        operationTablePanel = new JPanel();
	        returnAddressCard = new JPanel();
	        returnAddressPanel = new JPanel();
	        firstNameLabel = new JLabel();
	        firstNameField = new JTextField();
	        lastNameLabel = new JLabel();
	        lastNameField = new JTextField();
	        street1Label = new JLabel();
	        street1Field = new JTextField();
	        street2Label = new JLabel();
	        street2Field = new JTextField();
	        cityLabel = new JLabel();
	        cityField = new JTextField();
	        zipCodeLabel = new JLabel();
	        zipCodeField = new JTextField();
	        stateLabel = new JLabel();
	        stateField = new JTextField();
	        countryLabel = new JLabel();
	        countryField = new JTextField();
	        phoneLabel = new JLabel();
	        phoneField = new JTextField();
	        street3Field = new JTextField();
	        companyLabel = new JLabel();
	        companyField = new JTextField();
	        street3Label = new JLabel();
	        customsNoteLabel = new JLabel();
	        optionalGeneralCard1 = new JPanel();
	        notificationPanel = new JPanel();
	        notificationScroll = new JScrollPane();
	        notificationTable = new JTable();
	        customsPanel = new JPanel();
	        contentTableScroll = new JScrollPane();
	        contentTable = new JTable();
	        serviceDetailsPanel = new JPanel();
	        contentDetailsScroll = new JScrollPane();
	        contentDetailsArea = new JTextArea();
	        optionalUsCustomCard = new JPanel();
	        usCustomTablePanel = new JPanel();
	        usCustomTableScroll = new JScrollPane();
	        usCustomTable = new JTable();
	        usCustomDetailsPanel = new JPanel();
	        usCustomDetailsScroll = new JScrollPane();
	        usCustomDetailsArea = new JTextArea();
	        summaryCard = new JPanel();
	        bottomPanel = new JPanel();
	        mandatoryNoteLabel = new JLabel();
	        buttonPanel = new JPanel();
	        loadButton = new JButton();
	        createButton = new JButton();
	        previousButton = new JButton();
	        nextButton = new JButton();
	        cancelButton = new JButton();
	        saveLocalPanel = new JPanel();
	        saveLocalCheck = new JCheckBox();

	        keyValuePanel.setLayout(new GridBagLayout());

	        // The six key rows match operationsTable columns 0 to 5 in order.
	        // okButtonActionPerformed relies on this when it copies values across by index.
	        keyValueTable.setModel(new ImportExportKeyValueTableModel(this,
	            new Object [][] {
	                {"Bucket Name", null},
	                {"Prefix", null},
	                {"Begin marker", null},
	                {"End Marker", null},
	                {"Target Directory", null},
	                {"Recovery Directory", null}
	            },
	            new String [] {
	                "Key", "Value"
	            }
	        ));
	        keyValueTable.setRowHeight(20);
	        keyValueScroll.setViewportView(keyValueTable);

	        GridBagConstraints gridBagConstraints;
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        keyValuePanel.add(keyValueScroll, gridBagConstraints);

	        okPanel.setLayout(new GridBagLayout());

	        okButton.setText("Ok");
	        okButton.addActionListener(new ImportExportEditOkButtonListener(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.insets = new Insets(3, 4, 4, 4);
	        okPanel.add(okButton, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        keyValuePanel.add(okPanel, gridBagConstraints);
	        setLayout(new GridBagLayout());

	        leftImagePanel.setBackground(new Color(255, 255, 255));
	        leftImagePanel.setMaximumSize(new Dimension(100, 300));
	        leftImagePanel.setMinimumSize(new Dimension(100, 300));
	        leftImagePanel.setPreferredSize(new Dimension(100, 300));
	        leftImagePanel.setLayout(new GridBagLayout());

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        leftImagePanel.add(iconLabel, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
	        add(leftImagePanel, gridBagConstraints);

	        // CardLayout shows the first card added, the welcome card, and hides each later one as
	        // it is added. After that, the handlers switch cards with setVisible rather than
	        // through layout names, so the repeated "card8" and "card2" strings are never looked
	        // up.
	        cardPanel.setLayout(new CardLayout());

	        welcomeCard.setBackground(new Color(255, 255, 255));
	        // Each card's setName value, not its CardLayout string, is what identifies the current
	        // card for nextButtonActionPerformed and previousButtonActionPerformed.
	        welcomeCard.setName("WELCOME");
	        welcomeCard.setLayout(new GridBagLayout());

	        welcomeInnerPanel.setLayout(new GridBagLayout());

	        welcomeLabel.setText("<html>AWS Import/Export supports importing and exporting data into and out of Amazon S3 buckets using portable storage devices for transport. You must create the job and get a response from AWS before you can send your storage device to Amazon AWS. Select one option from below for getting start and than wizard provides you step-by-step instructions to set up and create an AWS Import/Export job.</html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
	        welcomeInnerPanel.add(welcomeLabel,gridBagConstraints);

	        exportChoicePanel.setLayout(new GridBagLayout());

	        modeGroup.add(exportRadio);
	        // Export is the initial choice. The constructor may change or lock it depending on
	        // appendToForm.
	        exportRadio.setSelected(true);
	        exportRadio.setText(" AWS Export");	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 3, 4, 4);
	        exportChoicePanel.add(exportRadio,gridBagConstraints);

	        modeGroup.add(importRadio);
	        importRadio.setText("AWS Import");
	        importRadio.setMaximumSize(new Dimension(87, 23));
	        importRadio.setMinimumSize(new Dimension(87, 23));
	        importRadio.setPreferredSize(new Dimension(87, 23));

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 3, 4, 4);
	        exportChoicePanel.add(importRadio,gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
	        welcomeInnerPanel.add(exportChoicePanel,gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        welcomeCard.add(welcomeInnerPanel,gridBagConstraints);
	        
	        cardPanel.add(welcomeCard, "card8");

	        generalDetailsCard.setName("GENERAL_DETAILS");
	        generalDetailsCard.setLayout(new GridBagLayout());

	        generalDetailsPanel.setBorder(BorderFactory.createTitledBorder("General Details"));
	        generalDetailsPanel.setLayout(new GridBagLayout());

	        manifestVersionLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        manifestVersionLabel.setText("<html>Manifest Version<font color=\"RED\">*</font></html>");

	        // Rows in generalDetailsPanel are set explicitly. Hints take rows 1, 4 and 6 across
	        // two columns, and each field sits beside its label in rows 2, 3, 5, 7, 8, 9 and 10,
	        // so a new field needs a free row.
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(manifestVersionLabel, gridBagConstraints);

	        manifestVersionField.setColumns(1);
	        manifestVersionField.setToolTipText("Version");
	        manifestVersionField.setMaximumSize(new Dimension(225, 25));
	        manifestVersionField.setMinimumSize(new Dimension(225, 25));
	        manifestVersionField.setPreferredSize(new Dimension(225, 25));
	        manifestVersionField.addActionListener(new ImportExportManifestVersionFieldForwarder(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(manifestVersionField, gridBagConstraints);

	        accessKeyLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        accessKeyLabel.setText("<html>Access Key ID<font color=\"RED\">*</font></html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 3;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(accessKeyLabel, gridBagConstraints);

	        // Shown but not editable. setInitialValueForManifest fills it from owner.accessKey.
	        accessKeyField.setEditable(false);
	        accessKeyField.setToolTipText("Access Key of Current Account");
	        accessKeyField.setMaximumSize(new Dimension(225, 25));
	        accessKeyField.setMinimumSize(new Dimension(225, 25));
	        accessKeyField.setPreferredSize(new Dimension(225, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 3;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1.0;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(accessKeyField, gridBagConstraints);

	        logPrefixLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        logPrefixLabel.setText("Log Prefix");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 8;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(logPrefixLabel, gridBagConstraints);

	        logPrefixField.setToolTipText("Prefix for log files of AWS Import Export operation");
	        logPrefixField.setMaximumSize(new Dimension(225, 25));
	        logPrefixField.setMinimumSize(new Dimension(225, 25));
	        logPrefixField.setPreferredSize(new Dimension(225, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 8;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(logPrefixField, gridBagConstraints);

	        signatureNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        signatureNameLabel.setText("Signature File Name");
	        signatureNameLabel.setToolTipText("Signature file name  that will be copied at the root path of media");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 9;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(signatureNameLabel, gridBagConstraints);
        	          
	        signatureNameField.setMaximumSize(new Dimension(225, 25));
	        signatureNameField.setMinimumSize(new Dimension(225, 25));
	        signatureNameField.setPreferredSize(new Dimension(225, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 9;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(signatureNameField, gridBagConstraints);


	        deviceIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        deviceIdLabel.setText("<html>Device ID<font color=\"RED\">*</font></html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 5;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(deviceIdLabel, gridBagConstraints);

	        deviceIdField.setToolTipText("ID is storage device's serial number or other unique identifier.");
	        deviceIdField.setMaximumSize(new Dimension(225, 25));
	        deviceIdField.setMinimumSize(new Dimension(225, 25));
	        deviceIdField.setPreferredSize(new Dimension(225, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 5;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1.0;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(deviceIdField, gridBagConstraints);	      	        

	        fileSystemLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        fileSystemLabel.setText("<html>File System<font color=\"RED\">*</font></html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 10;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(fileSystemLabel, gridBagConstraints);

	        // NTFS, the first entry, is the initial selection. showManifest can select another
	        // value from a loaded manifest.
	        fileSystemCombo.setModel(new DefaultComboBoxModel(new String[] { "NTFS", "FAT32", "EXT2", "EXT3" }));
	        fileSystemCombo.setToolTipText("Specifies the file system that you have installed on your storage device.");
	        fileSystemCombo.setMaximumSize(new Dimension(225, 25));
	        fileSystemCombo.setMinimumSize(new Dimension(225, 25));
	        fileSystemCombo.setPreferredSize(new Dimension(225, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 10;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(fileSystemCombo, gridBagConstraints);

	        logBucketLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        logBucketLabel.setText("Log Bucket Name");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 7;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(logBucketLabel, gridBagConstraints);

	        logBucketCombo.setToolTipText("Bucket Name where log file is to be created");
	        logBucketCombo.setMaximumSize(new Dimension(225, 25));
	        logBucketCombo.setMinimumSize(new Dimension(225, 25));
	        logBucketCombo.setPreferredSize(new Dimension(225, 25));
	        logBucketCombo.addActionListener(new ImportExportLogBucketComboForwarder(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 7;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(logBucketCombo, gridBagConstraints);

	        versionHintLabel.setText("<html>Identify the manifest specification version used to write the manifest file. The manifest version must be 2.0 to use S3 Import Export Service.</html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.gridwidth = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        generalDetailsPanel.add(versionHintLabel, gridBagConstraints);

	        deviceHintLabel.setText("<html>This ID is your storage device&#39;s serial number or another unique identifier. If your device does not have a unique number, please place a sticker with a unique identifier on the device and then enter that Device ID here.</html>\n");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 4;
	        gridBagConstraints.gridwidth = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        generalDetailsPanel.add(deviceHintLabel, gridBagConstraints);

	        logBucketHintLabel.setText("<html>Specify the Amazon S3 bucket where AWS Import/Export saves your log. You must create a bucket before we can save log data to it.</html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 6;
	        gridBagConstraints.gridwidth = 2;	        
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        generalDetailsPanel.add(logBucketHintLabel, gridBagConstraints);

	        // The job id label and field use the default grid positions. The constructor shows
	        // them only when editing.
	        jobIdLabel.setText("Job ID");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        generalDetailsPanel.add(jobIdLabel, gridBagConstraints);

	        jobIdField.setMaximumSize(new Dimension(200, 25));
	        jobIdField.setMinimumSize(new Dimension(200, 25));
	        jobIdField.setPreferredSize(new Dimension(200, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
	        generalDetailsPanel.add(jobIdField, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        generalDetailsCard.add(generalDetailsPanel,gridBagConstraints);

	        cardPanel.add(generalDetailsCard, "card8");

	        // This card starts empty. addImportPanel in the constructor gives it importPanel as
	        // its content.
	        manifestDetailsCard.setName("MANIFEST_DETAILS");
	        manifestDetailsCard.setLayout(new GridBagLayout());

	        cardPanel.add(manifestDetailsCard, "card9");

	        operationDetailsCard.setName("OPERATION_DETAILS");
	        operationDetailsCard.setLayout(new GridBagLayout());

	        operationBorderPanel.setBorder(BorderFactory.createTitledBorder("Operation Details"));
	        operationBorderPanel.setOpaque(false);
	        operationBorderPanel.setLayout(new GridBagLayout());

	        operationFieldsPanel.setMinimumSize(new Dimension(618, 50));
	        operationFieldsPanel.setName("");
	        operationFieldsPanel.setPreferredSize(new Dimension(353, 50));
	        operationFieldsPanel.setLayout(new GridBagLayout());	        

	        bucketCombo.setToolTipText("Bucket Name for which Manifest is being created");
	        bucketCombo.setMaximumSize(new Dimension(100, 23));
	        bucketCombo.setMinimumSize(new Dimension(100, 23));
	        bucketCombo.setPreferredSize(new Dimension(100, 23));
	        bucketCombo.addActionListener(new ImportExportBucketComboForwarder(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(bucketCombo, gridBagConstraints);

	        prefixLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        prefixLabel.setText("Prefix");
	        prefixLabel.setVerticalAlignment(SwingConstants.BOTTOM);
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(4, 8, 4, 5);
	        operationFieldsPanel.add(prefixLabel, gridBagConstraints);

	        prefixField.setToolTipText("Prefix for downloading file");
	        prefixField.setMinimumSize(new Dimension(100, 23));
	        prefixField.setPreferredSize(new Dimension(100, 23));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(prefixField, gridBagConstraints);

	        beginMarkerLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        beginMarkerLabel.setText("Begin Marker");
	        beginMarkerLabel.setVerticalAlignment(SwingConstants.BOTTOM);
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(4, 8, 4, 5);
	        operationFieldsPanel.add(beginMarkerLabel, gridBagConstraints);

	        bucketNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        bucketNameLabel.setText("<html>Bucket Name <font color=\"RED\">*</font></html>");
	        bucketNameLabel.setVerticalAlignment(SwingConstants.BOTTOM);
	        bucketNameLabel.setAlignmentY(0.0F);
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(4, 8, 4, 5);
	        operationFieldsPanel.add(bucketNameLabel, gridBagConstraints);	        

	        endMarkerLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        endMarkerLabel.setText("End Marker");
	        endMarkerLabel.setVerticalAlignment(SwingConstants.BOTTOM);	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(endMarkerLabel, gridBagConstraints);

	        endMarkerField.setColumns(1);
	        endMarkerField.setToolTipText("Download only keys that occur alphabetically before (and including) endMarker.");
	        endMarkerField.setMaximumSize(new Dimension(100, 23));
	        endMarkerField.setMinimumSize(new Dimension(100, 23));
	        endMarkerField.setPreferredSize(new Dimension(100, 23));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(endMarkerField, gridBagConstraints);

	        beginMarkerField.setToolTipText("The export job only includes keys that occur after beginMarker. ");
	        beginMarkerField.setMaximumSize(new Dimension(100, 23));
	        beginMarkerField.setMinimumSize(new Dimension(100, 23));
	        beginMarkerField.setPreferredSize(new Dimension(100, 23));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(beginMarkerField, gridBagConstraints);
	        
	        // "/" and "EXPORT-RECOVERY" are the same values okButtonActionPerformed puts back when
	        // those cells are left blank.
	        targetDirField.setText("/");
	        targetDirField.setMaximumSize(new Dimension(100, 23));
	        targetDirField.setMinimumSize(new Dimension(100, 23));
	        targetDirField.setPreferredSize(new Dimension(100, 23));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(targetDirField, gridBagConstraints);

	        targetDirLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        targetDirLabel.setText("Target Directory");
	        targetDirLabel.setVerticalAlignment(SwingConstants.BOTTOM);
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(targetDirLabel, gridBagConstraints);

	        recoveryDirLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        recoveryDirLabel.setText("Recovery Directory");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(recoveryDirLabel, gridBagConstraints);

	        recoveryDirField.setText("EXPORT-RECOVERY");
	        recoveryDirField.setMaximumSize(new Dimension(100, 23));
	        recoveryDirField.setMinimumSize(new Dimension(100, 23));
	        recoveryDirField.setPreferredSize(new Dimension(100, 23));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 5);
	        operationFieldsPanel.add(recoveryDirField, gridBagConstraints);

	        addButton.setText("Add");
	        addButton.setToolTipText("Insert into table");
	        addButton.setMaximumSize(new Dimension(75, 25));
	        addButton.setMinimumSize(new Dimension(75, 25));
	        addButton.setPreferredSize(new Dimension(75, 25));
	        addButton.addActionListener(new ImportExportAddButtonForwarder(this));
	        
	        rowButtonPanel.add(addButton);

	        removeButton.setText("Remove");
	        removeButton.setToolTipText("Remove from table");
	        removeButton.setMaximumSize(new Dimension(75, 25));
	        removeButton.setMinimumSize(new Dimension(75, 25));
	        removeButton.setPreferredSize(new Dimension(75, 25));
	        removeButton.addActionListener(new ImportExportRemoveButtonForwarder(this));
	        
	        rowButtonPanel.add(removeButton);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 3;
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        operationFieldsPanel.add(rowButtonPanel, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        operationBorderPanel.add(operationFieldsPanel, gridBagConstraints);

	        operationTablePanel.setMinimumSize(new Dimension(618, 72));
	        operationTablePanel.setPreferredSize(new Dimension(353, 72));
	        operationTablePanel.setLayout(new GridBagLayout());

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        operationBorderPanel.add(operationTablePanel, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        operationDetailsCard.add(operationBorderPanel,gridBagConstraints);

	        cardPanel.add(operationDetailsCard, "card8");

	        returnAddressCard.setName("RETURN_ADDRESS");
	        returnAddressCard.setLayout(new GridBagLayout());

	        returnAddressPanel.setBorder(BorderFactory.createTitledBorder("Return Address"));
	        returnAddressPanel.setLayout(new GridBagLayout());
	        
	        firstNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        firstNameLabel.setText("<html>First Name<font color=\"RED\">*</font></html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(firstNameLabel, gridBagConstraints);

	        firstNameField.setToolTipText("First Name of the user");
	        firstNameField.setMaximumSize(new Dimension(100, 25));
	        firstNameField.setMinimumSize(new Dimension(100, 25));
	        firstNameField.setPreferredSize(new Dimension(100, 25));	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(firstNameField, gridBagConstraints);
	                
	        lastNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        lastNameLabel.setText("<html>Last Name<font color=\"RED\">*</font></html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(lastNameLabel, gridBagConstraints);

	        lastNameField.setToolTipText("Last Name of the user");
	        lastNameField.setMaximumSize(new Dimension(100, 25));
	        lastNameField.setMinimumSize(new Dimension(100, 25));
	        lastNameField.setPreferredSize(new Dimension(100, 25));

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(6, 4, 4, 7);
	        returnAddressPanel.add(lastNameField, gridBagConstraints);
	        
	        street1Label.setHorizontalAlignment(SwingConstants.LEFT);
	        street1Label.setText("<html>Street-1<font color=\"RED\">*</font></html>");	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(street1Label, gridBagConstraints);

	        street1Field.setToolTipText("First Address");
	        street1Field.setMaximumSize(new Dimension(100, 25));
	        street1Field.setMinimumSize(new Dimension(100, 25));
	        street1Field.setPreferredSize(new Dimension(100, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(street1Field, gridBagConstraints);

	        street2Label.setHorizontalAlignment(SwingConstants.LEFT);
	        street2Label.setText("Street-2");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(street2Label, gridBagConstraints);

	        street2Field.setToolTipText("Second Address (optional)");
	        street2Field.setMaximumSize(new Dimension(100, 25));
	        street2Field.setMinimumSize(new Dimension(100, 25));
	        street2Field.setPreferredSize(new Dimension(100, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(street2Field, gridBagConstraints);

	        cityLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        cityLabel.setText("<html>City<font color=\"RED\">*</font></html>");	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 3;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(cityLabel, gridBagConstraints);

	        cityField.setToolTipText("City from where you are  sending media");
	        cityField.setMaximumSize(new Dimension(100, 25));
	        cityField.setMinimumSize(new Dimension(100, 25));
	        cityField.setPreferredSize(new Dimension(100, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 3;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(cityField, gridBagConstraints);

	        zipCodeLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        zipCodeLabel.setText("<html>Zip Code<font color=\"RED\">*</font></html>");	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 4;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(zipCodeLabel, gridBagConstraints);

	        zipCodeField.setToolTipText("Zip Code of the City");
	        zipCodeField.setMaximumSize(new Dimension(100, 25));
	        zipCodeField.setMinimumSize(new Dimension(100, 25));
	        zipCodeField.setPreferredSize(new Dimension(100, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 4;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(zipCodeField, gridBagConstraints);

	        stateLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        stateLabel.setText("<html>State<font color=\"RED\">*</font></html>");	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 3;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(stateLabel, gridBagConstraints);

	        stateField.setToolTipText("State name");
	        stateField.setMaximumSize(new Dimension(100, 25));
	        stateField.setMinimumSize(new Dimension(100, 25));
	        stateField.setPreferredSize(new Dimension(100, 25));	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 3;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(stateField, gridBagConstraints);

	        countryLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        countryLabel.setText("<html>Country<font color=\"RED\">*</font></html>");	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 4;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(countryLabel, gridBagConstraints);

	        countryField.setToolTipText("Country name");
	        countryField.setMaximumSize(new Dimension(100, 25));
	        countryField.setMinimumSize(new Dimension(100, 25));
	        countryField.setPreferredSize(new Dimension(100, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 4;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(countryField, gridBagConstraints);

	        phoneLabel.setHorizontalAlignment(SwingConstants.LEFT);
	        phoneLabel.setText("<html>Phone<font color=\"RED\">*</font></html>");	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 5;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(phoneLabel, gridBagConstraints);

	        phoneField.setToolTipText("Contact Number of the User");
	        phoneField.setMaximumSize(new Dimension(100, 25));
	        phoneField.setMinimumSize(new Dimension(100, 25));
	        phoneField.setPreferredSize(new Dimension(100, 25));	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 5;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(phoneField, gridBagConstraints);

	        street3Field.setToolTipText("First Address");
	        street3Field.setMaximumSize(new Dimension(100, 25));
	        street3Field.setMinimumSize(new Dimension(100, 25));
	        street3Field.setPreferredSize(new Dimension(100, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 3;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(street3Field, gridBagConstraints);

	        companyLabel.setText("Company");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(companyLabel, gridBagConstraints);

	        companyField.setMaximumSize(new Dimension(100, 25));
	        companyField.setMinimumSize(new Dimension(100, 25));
	        companyField.setPreferredSize(new Dimension(100, 25));
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 7);
	        returnAddressPanel.add(companyField, gridBagConstraints);

	        street3Label.setHorizontalAlignment(SwingConstants.LEFT);
	        street3Label.setText("Street-3");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 2;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        returnAddressPanel.add(street3Label, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        returnAddressCard.add(returnAddressPanel,gridBagConstraints);

	        customsNoteLabel.setText("<html><strong>Note : </strong>On Shipping a package to another country than US, you need to add all fields of US Custom in manifest file from Optional Fields.</html>");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	        returnAddressCard.add(customsNoteLabel,gridBagConstraints);

	        cardPanel.add(returnAddressCard, "card8");

	        optionalGeneralCard1.setBorder(BorderFactory.createTitledBorder("Optional"));
	        optionalGeneralCard1.setName("OPTIONALGENERAL1");
	        optionalGeneralCard1.setLayout(new GridBagLayout());

	        notificationPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 80));
	        notificationPanel.setMinimumSize(new Dimension(30, 80));
	        notificationPanel.setPreferredSize(new Dimension(459, 80));
	        notificationPanel.setLayout(new GridBagLayout());

	        // Row 0 is the notification email and row 1 the service level. saveOptionalValues and
	        // nextButtonActionPerformed address them by these indexes.
	        notificationTable.setModel(new ImportExportNotificationTableModel(this,
	            new Object [][] {
	                {"Notification Email", null},
	                {"Service Level", null}
	            },
	            new String [] {
	                "Key", "Value"
	            }
	        ));
	        notificationScroll.setViewportView(notificationTable);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 4, 3, 3);
	        notificationPanel.add(notificationScroll,gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 0.1;
	        optionalGeneralCard1.add(notificationPanel,gridBagConstraints);

	        customsPanel.setLayout(new GridBagLayout());

	        // saveOptionalValues reads rows 0 to 3 and row 5 into the General section, and row 4,
	        // the content types, into a section of its own.
	        contentTable.setModel(new ImportExportContentTableModel(this,
	            new Object [][] {
	                {"Content Disposition", null},
	                {"Content Language", null},
	                {"Expires", null},
	                {"Set Content Encoding", null},
	                {"Content Types", null},
	                {"Cache Control", null}
	            },
	            new String [] {
	                "Key", "Value"
	            }
	        ));
	        contentTableScroll.setViewportView(contentTable);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	        customsPanel.add(contentTableScroll,gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        optionalGeneralCard1.add(customsPanel,gridBagConstraints);

	        serviceDetailsPanel.setBorder(BorderFactory.createTitledBorder("Details"));
	        serviceDetailsPanel.setMinimumSize(new Dimension(35, 150));
	        serviceDetailsPanel.setPreferredSize(new Dimension(100, 150));
	        serviceDetailsPanel.setRequestFocusEnabled(false);
	        serviceDetailsPanel.setLayout(new GridBagLayout());

	        contentDetailsScroll.setPreferredSize(new Dimension(164, 50));

	        contentDetailsArea.setColumns(20);
	        contentDetailsArea.setEditable(false);
	        contentDetailsArea.setFont(new Font("Tahoma", Font.PLAIN, 13));
	        contentDetailsArea.setForeground(new Color(0, 0, 204));
	        contentDetailsArea.setRows(5);	        

	        contentDetailsScroll.setViewportView(contentDetailsArea);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 4);
	        serviceDetailsPanel.add(contentDetailsScroll,gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
	        gridBagConstraints.weightx = 1;
	        optionalGeneralCard1.add(serviceDetailsPanel,gridBagConstraints);

	        cardPanel.add(optionalGeneralCard1, "card2");

	        optionalUsCustomCard.setBorder(BorderFactory.createTitledBorder("Optional (US Custom)"));
	        optionalUsCustomCard.setName("OPTIONALGENERAL2");
	        optionalUsCustomCard.setLayout(new GridBagLayout());

	        usCustomTablePanel.setLayout(new GridBagLayout());

	        // Rows 0 to 7 map in order to dataDescription, dataValue, encryptedData,
	        // encryptionClassified5D992, exportCertifierName, prohibitedDevice,
	        // requiresExportLicense and storageDeviceValue in saveOptionalValues and
	        // nextButtonActionPerformed.
	        usCustomTable.setModel(new ImportExportUsCustomsTableModel(this,
	            new Object [][] {
	                {"Data Description", null},
	                {"Data Value", null},
	                {"Encrypted Data", null},
	                {"Encryption Classified 5D992", null},
	                {"Export Certifier Name", null},
	                {"Prohibited Device", null},
	                {"Requires Export License", null},
	                {"Storage Device Value", null}
	            },
	            new String [] {
	                "Key", "Value"
	            }) 
	        );
	        usCustomTableScroll.setViewportView(usCustomTable);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 4);
	        usCustomTablePanel.add(usCustomTableScroll,gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.gridwidth = 2;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        optionalUsCustomCard.add(usCustomTablePanel,gridBagConstraints);

	        usCustomDetailsPanel.setBorder(BorderFactory.createTitledBorder("Details"));
	        usCustomDetailsPanel.setMinimumSize(new Dimension(31, 150));
	        usCustomDetailsPanel.setPreferredSize(new Dimension(31, 150));
	        usCustomDetailsPanel.setLayout(new GridBagLayout());

	        usCustomDetailsArea.setColumns(20);
	        usCustomDetailsArea.setEditable(false);
	        usCustomDetailsArea.setFont(new Font("Tahoma", Font.PLAIN, 13));
	        usCustomDetailsArea.setForeground(new Color(0, 0, 204));
	        usCustomDetailsArea.setRows(5);
	        usCustomDetailsScroll.setViewportView(usCustomDetailsArea);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;
	        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
	        usCustomDetailsPanel.add(usCustomDetailsScroll,gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.gridwidth = 3;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.weightx = 1;
	        optionalUsCustomCard.add(usCustomDetailsPanel,gridBagConstraints);

	        cardPanel.add(optionalUsCustomCard, "card2");

	        // Starts empty. nextButtonActionPerformed replaces its contents with a fresh preview
	        // each time the wizard reaches it.
	        summaryCard.setBorder(BorderFactory.createTitledBorder("Preview Manifest Details"));
	        summaryCard.setName("SUMMARY");
	        summaryCard.setLayout(new GridBagLayout());

	        cardPanel.add(summaryCard, "card2");


	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.weighty = 1;

	        add(cardPanel, gridBagConstraints);

	        bottomPanel.setLayout(new GridBagLayout());

	        mandatoryNoteLabel.setForeground(new Color(255, 51, 0));
	        mandatoryNoteLabel.setText("* signed fields are mandatory");

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 0;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(2, 3, 2, 3);
	        bottomPanel.add(mandatoryNoteLabel, gridBagConstraints);

	        buttonPanel.setLayout(new GridBagLayout());

	        loadButton.setText("Load ");
	        loadButton.setToolTipText("Load Saved Manifest");
	        loadButton.setMaximumSize(new Dimension(100, 25));
	        loadButton.setMinimumSize(new Dimension(100, 25));
	        loadButton.setPreferredSize(new Dimension(100, 25));
	        loadButton.addActionListener(new ImportExportLoadButtonForwarder(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        gridBagConstraints.weightx = 1;
	        buttonPanel.add(loadButton,gridBagConstraints);

	        createButton.setText("Create");
	        createButton.setToolTipText("Generate Manifest");
	        createButton.setMaximumSize(new Dimension(100, 25));
	        createButton.setMinimumSize(new Dimension(100, 25));
	        createButton.setOpaque(false);
	        createButton.setPreferredSize(new Dimension(100, 25));
	        createButton.addActionListener(new ImportExportCreateButtonForwarder(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	        buttonPanel.add(createButton,gridBagConstraints);

	        previousButton.setText("Previous");
	        previousButton.setMaximumSize(new Dimension(100, 25));
	        previousButton.setMinimumSize(new Dimension(100, 25));
	        previousButton.setPreferredSize(new Dimension(100, 25));
	        previousButton.addActionListener(new ExportJobActionListener(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	        buttonPanel.add(previousButton,gridBagConstraints);


	        nextButton.setText("Next");
	        nextButton.setMaximumSize(new Dimension(100, 25));
	        nextButton.setMinimumSize(new Dimension(100, 25));
	        nextButton.setPreferredSize(new Dimension(100, 25));
	        nextButton.addActionListener(new ExportJobRefreshListener(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	        buttonPanel.add(nextButton,gridBagConstraints);

	        cancelButton.setText("Cancel");
	        cancelButton.setToolTipText("Cancel");
	        cancelButton.setMaximumSize(new Dimension(100, 25));
	        cancelButton.setMinimumSize(new Dimension(100, 25));
	        cancelButton.setPreferredSize(new Dimension(100, 25));
	        cancelButton.addActionListener(new ExportJobCloseListener(this));
	        
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	        buttonPanel.add(cancelButton, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 1;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        gridBagConstraints.weightx = 1;
	        bottomPanel.add(buttonPanel, gridBagConstraints);

	        saveLocalPanel.setLayout(new GridBagLayout());

	        // Disabled on every card except the summary in create mode. createExportJob checks it
	        // before writing the manifest file.
	        saveLocalCheck.setText("Save Manifest on Local Machine");
	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.insets = new Insets(7, 7, 7, 7);
	        saveLocalPanel.add(saveLocalCheck, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.anchor = GridBagConstraints.WEST;
	        gridBagConstraints.weightx = 1;
	        bottomPanel.add(saveLocalPanel, gridBagConstraints);

	        gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        gridBagConstraints.gridy = 1;
	        gridBagConstraints.gridwidth = 2;
	        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints.anchor = GridBagConstraints.EAST;
	        gridBagConstraints.weightx = 1;
	        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
	        add(bottomPanel, gridBagConstraints);	        
	    }
		
		/**
		 * Rebuilds options from the form, replacing everything it held, including leftovers loaded
		 * from an edited manifest. company and street3 go into returnAddress. The log bucket and
		 * the non-blank notification and content values go into General. Non-blank customs values
		 * go into usCustoms, and the content-types text goes into contentTypes. returnAddress and
		 * usCustoms are stored only when they have entries, while contentTypes is always stored,
		 * even empty.
		 */
		final void saveOptionalValues(){

			owner.selectEntry("Enter: saving optional values in Export/Import job. ");
			
			try{

				// Clearing first means values the user has since emptied in the form do not
				// survive from an earlier pass.
				options.clear();

				Hashtable returnAddressHash=new Hashtable();

				String customValue=companyField.getText();
				if (customValue!=null && (!customValue.trim().equalsIgnoreCase(""))){
					returnAddressHash.put("company", customValue);
				}
				customValue=street3Field.getText();
				if (customValue!=null && (!customValue.trim().equalsIgnoreCase(""))){
					returnAddressHash.put("street3", customValue);
				}
				if (!returnAddressHash.isEmpty()){
					options.put("returnAddress", returnAddressHash);
				}				

				Hashtable genralHash=new Hashtable();
				// Hashtable rejects null values. With no log bucket selected, this put throws, and
				// the catch leaves options holding at most the returnAddress section.
				genralHash.put("logBucket", (String)logBucketCombo.getSelectedItem());

				// Blankness is checked on the trimmed text, but the value is stored with its
				// original spacing.
				String value=(String)((DefaultTableModel)notificationTable.getModel()).getValueAt(0,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					genralHash.put("notificationEmail", value);
				}			
				value=(String)((DefaultTableModel)notificationTable.getModel()).getValueAt(1,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					genralHash.put("serviceLevel", value);
				}				
				value=(String)((DefaultTableModel)contentTable.getModel()).getValueAt(0,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					genralHash.put("contentDisposition", value);
				}				
				value=(String)((DefaultTableModel)contentTable.getModel()).getValueAt(1,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					genralHash.put("contentLanguage", value);
				}				
				value=(String)((DefaultTableModel)contentTable.getModel()).getValueAt(2,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					genralHash.put("expires", value);
				}				
				value=(String)((DefaultTableModel)contentTable.getModel()).getValueAt(3,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					genralHash.put("setContentEncoding", value);
				}				
				value=(String)((DefaultTableModel)contentTable.getModel()).getValueAt(5,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					genralHash.put("cacheControl", value);
				}				
				if (!genralHash.isEmpty()){

					options.put("General", genralHash);
				}
					
				Hashtable usCustomsHash=new Hashtable();
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(0,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("dataDescription", value);
				}		
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(1,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("dataValue", value);
				}		
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(2,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("encryptedData", value);
				}		
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(3,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("encryptionClassified5D992", value);
				}		
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(4,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("exportCertifierName", value);
				}		
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(5,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("prohibitedDevice", value);
				}		
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(6,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("requiresExportLicense", value);
				}		
				value=(String)((DefaultTableModel)usCustomTable.getModel()).getValueAt(7,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					usCustomsHash.put("storageDeviceValue", value);
				}
				if (!usCustomsHash.isEmpty()){
					options.put("usCustoms", usCustomsHash);
				}

				Hashtable contentTypesHash=new Hashtable();
				// Content types are entered as comma-separated key:value pairs. "jpg:image/jpeg,
				// gif:image/gif" gives jpg=image/jpeg and gif=image/gif. A piece without a colon
				// is skipped, and "a:b:c" keeps only a=b. The text nextButtonActionPerformed
				// writes back, "jpg: image/jpeg, ", parses to jpg=image/jpeg, because the trailing
				// blank piece has no colon.
				value=(String)((DefaultTableModel)contentTable.getModel()).getValueAt(4,1);
				if (value!=null && (!value.trim().equalsIgnoreCase(""))){
					String[] keys=value.split(",");
					for (String key:keys){
						String[] tempKeys;
						tempKeys=key.split(":");
						if ((tempKeys==null) || (tempKeys.length<2)){
							continue;
						}
						contentTypesHash.put(tempKeys[0].trim(),tempKeys[1].trim());
					}
				}
			    options.put("contentTypes", contentTypesHash);				
					
				owner.selectEntry("Exit: optional values has been saved in Export/Import job.");			
	
			}catch (Exception e1) {	
				String stack=LogUtil.stackTraceToString(e1);
				owner.removeEntry("Exception while saving optional values for aws export/import job Error- "+e1.getMessage()+"Stacktrace "+stack +" Cause "+e1.getCause());
			}			
		}

		/**
		 * Puts help text for one optional row into the details area of the card the row belongs
		 * to. Customs rows go to usCustomDetailsArea, and content and notification rows go to
		 * contentDetailsArea. key is compared, ignoring case, with the row labels set in
		 * initComponents. An unknown key leaves both areas unchanged, and a null key throws and is
		 * reported through panel.owner.
		 */
		static void showOptionalFieldDetails(ImportExportPanel panel, String key) {
			try{
				if (key.equalsIgnoreCase("Data Description")){
					panel.usCustomDetailsArea.setText("Use this field to provide a brief description of the data you are importing or exporting from AWS Import/Export. \nThe following example provides a general description of the data on the storage device. \ndataDescription: This device contains medical test results. \nType: String \nDefault: None \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Data Value")){
					panel.usCustomDetailsArea.setText("The monetary value (in US dollars) of the data on your storage device. \nThe following example shows that the value of the data on the storage device is $1350.00. \ndataValue: 1350.00 \nType: Float \nDefault: None \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Encrypted Data")){
					panel.usCustomDetailsArea.setText("Specifies whether (yes) or not (no) the data on your device is encrypted. See encryptionClassifiedSD992. \nThe following example specifies that the data is encrypted. \nencryptedData: yes \nType: Enum \nDefault: None \nValid Values: yes | no \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Encryption Classified 5D992")){
					panel.usCustomDetailsArea.setText("If the device includes encrypted data, this field specifies whether the software is properly classified as 5D992 under US Export Administration Regulations. This classification should be confirmed with the software manufacturer. Encryption software is eligible for AWS Import/Export only if it is classified as 5D992. \nencryptionClassifiedSD992: yes \nType: String \nDefault: None \nValid Values: yes | no \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Export Certifier Name")){
					panel.usCustomDetailsArea.setText("Specifies the name or company responsible for shipping the storage device. The following example specifies the certifier's name. \nexportCertifierName: John Doe \nType: String \nDefault: None \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Prohibited Device")){
					panel.usCustomDetailsArea.setText("Specifies whether (yes) or not (no) the import or export of the storage device and/or data prohibited by the regulations of any applicable country, including the United States Export Administration Regulations or the International Traffic in Arms Regulations? (Any prohibited devices and/or data are ineligible for AWS Import/Export) \nThe following example specifies that the device is prohibited. \nprohibitedDevice: no \nType: Enum \nDefault: None \nValid Values: yes | no \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Requires Export License")){
					panel.usCustomDetailsArea.setText("Specifies whether (yes) or not (no) the import or export of the device and/or data require a license under the regulations of any applicable country, including the United States Export Administration Regulations or the International Traffic in Arms Regulations? (Only devices and data that do not require a license, are classified as EAR99 under US Export Administration Regulations, and are not subject to the International Traffic in Arms Regulations, are eligible for AWS Import/Export) \nThe following example specifies that an export license is not required. \nrequiresExportLicense: no \nType: String \nDefault: no \nValid Values: yes | no \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Storage Device Value")){
					panel.usCustomDetailsArea.setText("The monetary value (in US dollars) of the storage device. The following example specifies that the storage device value is $250.00. \nstorageDeviceValue: 250.00 \nType: Float \nDefault: None \nCondition: Required when shipping storage devices in or out of the United States");
				}
				if (key.equalsIgnoreCase("Content Disposition")){
					panel.contentDetailsArea.setText("Specifies the Content-Disposition HTTP header to apply to all loaded files.");
				}
				if (key.equalsIgnoreCase("Content Language")){
					panel.contentDetailsArea.setText("Specifies the value of the HTTP Content-Language header field for all imported files.");
				}
				if (key.equalsIgnoreCase("Expires")){
					panel.contentDetailsArea.setText("Specifies the value of the HTTP Expires header field for all imported files.");
				}
				if (key.equalsIgnoreCase("Set Content Encoding")){
					panel.contentDetailsArea.setText("Specifies the value of the HTTP Content-Encoding header field for all imported files.");
				}
				if (key.equalsIgnoreCase("Content Types")){
					panel.contentDetailsArea.setText("Contains a map of case-insensitive strings that are key/value pairs that set the Content-Type header. \ncontentTypes:-\njpg: image/jpeg\ngif: image/gif\nmp3: audio/mpeg\ntxt: text/plain\nzip: application/zip)\n\n To add Content Type just add keys by comma seperator i.e. jpg:image/jpeg,gif:image/gif,mp3:audio/mpeg,txt:text/plain,zip:application/zip.");
				}
				if (key.equalsIgnoreCase("Cache Control")){
					panel.contentDetailsArea.setText("Specifies the value of the Cache-Control HTTP header field for all imported files.");
				}
				if (key.equalsIgnoreCase("Notification Email")){
					panel.contentDetailsArea.setText("A semicolon delimited list of email addresses where you want us to send job completed notification emails.");
				}
				if (key.equalsIgnoreCase("Service Level")){
					panel.contentDetailsArea.setText("Specifies the service level for the job.\nValid Values:-\nstandard\nexpeditedShipping");
				}
			}catch (Exception e1) {
				String stack=LogUtil.stackTraceToString(e1);
				panel.owner.removeEntry("Exception while showing messages for optional fields of aws export/import job Error- "+e1.getMessage()+"Stacktrace "+stack +" Cause "+e1.getCause());
			}
		}

		/**
		 * Builds the manifest, then either creates a new export job or updates the one whose id is
		 * in jobIdField, depending on panel.createMode. A create stores the returned job id and
		 * artifacts, then writes the signature (and the manifest, if saveLocalCheck is ticked)
		 * into a folder named after the job id. It then records the form through saveSettings and
		 * replaces the wizard dialog with a packaging-slip dialog. Failures with a friendly
		 * message from LogUtil show as a flag; others open a stack-trace dialog.
		 */
		static void createExportJob(ImportExportPanel panel) {
			panel.owner.selectEntry("Enter: Create Export job ");
			panel.owner.logInfo("Creating export Job.");
			String manifestPath=null;
			boolean updated=false;
			try{
				// The folder lookup and fallback are the same as in chooseManifestPath, so the
				// file chooser opens where job folders are created.
				String signatureDir;
				try{
					panel.owner.selectEntry("Getting Signature path from LordaRa.xml");
					signatureDir=LogUtil.getXmlTagValue(AppConfigBase.configFile,"ImportExportCofigPath");
					panel.owner.selectEntry("Signature path :"+signatureDir);
				}catch (Exception e2) {
					signatureDir=AppConfigBase.appDirectory+"ImportExportData/";
				}
				if ((signatureDir==null) || (signatureDir.equalsIgnoreCase(""))){
					signatureDir=AppConfigBase.appDirectory+"ImportExportData/";
				}
				String manifestText=panel.buildManifestText();
				// Nothing is sent while owner reports no connection. The user gets a message, and
				// the wizard stays open.
				if (!panel.owner.isConnected()){
					panel.owner.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", 0);
					return;
				}
				// A null manifest, produced when building the text failed, skips both create and
				// update without a message of its own.
				if (manifestText!=null){
					if (panel.createMode){
						panel.owner.selectEntry("Sending Request for creating Export job with maifes content: "+manifestText);
						boolean created=panel.jobService.createJob(manifestText, "Export", false);
						if (created){
							panel.owner.setFlagValue("Export Job Created successfully", false, 0);
							CreateJobResult result=panel.jobService.getLastCreatedJob();
							String jobId=result.getJobId();
							if (jobId!=null && !jobId.equalsIgnoreCase("")){
								panel.jobIdField.setText(jobId);
							}
							// Each artifact becomes one line holding its description and URL, and
							// the joined lines are kept in AppPaths.awsShippingAddress.
							AppPaths.awsShippingAddress=result.getArtifactList().stream().map(a -> a.getDescription() + " " + a.getURL()).collect(java.util.stream.Collectors.joining("\n"));
							if ((signatureDir==null) || (signatureDir.equalsIgnoreCase(""))){
								signatureDir=AppConfigBase.appDirectory+"Export";
							}
							// Example: with signatureDir "/data/ie/", job id "ABC12" and "/" as
							// the separator, the folder is "/data/ie//ABC12/". mkdirs also creates
							// any missing parent folders.
							String jobDir=signatureDir+File.separator+jobId+File.separator;
							if (!new File(jobDir).exists()){
								new File(jobDir).mkdirs();
							}
							// Without the check, manifestPath stays null, and saveSettings records
							// null as the manifest path.
							if (panel.saveLocalCheck.isSelected()){
								manifestPath=jobDir+"Manifest";
								if (LogUtil.saveLocalFile(manifestPath, manifestText)){
									panel.owner.setFlagValue("Manifest file for Export job  saved on local at path "+manifestPath, false, 0);
								}else{
									panel.owner.setFlagValue("Manifest file for Export job not saved on local at path "+manifestPath, false, 0);
								}
							}
							panel.owner.selectEntry("Getting Signature content");
							String signatureFileContents=result.getSignatureFileContents();
							panel.owner.selectEntry("Signature content received.");
							if (signatureFileContents!=null && !signatureFileContents.equalsIgnoreCase("")){
								String signaturePath;
								// A blank signature name falls back to a fixed file name inside
								// the job folder.
								if (panel.signatureNameField.getText().trim().equalsIgnoreCase("")){
									signaturePath=jobDir+"SINGNATURE";
								}else{
									signaturePath=jobDir+panel.signatureNameField.getText().trim();
								}
								panel.owner.logInfo("Saving Signature file path at  :"+signaturePath);
								if (LogUtil.saveLocalFile(signaturePath, signatureFileContents)){
									panel.owner.setFlagValue("Signature file for Eexport job saved on local at path -"+signaturePath, false, 0);
									// Settings are saved and the dialog is swapped only after the
									// signature file is written. A failed write leaves the wizard
									// open with no flag of its own.
									panel.saveSettings(manifestPath, signaturePath);
									if (created){
										try{
											// The panel's window is cast to JDialog. Any other
											// window type throws here, and the error is reported
											// without showing the packaging slip.
											JDialog dialog=(JDialog)LogUtil.findParentWindow((Container)panel.createButton);
											if (dialog!=null){
												dialog.dispose();
												panel.showPackagingSlipInfo("CREATE JOB");
											}
										}catch (Exception e2) {
											panel.owner.removeEntry("Exception while closing Export Mnaifest Ui  Error- "+e2.getMessage()+"Stacktrace "+e2.toString());
										}
									}
								}
							}else{
								panel.owner.setFlagValue("Signature file for Export job not saved on local.", false, 0);
							}
						}else{
							panel.owner.setFlagValue("Unable to create Export Job", false, 0);
						}
					}else{
						try{
							// saveSettings runs once updateJob returns, whether or not the update
							// succeeded, but is skipped when updateJob throws.
							updated=panel.jobService.updateJob(panel.jobIdField.getText().trim(), manifestText, "Export", false);
							panel.saveSettings(null, null);
							if (updated){
								try{
									JDialog dialog=(JDialog)LogUtil.findParentWindow((Container)panel.createButton);
									if (dialog!=null){
										dialog.dispose();
										panel.showPackagingSlipInfo("UPDATE JOB");
									}
								}catch (Exception e2) {
									String stack=LogUtil.stackTraceToString(e2);
									panel.owner.removeEntry("Exception while closing Export Mnaifest Ui  Error- "+e2.getMessage()+"Stacktrace "+stack +" Cause "+e2.getCause());
								}
							}
						}catch (Exception e2) {
							String message=LogUtil.getUserFriendlyMessage(e2);
							if (message==null){
								new StackTraceFormatter("Exception while updating job: "+e2.getMessage(), e2.toString(), e2, LogUtil.findParentWindow((Container)panel.createButton)).showDialog();
								panel.owner.removeEntry("Exception while updating job: Error- "+e2.getMessage()+"Stacktrace "+e2.toString());
							}else{
								panel.owner.setFlagValue(message, true, 0);
							}
						}
						// The final flag depends only on updated, so an update that threw also
						// ends with the failure flag after its own report.
						if (updated){
							panel.owner.setFlagValue("Export Job has been updated", false, 0);
						}else{
							panel.owner.setFlagValue("Unable to update Export Job", false, 0);
						}
					}
				}
				panel.owner.selectEntry("Exit: Create Export job ");
			}catch (Exception e1) {
				String message=LogUtil.getUserFriendlyMessage(e1);
				if (message==null){
					new StackTraceFormatter("Exception caught while creating job and saving Manifest, SINGNATURE file(s): "+e1.getMessage(), e1.toString(), e1, panel.owner.mainFrame).showDialog();
					panel.owner.removeEntry("Exception caught while creating job and saving Manifest, SINGNATURE file(s): Error- "+e1.getMessage()+"Stacktrace "+e1.toString());
					return;
				}
				panel.owner.setFlagValue(message, true, 0);
			}
		}

		/**
		 * Copies the six edited values from keyValueTable into the selected row of
		 * operationsTable, then disposes the dialog found above okButton's window. A blank bucket
		 * name stops with a message and leaves the row unchanged. A blank target directory becomes
		 * "/", a blank recovery directory becomes "EXPORT-RECOVERY", and any other blank becomes
		 * an empty string. With no row selected, the index is -1, setValueAt throws, and the catch
		 * reports it with the dialog still open.
		 */
		static void okButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {
			try{
				// Starting an edit on another cell first stops any edit in progress, so a value
				// still being typed is committed to the model before it is read.
				panel.keyValueTable.editCellAt(0, 0);
				for (int i=0;i<6;i++){
					String value=(String)((DefaultTableModel)panel.keyValueTable.getModel()).getValueAt(i,1);
					if (value!=null && !value.trim().equalsIgnoreCase("")){
						((DefaultTableModel)panel.operationsTable.getModel()).setValueAt(value, panel.operationsTable.getSelectedRow(), i);
					}else{
						if (i==0){
							JOptionPane.showMessageDialog((JDialog)LogUtil.findParentWindow(panel.okButton.getParent()), "Bucket name can not be blank.");
							return;
						}
						if (i==4){
							((DefaultTableModel)panel.operationsTable.getModel()).setValueAt("/", panel.operationsTable.getSelectedRow(), i);
						}else if (i==5){
							((DefaultTableModel)panel.operationsTable.getModel()).setValueAt("EXPORT-RECOVERY", panel.operationsTable.getSelectedRow(), i);
						}else{
							((DefaultTableModel)panel.operationsTable.getModel()).setValueAt("", panel.operationsTable.getSelectedRow(), i);
						}
					}
				}
				Dialog dialog=(Dialog)LogUtil.findOwnerDialog((JDialog)LogUtil.findParentWindow(panel.okButton.getParent()));
				if (dialog!=null){
					dialog.dispose();
				}
			}catch (Exception e1) {
				String stack=LogUtil.stackTraceToString(e1);
				panel.owner.removeEntry("Exception while saving & disposing `show & edit` panel.  Error- "+e1.getMessage()+"Stacktrace "+stack +" Cause "+e1.getCause());
			}
		}

		static void manifestVersionFieldActionPerformed(ImportExportPanel panel, ActionEvent event) {}

		static void logBucketComboActionPerformed(ImportExportPanel panel, ActionEvent event) {}

		static void bucketComboActionPerformed(ImportExportPanel panel, ActionEvent event) {}

		static void addButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {}

		static void removeButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {}

		static void loadButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {}

		static void createButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {}

		/**
		 * Moves the wizard back one card. Each branch shows exactly one card and resets the button
		 * states. General details goes back to welcome, manifest and operation details go back to
		 * general details, and return address goes back to operation details for export or
		 * manifest details for import. The two optional cards and the summary each step back one
		 * card in order. Leaving the customs card or the summary clears options, and leaving the
		 * summary also turns the next button's text back to "Next".
		 */
		static void previousButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {
			panel.owner.selectEntry("Enter: request for `Previous` wizard option");
			try{
				String cardName=null;
				// The current card is the visible child. If none is visible, cardName stays null
				// and the first comparison throws into the catch. The welcome card has no branch,
				// so Previous there changes nothing.
				Component[] components=panel.cardPanel.getComponents();
				for (int i=0;i<components.length;i++){
					Component component=components[i];
					if (component.isVisible()){
						cardName=((JPanel)component).getName();
					}
				}
				if (cardName.equalsIgnoreCase("GENERAL_DETAILS")){
					panel.welcomeCard.setVisible(true);
					panel.generalDetailsCard.setVisible(false);
					panel.operationDetailsCard.setVisible(false);
					panel.manifestDetailsCard.setVisible(false);
					panel.operationDetailsCard.setVisible(false);
					panel.returnAddressCard.setVisible(false);
					panel.optionalGeneralCard1.setVisible(false);
					panel.optionalUsCustomCard.setVisible(false);
					panel.summaryCard.setVisible(false);
					panel.previousButton.setEnabled(false);
					panel.nextButton.setEnabled(true);
					// Loading a saved manifest is offered again on the welcome card, but only when
					// creating a job.
					if (panel.createMode){
						panel.loadButton.setEnabled(true);
					}else{
						panel.loadButton.setEnabled(false);
					}
					panel.saveLocalCheck.setEnabled(false);
				}else if (cardName.equalsIgnoreCase("MANIFEST_DETAILS")){
					panel.welcomeCard.setVisible(false);
					panel.manifestDetailsCard.setVisible(false);
					panel.generalDetailsCard.setVisible(true);
					panel.operationDetailsCard.setVisible(false);
					panel.returnAddressCard.setVisible(false);
					panel.optionalGeneralCard1.setVisible(false);
					panel.optionalUsCustomCard.setVisible(false);
					panel.summaryCard.setVisible(false);
					panel.nextButton.setEnabled(true);
					panel.previousButton.setEnabled(true);
					panel.loadButton.setEnabled(false);
					panel.saveLocalCheck.setEnabled(false);
				}else if (cardName.equalsIgnoreCase("OPERATION_DETAILS")){
					panel.manifestDetailsCard.setVisible(false);
					panel.generalDetailsCard.setVisible(true);
					panel.welcomeCard.setVisible(false);
					panel.operationDetailsCard.setVisible(false);
					panel.returnAddressCard.setVisible(false);
					panel.optionalGeneralCard1.setVisible(false);
					panel.optionalUsCustomCard.setVisible(false);
					panel.summaryCard.setVisible(false);
					panel.nextButton.setEnabled(true);
					panel.previousButton.setEnabled(true);
					panel.loadButton.setEnabled(false);
					panel.saveLocalCheck.setEnabled(false);
				}else if (cardName.equalsIgnoreCase("RETURN_ADDRESS")){
					if (panel.exportRadio.isSelected()){
						panel.operationDetailsCard.setVisible(true);
						panel.manifestDetailsCard.setVisible(false);
					}else{
						panel.operationDetailsCard.setVisible(false);
						panel.manifestDetailsCard.setVisible(true);
					}
					panel.welcomeCard.setVisible(false);
					panel.generalDetailsCard.setVisible(false);
					panel.returnAddressCard.setVisible(false);
					panel.optionalGeneralCard1.setVisible(false);
					panel.optionalUsCustomCard.setVisible(false);
					panel.summaryCard.setVisible(false);
					panel.nextButton.setEnabled(true);
					panel.previousButton.setEnabled(true);
					panel.loadButton.setEnabled(false);
					panel.saveLocalCheck.setEnabled(false);
				}else if (cardName.equalsIgnoreCase("OPTIONALGENERAL1")){
					// These calls commit any cell edit still open on the optional general card
					// before it is hidden.
					panel.contentTable.editCellAt(0, 0);
					panel.notificationTable.editCellAt(0, 0);
					panel.welcomeCard.setVisible(false);
					panel.manifestDetailsCard.setVisible(false);
					panel.generalDetailsCard.setVisible(false);
					panel.operationDetailsCard.setVisible(false);
					panel.returnAddressCard.setVisible(true);
					panel.optionalGeneralCard1.setVisible(false);
					panel.optionalUsCustomCard.setVisible(false);
					panel.summaryCard.setVisible(false);
					panel.nextButton.setEnabled(true);
					panel.previousButton.setEnabled(true);
					panel.loadButton.setEnabled(false);
					panel.saveLocalCheck.setEnabled(false);
				}else if (cardName.equalsIgnoreCase("OPTIONALGENERAL2")){
					// Once options is cleared, the forward branches find nothing to copy back, so
					// the tables keep the values they already show.
					panel.options.clear();
					panel.usCustomTable.editCellAt(0, 0);
					panel.welcomeCard.setVisible(false);
					panel.manifestDetailsCard.setVisible(false);
					panel.generalDetailsCard.setVisible(false);
					panel.operationDetailsCard.setVisible(false);
					panel.returnAddressCard.setVisible(false);
					panel.optionalGeneralCard1.setVisible(true);
					panel.optionalUsCustomCard.setVisible(false);
					panel.summaryCard.setVisible(false);
					panel.nextButton.setEnabled(true);
					panel.previousButton.setEnabled(true);
					panel.loadButton.setEnabled(false);
					panel.saveLocalCheck.setEnabled(false);
				}else if (cardName.equalsIgnoreCase("SUMMARY")){
					panel.options.clear();
					panel.welcomeCard.setVisible(false);
					panel.manifestDetailsCard.setVisible(false);
					panel.generalDetailsCard.setVisible(false);
					panel.operationDetailsCard.setVisible(false);
					panel.returnAddressCard.setVisible(false);
					panel.optionalGeneralCard1.setVisible(false);
					panel.optionalUsCustomCard.setVisible(true);
					panel.summaryCard.setVisible(false);
					panel.previousButton.setEnabled(true);
					panel.nextButton.setVisible(true);
					panel.nextButton.setText("Next");
					panel.loadButton.setEnabled(false);
					panel.saveLocalCheck.setEnabled(false);
				}
				// updateUI and validate on both the card panel and the panel itself make the
				// visibility changes take effect in the layout.
				panel.cardPanel.updateUI();
				panel.cardPanel.validate();
				panel.updateUI();
				panel.validate();
				panel.owner.selectEntry("Exit: `Previous` wizard option has been displayed");
			}catch (Exception e1) {
				String stack=LogUtil.stackTraceToString(e1);
				panel.owner.removeEntry("Exception while showing `PREVIOUS` wizard panel to create aws imort/export job.  Error- "+e1.getMessage()+"Stacktrace "+stack +" Cause "+e1.getCause());
			}
		}

		/**
		 * Advances the wizard one card. It first checks the current card's required fields and
		 * stops with a message at the first blank one. While the button reads "Next", it goes from
		 * welcome to general details, then to operation details for export or manifest details for
		 * import, then return address, optional general, optional customs and summary. Along the
		 * way it copies values held in options into each card's fields. On reaching the summary,
		 * it saves the optional values, builds the preview and renames itself "Create Job" or
		 * "Update Job".
		 */
		static void nextButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {
			panel.owner.selectEntry("Enter: request for `NEXT` wizard option");
			try{
				// The button's text doubles as the wizard's state: any text other than "Next"
				// means the summary is showing.
				if (panel.nextButton.getText().equalsIgnoreCase("Next")){
					String cardName=null;
					Component[] components=panel.cardPanel.getComponents();
					for (int i=0;i<components.length;i++){
						Component component=components[i];
						if (component.isVisible()){
							cardName=((JPanel)component).getName();
						}
					}
					if (cardName.equalsIgnoreCase("WELCOME")){
						panel.welcomeCard.setVisible(false);
						panel.generalDetailsCard.setVisible(true);
						panel.manifestDetailsCard.setVisible(false);
						panel.operationDetailsCard.setVisible(false);
						panel.returnAddressCard.setVisible(false);
						panel.optionalGeneralCard1.setVisible(false);
						panel.optionalUsCustomCard.setVisible(false);
						panel.summaryCard.setVisible(false);
						panel.nextButton.setEnabled(true);
						panel.previousButton.setEnabled(true);
						panel.loadButton.setEnabled(false);
						panel.saveLocalCheck.setEnabled(false);
						// The file system row applies only to export jobs.
						if (panel.exportRadio.isSelected()){
							panel.fileSystemLabel.setVisible(true);
							panel.fileSystemCombo.setVisible(true);
						}else{
							panel.fileSystemLabel.setVisible(false);
							panel.fileSystemCombo.setVisible(false);
						}
					}else if (cardName.equalsIgnoreCase("GENERAL_DETAILS")){
						String text=panel.manifestVersionField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Manifest version can not be blank.");
							return;
						}
						text=panel.accessKeyField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Access Key ID can not be blank.");
							return;
						}
						text=panel.deviceIdField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Device ID can not be blank.");
							return;
						}
						panel.welcomeCard.setVisible(false);
						panel.generalDetailsCard.setVisible(false);
						// Export jobs continue to the operation rows. Import jobs continue to the
						// import panel on the manifest details card.
						if (panel.exportRadio.isSelected()){
							panel.operationDetailsCard.setVisible(true);
							panel.manifestDetailsCard.setVisible(false);
						}else{
							panel.manifestDetailsCard.setVisible(true);
							panel.operationDetailsCard.setVisible(false);
						}
						panel.returnAddressCard.setVisible(false);
						panel.optionalGeneralCard1.setVisible(false);
						panel.optionalUsCustomCard.setVisible(false);
						panel.summaryCard.setVisible(false);
						panel.nextButton.setEnabled(true);
						panel.previousButton.setEnabled(true);
						panel.loadButton.setEnabled(false);
						panel.saveLocalCheck.setEnabled(false);
					}else if (cardName.equalsIgnoreCase("MANIFEST_DETAILS")){
						if (panel.exportRadio.isSelected()){
							panel.operationDetailsCard.setVisible(true);
							panel.returnAddressCard.setVisible(false);
						}else{
							panel.returnAddressCard.setVisible(true);
							panel.operationDetailsCard.setVisible(false);
						}
						panel.welcomeCard.setVisible(false);
						panel.manifestDetailsCard.setVisible(false);
						panel.generalDetailsCard.setVisible(false);
						panel.optionalGeneralCard1.setVisible(false);
						panel.optionalUsCustomCard.setVisible(false);
						panel.summaryCard.setVisible(false);
						panel.nextButton.setEnabled(true);
						panel.previousButton.setEnabled(true);
						panel.loadButton.setEnabled(false);
						panel.saveLocalCheck.setEnabled(false);
					}else if (cardName.equalsIgnoreCase("OPERATION_DETAILS")){
						// At least one operation row is needed to leave the operations card.
						if (((DefaultTableModel)panel.operationsTable.getModel()).getRowCount()<=0){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Operation details can not be blank.");
							return;
						}
						panel.welcomeCard.setVisible(false);
						panel.manifestDetailsCard.setVisible(false);
						panel.generalDetailsCard.setVisible(false);
						panel.operationDetailsCard.setVisible(false);
						panel.returnAddressCard.setVisible(true);
						panel.optionalGeneralCard1.setVisible(false);
						panel.optionalUsCustomCard.setVisible(false);
						panel.summaryCard.setVisible(false);
						panel.nextButton.setEnabled(true);
						panel.previousButton.setEnabled(true);
						panel.loadButton.setEnabled(false);
						panel.saveLocalCheck.setEnabled(false);
						Hashtable returnAddress;
						// When options holds street3 or company, those values are copied back into
						// their fields before the return-address card is shown.
						if (panel.options!=null && (returnAddress=(Hashtable)panel.options.get("returnAddress"))!=null && !returnAddress.isEmpty()){
							String street3;
							if (returnAddress.containsKey("street3") && (street3=(String)returnAddress.get("street3"))!=null && !street3.equalsIgnoreCase("")){
								panel.street3Field.setText(street3);
							}
							String company;
							if (returnAddress.containsKey("company") && (company=(String)returnAddress.get("company"))!=null && !company.equalsIgnoreCase("")){
								panel.companyField.setText(company);
							}
						}
					}else if (cardName.equalsIgnoreCase("RETURN_ADDRESS")){
						String text=panel.firstNameField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "First Name can not be blank.");
							return;
						}
						text=panel.lastNameField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Last Name can not be blank.");
							return;
						}
						text=panel.street1Field.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Street can not be blank.");
							return;
						}
						text=panel.cityField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "City can not be blank.");
							return;
						}
						text=panel.stateField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "State can not be blank.");
							return;
						}
						text=panel.zipCodeField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Zip Code can not be blank.");
							return;
						}
						text=panel.countryField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Country can not be blank.");
							return;
						}
						text=panel.phoneField.getText();
						if (text==null || text.trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(panel.generalDetailsCard, "Phone can not be blank.");
							return;
						}
						// The content-header table is hidden for export jobs, so an export's
						// optional card shows only the notification rows.
						if (panel.exportRadio.isSelected()){
							panel.customsPanel.setVisible(false);
						}else{
							panel.customsPanel.setVisible(true);
						}
						if (panel.options!=null){
							Hashtable contentTypes;
							// Content types are written back as "key: value, " pairs.
							// jpg=image/jpeg gives "jpg: image/jpeg, ", which saveOptionalValues
							// parses back into the same pair.
							if ((contentTypes=(Hashtable)panel.options.get("contentTypes"))!=null && !contentTypes.isEmpty()){
								StringBuilder builder=new StringBuilder();
								Enumeration enumerate=contentTypes.keys();
								while (enumerate.hasMoreElements()){
									String key=(String)enumerate.nextElement();
									String value=(String)contentTypes.get(key);
									builder.append(key+": ");
									builder.append(value+", ");
								}
								((DefaultTableModel)panel.contentTable.getModel()).setValueAt(builder.toString(), 4, 1);
							}
							Hashtable generalHash;
							// General keys are matched, ignoring case, onto the notification and
							// content rows. logBucket is skipped because the combo already holds
							// it, and unknown keys stay only in options.
							if ((generalHash=(Hashtable)panel.options.get("General"))!=null && !generalHash.isEmpty()){
								try{
									Enumeration enumerate=generalHash.keys();
									while (enumerate.hasMoreElements()){
										String key=(String)enumerate.nextElement();
										String value=(String)generalHash.get(key);
										if (!key.equalsIgnoreCase("logBucket")){
											if (key.toLowerCase().equals("notificationemail")){
												((DefaultTableModel)panel.notificationTable.getModel()).setValueAt(value, 0, 1);
												continue;
											}
											if (key.toLowerCase().equals("servicelevel")){
												((DefaultTableModel)panel.notificationTable.getModel()).setValueAt(value, 1, 1);
												continue;
											}
											if (key.toLowerCase().equals("contentdisposition")){
												((DefaultTableModel)panel.contentTable.getModel()).setValueAt(value, 0, 1);
												continue;
											}
											if (key.toLowerCase().equals("contentlanguage")){
												((DefaultTableModel)panel.contentTable.getModel()).setValueAt(value, 1, 1);
												continue;
											}
											if (key.toLowerCase().equals("expires")){
												((DefaultTableModel)panel.contentTable.getModel()).setValueAt(value, 2, 1);
												continue;
											}
											if (key.toLowerCase().equals("setcontentencoding")){
												((DefaultTableModel)panel.contentTable.getModel()).setValueAt(value, 3, 1);
												continue;
											}
											if (key.toLowerCase().equals("cachecontrol")){
												((DefaultTableModel)panel.contentTable.getModel()).setValueAt(value, 5, 1);
											}
										}
									}
								}catch (Exception e1) {
									panel.owner.removeEntry("Exception caught while previewing manifest file -(General).... error : "+e1.toString());
								}
							}
						}
						panel.welcomeCard.setVisible(false);
						panel.manifestDetailsCard.setVisible(false);
						panel.generalDetailsCard.setVisible(false);
						panel.operationDetailsCard.setVisible(false);
						panel.returnAddressCard.setVisible(false);
						panel.optionalGeneralCard1.setVisible(true);
						panel.optionalUsCustomCard.setVisible(false);
						panel.summaryCard.setVisible(false);
						panel.nextButton.setEnabled(true);
						panel.previousButton.setEnabled(true);
						panel.loadButton.setEnabled(false);
						panel.saveLocalCheck.setEnabled(false);
						panel.contentDetailsArea.setText("We use this parameter to complete your customs paperwork when shipping devices to or from the U.S. All other parameters are subfields of this parameter. The following shows a sample use of usCustoms. \nusCustoms: dataDescription: This device contains medical test results. \ndataValue: 1350.00 \nencryptedData: yes \nencryptionClassifiedSD992: yes \nexportCertifierName: John Doe \nprohibitedDevice: yes \nrequiresExportLicense: yes  \nstorageDeviceValue: 250.00 \nType: String \nDefault: None \nSubfields: All of the other U.S. Customs parameters \nCondition: Required when shipping storage devices in or out of the United States");
					}else if (cardName.equalsIgnoreCase("OPTIONALGENERAL1")){
						// Commits any cell still being edited on the optional general card before
						// moving on.
						panel.contentTable.editCellAt(0, 0);
						panel.notificationTable.editCellAt(0, 0);
						Hashtable usCustoms;
						// Customs values held in options go back into the customs rows by the same
						// index order saveOptionalValues reads them in.
						if (panel.options!=null && (usCustoms=(Hashtable)panel.options.get("usCustoms"))!=null && !usCustoms.isEmpty()){
							Enumeration enumerate=usCustoms.keys();
							while (enumerate.hasMoreElements()){
								String key=(String)enumerate.nextElement();
								String value=(String)usCustoms.get(key);
								if (key.toLowerCase().equals("datadescription")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 0, 1);
									continue;
								}
								if (key.toLowerCase().equals("datavalue")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 1, 1);
									continue;
								}
								if (key.toLowerCase().equals("encrypteddata")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 2, 1);
									continue;
								}
								if (key.toLowerCase().equals("encryptionclassified5d992")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 3, 1);
									continue;
								}
								if (key.toLowerCase().equals("exportcertifiername")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 4, 1);
									continue;
								}
								if (key.toLowerCase().equals("prohibiteddevice")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 5, 1);
									continue;
								}
								if (key.toLowerCase().equals("requiresexportlicense")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 6, 1);
									continue;
								}
								if (key.toLowerCase().equals("storagedevicevalue")){
									((DefaultTableModel)panel.usCustomTable.getModel()).setValueAt(value, 7, 1);
								}
							}
						}
						panel.welcomeCard.setVisible(false);
						panel.manifestDetailsCard.setVisible(false);
						panel.generalDetailsCard.setVisible(false);
						panel.operationDetailsCard.setVisible(false);
						panel.returnAddressCard.setVisible(false);
						panel.optionalGeneralCard1.setVisible(false);
						panel.optionalUsCustomCard.setVisible(true);
						panel.summaryCard.setVisible(false);
						panel.nextButton.setEnabled(true);
						panel.previousButton.setEnabled(true);
						panel.loadButton.setEnabled(false);
						panel.saveLocalCheck.setEnabled(false);
						panel.usCustomDetailsArea.setText("We use this parameter to complete your customs paperwork when shipping devices to or from the U.S. All other parameters are subfields of this parameter. The following shows a sample use of usCustoms. \nusCustoms: dataDescription: This device contains medical test results. \ndataValue: 1350.00 \nencryptedData: yes \nencryptionClassifiedSD992: yes \nexportCertifierName: John Doe \nprohibitedDevice: yes \nrequiresExportLicense: yes  \nstorageDeviceValue: 250.00 \nType: String \nDefault: None \nSubfields: All of the other U.S. Customs parameters \nCondition: Required when shipping storage devices in or out of the United States");
					}else{
						// Any card name other than the customs card ends here with no change.
						if (!cardName.equalsIgnoreCase("OPTIONALGENERAL2")){
							return;
						}
						// Commits a customs cell still being edited, so saveOptionalValues reads
						// its value.
						panel.usCustomTable.editCellAt(0, 0);
						// options is rebuilt from the form before either preview reads it.
						panel.saveOptionalValues();
						JScrollPane previewPane;
						if (panel.exportRadio.isSelected()){
							previewPane=panel.buildPreviewPane();
						}else{
							// Import previews come from importPanel, given options and the shared
							// form values. This branch needs importPanel, which the constructor
							// builds in every case except editing an export job, where the radios
							// are locked on export.
							ImportDetailsPanel detailsPanel=panel.importPanel;
							Hashtable optionValues=panel.options;
							panel.jobIdField.getText().trim();
							String manifestVersion=panel.manifestVersionField.getText().trim();
							String accessKey=panel.accessKeyField.getText().trim();
							String signatureName=panel.signatureNameField.getText().trim();
							String deviceId=panel.deviceIdField.getText().trim();
							panel.logBucketCombo.getSelectedItem().toString();
							previewPane=detailsPanel.buildManifestPreview(optionValues, manifestVersion, accessKey, signatureName, deviceId, panel.logPrefixField.getText().trim(), panel.firstNameField.getText().trim(),
									panel.lastNameField.getText().trim(), panel.street1Field.getText().trim(), panel.street2Field.getText().trim(),
									panel.cityField.getText().trim(), panel.zipCodeField.getText().trim(), panel.stateField.getText().trim(),
									panel.countryField.getText().trim(), panel.phoneField.getText().trim());
						}
						// Any earlier preview is removed, so going back and then forward again
						// shows a fresh one.
						panel.summaryCard.removeAll();
						panel.layoutConstraints=new GridBagConstraints();
						// The preview takes the whole summary card.
						panel.layoutConstraints.gridwidth=GridBagConstraints.REMAINDER;
						panel.layoutConstraints.fill=GridBagConstraints.BOTH;
						panel.layoutConstraints.weightx=1.0;
						panel.layoutConstraints.weighty=1.0;
						panel.layoutConstraints.insets=new Insets(4, 4, 4, 4);
						panel.summaryCard.add(previewPane, panel.layoutConstraints);
						panel.welcomeCard.setVisible(false);
						panel.manifestDetailsCard.setVisible(false);
						panel.generalDetailsCard.setVisible(false);
						panel.operationDetailsCard.setVisible(false);
						panel.returnAddressCard.setVisible(false);
						panel.optionalGeneralCard1.setVisible(false);
						panel.optionalUsCustomCard.setVisible(false);
						panel.summaryCard.setVisible(true);
						// Saving the manifest locally is offered only when creating a job.
						if (panel.createMode){
							panel.saveLocalCheck.setEnabled(true);
						}else{
							panel.saveLocalCheck.setEnabled(false);
						}
						panel.nextButton.setVisible(true);
						if (panel.createMode){
							panel.nextButton.setText("Create Job");
						}else{
							panel.nextButton.setText("Update Job");
						}
						panel.previousButton.setEnabled(true);
						panel.loadButton.setEnabled(false);
					}
					panel.cardPanel.updateUI();
					panel.cardPanel.validate();
					panel.updateUI();
					panel.validate();
				}else{
					// Once the button has been renamed, a click is passed on to createButton,
					// whose listeners run even though the button is hidden.
					panel.createButton.doClick();
				}
				panel.owner.selectEntry("Exit: `NEXT` wizard option has been shown.");
			}catch (Exception e1) {
				String stack=LogUtil.stackTraceToString(e1);
				panel.owner.removeEntry("Exception while showing `NEXT` wizard panel to create aws imort/export job.  Error- "+e1.getMessage()+"Stacktrace "+stack +" Cause "+e1.getCause());
			}
		}

		static void cancelButtonActionPerformed(ImportExportPanel panel, ActionEvent event) {}

	}
