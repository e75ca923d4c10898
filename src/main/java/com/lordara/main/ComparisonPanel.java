/*
 * Shows two directory listings side by side in tree tables, with a narrow middle column that marks
 * each file row as same or notsame. createPanel opens a Lucene index for each side and builds the
 * trees and the result model. It then loads the top-level entries through loadTreeTable and lays
 * out the toolbar, the three tables and a message combo box before attaching listeners.
 * loadTreeTable gets a key-to-NodeProperties table for each side from getNodes, which searches an
 * index by level, parent path and filter type. addNodes pairs those entries by key and appends one
 * row to each of the three models per key, with blank placeholder rows where a side lacks the key.
 * The logger must be set before createPanel, because most methods report through it.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;

import org.apache.lucene.analysis.KeywordAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;

/**
 * It is the tree table panel to compare local and s3
 * directory structure. It creates and includes 3 treetables for
 * comparison activity. One panel is central panel 
 * that displays result. It gets out of sync when we
 * expand/collapse any folders, so scrollbar synchronization is used
 * to make the main result panel scroll
 */
public class ComparisonPanel{

	
	public TreeTableBuilder leftTree =null;//1st treetable
	public TreeTableBuilder rightTree =null;//last treetable
	/**
	 * Middle tree table whose rows are appended in step with the left and right trees, so row i
	 * refers to the same key in all three views.
	 */
	JXTreeTable resultTable=null;
	private DefaultTreeTableModel resultModel=null;
	/**
	 * Single-column table using the same status renderer; createPanel hands its model to leftTree
	 * as tableModel.
	 */
	JTable statusTable=null;
	private DefaultTableModel statusModel=null;
	//every treetable has sample columns
	private String[] columns=null;
	
	//Array-columns selected for comparison
	private String[] compareColumns=null;
	/**
	 * Name of the index field that identifies an entry on both sides; getNodes keys its hashtable
	 * by it, and addNodes pairs left and right rows through those keys.
	 */
	private String keyField="";

	JScrollPane leftScroll=null;
	JScrollPane rightScroll=null;
	JScrollPane resultScroll=null;
	boolean loaded=false;
	/**
	 * Index that loadTreeTable searches for every filter other than ShowAll; ShowAll searches each
	 * side's own index instead.
	 */
	String indexPath="";
	
	/**
	 * Scratch holder reused for each toolbar icon lookup in createCommonToolbar.
	 */
	private URL iconUrl=null;
	//Buttons on toolbar
	JButton countButton=null;
	JToggleButton showAllButton=null;
	JToggleButton commonButton=null;
	JToggleButton uncommonButton=null;
	JToggleButton onlyLeftButton=null;
	JToggleButton onlyRightButton=null;
	
	/**
	 * Status and error sink; createPanel and loadTreeTable call it at once, so setLogger must come
	 * first.
	 */
	MainController logger=null;
	JTree tree=null;
	/**
	 * Root of resultModel; addNodes appends under it and clearTree empties it.
	 */
	private DefaultMutableTreeTableNode resultRoot=null;
	//Header panel shown below the toolbar
	public JPanel headerPanel=null;
	
    /**
     * IndexHandler to handle lucene search
     */
    private IndexHandler leftIndex;
    private IndexHandler rightIndex=null;
	//To show message in comboBox
	private JComboBox messageBox=null;
	//Help hyperlink
    private JXHyperlink helpLink=null;
    //it's helper class object to handler views of comparer
    private ProgressPanelManager viewOptions=new ProgressPanelManager();
    //Task manager
    TaskManager filterText=new TaskManager("");
    //Name of the last selected filter button
    String selectedFilter="showall";
	/**
	 * Read by loadTreeTable to decide which sides to query, and passed to getNodes to choose the
	 * type clause.
	 */
	ComparisonMode filter=ComparisonMode.ShowAll;
    /**
     * Set the logger object	
     * @param logger	MainController object 
     */
    public final void setLogger(MainController logger){
    	this.logger=logger;
    }
    
    /**
     * Set filter
     * @param filter Filter
     */
    public final void setFilter(ComparisonMode filter){
    	// The new mode takes effect only on the next loadTreeTable call; rows already shown stay
    	// until clearTree removes them.
    	this.filter=filter;
    }
    /**
     * Get ViewOptions
     * @return ViewOptions
     */
    public final ProgressPanelManager getViewOptions(){
    	return viewOptions;
    }
    /**
     * Get messagebox
     * @return messagebox JComboBox
     */
    public final JComboBox getMessageBox(){
    	return this.messageBox;
    }

	/**
	 * Constructor
	 * @param columns	Column names on treetable
	 * @param compareColumns	Column names for comparison
	 * @param keyField	Key field of the index documents
	 */
	public ComparisonPanel(String[] columns,
			 String[] compareColumns,
			 String keyField){
		// Only stores the settings; indexes, trees and listeners are built later by createPanel.
		this.columns=columns;
		this.keyField=keyField;
		this.compareColumns=compareColumns;		
	}
	
