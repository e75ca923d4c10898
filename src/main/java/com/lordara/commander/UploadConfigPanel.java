/*
 * Builds and runs the modal form that adds or edits one row of the commander's upload table: a
 * bucket, an overwrite flag, a list of file paths, a virtual folder and a size-or-hash compare
 * choice. The upload table model, logger, commander, mode and, for edits, the row are set first.
 * Then layoutPanels creates the widgets, populateFromTable pre-fills an edit, and showDialog
 * attaches the button listeners and blocks until the dialog closes. UploadOkListener calls
 * confirmOk, which writes the form through applyInput. An upload row holds five strings in the
 * order bucket, overwrite, comma-joined paths, virtual folder, compare.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;
import com.lordara.util.ViewController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

public final class UploadConfigPanel
{
	private JLabel virtualFolderLabel = null;
	private JTextField virtualFolderField = null;
    private JLabel bucketLabel = null;
	private JComboBox bucketComboBox = null;
    private JRadioButton compareSizeRadio = null;
    private JRadioButton compareHashRadio = null;
	private JLabel overwriteLabel = null;
	private JCheckBox overwriteCheckBox = null;
	private JButton addFilesButton = null;
	private JButton removeFilesButton = null;
    JButton okButton = null;
    JButton cancelButton = null;
	JXTable fileTable = null;
	/**
	 * Paths chosen in this dialog, one per row in a single column; the add and remove listeners
	 * change it, and applyInput joins it into column 2 of the upload table.
	 */
	DefaultTableModel fileTableModel = null;
	private JPanel mainPanel = null;
	private JScrollPane tableScrollPane = null;
	JFileChooser fileChooser = null;
	CommanderConfigDialog commander = null;
	/**
	 * Table that applyInput writes to; only the one-argument constructor sets it.
	 */
	private DefaultTableModel uploadTableModel = null;
	/**
	 * applyInput acts only on EditUpload or AddUpload, compared ignoring case; a null or empty
	 * mode makes it return false.
	 */
	private String mode = null;
	/**
	 * Row of the upload table that populateFromTable reads and that applyInput overwrites in
	 * EditUpload mode; applyInput rejects values outside 0 to rowCount-1.
	 */
	private int editRow = 0;
	/**
	 * Nearly every catch block reports through this, so it is set before the panel is laid out.
	 */
	ViewController logger = null;
	
	public UploadConfigPanel()
	{
	}
	
	public UploadConfigPanel(DefaultTableModel uploadTableModel)
	{
		this.uploadTableModel = uploadTableModel;
	}
	
	public void setLogger(ViewController logger) 
	{
		this.logger = logger;		
	}
	
	public void setCommander(CommanderConfigDialog commander)
	{
		this.commander = commander;
	}
	
	public void setMode(String mode)
	{
		this.mode = mode;
	}
	
	public void setEditRow(int row)
	{
		this.editRow = row;
	}

	/**
	 * Creates the widgets and arranges them, with the form grid at the top, the file table in the
	 * middle, Add/Remove Files below it, and OK/Cancel at the foot of mainPanel. If initComponents
	 * fails before mainPanel is created, mainPanel stays null and the NullPointerException at
	 * setLayout is reported here.
	 */
	public void layoutPanels() 
	{
		try
		{
			initComponents();
			mainPanel.setLayout(new BorderLayout());

			JPanel info = new JPanel();
			info.setBorder(BorderFactory.createTitledBorder("Add Upload Information"));
			mainPanel.setBorder(BorderFactory.createTitledBorder(""));
			
			JPanel grid = new JPanel();
			// Ten cells: three label/control pairs, the two compare radios and two empty labels
			// fill five rows of two.
			grid.setLayout(new GridLayout(5,2));
			
			grid.add(bucketLabel);
			grid.add(bucketComboBox);
			
			grid.add(overwriteLabel);
			grid.add(overwriteCheckBox);
			
			grid.add(virtualFolderLabel);
			grid.add(virtualFolderField);
			
			// The group keeps the two radios exclusive, so applyInput can read "size not selected"
			// as hash.
			ButtonGroup bgroup=new ButtonGroup();
			grid.add(compareSizeRadio);
			grid.add(compareHashRadio);
			bgroup.add(compareSizeRadio);
			bgroup.add(compareHashRadio);
			grid.add(new JLabel(""));
			grid.add(new JLabel(""));
			
			//parent panel
			JPanel parentPan = new JPanel();
			parentPan.setLayout(new BorderLayout());
			
			Box buttons = Box.createVerticalBox();
			Box addRemovePan = Box.createHorizontalBox();
			addRemovePan.add(Box.createGlue());
			addRemovePan.add(Box.createGlue());
			addRemovePan.add(addFilesButton);
			addRemovePan.add(new JLabel("  "));
			addRemovePan.add(removeFilesButton);
			addRemovePan.add(new JLabel("  "));
			buttons.add(Box.createVerticalStrut(5));
			buttons.add(addRemovePan);
			
			parentPan.add(grid,BorderLayout.NORTH);
			parentPan.add(tableScrollPane ,BorderLayout.CENTER);
			parentPan.add(buttons,BorderLayout.SOUTH);
			info.add(parentPan,BorderLayout.CENTER);
			
			Box okCancel = Box.createHorizontalBox();
			okCancel.add(Box.createGlue());
			okCancel.add(Box.createGlue());
			okCancel.add(okButton);
			okCancel.add(new JLabel("  "));
			// This runs after initComponents sized cancelButton, so 80x23 is the last size set on
			// every platform.
			LogUtil.setFixedSize(cancelButton,new Dimension(80,23)); 
			okCancel.add(cancelButton);
			
			mainPanel.add(info,BorderLayout.CENTER);
			mainPanel.add(okCancel,BorderLayout.SOUTH);
			// Size comparison is the default; populateFromTable, when run afterwards for an edit,
			// replaces it with the stored choice.
			compareSizeRadio.setSelected(true);
		}
		catch(RuntimeException ex)
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while adding values in upload commander config panel Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
		}
	}
	
	/**
	 * Wraps mainPanel in a modal dialog owned by commander.dialog, binds Escape, sizes and centres
	 * it over the owner, and adds the OK, Cancel, Remove Files and Add Files listeners. Each call
	 * adds another listener to each button, so one call per panel keeps one handler per click.
	 */
	public void showDialog()
	{
		try
		{		
			JDialog dialog = new JDialog(commander.dialog, true);
			dialog.add(mainPanel);
			dialog.setTitle("Upload Operation");
			
			LogUtil.bindEscapeKey(mainPanel);
			
			dialog.pack();
			dialog.setLocationRelativeTo(commander.dialog);
			
			try
	        {
	        	okButton.addActionListener(new UploadOkListener(this));
	        	cancelButton.addActionListener(new UploadCancelListener(this));
	        	removeFilesButton.addActionListener(new UploadRemoveFilesListener(this));
	        	addFilesButton.addActionListener(new UploadAddFilesListener(this));
	        }
	        catch(RuntimeException ex)
	        {
	        	String strStackTrace = LogUtil.stackTraceToString(ex);
	    		logger.removeEntry("Exception while setting action listener of upload commander config Error - "+ex.getMessage()+" stacktrace "+strStackTrace);     	
	        }
			
			// Closing from the window frame disposes the dialog just as Cancel does, without
			// applying the form.
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// setVisible blocks on this modal dialog until the dialog closes.
			dialog.setVisible(true);
		}
		catch(RuntimeException re)
		{
			String strStackTrace = LogUtil.stackTraceToString(re);
			logger.removeEntry("Exception while showing main frame of upload commander config Error - "+re.getMessage()+" stacktrace "+strStackTrace);	
		}
		catch(Exception ee)
		{
			String strStackTrace = LogUtil.stackTraceToString(ee);
			logger.removeEntry("Exception while showing main frame of upload commander config Error - "+ee.getMessage()+" stacktrace "+strStackTrace);
		}
	}
	
	/**
	 * Disposes the dialog only when applyInput accepts the form, so a rejected form stays open for
	 * correction; any exception is reported and yields false.
	 */
	final boolean confirmOk() 
	{
		try 
		{
			boolean apply = applyInput();
			if (apply) 
			{
				JDialog diag = (JDialog)LogUtil.findParentWindow(okButton.getParent());
				diag.dispose();
			}
			return apply;
		}
		catch (Exception e) 
		{
			String strStackTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry("Except in action event of buttonOkEvent in upload commander config  Error - "+e.getMessage()+" stacktrace "+strStackTrace);
			return false;
		}
	}

	/**
	 * Pre-fills the form from row editRow of the given table's model, not from its selection, and
	 * appends paths to fileTableModel without clearing it. Cells are cast to String; a non-String
	 * cell throws a ClassCastException, caught below, which skips the remaining fields.
	 */
	public void populateFromTable(JTable jTable1)
	{
		try
		{	
			DefaultTableModel model = (DefaultTableModel)jTable1.getModel();
			int selRow = editRow;
			Vector rowData = model.getDataVector().elementAt(selRow); 
		
			try
			{
				String bucket = (String)rowData.elementAt(0);
				if(bucket!=null)
					bucketComboBox.setSelectedItem(bucket);
				
				String overwrite = (String)rowData.elementAt(1);
				// A missing overwrite value counts as false and leaves the box unchecked.
				if(overwrite==null)
					overwrite="false";
				if(overwrite.equalsIgnoreCase("true"))
					overwriteCheckBox.setSelected(true);
				
				String compare = (String)rowData.elementAt(4);
				// A missing compare value counts as true and selects size comparison; any text
				// other than true selects hash.
				if(compare==null)
					compare="true";
				if(compare.equalsIgnoreCase("true"))
					compareSizeRadio.setSelected(true);
				else
					compareHashRadio.setSelected(true);
					
				String filepaths = "";				
				if(rowData.elementAt(2)==null)
					logger.setIntValue("No item has been added to edit for File Path ",0);
				else
				{
					filepaths = (String)rowData.elementAt(2);
					if(!filepaths.equalsIgnoreCase(""))
					{
						// applyInput stores paths with a trailing comma, and split drops the
						// trailing empty string, so "/a.txt,/b.txt," yields the two rows /a.txt
						// and /b.txt.
						String[] file_path = filepaths.split(",");
						
						for(int i=0; i<file_path.length; i++)
						{
							Vector temp = new Vector();
							temp.add(file_path[i]);
							fileTableModel.addRow(temp);
						}
					}
				}
				
				String virtualFolder = "";
				
				if(rowData.elementAt(3)!=null)
				{
					virtualFolder = (String)rowData.elementAt(3);
					virtualFolderField.setText(virtualFolder);
				}
			}
			catch(RuntimeException ex)
			{
				String strStackTrace = LogUtil.stackTraceToString(ex);
				logger.removeEntry("Exception while showing upload config values in edit form()  Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
			}
		}
		catch(RuntimeException ex)
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while getting Upload config table values Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
		}
	}
	
	
	
	/**
	 * Validates the form and writes it to uploadTableModel, returning true only when accepted. The
	 * order is: a non-empty bucket, then at least one file, each failing with a message box; then
	 * a non-empty mode and, for edits, an in-range editRow, which fail silently. A mode other than
	 * EditUpload or AddUpload passes and returns true with no row written.
	 */
	private boolean applyInput() 
	{
		try
		{
			Vector rowData = new Vector();
			
			String bucket = (String)bucketComboBox.getSelectedItem();
			String overwrite="";
			// The combo is editable when there are no bucket names, so typed text arrives here and
			// may be empty.
			if(bucket==null || bucket.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog(commander.dialog, "Invalid Bucket name.");
				return false;
			}
			
			if (overwriteCheckBox.isSelected())
				overwrite="true";
			else
				overwrite="false";
			
			String compare = "true";
			if(compareSizeRadio.isSelected())
				compare = "true";
			else
				compare = "false";
			
			String virtualFolder = virtualFolderField.getText().trim();
			if(virtualFolder==null)
				virtualFolder = "";
			if(fileTableModel.getRowCount() == 0)
			{
				JOptionPane.showMessageDialog(commander.dialog, "Select atleast one file to Upload.");
				return false;
			}
			
			if(mode==null || mode.equalsIgnoreCase(""))
				return false;
			
			if(mode.equalsIgnoreCase("EditUpload"))
			{
				if(editRow<0 || editRow>=uploadTableModel.getRowCount())
					return false;
				
				try
				{
					// Each column is written in its own try, so a failure on one column goes to
					// setStatus while the other columns are still written.
					uploadTableModel.setValueAt(bucket, editRow, 0);
				}
				catch(ArrayIndexOutOfBoundsException ee)
				{
					logger.setStatus("Exception while setting the bucket" +
							" in the table when edit operation performed for upload Error-"+ee.getMessage());
				}
				
				try
				{
					uploadTableModel.setValueAt(overwrite, editRow, 1);
				}
				catch(ArrayIndexOutOfBoundsException eee)
				{
					logger.setStatus("Exception while setting the overwrite" +
							" in table when edit operation performed for upload Error-"+eee.getMessage());
				}
				
				StringBuilder buff = new StringBuilder();
				int rowCnt = fileTableModel.getRowCount();
				if(rowCnt == 0)
				{
					rowData.add("");
				}
				else
				{
					for(int i=0; i<rowCnt; i++)
					{
						String path = null;
						try
						{
							// Rows are read through the view with the model's count, each path
							// followed by a comma: /a.txt and /b.txt give "/a.txt,/b.txt,".
							path = (String)fileTable.getValueAt(i, 0);
						}
						catch(ArrayIndexOutOfBoundsException ee)
						{
							logger.setStatus("Exception while setting the data from file path" +
									" in the table when edit operation performed for upload Error-"+ee.getMessage());
							continue;
						}
						buff.append(path);
						buff.append(",");
					}

					try
					{
						uploadTableModel.setValueAt(buff.toString(), editRow, 2);
					}
					catch(ArrayIndexOutOfBoundsException eeee)
					{
						logger.setStatus("Exception while setting the data from file path" +
								" in the table when edit operation performed for upload Error-"+eeee.getMessage());
					}	
				}
				
				try
				{
					uploadTableModel.setValueAt(virtualFolder, editRow, 3);
				}
				catch(ArrayIndexOutOfBoundsException ex)
				{
					logger.setStatus("Exception while setting the virtual path" +
							" in the table when edit operation performed for upload Error-"+ex.getMessage());
				}
				
				try
				{
					uploadTableModel.setValueAt(compare, editRow, 4);
				}
				catch(ArrayIndexOutOfBoundsException e)
				{
					logger.setStatus("Exception while setting the compare name and size" +
						" in the table when edit operation performed for upload Error-"+e.getMessage());
				}
			}
		
			if(mode.equalsIgnoreCase("AddUpload"))
			{
				rowData.add(bucket);
				rowData.add(overwrite);
				StringBuilder buff = new StringBuilder();
				
				int rowCnt = fileTableModel.getRowCount();
				if(rowCnt == 0)
				{
					rowData.add("");
				}
				else
				{
					for(int i=0; i<rowCnt; i++)
					{
						String path = null;
						try
						{
							path = (String)fileTable.getValueAt(i, 0);
						}
						catch(ArrayIndexOutOfBoundsException ee)
						{
							logger.setStatus("Exception while setting the data from file path" +
									" in the table when edit operation performed for add upload Error-"+ee.getMessage());
							continue;
						}
						buff.append(path);
						buff.append(",");
					}
					rowData.add(buff.toString());
				}
				rowData.add(virtualFolder);
				rowData.add(compare);
							
				// The new row goes at the end; its column order matches the indexes used by the
				// edit branch and populateFromTable.
				uploadTableModel.addRow(rowData);
			}
			return true;
		}
		catch (RuntimeException ex) 
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while assigning values in upload config table Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
			return false;
		}
	}

	/**
	 * Creates every widget and an empty file table. A null bucket list from
	 * commander.getBucketNames becomes an empty Vector, and with no names the combo turns editable
	 * so a bucket can be typed. A failure, such as a null commander, is reported and leaves the
	 * later fields null.
	 */
	private void initComponents() 
	{
		try
		{	
			bucketLabel = new JLabel("Bucket Name");
			bucketLabel.setPreferredSize(new Dimension(200,25));
			
			Vector names = commander.getBucketNames();
			bucketComboBox=new JComboBox(names==null ? new Vector() : names);
			bucketComboBox.setPreferredSize(new Dimension(200,25));
			
			if(names==null)
				bucketComboBox.setEditable(true);
			else if(names.isEmpty())
				bucketComboBox.setEditable(true);
			
			overwriteLabel = new JLabel("Overwrite");
			overwriteLabel.setPreferredSize(new Dimension(200,25));
			
			removeFilesButton = new JButton("Remove Files");
			removeFilesButton.setPreferredSize(new Dimension(130,25));
			addFilesButton = new JButton("Add Files");
			addFilesButton.setPreferredSize(new Dimension(120,25));
			
			okButton = new JButton("OK");
			cancelButton = new JButton("Cancel");
			
			Dimension buttonSize = new Dimension(70, 23);
			Dimension macSize = new Dimension(80,23);
			// An os.name containing MAC in any case gets wider buttons, OK 80 and Cancel 120
			// pixels instead of 70, all 23 high.
			if(System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC")!=-1)
				LogUtil.setFixedSize(okButton,macSize);
			else
				LogUtil.setFixedSize(okButton,buttonSize);
			okButton.setToolTipText("OK");
			
			buttonSize = new Dimension(70, 23);
			macSize = new Dimension(120,23);
			if(System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC")!=-1)
				LogUtil.setFixedSize(cancelButton,macSize);
			else
				LogUtil.setFixedSize(cancelButton,buttonSize);
			cancelButton.setToolTipText("Cancel");
			
			overwriteCheckBox = new JCheckBox("Overwrite");
			overwriteCheckBox.setPreferredSize(new Dimension(200,25));
			
			virtualFolderLabel = new JLabel("Virtual Folder");
			virtualFolderLabel.setPreferredSize(new Dimension(200,25));
			virtualFolderField = new JTextField();
			virtualFolderField.setPreferredSize(new Dimension(200,25));
			
			compareSizeRadio = new JRadioButton("Compare Name and Size");
			compareSizeRadio.setPreferredSize(new Dimension(200,25));
			compareHashRadio = new JRadioButton("Compare Name and Hash");
			compareHashRadio.setPreferredSize(new Dimension(200,25));
			
			mainPanel = new JPanel();
			
			//file table creation	
			try
			{
				String[] colAdd = { "File Path" };
				fileTable = new JXTable();
				// Cells are read-only, so paths change only through the add and remove listeners.
				fileTableModel = new UploadFileTableModel(this, null,colAdd);
		        fileTable.setModel(fileTableModel);
		    	fileTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		    	tableScrollPane = new JScrollPane(fileTable);
		    	tableScrollPane.setPreferredSize(new Dimension(250,200));
			}
			catch(RuntimeException ex)
			{
				String strStackTrace = LogUtil.stackTraceToString(ex);
				logger.removeEntry("Exception while initializing file path table in upload commander config  Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
			}	
		}
		catch(RuntimeException ex)
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while initializing componentsof upload commander config Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
		}
	}
}
