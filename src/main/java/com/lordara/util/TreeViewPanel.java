/*
 * Builds a file-tree browser panel: a top bar with a path field, a cached-path dropdown and an Up
 * button, above a scrollable FileTree. The constructor opens or creates the cache file, lays out
 * the widgets and attaches listener objects. Each listener holds this panel and reads its
 * package-visible fields when an event fires. Typed or chosen paths pass through pathField, are
 * copied to an optional mirror field and handed to tree.explorePath. Errors are caught and passed
 * to the ViewController logger rather than thrown.
 */
package com.lordara.util;

import com.lordara.main.AwsDistribution;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TreeViewPanel extends JPanel {

	public JTextField pathField = null;
	public FileTree tree = null;
	private JButton goButton = null;
	public JButton upButton = null;
	public JButton dropdownButton = null;
	public JButton newFolderButton = null;
	public JButton propertiesButton = null;

	/**
	 * Rebuilt by loadCacheMenu and shown by CachePopupListener. It stays null until a load finds
	 * an existing cache file.
	 */
	JPopupMenu cachePopup = null;
	private JMenuItem cacheItem = null;
	private JMenuItem clearItem = null;
	URL resourceUrl = null;
	File cacheFile = null;
	
	
/**
 * Receives every caught error. styleButton and all catch blocks use it, so it must be set before
 * anything can fail, which is why the constructor assigns it first.
 */
ViewController logger = null;
	
	public final void setLogger(ViewController listener){
		 logger = listener;
	}
	
	/**
	 * Gives a toolbar button a 9-point plain Tahoma font with its text centred beneath the icon.
	 */
	private void styleButton(JButton obj) {
		try{
		obj.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 9)); // NOI18N
		obj.setHorizontalTextPosition(SwingConstants.CENTER);
		obj.setVerticalTextPosition(SwingConstants.BOTTOM);
		}catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while setting text & position of button Error- " + ex.getMessage()+" stacktrace "+stack);
		    
		}
	}

	@SuppressWarnings("static-access")
	public TreeViewPanel(String CacheFile,JFrame frm,ViewController logger1) {
		
		try {
		logger = logger1;
		this.cacheFile = new File(CacheFile);
		try{
		synchronized (cacheFile) {
			
		
			// An existing file is loaded by initCacheFile; otherwise createNewXmlFile is called
			// for the same absolute path.
			if(cacheFile.exists()){
				AwsDistribution.initCacheFile(this.cacheFile.getAbsolutePath());
        	}else {
        		AwsDistribution.createNewXmlFile(this.cacheFile.getAbsolutePath());
        	}
		} // synchronized block closing
		} catch(Exception ex){
			// The access-denied check and the Parse Exception check are independent. A denied file
			// can therefore report both to setFlagValue and, through the else branch, to
			// removeEntry.
			if(ex.toString().toLowerCase().contains("access is denied")){
				logger.setFlagValue("<html><body><b>Tree View - Access is denied : File</b> - " + cacheFile.getAbsolutePath() + "</body></html>", false, 0);
			}
			String exMessage = ex.getMessage();
			if(exMessage != null && exMessage.contains("Parse Exception")){
				logger.setStatus(exMessage);
			}else{
			String stack = LogUtil.stackTraceToString(ex);
			logger.removeEntry("TException while checking File in tree Error-" + ex.getMessage()+" stacktrace "+stack);
			}
			
		}
		
		// Failures with the cache file are logged but do not stop the layout from being built.
		this.parentFrame = frm;

			this.setLayout(new BorderLayout());
			
			Box pathBar = Box.createHorizontalBox();

			pathField = new JTextField();
			
			// size the dropdown button to its icon
			ImageIcon buttonIcon = new ImageIcon(TreeViewPanel.class.getResource("/images/dropdown.png"));
			dropdownButton = new JButton(buttonIcon);
			// Preferred, minimum and maximum sizes all match the icon, so the horizontal Box
			// cannot stretch the dropdown button. For example, a 16 by 16 icon keeps it at exactly
			// 16 by 16 pixels.
			Dimension dim = new Dimension(buttonIcon.getIconWidth(),
					buttonIcon.getIconHeight());
			dropdownButton.setPreferredSize(dim);
			dropdownButton.setMinimumSize(dim);
			dropdownButton.setMaximumSize(dim);

		    buttonIcon = new ImageIcon(TreeViewPanel.class.getResource("/images/up.png"));
		    dim = new Dimension(buttonIcon.getIconWidth(), buttonIcon.getIconHeight());
		    
		    upButton = new ZeroSizeButton("Up");
		    upButton.setIcon(buttonIcon);
		    styleButton(upButton);
		    upButton.setToolTipText( "Up");
		    
			pathBar.add(pathField);
			pathBar.add(dropdownButton);
			//add Up button
			pathBar.add(upButton);

		    buttonIcon = new ImageIcon(TreeViewPanel.class.getResource("/images/createfolder.png"));
		    newFolderButton = new ZeroSizeButton("New Folder");
		    newFolderButton.setIcon(buttonIcon);
		    styleButton(newFolderButton);
		    newFolderButton.setToolTipText("Create Folder");
		    
		    buttonIcon = new ImageIcon(TreeViewPanel.class.getResource("/images/explorerproperties.png"));
		    propertiesButton = new ZeroSizeButton("Properties");
		    propertiesButton.setIcon(buttonIcon);
		    styleButton(propertiesButton);
		    propertiesButton.setToolTipText("Properties");
		    
		   newFolderButton.addActionListener(new CreateFolderListener(this));
			
			propertiesButton.addActionListener(new PropertiesListener(this));
			
		// Create a button -go to change the tree
			goButton = new JButton("Go");
			// The tree receives this panel. The listeners added afterwards read panel.tree only
			// when an event fires, so they see this instance.
			tree = new FileTree(this);
			
			upButton.addActionListener(new UpListener(this));
			
			goButton.addActionListener(new GoListener(this));
			
			dropdownButton.addMouseListener(new CachePopupListener(this));
		
			pathField.addActionListener(new LocalPathListener(this));
			this.add(pathBar, BorderLayout.NORTH);
			this.add(new JScrollPane(tree), BorderLayout.CENTER);

		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while setting panel for tree Error- " + ex.getMessage()+" stacktrace "+stack);
		    
		} 
	}

	JFrame parentFrame;

	
	/**
	 * Trims the field text, copies it to mirrorField when one is set, and explores it unless
	 * blank. A field holding only spaces sets the mirror to an empty string but leaves the tree
	 * alone.
	 */
	public final void applyPathText() {
		try{
		String path = this.pathField.getText().trim();
		if(mirrorField!=null){
			mirrorField.setText(path);
		}
		
		if (!path.trim().equalsIgnoreCase(""))
			tree.explorePath(path);
		}catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while firing Event On TextBox of tree Error- " + ex.getMessage()+" stacktrace "+stack);
		    
		}
	}

	/**
	 * Re-explores the selected node by passing its file path back to tree.explorePath; it does
	 * nothing without a selection.
	 */
	public final void refreshSelectedNode() {
		try{
		TreePath selectedNode_tp = tree.getSelectionPath();
		if (selectedNode_tp == null)
			return;
		FileNode currentNode = (FileNode) selectedNode_tp
				.getLastPathComponent();
		tree.explorePath(currentNode.getFilePath());
		}catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while refreshing node in tree Error-" + ex.getMessage()+" stacktrace "+stack);
		    
		}
	}
	
	public final void loadView() {
		applyPathText();
	}

	public final void refresh() {
		refreshSelectedNode();
	}

	/**
	 * Optional second text field kept in step with the path; null means no mirroring.
	 */
	JTextField mirrorField = null;
	public final void setMirrorField (JTextField mirror) {
		mirrorField = mirror;
	}
	
	/**
	 * Rebuilds cachePopup from the cache XML, adding one item per element child of the first
	 * CacheList element, each labelled with that child's first text, followed by a Clear... item.
	 * Parse and I/O errors propagate to the caller, while runtime errors are logged.
	 */
	protected final void loadCacheMenu() throws IOException, ParserConfigurationException, SAXException {
		try{
		if(!cacheFile.exists()){
			return;
		}
		cachePopup = new JPopupMenu();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// no external entities or DTDs when reading the cache file
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(cacheFile);
		Node child = null;
		
		NodeList nodeLst = doc.getElementsByTagName("CacheList");
		if (nodeLst == null || nodeLst.item(0)==null) {
			return;
		}

		NodeList cacheList = nodeLst.item(0).getChildNodes();

		for (int j = 0; j < cacheList.getLength(); j++) {
			child = cacheList.item(j);
			if(child.getNodeType()==Node.ELEMENT_NODE){
				String path = XmlDocument.getFirstText(doc, (Element) child);
				// The label doubles as the action command, which CacheItemListener reads as the
				// path to open.
				cacheItem = new JMenuItem(path);
				cacheItem.addActionListener(new CacheItemListener(this));
				cachePopup.add(cacheItem);
			}
		}
		// getLength counts text nodes too. A CacheList holding only a newline gives a length of 1
		// and a popup with Clear... but no paths; only a truly empty element skips the Clear item.
		if(cacheList.getLength()<=0){
			return;
		}
		
		try{
		clearItem = new JMenuItem("Clear...");
		clearItem.addActionListener(new ClearCacheListener(this));
		cachePopup.add(clearItem);
		}catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while Clearing Cache in tree Error-" + ex.getMessage()+" stacktrace "+stack);
			return;
		}
		}catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception while assigning values to tree panel() Error-" + ex.getMessage()+" stacktrace "+stack);
	} 
	}
	

	 public final JPopupMenu getPopupMenu() {
		return tree.popupMenu;
	}
}
