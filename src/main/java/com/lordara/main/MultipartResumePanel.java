/*
 * Shows interrupted multipart transfers found in the queue directory and lets the user pick which
 * of them to resume. addTransfers loads each queue key's saved config through loadTransfer and
 * appends a row whose column 0 starts as "true" and whose hidden MPC column keeps the key. Clicks
 * on column 0 flip that value through RowToggleMouseListener, and getSelections later groups the
 * MPC keys by it. The Start and Cancel buttons set resumeRequested and close the enclosing dialog,
 * so that flag and getSelections carry the outcome to the code that opened the dialog.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;
import com.lordara.util.OperationType;
import com.lordara.util.RowNumberTable;
import com.lordara.util.LogUtil;

public final class MultipartResumePanel extends JPanel{

	/**
	 * Read-only styled text in the lower pane that explains the choice; it is filled once in
	 * initGUI.
	 */
	private ColoredTextPane coloredText = null;
	/**
	 * Set to true by ResumeStartListener and to false by ResumeCancelListener just before the
	 * dialog closes; it stays false if the dialog is closed any other way.
	 */
	boolean resumeRequested = false;
	/**
	 * Replaced by a new Hashtable on each getSelections call, so a table returned earlier is not
	 * altered by later calls.
	 */
	private Hashtable selectedRows = null;
	
	/**
	 * Counts the rows appended by addTransfers over all calls; keys whose config fails to load are
	 * not counted, and nothing in this class lowers it.
	 */
	public int rowCount = 0;
	private DefaultTableModel tableModel = null;
	/**
	 * Model indexes of the MPC and selection columns, found by header name in initGUI; while
	 * either is -1, getSelections returns an empty table.
	 */
	private int mpcColumn = -1;
	private int checkColumn = -1;
	JButton cancelButton;
	private JButton startButton;
	private JPanel tablePanel;
	private JPanel buttonPanel;
	private JPanel detailPanel;
	private JScrollPane detailScroll;
	private JSplitPane splitPane;
	private JScrollPane tableScroll;
	private JPanel tableHolder;
	private JPanel detailHolder;
	private JPanel detailContent;
	/**
	 * Package-visible so that RowToggleMouseListener can hit-test clicks and rewrite column 0.
	 */
	JXTable table;

	   /**
	    * Builds the full layout with an empty table; rows appear only when addTransfers is called.
	    */
	   public MultipartResumePanel() {
	      super();
	      initGUI();
	   }
	   
	   /** 
	    * Initializes the GUI.
	    */
	   
	   private void initGUI(){
		   
		   buttonPanel = new JPanel();
		   startButton = new JButton();
		   cancelButton = new JButton();
		   splitPane = new JSplitPane();
		   tablePanel = new JPanel();
		   tableHolder = new JPanel();
		   tableScroll = new JScrollPane();
		   table = new JXTable();
		   detailPanel = new JPanel();
		   detailHolder = new JPanel();
		   detailScroll = new JScrollPane();
		   detailContent = new JPanel();
		   	this.setMinimumSize(new Dimension(450, 300));
		   	this.setPreferredSize(new Dimension(450, 300));
		   	GridBagLayout thisLayout = new GridBagLayout();
		   	this.setLayout(thisLayout);
		   	{
		   		GridBagLayout buttonPanelLayout = new GridBagLayout();
		   		buttonPanel.setLayout(buttonPanelLayout);
		   		{
		   			startButton.setText("Start Resume Multipart");
		   			startButton.setMaximumSize(new java.awt.Dimension(180, 25));
		   			startButton.setMinimumSize(new java.awt.Dimension(180, 25));
		   			startButton.setPreferredSize(new java.awt.Dimension(180, 25));
		   			{
		   				GridBagConstraints gbConstraints = new GridBagConstraints();
		   				gbConstraints = new GridBagConstraints();
		   				gbConstraints.anchor = GridBagConstraints.NORTHEAST;
		   				// The start button takes all spare width and anchors to the right of its
		   				// cell, which pushes both buttons to the panel's right edge.
		   				gbConstraints.weightx = 1.0;
		   				gbConstraints.insets = new Insets(4, 4, 4, 4);
		   				buttonPanel.add(startButton, gbConstraints);
		   			}
		   		}
		   		{
		   			cancelButton.setText("Cancel Resume Multipart");
		   			cancelButton.setMaximumSize(new java.awt.Dimension(185, 25));
		   			cancelButton.setMinimumSize(new java.awt.Dimension(185, 25));
		   			cancelButton.setPreferredSize(new java.awt.Dimension(185, 25));
		   			{
		   				GridBagConstraints gbConstraints = new GridBagConstraints();
		   				gbConstraints = new GridBagConstraints();
		   				gbConstraints.anchor = GridBagConstraints.NORTHEAST;
		   				gbConstraints.insets = new Insets(4, 4, 4, 4);
		   				buttonPanel.add(cancelButton, gbConstraints);
		   			}
		   		}
		   		{
		   			GridBagConstraints gbConstraints = new GridBagConstraints();
		   			gbConstraints = new GridBagConstraints();
		   			gbConstraints.gridx = 0;
		   			gbConstraints.gridy = 2;
		   			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		   			gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		   			gbConstraints.weightx = 1.0;
		   			gbConstraints.insets = new Insets(4, 4, 4, 4);
		   			this.add(buttonPanel, gbConstraints);
		   		}
		   	}
		   	{
		   		// The table sits above the detail text. Resize weight 1.0 gives all extra height to
		   		// the table.
		   		splitPane.setDividerLocation(200);
		   		splitPane.setDividerSize(10);
		   		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		   		splitPane.setResizeWeight(1.0);
		   		splitPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		   		{
		   			tablePanel.setLayout(new BorderLayout());
		   			{
		   				GridBagLayout tableHolderLayout = new GridBagLayout();
		   				tableHolder.setLayout(tableHolderLayout);
		   				{
		   					tableScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		   					tableScroll.setAutoscrolls(true);
		   					{
		   					 	// Eight columns whose positions the rest of the class relies on: 0
		   					 	// holds the "true"/"false" choice, 2 the operation type, 6 (MPC)
		   					 	// the queue key, and 7 stays empty; MultipartTableModel's editable
		   					 	// array has one entry per column.
		   					 	table.setModel(new MultipartTableModel(this, new Object[][] {}, new String[] { "", "File Name", "Type", "Source", "Destination", "Queue Name", "MPC", "-" }));
		   					 	table.setAutoscrolls(false);
		   					 	
		   					 	table.setColumnSelectionAllowed(true);
		   					 	
		   					 	// A fixed column order keeps view indexes equal to model indexes,
		   					 	// which both RowToggleMouseListener (testing view column 0) and
		   					 	// getSelections (reading model indexes through the table) depend
		   					 	// on.
		   					 	table.getTableHeader().setReorderingAllowed(false);
		   						tableScroll.setViewportView(table);
		   					 	table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		   						{
		   							TableColumn tblColumn = table.getColumnModel().getColumn(0);
		   							tblColumn.setResizable(false);
		   					
		   						}
		   						{
		   							TableColumn tblColumn = table.getColumnModel().getColumn(2);
		   							tblColumn.setResizable(false);
		   							tblColumn.setPreferredWidth(40);
		   						}
		   						{
		   							// This is only a starting width; the MPC column is fully
		   							// collapsed further down, once its index has been looked up.
		   							TableColumn tblColumn = table.getColumnModel().getColumn(6);
		   							tblColumn.setResizable(false);
		   							tblColumn.setPreferredWidth(0);
		   						}
		   					}
		   					{
		   						GridBagConstraints gbConstraints = new GridBagConstraints();
		   						gbConstraints = new GridBagConstraints();
		   						gbConstraints.fill = GridBagConstraints.BOTH;
		   						gbConstraints.weightx = 1.0;
		   						gbConstraints.weighty = 1.0;
		   						gbConstraints.insets = new Insets(4, 4, 4, 4);
		   						tableHolder.add(tableScroll, gbConstraints);
		   					}
		   				}
		   				tablePanel.add(tableHolder, BorderLayout.CENTER);
		   			}
		   			splitPane.setLeftComponent(tablePanel);
		   		}
		   		{
		   			detailPanel.setLayout(new BorderLayout());
		   			{
		   				detailHolder.setMinimumSize(new Dimension(200,50));
		   					GridBagLayout detailHolderLayout = new GridBagLayout();
		   				detailHolder.setLayout(detailHolderLayout);
		   				{
		   					detailScroll.setMaximumSize(new Dimension(200,200));
		   					detailScroll.setMinimumSize(new Dimension(200,200));
		   					detailScroll.setPreferredSize(new Dimension(200,200));
		   					{
		   						detailContent.setBorder(new LineBorder(new Color(0,0,0), 1, true));
		   						detailContent.setMinimumSize(new Dimension(200,200));
		   					 	detailContent.setPreferredSize(new Dimension(200,200));
		   					 	GridBagLayout detailContentLayout = new GridBagLayout();
		   						detailContent.setLayout(detailContentLayout);
		   					}
		   					detailScroll.setViewportView(detailContent);
		   				}
		   				{
		   					GridBagConstraints gbConstraints = new GridBagConstraints();
		   					gbConstraints = new GridBagConstraints();
		   					gbConstraints.fill = GridBagConstraints.BOTH;
		   					gbConstraints.weightx = 1.0;
		   					gbConstraints.weighty = 1.0;
		   					detailHolder.add(detailScroll, gbConstraints);
		   				}
		   				detailPanel.add(detailHolder, BorderLayout.CENTER);
		   			}
		   			splitPane.setRightComponent(detailPanel);
		   		}
		   		{
		   			GridBagConstraints gbConstraints = new GridBagConstraints();
		   			gbConstraints = new GridBagConstraints();
		   			gbConstraints.fill = GridBagConstraints.BOTH;
		   			gbConstraints.weightx = 1.0;
		   			gbConstraints.weighty = 1.0;
		   			this.add(splitPane, gbConstraints);
		   		}
		   	}
		   	{
		   		GridBagConstraints gbConstraints = new GridBagConstraints();
		   		gbConstraints = new GridBagConstraints();
		   		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		   		gbConstraints.fill = GridBagConstraints.BOTH;
		   		gbConstraints.weightx = 1.0;
		   		gbConstraints.weighty = 1.0;
		   		gbConstraints.insets = new Insets(4, 4, 4, 4);
		   		coloredText = new ColoredTextPane();
		   		coloredText.setOpaque(false);
		   		coloredText.setEditable(false);
		   		coloredText.setText("");
		   		coloredText.setFont(new Font(coloredText.getFont().getName(), coloredText.getFont().getStyle(), 12));
		   		coloredText.appendLineNamedColor("", "red");
		   		coloredText.appendColorStyled(" RESUME MULTIPART ", Color.BLUE, true);
		   		coloredText.appendLineNamedColor("", "red");
		   		coloredText.appendLineNamedColor("", "red");
		   		coloredText.appendColorStyled("File which were uploading last time was found to be interrupted.", Color.black, false);
		   		coloredText.appendLineNamedColor("", "red");
		   		coloredText.appendLineNamedColor("", "red");
		   		coloredText.appendNamedColor("Select file(s) from table which you want to resume otherwise it will be get deleted from history.","black");
		   		coloredText.appendLineNamedColor("", "red");
		   		coloredText.appendLineNamedColor("", "red");
		   		coloredText.appendNamedColor("Click on \"Start Resume Multipart\" if you want to continue or \"Cancel Resume Multipart\" to remind it on next logon.","black");
		   		detailContent.add(coloredText, gbConstraints);
		   	
		   	}
		   	
		   	// Both buttons end in closeParentDialog; they differ only in the resumeRequested value
		   	// they leave behind.
		   	this.cancelButton.addActionListener(new ResumeCancelListener(this));
		   	this.startButton.addActionListener(new ResumeStartListener(this));
		   	 
		   	RowNumberTable rowTable = new RowNumberTable(table);
		     
		   	tableScroll.setRowHeaderView(rowTable);
		   
		   	// Column 0 holds the strings "true" or "false", drawn by TrueFalseRadioButtonRenderer at a fixed
		   	// width of 50.
		   	table.getColumnModel().getColumn(0).setCellRenderer(new TrueFalseRadioButtonRenderer());
	    	table.getColumnModel().getColumn(0).setPreferredWidth(50);
	    	table.getColumnModel().getColumn(0).setMaxWidth(50);
	    	table.getColumnModel().getColumn(0).setMinWidth(50);

		   
		   	// The cast holds because the model set above is a MultipartTableModel, which is a
		   	// DefaultTableModel subclass.
		   	tableModel = (DefaultTableModel)table.getModel();
		   
		   	// findColumn matches the header text and returns -1 when no header matches; with the
		   	// headers above, this gives 6.
		   	mpcColumn = tableModel.findColumn("MPC");
		   
		  
		   	TableColumnModel tcm = table.getColumnModel();
		   	
		   	// Zero width, minimum and maximum hide the MPC column from view while its values stay
		   	// in the model for getSelections.
		   	tcm.getColumn(mpcColumn).setWidth(0);
			tcm.getColumn(mpcColumn).setMinWidth(0);
			tcm.getColumn(mpcColumn).setMaxWidth(0);
			
			// Only column 0 has the empty header, so this gives 0; the last column is named "-"
			// and does not match.
			checkColumn = tableModel.findColumn("");
			
			int typeColumn = tableModel.findColumn("Type");

			TableColumn operationColumn = table.getColumnModel().getColumn(
				typeColumn);

			// Created only to be handed to the type column's renderer; it is not added to this
			// panel.
			final QueuePanel queue = new QueuePanel();

			operationColumn.setCellRenderer(new QueueTypeIconRenderer(queue));
			
			// Handles clicks on column 0, flipping its "true"/"false" value.
			RowToggleMouseListener rowToggle = new RowToggleMouseListener(this);
			table.addMouseListener(rowToggle);
	   }

    /**
     * Loads each key in order and appends one row per config that loads; keys that yield null add
     * nothing, and a null array does nothing. Example: an upload config with filePath
     * "/data/out/report.csv" gives the name "/data/out/report.csv" and the source "/data/out",
     * while a config whose operation is not "upload" shows its sourceKey as the name and its
     * sourceBucketName as the source.
     */
    public final void addTransfers(
        final String queueKeys[]
    )
    {
        if( queueKeys != null ) {

            for( int i=0; i<queueKeys.length; i++ ) {

            	MultipartConfig config = loadTransfer(queueKeys[i]);

                if( config != null ) {

                    rowCount++;

                    Vector emptyRow = new Vector();
                    emptyRow.add("true");

                    // A null operation is handled like "upload": the local file path fills the
                    // name column.
                    if( config.operation != null ) {

                        if( !config.operation.equalsIgnoreCase("upload") ) {

                            emptyRow.add( config.sourceKey);

                        } else {

                            emptyRow.add( config.filePath );
                        }
                    } else {

                        emptyRow.add(config.filePath);
                    }

                    // Column 2 gets the OperationType value, which QueueTypeIconRenderer draws.
                    emptyRow.add( OperationType.fromLabel(config.operation));

                    if( config.operation != null ) {

                        if( !config.operation.equalsIgnoreCase("upload") ) {

                            emptyRow.add( config.sourceBucketName);

                        } else {

                            emptyRow.add(new File( config.filePath ).getParent());
                        }
                    } else {

                        emptyRow.add(new File( config.filePath ).getParent());
                    }

                    // These fill Destination, Queue Name and MPC; the row has seven values, so
                    // DefaultTableModel.addRow pads the "-" column with null.
                    emptyRow.add(config.objectKey);
                    emptyRow.add(config.id);
                    emptyRow.add(queueKeys[i]);

            ((DefaultTableModel)table.getModel()).addRow(emptyRow);
                }
            }
        }
    }

    /**
     * loadTransfer
     *
     * @param key String
     * @return MultipartConfig
     */
    private static MultipartConfig loadTransfer(String key) {

    	// Every failure returns null instead of throwing: a marker file named after the key plus
    	// ".md5mismatch" exists, the config file is missing, or reading it fails. queueDir is
    	// joined with no separator, so with "/q/" and key "abc" it checks "/q/abc.md5mismatch" and
    	// then reads "/q/abc".
    	try {

	        final String queueDir = AppConfigBase.queueDir;
	        File mdfile = new File(queueDir+key+".md5mismatch");

	        if (mdfile.exists() ) {
	            return null;
	        }

	        File queueConfig = null;
	        queueConfig = new File( queueDir + key );

	        if (queueConfig.exists() )
	        {
	            try
	            {
	            	return MultipartConfig.readConfig(queueConfig);
	            }
	            catch (Exception e)
	            {
	                return null;
	            }
	        }

        } catch(Exception e) {

        	return null;
        }

        return null;
    }

    /**
     * Walks every table row and files its MPC key under Boolean.TRUE when column 0 reads "true" in
     * any case, and under Boolean.FALSE otherwise, with each list holding a key only once.
     * Example: rows (true, k1), (true, k1), (false, k2) give TRUE mapped to [k1] and FALSE mapped
     * to [k2]; a key on rows with both values lands in both lists.
     */
    public final Hashtable getSelections(){

		 selectedRows = new Hashtable();
		 
		 Vector trueSelected = new Vector();
		 Vector falseSelected = new Vector();
		 
		 if (checkColumn != -1 && mpcColumn != -1){

			   for ( int i = 0; i < table.getRowCount(); i++ ){
				   
				   // Boolean.parseBoolean yields false for null or for any text other than "true",
				   // so such rows count as unselected.
				   boolean selected = Boolean.parseBoolean( (String)table.getValueAt(
				                                              i,
				                                              checkColumn ) );

				   String mpc = (String)table.getValueAt( i, mpcColumn );

				   if ( selected ){
					   
					   if ( !trueSelected.contains( mpc ) ){
						   
						   trueSelected.add( mpc );
					   }

				   } else{

					   if ( !falseSelected.contains( mpc ) ){
						   
						   falseSelected.add( mpc );
					   }
				   }
			   }
			   
			   selectedRows.put(true, trueSelected);
			   selectedRows.put(false, falseSelected);
		 }
		  
	  return selectedRows;
  }

    /**
     * Disposes the dialog that contains this panel, if any.
     */
    void closeParentDialog(){

		// The window is found from the cancel button's parent; if the lookup throws, or the window
		// is not a JDialog and the cast fails, nothing is disposed.
		JDialog dlg = null;

		 try
		 {
			 dlg = ((JDialog)LogUtil.findParentWindow(this.cancelButton.getParent()));
		 }
		 catch(Exception ex){}

		 if(dlg != null)
			 dlg.dispose();
    }
}
