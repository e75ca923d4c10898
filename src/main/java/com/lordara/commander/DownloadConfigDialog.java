package com.lordara.commander;

import com.lordara.util.LogUtil;
import com.lordara.util.ViewController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * <p>Title: DownloadConfigDialog</p>
 * <p>Description: Utility to handle the user configuration input for the Download Operation
 * This class gathers the necessary user configuration and populates the Download Table in Commander Dialog<br>
 * </p>
 */

public final class DownloadConfigDialog{

	/** The label lbl bucket. */
	private JLabel bucketLabel=null;

	/** The combo box cmb bucket. */
	JComboBox bucketComboBox=null;

	/** The label lbl overwrite. */
	private JLabel overwriteLabel=null;

	/** The check box for overwrite. */
	JCheckBox overwriteCheckBox=null;

	/** The label lbl destination. */
	private JLabel destinationLabel=null;

	/** The Text field txt destination. */
	JTextField destinationField=null;

	/** The button btn ok. */
	JButton okButton=null;

	/** The button btn cancel. */
	JButton cancelButton=null;

	/** The panel. */
	private JPanel panel=null;

	/** The file chooser. */
	JFileChooser fileChooser = null;

	/** The button btn browse. */
	private JButton browseButton=null;

	/** The model of the parent table. */
	DefaultTableModel parentTableModel=null;


	/** The context. */
	CommanderConfigDialog context=null;

	/** The table for storing the file and folders List. */
	JXTable objectTable = null;

	/** The model of the object table. */
	DefaultTableModel objectTableModel=null;

	/** The Scroll pane spn table. */
	private JScrollPane objectScrollPane=null;

	/** The operation. */
	String operation="";

	/** The int row no. */
	int rowIndex=0;

	/** The button btn add File. */
	private JButton addObjectButton=null;

	/** The text field txt path. */
	JTextField pathField=null;

	/** The combo box cmb type. */
	JComboBox typeComboBox=null;

	/** The button btn ok. */
	JButton addOkButton=null;

	/** The button btn cancel. */
	JButton addCancelButton=null;

	/** The dialog. */
	JDialog dialog=null;

	/** The button btn remove File. */
	private JButton removeObjectButton=null;

	/** The logger. */
	ViewController logger=null;

	/** The  Name Size compare Radio. */
	JRadioButton nameSizeRadio=null;
	
	/** The  Name Hash compare Radio. */
	private JRadioButton nameHashRadio=null;
	
	/** The dialog panel. */
	private JPanel dialogPanel=null;



	/**
	 * Instantiates a new download config dialog.
	 */
	public DownloadConfigDialog(){
	}

	/**
	 * Constructor to be used when operation is Edit after parent create it for adding the edited value to the same position in the table.
	 *
	 * @param parentTableModel the model dlm table
	 */
	public DownloadConfigDialog(DefaultTableModel parentTableModel){
		this.parentTableModel=parentTableModel;
	}


	/**
	 * method To set the logger.
	 *
	 * @param loggerDialog the new logger
	 */
	public final void setLogger(ViewController loggerDialog) {

		this.logger=loggerDialog;

	}

	/**
	 * Sets the context. of the parent in which  the table is to be created
	 *
	 * @param context the context to set
	 */
	public final void setContext(CommanderConfigDialog context)
	{
		this.context=context;	
	}

	/**
	 * set the value of the selectedrow.
	 *
	 * @param rowIndex the selectedrow to set
	 */

	public final void setRowIndex(int rowIndex)
	{
		this.rowIndex=rowIndex;
	}

	/**
	 * Method to build panel to show add download Information.
	 */
	public final void initPanel(){

		// Must run after setContext and setLogger and before showDialog: buildPanel reads the
		// bucket names from the context, and showDialog adds the panel built here.
		dialogPanel=buildPanel();
	}

	/**
	 * Method to show the download config dialog.
	 */
	public final void showDialog(){
		try{
			dialog = new JDialog(context.dialog, true);
			dialog.add(dialogPanel);
			dialog.setTitle("Download Operation");
			LogUtil.bindEscapeKey(dialogPanel);
			dialog.pack();
			dialog.setLocationRelativeTo(context.dialog);
			// The buttons exist only once initPanel has built the panel, so listeners can be
			// attached here but not at construction.
			addListeners();
			// The dialog is modal, so this call blocks until OK or Cancel disposes it; the caller
			// resumes only after the parent table model has been updated or left unchanged.
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		}catch (RuntimeException runtimeException) {
			String stacktrace=LogUtil.stackTraceToString(runtimeException);
			//Showing exception in the status dailog
			logger.removeEntry("Exception while setting main frame for download config "
					+ "Error- "+runtimeException.getMessage()+
					" stacktrace "+stacktrace);
		}

	}


