/*
 * Builds a Swing panel in which the user edits a key/value table of headers and then queues a bulk
 * add, edit or delete of metadata for the objects under a path in a bucket. The setters must be
 * called before initPanel, because initPanel and loadMetadata use logger, s3Service and bucketName
 * right away. initPanel wires the buttons and lays out the table and the storage panel, then calls
 * loadMetadata to prefill the table from the bucket's stored defaults. On save, collectMetadata
 * copies the rows into the shared metadata field, and a background thread hands a
 * Base64-serialized argument list to a TaskQueue; in Add mode it may also save the headers as
 * bucket defaults.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXHyperlink;
import org.jets3t.service.g_2;

import com.lordara.util.AccessLevel;
import com.lordara.util.MakeBucketDefault;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.LogUtil;

public class BulkMetadataUpdater {

	
	private JButton addButton=null;
	private JButton removeButton=null;

	/**
	 * Rows of key/value pairs, with column 0 the header name and column 1 its value; read by
	 * collectMetadata and by the Add button's list of names already in use.
	 */
	DefaultTableModel tableModel;
	JTable table=null;
	JButton saveButton=null;
	JButton cancelButton=null;
	JCheckBox overwriteCheckBox=null;
	JCheckBox bucketDefaultCheckBox=null;
	g_2 s3Service=null;
	MainController logger = null;
	private JXHyperlink defaultLink = null;

	String bucketName="";
	/**
	 * The title passed to initPanel; it is compared, ignoring case, with "Add Metadata", "Edit
	 * Metadata" and "Delete Metadata" to choose the layout, whether to prefill, and which worker
	 * runs on save.
	 */
	String mode="";
	/**
	 * Sent as the third queue argument in every mode, but only Add mode sets it true, from the
	 * overwrite checkbox at save time.
	 */
	boolean overwriteMetadata=false;
	/**
	 * Rebuilt by collectMetadata on each save and read by the worker threads after the dialog is
	 * gone.
	 */
	Hashtable metadata=null;
	Hashtable settings=null;
	/**
	 * Starts Private; loadMetadata sets Public when the bucket default's "Default" entry equals
	 * "public" in any case, and the value is passed to MakeBucketDefault when bucket defaults are
	 * saved.
	 */
	AccessLevel acl = AccessLevel.Private;
	String path=null;
	/**
	 * Loaded from the bucket default details, with null turned into an empty string, then passed
	 * along unchanged when bucket defaults are saved.
	 */
	String serializedAcls=null;
	JDialog dialog=null;
	/**
	 * Given to each TaskQueue through setAclDialog.
	 */
	S3Authenticator queueListener=null;
	/**
	 * Created in initPanel; its reducedRedundancyCheck decides both the storage-class entry in
	 * collectMetadata and the reduced-redundancy flag on bucket defaults, so collectMetadata needs
	 * initPanel to have run first.
	 */
	StoragePolicyPanel storagePanel = null;
	/**
	 * Raw "ReducedRedundancyStorage" string from the bucket default details; it only drives the
	 * storage check in loadMetadata.
	 */
	private String reducedRedundancy=null;
	JFrame parentFrame=null;

	/**
	 * Keeps settings and path, which each save forwards to TaskQueue.startQueue.
	 */
	public BulkMetadataUpdater(Hashtable newSettings,String newPath)
	{
		settings = newSettings;
		path = newPath;

		// Header names reserved by S3; the resulting list is not kept
		String[] list = {"lordara-md5","lordara-sha1","Content-Length","Content-MD5(Base64)","Content-MD5(Hexa-Decimal)","Date","Etag","id-2","key","Last-Modified","md5-hash","request-id","id","bucket","Storage-class","version-id" };
		Arrays.asList(list);
	}

	/**
	 * Leaves settings and path null; each save still passes them to startQueue as they are.
	 */
	public BulkMetadataUpdater() {}
	
	public final void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}
	
	public final void setFrame(JFrame parentFrame) {
		this.parentFrame = parentFrame;
	}
	
	public final void setService(g_2 s3Service) {
		this.s3Service = s3Service;
	}
	
	public final void setDialog(JDialog dialog) {
		this.dialog = dialog;
	}

	public final void setLogger(MainController logger) {
		this.logger = logger;
	}
	
	public final void setQueueListener(S3Authenticator queueListener) {
		this.queueListener = queueListener;
	}
	
	/**
	 * Builds and returns the panel, with mode as both the border title and the save button's
	 * label. logger is used before the try block, so it must be set; a RuntimeException while
	 * building is logged and the partly built panel is still returned.
	 */
	public final JPanel initPanel(String mode,String information){
		
		logger.setStatus("Enter in initPanel of Bulkupdate metadata.");
		JPanel mainPanel=new JPanel();
		JPanel northPanel=new JPanel();
		northPanel.setLayout(new BorderLayout());
		northPanel.setBorder(BorderFactory.createTitledBorder(mode));
		this.mode=mode;
		
		// A read-only, wrapped, transparent text area so the information text reads like a
		// multi-line label.
		JTextArea explain=new JTextArea(information);
		explain.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		explain.setEditable(false);
		explain.setLineWrap(true);
		explain.setLineWrap(true);
		explain.setWrapStyleWord(true);
		explain.setOpaque(false);
		
		try
		{
			addButton=new JButton("Add");
			removeButton=new JButton("Remove");
			saveButton=new JButton("");
			cancelButton=new JButton("Cancel");
			overwriteCheckBox=new JCheckBox("Overwrite Metadata");		
			// The checkbox has no text; the hyperlink beside it stands in as its label and opens a
			// help page when clicked.
			bucketDefaultCheckBox=new JCheckBox();	
			defaultLink=new JXHyperlink();
			defaultLink.setText("Set as Bucket Default for the new Object");
			defaultLink.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						BareBonesBrowserLaunch.openURL("http://www.s3-docs.example/documentation/amazon-s3--how-to-set-default-metadata-on-bucket.html");
					
					}catch (RuntimeException ex)
					{
						logger.removeEntry("Exception while Open setBucket URL1 :Error"+ex.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(ex));
					}
				}
			});

			// add the listener to the jbutton to handle the "pressed" event
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try{
						
						logger.setStatus("Click on add button.");

						try {
							
							HeaderDialogPanel headerDialog = new HeaderDialogPanel(logger, dialog);
						

							// Names already in column 0 are handed to the header dialog so it
							// knows which keys the table holds.
							Vector existingHeaders = new Vector(); 
							for(int i = 0; i < tableModel.getRowCount(); i++)
							{
								existingHeaders.add(tableModel.getValueAt(i, 0));
							}
							
							headerDialog.setExistingHeaders(existingHeaders);
							
							headerDialog.showMetadataDialog();
							Vector addedKey = headerDialog.getAddedHeaders();

							// A null result means the dialog closed without a new header, so no
							// row is added.
							if(addedKey==null)
								return;

							// A key containing "website-redirect-location" in any case is replaced
							// by a row keyed exactly "x-amz-website-redirect-location", with its
							// value run through S3WebsiteRedirectPanel.normalizeRedirectPath; for
							// example "Website-Redirect-Location" becomes that lowercase key.
							if(((String) addedKey.get(0)).toLowerCase().contains("website-redirect-location"))
							{
								Vector redirectHeader = new Vector();
								
								String target = (String) addedKey.get(1);
								
								target = S3WebsiteRedirectPanel.normalizeRedirectPath(target);
								
								redirectHeader.add("x-amz-website-redirect-location");
								redirectHeader.add(target);
								addedKey = redirectHeader;
							}
							
							// An empty vector adds no row.
							if (addedKey.size()>0){tableModel.addRow(addedKey);}

							// select the row that was just added
							int count=table.getRowCount();
							if(count>0){table.changeSelection(count - 1, 0, false, false);}
						} catch(Exception ex){
							logger.removeEntry("Exception while displaying frame for Update Metadata window 1 "+ex.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(ex)+"Cause "+ex.getCause());
						}
					}catch(Exception ex){
						logger.removeEntry("Exception while clicking on add button for updata Metadata in bulk Error- " + ex.getMessage() + "Stacktrace" + LogUtil.stackTraceToString(ex)+" Cause -"+ex.getCause());
					}
				}
				
			});

			removeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					logger.setStatus("Enter in Remove button.");
					// getSelectedRow gives the lowest selected index, so only one row is removed
					// per click, and nothing happens when no row is selected.
					if(table.getSelectedRow()>=0){tableModel.removeRow(table.getSelectedRow());}		
				}
			});

			// add the listener to the jbutton to handle the "pressed" event
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Records whether a worker thread has taken over the glass pane; if none
					// started, the finally block below hides it here instead.
					boolean workerStarted = false;
					try{
						logger.setStatus("Enter in save button.");

						// collectMetadata adds a storage-class entry even when the table is empty,
						// so the empty-metadata message appears only when it failed before that
						// step.
						collectMetadata();
						//if there are no keys to add
						if(metadata==null || metadata.isEmpty()) {
							logger.setFlagValue("Provide keys and values to "+mode+".", true, 0);
						}else {

							((JDialog)LogUtil.findParentWindow(saveButton.getParent())).dispose();

							//if we have to add meta data
							if (mode.equalsIgnoreCase("Add Metadata")){
								// Read once, at save time, for the worker to use.
								if (overwriteCheckBox.isSelected()){overwriteMetadata=true;}

								// Runs the network check, permission check and queueing off the
								// event thread while the glass pane covers the frame; the finally
								// block hides it on every path.
								Thread t=new Thread(){

									public final void run()
									{
										logger.setStatus("Enter in add new metadata.");
										org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(bucketName);
										try{
											
											LogUtil.setGlassPaneVisible(parentFrame,true);

											// Returning here still runs the finally block, so the
											// glass pane is cleared.
											if (logger == null || s3Service == null || bucketName == null || metadata == null)
												return;
											
											if (!logger.checkNetConnection())
											{
												logger.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",0);						
											}
											else
											{
												logger.setIntValue("Starting queue for Metadata Update Operation.",0);
												if (logger.isActionAllowed(bucketName,S3Operation.UserMetadata)) 
													{
														TaskQueue s3Queue = new TaskQueue(bucket,logger);
														s3Queue.setService(s3Service);
														s3Queue.setAclDialog(queueListener);
														// The queue receives one Base64 string of a
														// three-element list: the metadata table, the mode
														// name and the overwrite flag, in that order; the
														// Delete and Edit workers build it the same way.
														ArrayList argList = new ArrayList();
														argList.add(metadata);
														argList.add("Add Metadata");
														argList.add(Boolean.valueOf(overwriteMetadata));
														
														s3Queue.startQueue(LogUtil.serializeToBase64(argList),settings,path,OperationType.UpdateMetaData,parentFrame);

														// Bucket defaults are handled only after the queue
														// has started, and they need the separate
														// BucketDefaults permission on top of UserMetadata.
														if(bucketDefaultCheckBox.isSelected()) 	{
															try {
																if (!logger.isActionAllowed(bucketName,S3Operation.BucketDefaults)) {
																	logger.setIntValue("You do not have the permission to update metadata. ",0);
																}else{
																	
																	logger.setStatus("Enter in set as bucket default.");
																	if (!logger.checkNetConnection()){
																		logger.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",0);							
																	}else{
																		// Works on a copy so the shared metadata keeps its
																		// storage-class entry; for bucket defaults the
																		// storage class travels as the reduced-redundancy
																		// flag instead.
																		Hashtable metadataToUpdate = new Hashtable(metadata);
																		metadataToUpdate.remove("x-amz-storage-class");
																		//Creating Bucket Default object....
																		MakeBucketDefault makeBucketDefaultObj = new MakeBucketDefault(bucketName,acl,metadataToUpdate,logger,serializedAcls);
																		makeBucketDefaultObj.setService(s3Service);
																		
																		// The flag is passed as the string "true" or
																		// "false", taken from the storage panel's check.
																		if(storagePanel.reducedRedundancyCheck.isSelected()) {
																			makeBucketDefaultObj.setReducedRedundancy("true");
																		} else {
																			makeBucketDefaultObj.setReducedRedundancy("false");
																		}
																		makeBucketDefaultObj.saveBucketDefaults();
																		
																	logger.setIntValue("Bucket Default could not be set successfully.",0);
																	logger.setStatus("Exit from set as bucket default.");
																	}
																	
																}
															} catch (Exception ex){
																logger.removeEntry("Exception while Set BucketDefault Class  BulkUpdateMetadata Error- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex)+ " Cause "  + ex.getCause());  
															}											
														}

														// Reached whether or not the bucket-default step
														// succeeded, because that step catches its own
														// exceptions.
														logger.setIntValue("Queue has been started for Update Metadata Operation .",0);
													}									
												else
													{
														logger.setIntValue("You do not have the permission to Update Metadata ",0);
													}
						
											}
									}catch (Exception ex){
										logger.removeEntry("Exception while adding Metadata- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex)+ " Cause "  + ex.getCause());
									}	
									finally
									{	
										LogUtil.setGlassPaneVisible(parentFrame,false);
									}
								}}
								;
								t.start();
								workerStarted = true;
							}//end if MetaData Operation

							//if we have to delete meta data
							if (mode.equalsIgnoreCase("Delete Metadata")){
								Thread th=new Thread(){
									public final void run()
									{
										try{
											LogUtil.setGlassPaneVisible(parentFrame,true);
											if (!logger.isActionAllowed(bucketName,S3Operation.UserMetadata)){
												logger.setIntValue("You do not have the permission to update metadata ",0);
											} else {
                                                logger.setStatus("Enter in delete metadata.");
												if (!logger.checkNetConnection()){
													logger.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",0);
												}else{
                                                    org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(bucketName);
													
													TaskQueue s3Queue = new TaskQueue(bucket,logger);
													s3Queue.setService(s3Service);
													s3Queue.setAclDialog(queueListener);
													ArrayList argList = new ArrayList();
													argList.add(metadata);
													argList.add("Delete Metadata");
													argList.add(Boolean.valueOf(overwriteMetadata));
													
													s3Queue.startQueue(LogUtil.serializeToBase64(argList),settings,path,OperationType.UpdateMetaData,parentFrame);
                                                    logger.setStatus("Exit from delete metadata.");
												}
											}
										}catch (Exception ex){
											logger.removeEntry("Exception while Delete Metadata Class:BulkUpdateMetadata Error- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex)+ " Cause "  + ex.getCause());
										} finally{
											LogUtil.setGlassPaneVisible(parentFrame,false);
										}
									}};
									th.start();
									workerStarted = true;
							}//end if DeleteMetaData operation

							//if we have to edit meta data
							if (mode.equalsIgnoreCase("Edit Metadata")){
								Thread thread2=new Thread(){
									public final void run()
									{
										try{
											LogUtil.setGlassPaneVisible(parentFrame,true);
											if (!logger.isActionAllowed(bucketName,S3Operation.UserMetadata)) {
												logger.setIntValue("You do not have the permission to update metadata. ",0);
											}else {
												
												if (!logger.checkNetConnection()) {
													logger.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",0);						
												}	else{
													logger.setStatus("Edit MetaData start");
                                                    org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(bucketName);
													
													TaskQueue s3Queue = new TaskQueue(bucket,logger);
													s3Queue.setService(s3Service);
													s3Queue.setAclDialog(queueListener);
													ArrayList argList = new ArrayList();
													argList.add(metadata);
													argList.add("Edit Metadata");
													argList.add(Boolean.valueOf(overwriteMetadata));
													
													s3Queue.startQueue(LogUtil.serializeToBase64(argList),settings,path,OperationType.UpdateMetaData,parentFrame);
												}
											}
										}catch (Exception ex){
											logger.removeEntry("Exception while Edit Metadata Class:BulkUpdateMetadata Error1- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex)+ " Cause "  + ex.getCause());
										}
										finally{
											LogUtil.setGlassPaneVisible(parentFrame,false);
										}
									}};
									thread2.start();
									workerStarted = true;
							}
							
						}
					}catch (Exception ex){
						logger.removeEntry("Exception while clicking on save button for UpdateMeta data in Bulk Error- " + ex.getMessage() + "Stacktrace" + LogUtil.stackTraceToString(ex)+" Cause -"+ex.getCause());
					}finally
					{
						// Covers the cases where no thread was started, such as empty metadata, a
						// mode matching none of the three names, or an exception before a thread
						// began.
						if(!workerStarted){LogUtil.setGlassPaneVisible(parentFrame,false);}
					}
				}
			});

			// Closes the dialog without applying any change.
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try{
						((JDialog)LogUtil.findParentWindow(cancelButton.getParent())).dispose();
						logger.setIntValue("'Add default' operation has been cancelled",0);
					}catch (Exception ex){
						logger.removeEntry("Exception while clicking on cancel button Update Metadata in bulk Error- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex)+" cause-"+ex.getCause());
					}
				}

			});

			mainPanel.setLayout(new BorderLayout());
			String[] columnNames={"Key","Value"};
			// The model is given this instance and no initial rows; rows come from loadMetadata
			// and the Add button.
			tableModel=new BulkMetadataTableModel(this,null,columnNames);
			table=new JTable(tableModel);
			table.setModel(tableModel);
			table.setRowSelectionAllowed(true);

			//Define the table's column
			TableColumnModel tcm=table.getColumnModel();
			// Equal minimum and maximum widths fix the key column at 150 pixels and leave the rest
			// of the width to the value column.
			tcm.getColumn(0).setWidth(150);
			tcm.getColumn(0).setMinWidth(150);
			tcm.getColumn(0).setMaxWidth(150);

			JScrollPane tablePanel=new JScrollPane(table);
			table.setDefaultRenderer(Object.class, new StripedCellRenderer());
			tablePanel.setPreferredSize(new Dimension(300,300));

			LogUtil.bindEscapeKey(mainPanel);

			//Add buttons and selection
			JPanel HeaderPanel=new JPanel();		
			HeaderPanel.setLayout(new BorderLayout());
			Box north=Box.createVerticalBox();

			north.add(Box.createGlue());
			north.add(explain);
			north.add(new JLabel("  "));
			Box buttonBox=Box.createHorizontalBox();
			
			Box bottomNorth=Box.createHorizontalBox();

			buttonBox.add(addButton);
			buttonBox.add(removeButton);
			buttonBox.add(Box.createGlue());
			// The overwrite and bucket-default controls are shown only in Add mode, and only the
			// Add worker reads them, so in other modes they have no effect.
			if(mode.equalsIgnoreCase("Add Metadata"))
			{
				buttonBox.add(overwriteCheckBox);


				if (!logger.isActionAllowed(bucketName,S3Operation.BucketDefaults)) 	{
					bottomNorth.add(bucketDefaultCheckBox);
					bottomNorth.add(defaultLink);
				}
				else {
					bottomNorth.add(bucketDefaultCheckBox);
					bottomNorth.add(defaultLink);
				}
			}
			bottomNorth.add(Box.createGlue());
			this.saveButton.setText(mode);
			Box.createHorizontalStrut(25);
			bottomNorth.add(this.saveButton);
			Box.createHorizontalStrut(25);
			bottomNorth.add(cancelButton);
			Box.createHorizontalStrut(25);
		
			northPanel.add(north, BorderLayout.CENTER);
			HeaderPanel.setBorder(BorderFactory.createTitledBorder("Custom Header"));
			HeaderPanel.add(tablePanel,BorderLayout.CENTER);
			HeaderPanel.add(buttonBox,BorderLayout.SOUTH);

			JPanel northWestPanel=new JPanel();
			northWestPanel.setLayout(new BorderLayout());

			Box northWestBox=Box.createHorizontalBox();
			northWestBox.add(Box.createHorizontalStrut(5));
			
			northWestBox.add(Box.createHorizontalGlue());
			northWestPanel.add(northWestBox,BorderLayout.CENTER);
			
			northWestPanel.setVisible(false);
			
			// Created in every mode but shown only outside Delete mode; collectMetadata still
			// reads its check in Delete mode, and loadMetadata may have set that check from the
			// bucket defaults.
			storagePanel = new StoragePolicyPanel(true);
			storagePanel.setPreferredSize(new Dimension(585,135));

			JPanel p45=new JPanel();
			p45.setLayout(new BorderLayout());
			
			
			// Delete mode shows only the buttons row at the bottom; the other modes put the
			// storage panel above it.
			if (mode.equalsIgnoreCase("Delete Metadata")) {
				p45.add(bottomNorth, BorderLayout.CENTER);
			} else { 
				
				p45.add(storagePanel, BorderLayout.CENTER);
				p45.add(bottomNorth,BorderLayout.SOUTH);
			}
			
			
			mainPanel.add(northPanel,BorderLayout.NORTH);
				mainPanel.add(HeaderPanel,BorderLayout.CENTER);
				
			mainPanel.add(p45,BorderLayout.SOUTH);

			// Loading meta data
			loadMetadata();

		}catch (RuntimeException ex){
			logger.removeEntry("Exception while Initialize panel for Bulk UpdateMetadata window Error1- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex)+ "Cause "  + ex.getCause());
		}
		return mainPanel;
	}

	/** Takes the keys/values collected from table and adds them to the HashTable metadata **/
	public final void collectMetadata(){
		logger.setStatus("Enter in getting keys and values.");
		// Replaced rather than cleared, so an exception mid-loop leaves only the rows read so far.
		metadata=new Hashtable();
		try{
			//iterate through the table and get the keys value and add them to metadata
			for (int i=0;i<this.tableModel.getRowCount();i++){
				String key=(String) tableModel.getValueAt(i,0);
				String value=(String) tableModel.getValueAt(i,1);
				// Rows with a null key or value are skipped; a later row with the same key
				// replaces an earlier one, because Hashtable keys are unique.
				if (key!=null && value!=null)
				{
					metadata.put(key,value);
				}
			}
			
			// Put after the rows, so it overrides any table row keyed "x-amz-storage-class"; for
			// example, a row with value "STANDARD" becomes "REDUCED_REDUNDANCY" when the check is
			// ticked.
			if(storagePanel.reducedRedundancyCheck.isSelected()) {
				metadata.put("x-amz-storage-class", "REDUCED_REDUNDANCY");
			} else {
				metadata.put("x-amz-storage-class", "STANDARD");
			} 
		}catch (RuntimeException ex){
			logger.removeEntry("Exception while getting Keys and Values in bulk Update Metadata Error1- " + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex));
		}
	}
	
	public static boolean isValidEmail(String email) {
		Pattern p = null;
		Matcher m = null;
		p = Pattern.compile(".+@.+\\.[a-z]+");
		m = p.matcher(email);
		return m.matches();
	}
	
	/** Loads metadata to the table **/
	private void loadMetadata(){
		try{
			logger.setStatus("Enter in add to panel.");
			Hashtable s3Details = null;
			
			// Edit mode opens with an empty table; the other modes prefill it from the bucket
			// defaults.
			if (mode.equalsIgnoreCase("Edit Metadata"))
			{			
				return;			
			}
			MakeBucketDefault makeBucketDefaultObj = new MakeBucketDefault(logger);
			makeBucketDefaultObj.setLog(logger);
			makeBucketDefaultObj.setService(s3Service);
			// When there are no details, the table stays empty and acl, serializedAcls and the
			// storage check keep their current values.
			if((s3Details=makeBucketDefaultObj.getBucketDefaultDetails(bucketName)) ==null)
			{return;
			}
			// The details map may hold "CustomeHeaders", mapping header names to values, and
			// "Details", holding the "Default", "SerializedACLs" and "ReducedRedundancyStorage"
			// entries.
			Hashtable CustomeHeaders = (Hashtable) s3Details.get("CustomeHeaders");
			Hashtable xyz= (Hashtable) s3Details.get("Details");
			
			if(xyz!=null)
			{
			// A "Details" map without a "Default" entry throws here; the exception is logged and
			// loading stops before any headers are added.
			String grantAcl=xyz.get("Default").toString();			
			if(grantAcl.equalsIgnoreCase("public")){
				acl=AccessLevel.Public;
			}else{
				acl=AccessLevel.Private;			
				}
			serializedAcls = (String)xyz.get("SerializedACLs");
            if(serializedAcls == null){ serializedAcls = ""; }
			reducedRedundancy = (String) xyz.get("ReducedRedundancyStorage");
			// Only a non-empty value changes the check: "true" in any case ticks it, and anything
			// else clears it.
			if(reducedRedundancy != null && (!reducedRedundancy.equalsIgnoreCase(""))) {
				if(reducedRedundancy.equalsIgnoreCase("true")) {
					storagePanel.reducedRedundancyCheck.setSelected(true);
				} else {
					storagePanel.reducedRedundancyCheck.setSelected(false);
				}
			}
			
			}
			
			if(CustomeHeaders!=null)
			{
				
				// Each custom header becomes one row, in the Hashtable's enumeration order, after
				// any rows already in the table.
				Enumeration keys=CustomeHeaders.keys();
				while(keys.hasMoreElements())
				{
					String key=(String) keys.nextElement();
					String vvalue=(String) CustomeHeaders.get(key);
					Vector v=new Vector();
					v.add(key);
					v.add(vvalue);
					tableModel.addRow(v);
					
				}
			}
			
			if(CustomeHeaders!=null)
			{
				
			}
			
			
		}catch (Exception ex){
			logger.removeEntry("Exception while adding panel for Bulk Update Metadata Error1- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex) + " Cause "  + ex.getCause());
		}
	}
	
}