	/**
	 *  load the tree table
	 * It calls getNodes method to perform
	 * lucene search on both left and right side data 
	 */
	final void loadTreeTable() {
		try {
			// The message is dropped while messageBox is still null, which holds during the first
			// load from createPanel, because the combo box is created after that load.
			showMessage("Tree is being loaded. Please wait.. ", 0);
			logger.setStatus("Enter in loadTreeTable");
			Hashtable lefts=null;
			Hashtable rights=null;
			// Filtered modes read the index at indexPath. OnlyOnRight skips the left query and
			// OnlyOnLeft skips the right one, so that side's hashtable stays null and addNodes
			// fills it with blank placeholder rows.
			if(this.filter!=ComparisonMode.ShowAll){
				if(this.filter!=ComparisonMode.ShowOnlyOnRight){
					lefts=this.getNodes(0,
							"",
							 this.filter,
							 this.indexPath,
							 true);
				}
				if(this.filter!=ComparisonMode.ShowOnlyOnLeft){
					rights=this.getNodes(0,
							"",
							 this.filter,
							 this.indexPath,
							 false);
				}
			}else{
				// Level 0 with an empty parent path asks for top-level entries only; leftIndex and
				// rightIndex must already be open, as createPanel arranges.
				lefts=this.getNodes(0,
						"",
						 this.filter,
						 leftIndex.indexPath,
						 true);
				rights=this.getNodes(0,
						"",
						 this.filter,
						 rightIndex.indexPath,
						 false);
			}
			
			//Now add lefts & rights to treetable
			addNodes(leftTree.rootNode,rightTree.rootNode,resultRoot,
					lefts,rights,leftTree.treeModel,rightTree.treeModel);
			logger.setStatus("Exit from loadTreeTable");
			showMessage("Tree has been loaded successfully.", 0);
		} catch (Exception e) {
			// Failures are logged, not rethrown, so a failed load keeps whatever rows addNodes had
			// already inserted.
			logger.removeEntry(" Exception while loading tree table- "
					+ e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}
	/**
	 * Get toolabar
	 * @return JToolBar object
	 */
	private JToolBar createCommonToolbar() {
		try {
			logger.setStatus("Enter in getCommonToolbar");
			JToolBar objToolBar = new JToolBar("Common");
			objToolBar.setFloatable(false);
			// The leading slash makes each icon lookup start from the classpath root instead of
			// this class's package.
			this.iconUrl = ComparisonPanel.class.getResource("/images/all.png");
			ImageIcon showAllIcon = new ImageIcon(iconUrl);
			showAllButton = new JToggleButton("Show All", showAllIcon);
			showAllButton.setToolTipText("Show All");
			LogUtil.setButtonTextPosition(showAllButton);

			this.iconUrl = ComparisonPanel.class.getResource("/images/common.png");
			ImageIcon commonIcon = new ImageIcon(iconUrl);
			commonButton = new JToggleButton("Common", commonIcon);
			commonButton.setToolTipText("Show Common data");
			LogUtil.setButtonTextPosition(commonButton);

			this.iconUrl = ComparisonPanel.class
			.getResource("/images/uncommon.png");
			ImageIcon uncommonIcon = new ImageIcon(iconUrl);
			uncommonButton = new JToggleButton("Uncommon", uncommonIcon);
			uncommonButton.setToolTipText("Show Uncommon data");
			LogUtil.setButtonTextPosition(uncommonButton);

			this.iconUrl = ComparisonPanel.class
			.getResource("/images/leftsideonly.png");
			ImageIcon leftsideIcon = new ImageIcon(iconUrl);
			onlyLeftButton = new JToggleButton("OnlyOnLeft", leftsideIcon);
			onlyLeftButton.setToolTipText("Show Only On Left Side Data");
			LogUtil.setButtonTextPosition(onlyLeftButton);

			this.iconUrl = ComparisonPanel.class
			.getResource("/images/rightsideonly.png");
			ImageIcon rightsideIcon = new ImageIcon(iconUrl);
			onlyRightButton = new JToggleButton("OnlyOnRight", rightsideIcon);
			onlyRightButton.setToolTipText("Show Only On Right Side Data");
			LogUtil.setButtonTextPosition(onlyRightButton);

			this.iconUrl = ComparisonPanel.class.getResource("/images/count.png");
			ImageIcon countIcon = new ImageIcon(iconUrl);
			countButton = new JButton("Count", countIcon);
			countButton.setToolTipText("Show Count");
			LogUtil.setButtonTextPosition(countButton);

			// All six buttons get the same 90x45 preferred, maximum and minimum size, so the
			// toolbar keeps them at a fixed, equal size.
			Dimension dim = new Dimension(90, 45);
			Dimension dim2 = new Dimension(90, 45);
			Dimension dim3 = new Dimension(90, 45);
			showAllButton.setPreferredSize(dim3);
			showAllButton.setMaximumSize(dim2);
			showAllButton.setMinimumSize(dim);

			commonButton.setPreferredSize(dim3);
			commonButton.setMaximumSize(dim2);
			commonButton.setMinimumSize(dim);

			uncommonButton.setPreferredSize(dim3);
			uncommonButton.setMaximumSize(dim2);
			uncommonButton.setMinimumSize(dim);

			onlyLeftButton.setPreferredSize(dim3);
			onlyLeftButton.setMaximumSize(dim2);
			onlyLeftButton.setMinimumSize(dim);

			onlyRightButton.setPreferredSize(dim3);
			onlyRightButton.setMaximumSize(dim2);
			onlyRightButton.setMinimumSize(dim);

			countButton.setPreferredSize(dim3);
			countButton.setMaximumSize(dim2);
			countButton.setMinimumSize(dim);

			this.helpLink = new JXHyperlink();
			helpLink.setText("Help");
			helpLink.setToolTipText("Help For Comparison");

			// Only the five filter toggles join the group, which lets just one be selected at a
			// time; the Count button is a plain action button outside it.
			ButtonGroup toggleButtonGroup = new ButtonGroup();
			toggleButtonGroup.add(showAllButton);
			toggleButtonGroup.add(commonButton);
			toggleButtonGroup.add(uncommonButton);
			toggleButtonGroup.add(onlyLeftButton);
			toggleButtonGroup.add(onlyRightButton);

			// Add buttons to the toolbar
			objToolBar.add(Box.createHorizontalStrut(5));
			objToolBar.add(showAllButton);
			objToolBar.add(Box.createHorizontalStrut(5));
			objToolBar.add(commonButton);
			objToolBar.add(Box.createHorizontalStrut(5));
			objToolBar.add(uncommonButton);
			objToolBar.add(Box.createHorizontalStrut(5));
			objToolBar.add(onlyLeftButton);
			objToolBar.add(Box.createHorizontalStrut(5));
			objToolBar.add(onlyRightButton);
			objToolBar.add(Box.createHorizontalStrut(5));
			objToolBar.addSeparator();
			objToolBar.add(Box.createHorizontalStrut(5));
			objToolBar.add(countButton);
			// The glue takes the spare width and pushes the Help link to the right end of the
			// toolbar.
			objToolBar.add(Box.createHorizontalGlue());
			objToolBar.add(helpLink);
			objToolBar.add(Box.createHorizontalStrut(5));

			// One instance is created for each toolbar and handed to the Help link listener.
			ComparerPanel objComparerPanel=new ComparerPanel(logger);
			
			helpLink.addActionListener(new CompareHelpLinkListener(this,objComparerPanel));
			// Each listener receives this panel as its context.
			showAllButton.addActionListener(new ShowAllActionListener(this));
			commonButton.addActionListener(new CommonLoadListener(this));
			uncommonButton.addActionListener(new UncommonLoadListener(this));
			onlyLeftButton.addActionListener(new OnlyLeftLoadListener(this));
			onlyRightButton.addActionListener(new OnlyRightLoadListener(this));
			countButton.addActionListener(new CompareCountListener(this));
			logger.setStatus("Exit from getCommonToolbar");
			return objToolBar;
		} catch (Exception e) {
			logger.removeEntry(" Exception while getting commander toolbar- "
					+ e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
			// On failure the caller gets null instead of a toolbar.
			return null;
		}
	}

	/**
     * Create comparison treetable panel & put some
     * common options and a messagebox
     * @param leftRoot	Left side rootname
     * @param rightRoot rightside rootname
     * @return	JPanel object
     */
 	public final JPanel createPanel(String leftRoot,String rightRoot) {
		try {
			logger.setStatus("Enter in getPanel");
			//create lucene index handler onject
			this.leftIndex=new IndexHandler("hash",this.keyField);
			this.leftIndex.setLogger(this.logger);
			this.leftIndex.open(leftRoot);
			this.rightIndex=new IndexHandler("hash",this.keyField);
			this.rightIndex.setLogger(this.logger);
			this.rightIndex.open(rightRoot);
			headerPanel = new JPanel(new BorderLayout());
			this.resultRoot=new DefaultMutableTreeTableNode("Result");
			resultModel=TreeTableBuilder.createTreeTableModel(new String[]{"Result"," "});
			resultModel.setRoot(this.resultRoot);
			resultTable=new JXTreeTable(resultModel);
			resultTable.getTableHeader().setReorderingAllowed(false);
			//set the cell renderer for tree table
			resultTable.getColumn(" ").setCellRenderer(new ComparerResultCellRenderer());
			resultTable.addHighlighter(HighlighterFactory.createAlternateStriping());
			//make some more adjustment in treetable
			resultTable.getColumn("Result").setPreferredWidth(0);
			resultTable.getColumn("Result").setMaxWidth(0);
			resultTable.getColumn("Result").setMinWidth(0);
			resultTable.getColumn("Result").setWidth(0);
			resultTable.getColumn("Result").setResizable(false);
			String[] colnames={" "};
			this.statusModel=new DefaultTableModel(colnames,0);
			statusTable=new JTable(statusModel);
			//set the cell renderer for tree table
			statusTable.getColumn(" ").setCellRenderer(new ComparerResultCellRenderer());
			this.leftTree=new TreeTableBuilder(leftRoot,columns,this.keyField);
			this.leftTree.setLogger(this.logger);
			// The left builder gets the status model before initTree, and the status table copies
			// the left tree's row height so that rows line up.
			this.leftTree.tableModel=statusModel;
			this.leftTree.initTree();
			statusTable.setRowHeight(this.leftTree.treeTable.getRowHeight());
			this.rightTree=new TreeTableBuilder(rightRoot,columns,this.keyField);
			this.rightTree.setLogger(this.logger);
			this.rightTree.initTree();
			
			// Loading runs before the toolbar, scroll panes and message box exist, so its
			// showMessage calls are not displayed.
			this.loadTreeTable();
			
			JPanel centralPanel=new JPanel(new GridBagLayout());
			//intialize 3 treetables
			this.leftScroll=new JScrollPane(this.leftTree.treeTable);
		
			this.resultScroll=new JScrollPane(this.statusTable);
			Dimension dim=new Dimension(50,16);
			JPanel topPanel=new JPanel(new GridBagLayout());
			JPanel contentPanel=new JPanel(new GridBagLayout());
			JPanel bottomPanel=new JPanel(new GridBagLayout());
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			//constrains for  every componenent in gridbaglayout
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			// The toolbar must be built before showAllButton is used, since createCommonToolbar
			// creates the buttons. Show All is preselected to match the default filter and
			// selectedFilter.
			topPanel.add(this.createCommonToolbar(), gridBagConstraints);
			showAllButton.setSelected(true);
			topPanel.add(headerPanel, gridBagConstraints);
			// Reset to 1 so the left tree, the result column and the right tree share one row of
			// contentPanel.
			gridBagConstraints.gridwidth = 1;
			
			// This second scroll pane replaces the one made above; it is the pane added to the
			// layout and passed to addMouseListeners.
			this.leftScroll=new JScrollPane(this.leftTree.treeTable);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weighty = 1.0;
			contentPanel.add(this.leftScroll, gridBagConstraints);
			
			//add status table to main central panel
			gridBagConstraints.weightx = 0.0;
			this.resultScroll=new JScrollPane(this.resultTable);
			this.resultScroll.setMinimumSize(dim);
			this.resultScroll.setPreferredSize(dim);									
			contentPanel.add(this.resultScroll, gridBagConstraints);
			// REMAINDER makes the right tree the last cell of the content row.
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.weightx = 1.0;

			this.rightScroll=new JScrollPane(this.rightTree.treeTable);
			GridBagConstraints fillBothConstraints = new GridBagConstraints();
			fillBothConstraints.fill = GridBagConstraints.BOTH;
			fillBothConstraints.weightx = 1.0;
			fillBothConstraints.weighty = 1.0;
			GridBagConstraints verticalFillConstraints = new GridBagConstraints();
			verticalFillConstraints.fill = GridBagConstraints.BOTH;
			verticalFillConstraints.weighty = 1.0;
			GridBagConstraints bottomConstraints = new GridBagConstraints();
			bottomConstraints.gridwidth = GridBagConstraints.REMAINDER;
			bottomConstraints.fill = GridBagConstraints.BOTH;
			bottomConstraints.weightx = 1.0;
			bottomConstraints.weighty = 1.0;
			contentPanel.add(this.rightScroll, gridBagConstraints);
			// Listeners are attached only after leftScroll and rightScroll exist, because
			// addMouseListeners registers on their vertical scroll bars.
			this.addMouseListeners(this);

			//set the remaining properties
			this.leftScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			this.resultScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			
			bottomConstraints.weightx = 1.0;
			bottomConstraints.weighty = 0;

			// bottomPanel holds the progress panel and then the message combo box below it.
			bottomPanel.add(viewOptions.progressPanel, gridBagConstraints);
			this.messageBox = new JComboBox();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weighty = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			bottomPanel.add(messageBox, gridBagConstraints);

			// Stacks the toolbar row, then the content row taking all extra height, then the
			// bottom bar.
			centralPanel.add(topPanel, gridBagConstraints);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weighty = 1.0;
			centralPanel.add(contentPanel, gridBagConstraints);
			gridBagConstraints.weighty = 0;
			centralPanel.add(bottomPanel, gridBagConstraints);
			logger.setStatus("Exit from getPanel");
			showMessage("Result of comparison has been loaded in tree.", 0);
			return centralPanel;
		} catch (Exception e) {
			// On any failure the caller gets null instead of a panel.
			logger.removeEntry(" Exception in getPanel- " + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
			return null;
		}
	}

   
	/**
	 * Set the jtree
	 * @param tree	Jtree
	 */
	public final void setTree(JTree tree)
	{
		this.tree=tree;
	}

	
	
    /**
     * Method to display message in the combo box while
     * running the app
     * @param message String
	 * @param flag int (not used)
     */
    public final void showMessage(String message,int flag)
    {
    	// Writes through the logger into row 0 of the combo box; nothing appears until createPanel
    	// has created messageBox, and a runtime failure is only logged.
    	try {
    		if(messageBox!=null){
    			logger.setCellValue(message,messageBox,0);
    		}
    	} catch (RuntimeException e) {
    		logger.removeEntry("General Comparer class: Error in showing comparer message."
    				+ e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
    	}
    }
	
    /**
	 * Add nodes to comparison treetable using 2 hashtable and
	 * treetable model and higlighting the comparison resultant table in central
	 * panel
	 * @param leftRoot	leftside root node
	 * @param rightRoot rightside root node
	 * @param resultNode	centralnode-where comparison data is displayed
	 * @param lefts	leftside folder/file hashtable
	 * @param rights rightside folder/file hashtable
	 * @param leftModel	leftside model(tableModel)
	 * @param rightModel rightside model(tableModel)
	 */
	public final void addNodes(
			DefaultMutableTreeTableNode leftRoot,
			DefaultMutableTreeTableNode rightRoot,
			DefaultMutableTreeTableNode resultNode,
			Hashtable lefts,
			Hashtable rights,
			DefaultTreeTableModel leftModel,
			DefaultTreeTableModel rightModel) {
		
		try {
			logger.setStatus("Enter in addNodes");
			// Records whether a left table was supplied; the right-side loop tests it together
			// with lefts==null.
			int hasLefts=0;
			DefaultMutableTreeTableNode curNode=null;
			if(lefts!=null){
				hasLefts=1;
				//iterate over all the leftside keys
				Enumeration k=lefts.keys();
				String key=null;
				while(k.hasMoreElements()){
					key=(String)k.nextElement();
					NodeProperties stdleft=null;
					NodeProperties stdright=null;
					String resultNature="";
					//now search for corresponding rightside nodes
					//and compare the 2 nodes
					if((stdleft=(NodeProperties)lefts.get(key))!=null){
						// When both sides hold the key, the two entries are compared; compareNodes
						// also formats both sizes.
						if(rights!=null&&rights.containsKey(key)){
							stdright=(NodeProperties)rights.get(key);
							//If both left and right nodes are there call compare function
							resultNature=compareNodes(stdleft,stdright);
						}else {
							//as no matching object found on right so  add dummy one
							//on right side with " " filename
							stdright=new NodeProperties();
							stdright.setProperty("filename", " ");
							stdright.setProperty("filetype", stdleft.getProperty("filetype"));
							// Only the left size is formatted here, since the placeholder has
							// none.
							this.formatSize(stdleft);
						}
						NodeProperties result=new NodeProperties();
						//add nodes in treetable
						String filetype;
						// compareresult and the status cell are set only for files; a folder row
						// gets an empty result node.
						if((filetype=stdleft.getProperty("filetype"))!=null &&
								filetype.equalsIgnoreCase("File")){
							stdleft.setProperty("compareresult", resultNature);
							stdright.setProperty("compareresult", resultNature);
							result.setProperty(" ", resultNature);
						}
						//insert in left treetable
						curNode=new DefaultMutableTreeTableNode(stdleft);
						leftModel.insertNodeInto(curNode,
								leftRoot,leftRoot.getChildCount());
						//insert in right treetable
						curNode=new DefaultMutableTreeTableNode(stdright);
						rightModel.insertNodeInto(curNode,
								rightRoot,rightRoot.getChildCount());
						//insert in central panel treetable
						curNode=new DefaultMutableTreeTableNode(result);
						resultModel.insertNodeInto(curNode,
								resultNode,resultNode.getChildCount());
					}
				}
			}
			// nodes from rights whose key is not found on leftside
			// are inserted to right treetable and dummy nodes are
			// inserted to left treetable
			String resultNature="";
			if(rights!=null){
				//iterate over all the rights hashtable keys
				Enumeration k=rights.keys();
				String key=null;
				while(k.hasMoreElements()){
					key=(String)k.nextElement();
					NodeProperties stdleft=null;
					NodeProperties stdright=null;
					//get corresponding rightside node object
					if((stdright=(NodeProperties)rights.get(key))!=null){
						stdleft=new NodeProperties();
						NodeProperties result=new NodeProperties();
						
						// Keys already handled by the left loop are skipped, so a key present on
						// both sides produces one row, not two.
						if(hasLefts==0||lefts==null||(!lefts.containsKey(key))){
							String filetype=stdright.getProperty("filetype");
							
							// Same blank placeholder as on the left, mirrored: blank filename and
							// the right entry's filetype.
							stdleft.setProperty("filename", " ");
							stdleft.setProperty("filetype", stdright.getProperty("filetype"));
							//adding in left treetable
							if(filetype!=null && 
									filetype.equalsIgnoreCase("File")){
								stdleft.setProperty("compareresult", resultNature);
								stdright.setProperty("compareresult", resultNature);
								result.setProperty(" ", resultNature);
							}
							// Formatted here because right-only entries never pass through
							// compareNodes.
							this.formatSize(stdright);
							//now insert all new right objects in corressponding treemodels
							curNode=new DefaultMutableTreeTableNode(stdleft);
							leftModel.insertNodeInto(curNode,
									leftRoot,leftRoot.getChildCount());
							
							curNode=new DefaultMutableTreeTableNode(stdright);
							rightModel.insertNodeInto(curNode,
									rightRoot,rightRoot.getChildCount());
							
							curNode=new DefaultMutableTreeTableNode(result);
							resultModel.insertNodeInto(curNode,
									resultNode,resultNode.getChildCount());
						}
					}
				}
			}
	
			logger.setStatus("Exit from addNodes");
		} catch (Exception e) {
			logger.removeEntry(" Exception while adding nodes- "+e.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(e));
		}
	}
	/**
	 * Set the formatted size(byttes to MB/GB) in output media.
	 * @param node NodeProperties object
	 */
	private void formatSize(NodeProperties node){
		// Rewrites size in place, from a byte count to the text LogUtil.formatBytes returns. A
		// node with a missing or empty size is left unchanged; a non-numeric size is logged and
		// kept as it was.
		try {
			if(node==null){
				return ;
			}
			String temp="";
			if((temp=node.getProperty("size"))!=null&&!temp.equalsIgnoreCase("")){
				Double value=Double.parseDouble(temp);
				node.setProperty("size", LogUtil.formatBytes(value));
			}
		} catch (Exception e) {
			logger.removeEntry(" Exception in comparerNode while converting bytes to MB/GB- "+e.toString());
		}
	}
	/**
     * Compare 2 treenodes using the comparison columns and set the result accordingly
     * @param stdleft NodeProperties
     * @param stdright NodeProperties
     * @return String object("same" or "notsame")
     */
	private String compareNodes(NodeProperties stdleft,
			                                           NodeProperties stdright){
		// Starts as same and turns notsame at the first compare column whose values differ.
		String mess="same";
		if(stdleft==null||stdright==null){
			return "notsame";
		}
		try {
			String logicField="";
			String logicFieldleft="";
			String logicFieldright="";
			// A blank column name, or a value missing on either side, is skipped rather than
			// counted as a difference. Example: with compareColumns {"size","hash"} and sizes "10"
			// and "12", the result is notsame at the first column; with equal sizes and hash
			// absent on the right, it is same.
			for(int i=0;i<this.compareColumns.length;i++){
				if((logicField=this.compareColumns[i])!=null&&!logicField.equalsIgnoreCase("")){
					logicFieldleft=stdleft.getProperty(logicField);
					logicFieldright=stdright.getProperty(logicField);
					if(logicFieldleft!=null&&logicFieldright!=null){
						if(!logicFieldleft.equals(logicFieldright)){
							mess="notsame";
							break;
						}
					}
				}
			}
			// Sizes are formatted only after comparing, so the raw byte strings are what get
			// compared.
			try {
				this.formatSize(stdleft);
				this.formatSize(stdright);
			} catch (Exception e) {
				logger.removeEntry(" Exception in comparerNode while converting bytes to MB/GB- "+e.toString());
			}
		} catch (Exception e) {
			logger.removeEntry(" Exception in comparerNode- "+e.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(e));
			// Any failure during the comparison reports the pair as notsame.
			mess= "notsame";
		}
		return mess;
	}
	
	
	/**
	 * get the nodes from index 
	 * @param level	level no of particular folder
	 * @param parentPath parent path
	 * @param mode filter mode of comparison
	 * @param indexPath index directory path
	 * @param left true for left side, false for right side
	 * @return Hashtable
	 */
	public final Hashtable getNodes(int level,
			String parentPath,
			ComparisonMode mode,
			String indexPath,boolean left) {
		IndexSearcher searcher =null;
		Hashtable nodes=null;
		try{
			this.logger.setStatus("Enter in getNodes");
			try {
			// A searcher that cannot be opened is only logged; the null check below then ends the
			// call with null and a message.
			searcher =new IndexSearcher(indexPath);
			} catch (Exception e) {
				this.logger.setStatus(" Exception in comparerNode- "+e.getMessage()+ "Stacktrace " + LogUtil.stackTraceToString(e));
			}
			if(searcher==null){
				this.showMessage("Unable to perform search.", 0);
				return null;
			}

			QueryParser qp=new QueryParser("filetype",new KeywordAnalyzer());
			Query query1=qp.parse("Folder");
			// The level clause is always required, so hits are limited to entries at that depth of
			// the tree.
			qp=new QueryParser("level",new KeywordAnalyzer());
			query1=qp.parse(String.valueOf(level));
			BooleanQuery bq=new BooleanQuery();
			bq.add(query1,BooleanClause.Occur.MUST);
			//handle the part of the actual file name if present
			if(parentPath!=null&&!parentPath.equalsIgnoreCase("")){
				qp=new QueryParser("parentpath",new KeywordAnalyzer());
				query1=qp.parse("\""+parentPath.replace("\\", "/")+"\"");
				bq.add(query1,BooleanClause.Occur.MUST);
			}

			//handle the type filter
			if(mode==ComparisonMode.ShowMatched){
				qp=new QueryParser("type",new KeywordAnalyzer());
				query1=qp.parse("Matched");
				bq.add(query1,BooleanClause.Occur.MUST);
			}else if(mode==ComparisonMode.ShowUnmatched){
				qp=new QueryParser("type",new KeywordAnalyzer());
				query1=qp.parse("NotMatched");
				bq.add(query1,BooleanClause.Occur.MUST);
			}else if(mode == ComparisonMode.ShowOnlyOnLeft){
				qp=new QueryParser("type",new KeywordAnalyzer());
				query1=qp.parse("OnlyOnLeft");
				bq.add(query1,BooleanClause.Occur.MUST);
			}else if(mode == ComparisonMode.ShowOnlyOnRight){
				qp=new QueryParser("type",new KeywordAnalyzer());
				query1=qp.parse("OnlyOnRight");
				bq.add(query1,BooleanClause.Occur.MUST);
			}
			Hits hits=searcher.search(bq);
			
			// No hits at level 1 gives null; no hits at any other level gives an empty table.
			if(hits.length()==0 && level==1){
				return null;
			}
			int hitCount=hits.length();
			if(left){
				showMessage("Total "+hitCount+" items found in left side", 0);
			}else{
				showMessage("Total "+hitCount+" items found in right side", 0);
			}
			// Fields copied into each node: the display columns, then level, parentpath and
			// filetype; a field missing from the document becomes "".
			Vector cols=new Vector();
			for(int i=0;i<this.columns.length;i++){
				cols.add(this.columns[i]);
			}
			cols.add("level");
		    cols.add("parentpath");
		    cols.add("filetype");
		    int counter1=cols.size();
		    Document doc=null;
		    nodes=new Hashtable(hitCount);
		    NodeProperties node=null;
		    String temp="";
		    String key="";
		    for(int j=0;j<hitCount;j++){
		         doc=hits.doc(j);
		         if(doc!=null){
		        	 if((key=doc.get(this.keyField))!=null){
		        		 // For the unmatched filter, the hit only supplies the key, and the full
		        		 // document is reread from that side's own index. If the lookup throws
		        		 // NoHitException, the hit document itself is used.
		        		 if(mode==ComparisonMode.ShowUnmatched){
		        			 if(left){
		        				 try {
		        					 doc=this.leftIndex.getDocument(key);	
								} catch (NoHitException e) {
									 this.logger.setStatus(e.getMessage());
								}
		        			 }else{
		        				 try {
		        					 doc=this.rightIndex.getDocument(key);	
								} catch (NoHitException e) {
									 this.logger.setStatus(e.getMessage());
								}
		        			 }
		        		 }
		        		 if(doc!=null){
		        			 node=new NodeProperties();
		        			 for(int i=0;i<counter1;i++){
		        				 if((temp=(String)cols.get(i))!=null&&!temp.equalsIgnoreCase("")){
		        					 temp=doc.get(temp);
		        					 if(temp==null){
		        						 temp="";
		        					 }
		        					 node.setProperty((String)cols.get(i),temp);
		        				 }
		        			 }
		        			 // Nodes are keyed by keyField, so a later hit with the same key
		        			 // replaces an earlier one.
		        			 if((temp=doc.get(this.keyField))!=null){
		        				 nodes.put(temp, node);
		        			 }
		        		 } // end of if(doc!=null)
		        	 }
		         }
		     }
		     if(searcher!=null)searcher.close();
				this.logger.setStatus("Exit from getNodes ");
		}catch(Exception e){
			this.logger.removeEntry(" Exception in getNodes - "+e.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(e));
			// Any failure returns null instead of a partial table.
			nodes=null;
		}finally{
			try {
				// The finally block also closes the searcher when an exception cut the search
				// short; a failing close turns the result into null.
				if(searcher!=null)searcher.close();
			} catch (Exception e) {
				this.logger.removeEntry("Exception in getNodes finally block - "+e.toString());
				nodes=null;
			}
			
		}
		return nodes;
		
	}
	
	
	
	 /**
     * Prepare the list of paths of the selected files in a treetable
     * @param treetable	the treetable with the selected files
     * @param base base path
     * @param action source type ("LOCAL" or other)
     * @return Vector of file paths
     */
	public final Vector getSelectedFiles(JXTreeTable treetable,String base,String action){
		Vector hashTable=new Vector();
		try {
			logger.setStatus("TreeTableHandler class :"+"Enter in getSelectedFilesInLeft()");
			NodeProperties np=null;
			int[] arr=treetable.getSelectedRows();
 			if(arr.length<0){
				return null;
			}
			boolean issqs=false;
			//For non-local sources, strip everything up to the last ':'
			//from the base path
			int bindex=0;
			// LOCAL keeps base whole. Other sources drop everything up to the last colon, so
			// "remote:dir/sub" becomes "dir/sub". A non-local base without a colon leaves the
			// filenames unprefixed.
			if(action.equalsIgnoreCase("LOCAL")){
			}else if((bindex=base.lastIndexOf(":"))>=0){
				base=base.substring((bindex+1),base.length());
				issqs=true;
			}
			
			for(int i=0;i<arr.length;i++){
				// A null last path component ends the call with null, discarding any paths already
				// collected.
				Object lastNode=treetable.getPathForRow(arr[i]).getLastPathComponent();
				if(lastNode==null){
					return null;
				}
				if (lastNode instanceof DefaultMutableTreeTableNode) {
				    // The cast expects every tree node in this table to carry a NodeProperties
				    // user object.
				    np=(NodeProperties) ((DefaultMutableTreeTableNode) lastNode).getUserObject();
				    
					try {
						String tempPath=np.getProperty("filename");
						// Example: base "C:/data", action LOCAL and filename "a.txt" give
						// "C:/data/a.txt".
						if(action.equalsIgnoreCase("LOCAL")){
							tempPath=base+"/"+tempPath;
						}else if(issqs==true){
							tempPath=base+"/"+tempPath;
						}
						hashTable.add(tempPath);
					} catch (RuntimeException e1) {
						logger.removeEntry("TreeTableHandler class : Method - getSelectedFilesInLeft() Exception in getting file "+e1.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(e1));
					}
				}
			}
			logger.setStatus("TreetableHandler class :"+"Exit from getSelectedFilesInLeft()");
			return hashTable;
		} catch (RuntimeException e) {
			logger.removeEntry("TreeTableHandler class: Exception in getSelectedFilesInLeft() "+e.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(e));
		}
		return hashTable;
	}
	
	
	 /**
 	 * Return the hashtable of selected objects
 	 * @param xTreeTable JXTreeTable object
 	 * @return	Hashtable object
 	 */
 	public final Hashtable selectObjects(JXTreeTable xTreeTable)
 	{
 		this.logger.setStatus("Enter in select object");
 		Hashtable hashTable=new Hashtable();
 		int[] arr=xTreeTable.getSelectedRows();
 		// An empty selection returns null, not an empty table.
 		if(arr.length<=0){
 			return null;
 		}
 		if(arr.length>0){
 			Hashtable objT=null;
 			NodeProperties file=null;
 			for(int i=0;i<arr.length;i++){
 				objT=null;
 				Object lastNode=xTreeTable.getPathForRow(arr[i]).getLastPathComponent();
 				if(lastNode==null){
 					// A null last path component ends the call with null, discarding entries
 					// already built.
 					return null;
 				}
 				if (lastNode instanceof DefaultMutableTreeTableNode) {
 				    file=(NodeProperties) ((DefaultMutableTreeTableNode) lastNode).getUserObject();
 					String key="";
 					// Placeholder rows carry a single blank filename, which trims to empty and is
 					// skipped, so the result keys can have gaps.
 					if((key=file.getProperty("filename").trim())!=null&&!key.equalsIgnoreCase("")){
 						String type=file.getProperty("filetype");
 						// A folder name loses one trailing slash, so "docs/" becomes "docs".
 						if(type.equalsIgnoreCase("Folder")&&key.endsWith("/")){
 							key=key.substring(0, key.length()-1);
 						}
 						objT=new Hashtable();
 						objT.put("objectname", key);
 						objT.put("Type", type);
 						objT.put("VersionId","");
 						// Entries are keyed by their position in the selection as a string: "0",
 						// "1" and so on.
 						hashTable.put(i+"",objT);
 					}
 	 			}
 			}
 		}
 		logger.setStatus("Exit from selectObjects");
 		return hashTable;
 	} 
	    
	  /**
     * Method to clear tree 
     */
  	public final void clearTree()
  	{
  		try {
  			logger.setStatus("Enter in method 'setClearTree' to clear tree table data.");
  		    int counter=leftTree.rootNode.getChildCount();
  			logger.setStatus("Clearing data from left side tree..");
  			showMessage("Clearing data from left side tree..", 0);
  			// Each pass removes child 0, and the removal shifts the rest down, so after counter
  			// passes the root is empty. The count is taken before the loop because it shrinks as
  			// nodes are removed.
  			for(int i=(counter-1);i>=0;i--){
  				DefaultMutableTreeTableNode node=(DefaultMutableTreeTableNode)leftTree.rootNode.getChildAt(0);
  				leftTree.treeModel.removeNodeFromParent(node);
  			}
  			showMessage("Clearing data from left side tree - Completed", 0);
  			logger.setStatus("Clearing data from left side tree - Completed");
  			counter=rightTree.rootNode.getChildCount();
  			logger.setStatus("Clearing data from Right side tree..");
  			showMessage("Clearing data from Right side tree..", 0);
  			for(int i=(counter-1);i>=0;i--){
  				DefaultMutableTreeTableNode node=(DefaultMutableTreeTableNode)rightTree.rootNode.getChildAt(0);
  				rightTree.treeModel.removeNodeFromParent(node);
  			}
  			showMessage("Clearing data from Right side tree - completed", 0);
  			logger.setStatus("Clearing data from Right side tree - completed");
  			// The result root is emptied the same way, keeping the three views at equal row
  			// counts.
  			counter=this.resultRoot.getChildCount();
  			logger.setStatus("Clearing data from Comparison status table..");
  			showMessage("Clearing data from Comparison status table..", 0);
  			for(int i=(counter-1);i>=0;i--){
  				DefaultMutableTreeTableNode node=(DefaultMutableTreeTableNode)this.resultRoot.getChildAt(0);
  				this.resultModel.removeNodeFromParent(node);
  			}
  			showMessage("Clearing data from Comparison status table - completed", 0);
  			logger.setStatus("Clearing data from Comparison status table - completed");
  			logger.setStatus("Exit from method 'setClearTree' to clear tree table data.");
  		}
  		catch(Exception e){
  			logger.removeEntry(" Exception in getNsetClearTree - "+e.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(e));
  		}
  	}

	/**
	 * While a load runs, a filter click only reselects the button of the filter in force.
	 */
	static void resetPanel(ComparisonPanel panel){
		panel.setLastSelectedButton();
	}

	/**
	 * Only restores the toolbar selection to the filter in force; no message is shown.
	 */
	void showFilteredMessage(){
		setLastSelectedButton();
	}

	/**
	 * Select the toolbar button matching the last selected filter
	 */
	void setLastSelectedButton(){
		try {
			// Selecting through the button model lets the button group unselect the others; an
			// unmatched selectedFilter changes nothing.
			if(selectedFilter.equalsIgnoreCase("showall")){
				showAllButton.getModel().setSelected(true);
				showAllButton.setFocusPainted(true);
				return;
			}
			if(selectedFilter.equalsIgnoreCase("common")){
				commonButton.getModel().setSelected(true);
				commonButton.setFocusPainted(true);
				return;
			}
			if(selectedFilter.equalsIgnoreCase("uncommon")){
				uncommonButton.getModel().setSelected(true);
				uncommonButton.setFocusPainted(true);
				return;
			}
			if(selectedFilter.equalsIgnoreCase("onlyonleft")){
				onlyLeftButton.getModel().setSelected(true);
				onlyLeftButton.setFocusPainted(true);
				return;
			}
			if(selectedFilter.equalsIgnoreCase("onlyonright")){
				onlyRightButton.getModel().setSelected(true);
				onlyRightButton.setFocusPainted(true);
			}
		} catch (Exception e) {
			logger.removeEntry(" Exception while setting Last Selected Button "+e.toString());
		}
	}
    
	 /**
 	 * add 2 mouse listener for the 3 tree table
 	 * to do similar action for each node action
 	 * @param comparer
 	 */
 	private void addMouseListeners(ComparisonPanel comparer){
 		// Each side's listeners are given the other side as well, so an action on one tree can be
 		// mirrored on the opposite tree.
 		try {
 			 logger.setStatus("Enter in addMouseListeners");
			  //define 2 mouse listener for 2 tree tables at 2 sides
 		      comparer.leftTree.treeTable.addMouseListener(new TreeNodeMouseListener(comparer,
 	    		  comparer.leftTree, comparer.rightTree));
 	  
 			  // The right-side listener gets the two trees swapped and is flagged with
 			  // setRightSide(true).
 			  TreeNodeMouseListener tnml=new TreeNodeMouseListener(comparer,comparer.rightTree, 
 					  				comparer.leftTree);
 			  tnml.setRightSide(true);
 			  comparer.rightTree.treeTable.addMouseListener(tnml);
 			  // Each expansion listener is given the opposite tree.
 			  comparer.leftTree.treeTable.addTreeExpansionListener(new TreeExpansionSyncListener(
 			      comparer,comparer.rightTree));
 			  comparer.rightTree.treeTable.addTreeExpansionListener(new TreeExpansionSyncListener(
 			      comparer,comparer.leftTree));
 			  //2 scroll listener at two extreme sides
 			  comparer.leftScroll.getVerticalScrollBar().
 			      addAdjustmentListener(new ScrollSyncFromLeftListener(comparer));
 			  comparer.rightScroll.getVerticalScrollBar().
 			      addAdjustmentListener(new ScrollSyncFromRightListener(comparer));
 			  // Each side also gets a second mouse listener of its own, which receives only the
 			  // panel.
 			  comparer.leftTree.treeTable.addMouseListener(new LeftMouseListener(comparer));
 			  comparer.rightTree.treeTable.addMouseListener(new RightMouseListener(comparer));
 			  // Selection listeners watch each tree's row selection model, and each one receives
 			  // the whole panel.
 			  comparer.leftTree.treeTable.getSelectionModel().
 			      addListSelectionListener(new LeftTreeSelectionListener(comparer));
 			  comparer.rightTree.treeTable.getSelectionModel().
 			     addListSelectionListener(new RightTreeSelectionListener(comparer));
 			  logger.setStatus("Exit from addMouseListeners");
		} catch (Exception e) {
			logger.removeEntry(" Exception in addMouseListeners- "+e.getMessage()+"Stacktrace "+LogUtil.stackTraceToString(e));
		}
 		
 	}
}