	/** Method to set the operation to be performed by this download config dialog.
	 * @param string
	 */
	public final void setOperation(String string)
	{
		this.operation=string;
	}


	/**
	 * Adds the listeners.
	 */
	private void addListeners(){

		try {
			//ACTION LISTENER ON OK BUTTON
			okButton.addActionListener(new ActionListener() {
				@Override
				public final void actionPerformed(ActionEvent event) {
					try {
						try {
							try { 
								Vector downloadInfo=new Vector();
								String bucket=(String)bucketComboBox.getSelectedItem();
								// An empty string can come from the editable combo box that is
								// used when no bucket names were available.
								if(bucket==null || bucket.equalsIgnoreCase("")){
									//Showing the error message if bucket for download is not selected
									JOptionPane.showMessageDialog((JDialog) LogUtil.getParentWindow(okButton.getParent()),"Invalid Bucket name.");
								}else{
									// getText does not return null for a JTextField, and trimming
									// makes whitespace-only input fail the blank check below.
									String destinationPath=destinationField.getText().trim();
									if(destinationPath==null || destinationPath.equalsIgnoreCase("")){
										//Showing the error message if destination folder for download is not selected
										JOptionPane.showMessageDialog((JDialog) LogUtil.getParentWindow(okButton.getParent()),"Invalid Destination Path.");
									}
									else{
										// The flags are stored as the strings "true"/"false"
										// rather than Booleans, because loadFromTable casts them
										// to String and compares them as text.
										String  selectedOverWrite="false";
										if(overwriteCheckBox.isSelected())
											selectedOverWrite="true";

										// "true" means compare by name and size and "false" means
										// by name and hash. The two radios share a ButtonGroup, so
										// "false" can only mean the hash radio is selected.
										String selectedCompare="false";
										if(nameSizeRadio.isSelected()){
											selectedCompare="true";
										}
										// Every row in the parent table has this column layout: 0
										// bucket, 1 overwrite flag, 2 destination path, 3 parent
										// virtual path (always empty here), 4 compare flag, 5 a
										// Vector of object rows. The add branch and loadFromTable
										// use the same positions, so all three must change
										// together.
										if(operation.equalsIgnoreCase("EditDownload")){
											//Adding bucket name
											try{
												// Each column is set in its own try, so a rowIndex
												// outside the table logs one status line per column
												// and the dialog is still disposed afterwards.
												parentTableModel.setValueAt(bucket,rowIndex,0);
											} catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {
												logger.setStatus("Exception while setting the bucket in the "
														+ "table when edit operation performed for download "
														+ "Error-"+indexOutOfBoundsException.getMessage());
											}

											//Adding OverWrite
											try{
												parentTableModel.setValueAt(selectedOverWrite,rowIndex,1);
											} catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {

												logger.setStatus("Exception while setting the overwrite in"
														+ " table when edit operation performed for download "
														+ "Error-"+indexOutOfBoundsException.getMessage());
											}

											//Adding destination bucket
											try{
												parentTableModel.setValueAt(destinationPath,rowIndex,2);
											} catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {
												logger.setStatus("Exception while setting the "
														+ "destination bucket in the table "
														+ "when edit operation performed for download "
														+ "Error-"+indexOutOfBoundsException.getMessage());
											}

											//Adding parent Virtual Path
											try{
												parentTableModel.setValueAt("",rowIndex,3);
											} catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {

												logger.setStatus("Exception while setting the parent "
														+ "virtual path in the table when "
														+ "edit operation performed for download "
														+ "Error-"+indexOutOfBoundsException.getMessage());
											}

											//Adding compare name and size
											try{
												parentTableModel.setValueAt(selectedCompare,rowIndex,4);
											} catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {

												logger.setStatus("Exception while setting the compare "
														+ "name and size in the table when edit "
														+ "operation performed for download "
														+ "Error-"+indexOutOfBoundsException.getMessage());
											}


											Vector rowVector=new Vector();

											int fileTableRowsCount=objectTableModel.getRowCount();
											if(fileTableRowsCount>0){
												// When no objects were added, an empty Vector is
												// stored, so column 5 is never null when written
												// from this dialog.
												rowVector=objectTableModel.getDataVector();		
											}
											//Adding the object rows
											try{
												parentTableModel.setValueAt(rowVector,rowIndex,5);
											} catch (ArrayIndexOutOfBoundsException indexOutOfBoundsException) {
												logger.setStatus("Exception while setting the data in the "
														+ "table when edit operation performed for download "
														+ "Error-"+indexOutOfBoundsException.getMessage());
											}
										}

										// Operation names are matched ignoring case. Any other
										// value neither edits nor adds a row, but the dialog is
										// still disposed.
										if(operation.equalsIgnoreCase("AddDownload")){

											//Adding bucket name
											downloadInfo.add(bucket);
											//Adding OverWrite
											downloadInfo.add(selectedOverWrite);
											//Adding destination
											downloadInfo.add(destinationPath);
											//Adding parent Virtual Path
											downloadInfo.add("");
											//Adding compare name and size for download
											downloadInfo.add(selectedCompare);

											Vector rowVector=new Vector();

											int fileTableRowsCount=objectTableModel.getRowCount();
											if(fileTableRowsCount>0){
												rowVector=objectTableModel.getDataVector();		
											}
											//Adding the object rows
											downloadInfo.add(rowVector);

											parentTableModel.addRow(downloadInfo);
										}

										((JDialog) LogUtil.getParentWindow(okButton.getParent())).dispose();
									}	
								}
							} catch (Exception exception) {
								String stacktrace=LogUtil.stackTraceToString(exception);
								//Showing exception in the status dailog
								logger.removeEntry("Exception while  showing values "
										+ "in download config table Error- "+exception.getMessage()+
										" stacktrace "+stacktrace);
							}
						} catch (RuntimeException runtimeException) {
							String stacktrace=LogUtil.stackTraceToString(runtimeException);
							//Showing exception in the status dailog
							logger.removeEntry("Exception while buttonOkevent in download config "
									+ "Error- "+runtimeException.getMessage()+
									" stacktrace "+stacktrace);
						}
					} catch (Exception exception) {
						String stacktrace=LogUtil.stackTraceToString(exception);
						//Showing exception in the status dailog
						logger.removeEntry("Exception in actionevent of btnOk for download config "
								+ "Error- "+exception.getMessage()+
								" stacktrace "+stacktrace);
					}
				}

			});
			//ACTION LISTENER ON CANCEL BUTTON 
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public final void actionPerformed(ActionEvent event) {
					try {
						((JDialog) LogUtil.getParentWindow(cancelButton.getParent())).dispose();
					} catch (Exception exception) {
						String stacktrace=LogUtil.stackTraceToString(exception);
						//Showing exception in the status dailog
						logger.removeEntry("Exception in actionevent of "
								+ "btnCancel for download config "
								+ "Error- addActionListener "
								+ "btncancel() "
								+ "Error- "+exception.getMessage()+
								" stacktrace "+stacktrace);
					}
				}
			});
			//ACTION LISTENER ON BROWSE BUTTON 
			browseButton.addActionListener(new ActionListener() {
				@Override
				public final void actionPerformed(ActionEvent event) {
					try {
						try{
							fileChooser = new JFileChooser();
							fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
							// DIRECTORIES_ONLY means the chosen path is a folder. Cancel, error or
							// a closed chooser return without touching the destination field.
							int retVal=fileChooser.showSaveDialog(dialog);
							
							if(retVal==JFileChooser.CANCEL_OPTION)
								return;
							if(retVal!=JFileChooser.APPROVE_OPTION)
								return;
							File returnedFile=fileChooser.getSelectedFile();
							String[] selectedFile = new String[]{returnedFile.getPath()};
							// An empty path leaves the previously entered destination in place.
							if(selectedFile[0]==null || selectedFile[0].equalsIgnoreCase(""))
								return;
							else
								destinationField.setText(selectedFile[0]);
						} catch (RuntimeException runtimeException) {
							String stacktrace=LogUtil.stackTraceToString(runtimeException);
							//Showing exception in the status dailog
							logger.removeEntry("Exception while initializing file Chooser Download Event "
									+ "Error- "+runtimeException.getMessage()+
									" stacktrace "+stacktrace);
						}
					} catch (RuntimeException runtimeException) {
						String stacktrace=LogUtil.stackTraceToString(runtimeException);
						//Showing exception in the status dailog
						logger.removeEntry("Exception in actionevent of btnBrowse for download config "
								+ "Error- "+runtimeException.getMessage()+
								" stacktrace "+stacktrace);
					}
				}
			});
			//ACTION LISTENER ON ADD OBJECT BUTTON
			addObjectButton.addActionListener(new ActionListener() {
				@Override
				public final void actionPerformed(ActionEvent event) {
					try {

						try{

							JPanel panel=new JPanel();
							panel.setLayout(new BorderLayout());

							JLabel lbl1=new JLabel("Enter File Path");
							JLabel lbl2=new JLabel("Type");

							lbl1.setPreferredSize(new Dimension(100,25));
							lbl2.setPreferredSize(new Dimension(100,25));

							pathField=new JTextField();
							pathField.setPreferredSize(new Dimension(200,25));

							// The type stored for an object is the selected item text, "File" or
							// "Folder".
							typeComboBox=new JComboBox();
							typeComboBox.setPreferredSize(new Dimension(200,25));
							typeComboBox.addItem("File");
							typeComboBox.addItem("Folder");

							Box ver=Box.createVerticalBox();
							Box par=Box.createHorizontalBox();
							par.add(new JLabel("    "));
							par.add(lbl1);
							par.add(new JLabel("    "));
							par.add(pathField);
							par.add(new JLabel("    "));

							Box row=Box.createHorizontalBox();
							row.add(new JLabel("    "));
							row.add(lbl2);
							row.add(new JLabel("    "));
							row.add(typeComboBox);
							row.add(new JLabel("    "));

							addOkButton=new JButton("OK");
							addCancelButton=new JButton("Cancel");

							Box par2=Box.createHorizontalBox();
							par2.add(addOkButton);
							par2.add(new JLabel("  "));
							par2.add(addCancelButton);
							par2.add(new JLabel("  "));

							ver.add(Box.createVerticalStrut(5));
							ver.add(par);
							ver.add(Box.createVerticalStrut(5));
							ver.add(row);
							ver.add(Box.createVerticalStrut(5));
							ver.add(par2);
							ver.add(Box.createVerticalStrut(5));

							panel.add(ver,BorderLayout.CENTER);

							// This local dialog hides the field of the same name, so the outer
							// dialog must be named explicitly to act as owner and anchor.
							JDialog dialog=new JDialog(DownloadConfigDialog.this.dialog);
							dialog.add(panel);
							dialog.setTitle("Enter File Path");
							dialog.setSize(400,120);
							dialog.pack();
							dialog.setLocationRelativeTo(DownloadConfigDialog.this.dialog);
							// Modal is set before setVisible, so the setVisible call below blocks
							// until this small dialog is disposed.
							dialog.setModal(true);
							
							// Each Add Object click builds new fields and buttons, so this
							// listener always reads the path and type of the dialog it belongs to.
							addOkButton.addActionListener(new ActionListener() {
								@Override
								public final void actionPerformed(ActionEvent event) {
									try {
										try {

											String path=pathField.getText().trim();
											// A blank or whitespace-only path shows a message and
											// keeps the small dialog open so the entry can be
											// corrected.
											if(path!=null  && !path.equalsIgnoreCase("")){

												String type=(String)typeComboBox.getSelectedItem();
												// A null selection is stored as an empty type rather
												// than null.
												if(type==null)
													type="";

												Vector vec=new Vector();
												vec.add(path);
												vec.add(type);

												// Each object row is [path, type], matching the two
												// headings of the object table and the nested rows
												// stored in column 5.
												objectTableModel.addRow(vec);

												((JDialog) LogUtil.getParentWindow(addOkButton.getParent())).dispose();

											}else{
												JOptionPane.showMessageDialog(context.dialog,"Enter the path to save configuration file.");
											}
										} catch (Exception exception) {
											String stacktrace=LogUtil.stackTraceToString(exception);
											logger.removeEntry("Exception while "
													+ "btnAddOkEvent in download config "
													+ "Error- "+exception.getMessage()+
													" stacktrace "+stacktrace);
										}
									} catch (Exception exception) {
										String stacktrace=LogUtil.stackTraceToString(exception);
										logger.removeEntry("Exception in action event of "
												+ "btnAddOkEvent in download config "
												+ "Error- "+exception.getMessage()+
												" stacktrace "+stacktrace);
									}
								}

							});
							addCancelButton.addActionListener(new DownloadCancelListener(
									DownloadConfigDialog.this));
							dialog.setVisible(true);
						}catch (RuntimeException runtimeException) {
							String stacktrace=LogUtil.stackTraceToString(runtimeException);
							//Showing exception in the status dailog
							logger.removeEntry("Exception while adding "
									+ "Object event in download config "
									+ "Error- "+runtimeException.getMessage()+
									" stacktrace "+stacktrace);
						}
					} catch (RuntimeException runtimeException) {
						String stacktrace=LogUtil.stackTraceToString(runtimeException);
						//Showing exception in the status dailog
						logger.removeEntry("Exception in actionevent of btnAdd for download config "
								+ "Error- "+runtimeException.getMessage()+
								" stacktrace "+stacktrace);
					}

				}
			});
			//ACTION LISTENER ON REMOVE FILE BUTTON
			removeObjectButton.addActionListener(new ActionListener() {
				@Override
				public final void actionPerformed(ActionEvent event) {
					try{
						try{

							// Single-selection mode makes getSelectedRow return -1 when nothing is
							// selected, which is handled separately from an empty table.
							if(objectTableModel.getRowCount()==0){
								JOptionPane.showMessageDialog(null,"Table is empty");
							}else{
								int numRows = objectTable.getSelectedRow();
								if (numRows >= 0) {
									objectTableModel.removeRow(objectTable.convertRowIndexToModel(numRows));
								}else{
									JOptionPane.showMessageDialog(context.dialog,"Select a row to remove.");
								}
							}
						}catch (RuntimeException runtimeException) {
							String stacktrace=LogUtil.stackTraceToString(runtimeException);
							//Showing exception in the status dailog
							logger.removeEntry("Exception while removing files event"
									+ " in download config "
									+ "Error- "+runtimeException.getMessage()+
									" stacktrace "+stacktrace);
						}
					} catch (RuntimeException runtimeException) {
						String stacktrace=LogUtil.stackTraceToString(runtimeException);
						//Showing exception in the status dailog
						logger.removeEntry("Exception in actionevent of btnRemoveObjects for download config "
								+ "Error- "+runtimeException.getMessage()+
								" stacktrace "+stacktrace);
					}
				}
			});
		}catch (RuntimeException runtimeException) {
			String stacktrace=LogUtil.stackTraceToString(runtimeException);
			//Showing exception in the status dailog
			logger.removeEntry("Exception while setting "
					+ "ActionListener for download commander config "
					+ "Error- "+runtimeException.getMessage()+
					" stacktrace "+stacktrace);
		}
	}

	/** Method to show the values in the edit download config form from selected download config row from commander config form's table.
	 * @param table
	 */
	public final void loadFromTable(JXTable table){

		try{
			DefaultTableModel dlmTable=(DefaultTableModel)table.getModel();
			// rowIndex must be set through setRowIndex before this call, and the row must follow
			// the six-column layout written by the OK handler.
			Vector fileVector=dlmTable.getDataVector().elementAt(rowIndex);
			try { 
				// A value of the wrong type in any column throws ClassCastException. The inner
				// catch logs it and leaves the remaining fields as they were.
				String bucket=(String)fileVector.elementAt(0);
				if(bucket!=null)
					bucketComboBox.setSelectedItem(bucket);
				String selectedOverWrite=(String)fileVector.elementAt(1);
				// A missing overwrite flag counts as unchecked.
				if(selectedOverWrite==null)
					selectedOverWrite="false";
				if(selectedOverWrite.equalsIgnoreCase("true")){
					overwriteCheckBox.setSelected(true);
				}
				String destination=(String)fileVector.elementAt(2);
				if(destination==null)
					destination="";
				destinationField.setText(destination);
				String nameSize=(String)fileVector.elementAt(4);
				// A missing compare flag falls back to name and size, the same default buildPanel
				// selects.
				if(nameSize==null)
					nameSize="true";
				
				if(nameSize.equalsIgnoreCase("true")){
					nameSizeRadio.setSelected(true);
				}else{
					nameHashRadio.setSelected(true);
				}

				Vector uploadVector=new Vector();
				// Column 5 holds one Vector per object row. Null rows are skipped rather than
				// added as empty rows.
				uploadVector=(Vector)fileVector.elementAt(5);

				//Getting values for file details
				if(uploadVector!=null){
					for(int i=0;i<uploadVector.size();i++){
						Vector vec=(Vector)uploadVector.elementAt(i);
						if(vec!=null)
							objectTableModel.addRow(vec);
					}
				}
			} catch (RuntimeException runtimeException) {
				String stacktrace=LogUtil.stackTraceToString(runtimeException);
				//Showing exception in the status dailog
				logger.removeEntry("Exception while Showing download config values "
						+ "in edit form Error- "+runtimeException.getMessage()+
						" stacktrace "+stacktrace);
			} 
		}catch (RuntimeException runtimeException) {
			String stacktrace=LogUtil.stackTraceToString(runtimeException);
			//Showing exception in the status dailog
			logger.removeEntry("Exception while getting download"
					+ " Commander Config values from "
					+ "table Error- "+runtimeException.getMessage()+
					" stacktrace "+stacktrace);
		}
	}

	/**Method to create the downloadconfig panel.
	 *
	 * @return the panel to show
	 */
	private JPanel buildPanel(){
		// A failure in the component block is logged, and layout is still attempted. Any later
		// failure from a missing component is caught by the outer catch.
		try {
			try {
				bucketLabel=new JLabel("Bucket Name");
				bucketLabel.setPreferredSize(new Dimension(200,25));

				// Getting the buckets list to show in bucketComboBox
				Vector vec=context.getBucketNames();
				bucketComboBox=(vec==null)?new JComboBox():new JComboBox(vec);
				bucketComboBox.setPreferredSize(new Dimension(200,25));

				//When the list is null or empty
				if(vec==null){
					bucketComboBox.setEditable(true);
				}
				if(vec!=null && vec.isEmpty()){
					bucketComboBox.setEditable(true);
				}
				overwriteLabel=new JLabel("Overwrite");
				overwriteLabel.setPreferredSize(new Dimension(200,25));
				okButton=new JButton("OK");
				cancelButton=new JButton("Cancel");
				
				//Setting the dimension of the OK Button
				Dimension btnSize=new Dimension(70, 23);
				Dimension btnMacSize=new Dimension(80, 23);
				// On Mac the OK button is 80 px wide instead of 70, and Cancel below is 120 px
				// instead of 70.
				if ( System.getProperty( "os.name" ).toUpperCase(Locale.getDefault()).indexOf( "MAC" ) != -1 ) {
					LogUtil.setFixedSize(okButton,btnMacSize);	
				} else { 
					LogUtil.setFixedSize(okButton,btnSize);
				}
				okButton.setToolTipText("OK");
				
				//Setting the dimension of the Cancel Button 
				Dimension btnSize1=new Dimension(70, 23);
				Dimension btnMacSize1=new Dimension(120, 23);
				if ( System.getProperty( "os.name" ).toUpperCase(Locale.getDefault()).indexOf( "MAC" ) != -1 ) {
					LogUtil.setFixedSize(cancelButton,btnMacSize1);	
				} else { 
					LogUtil.setFixedSize(cancelButton,btnSize1);
				}
				cancelButton.setToolTipText("Cancel");
				overwriteCheckBox=new JCheckBox("Overwrite");
				overwriteCheckBox.setPreferredSize(new Dimension(200,25));
				destinationLabel=new JLabel("Select Destination Path");
				destinationLabel.setPreferredSize(new Dimension(100,25));
				destinationField=new JTextField();
				destinationField.setPreferredSize(new Dimension(200,25));
				browseButton=new JButton("Browse");	
				browseButton.setPreferredSize(new Dimension(95,25));
				nameSizeRadio=new JRadioButton("Compare Name and Size");
				nameSizeRadio.setPreferredSize(new Dimension(200,25));
				nameHashRadio=new JRadioButton("Compare Name and Hash");
				nameHashRadio.setPreferredSize(new Dimension(200,25));
				removeObjectButton=new JButton("Remove Object");
				removeObjectButton.setPreferredSize(new Dimension(95,25));
				addObjectButton=new JButton("Add Object");
				addObjectButton.setPreferredSize(new Dimension(95,25));
				panel=new JPanel();
			} catch (RuntimeException runtimeException) {
				String stacktrace=LogUtil.stackTraceToString(runtimeException);
				//Showing exception in the status dailog
				logger.removeEntry("Exception while initializing Components "
						+ "in download config  "
						+ "Error- "+runtimeException.getMessage()+
						" stacktrace "+stacktrace);
			}

			try {
				String[] uploadHeading={"Object Name","Type"};
				objectTable=new JXTable();
				// Rows added to this model are [path, type] pairs, so these two headings fix the
				// column count.
				objectTableModel=new DownloadFileTableModel(this,null,uploadHeading);
				objectTable.setModel(objectTableModel);	
				// Single selection ensures Remove Object deletes at most one row per click.
				objectTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				objectScrollPane=new JScrollPane(objectTable);
				objectScrollPane.setPreferredSize(new Dimension(250,200));

			} catch (RuntimeException runtimeException) {
				String stacktrace=LogUtil.stackTraceToString(runtimeException);
				//Showing exception in the status dailog
				logger.removeEntry("Exception while initializing"
						+ " file path table in download commander config "
						+ "Error- "+runtimeException.getMessage()+
						" stacktrace "+stacktrace);
			}

			panel.setLayout(new BorderLayout());
			JPanel panelForm=new JPanel();
			// Four label/control pairs fill the 4x2 grid in the order they are added below.
			// Changing that order moves controls between cells.
			panelForm.setLayout(new GridLayout(4,2));

			JPanel panelTable=new JPanel();
			panelTable.setBorder(BorderFactory.createTitledBorder("Add Download Information"));
			panelTable.setLayout(new BorderLayout());

			//Box for layout manager to show destination text feild and browser Button together.
			Box destinationBox=Box.createHorizontalBox();
			destinationBox.add(destinationField);
			destinationBox.add(new JLabel(" "));
			destinationBox.add(browseButton);
			
			panelForm.add(bucketLabel);
			panelForm.add(bucketComboBox);
			panelForm.add(overwriteLabel);
			panelForm.add(overwriteCheckBox);
			panelForm.add(destinationLabel);
			panelForm.add(destinationBox);
			panelForm.add(nameSizeRadio);
			panelForm.add(nameHashRadio);
			
			// Grouping makes the two compare radios mutually exclusive.
			ButtonGroup compareGroup = new ButtonGroup();
			compareGroup.add(nameSizeRadio);
			compareGroup.add(nameHashRadio);

			//Box for layout manager to show ok and cancel buttons together.
			Box buttonBox=Box.createHorizontalBox();
			// The glue pushes OK and Cancel to the right edge.
			buttonBox.add(Box.createGlue());
			buttonBox.add(Box.createGlue());
			buttonBox.add(okButton);
			buttonBox.add(new JLabel("  "));
			buttonBox.add(cancelButton);

			Box layout=Box.createVerticalBox();
			layout.add(new JLabel(" "));

			Box layout1=Box.createVerticalBox();
			Box addObjectBox=Box.createHorizontalBox();
			addObjectBox.add(addObjectButton);
			addObjectBox.add(new JLabel("  "));
			addObjectBox.add(removeObjectButton);
			addObjectBox.add(new JLabel("  "));
			layout1.add(Box.createVerticalStrut(5));
			layout1.add(addObjectBox);
			panelTable.add(panelForm,BorderLayout.NORTH);
			panelTable.add(objectScrollPane, BorderLayout.CENTER);
			panelTable.add(layout1,BorderLayout.SOUTH);

			// Name and size is the default for a new entry. loadFromTable may switch to hash when
			// editing.
			nameSizeRadio.setSelected(true);


			panel.add(panelTable, BorderLayout.CENTER);
			panel.add(buttonBox, BorderLayout.SOUTH);

		} catch (RuntimeException runtimeException) {
			String stacktrace=LogUtil.stackTraceToString(runtimeException);
			//Showing exception in the status dailog
			logger.removeEntry("Exception while initializing download config "
					+ "panel Error- "+runtimeException.getMessage()+
					" stacktrace "+stacktrace);
		}

		// Returns null if an exception was logged before the panel was created.
		return panel;

	}
}
