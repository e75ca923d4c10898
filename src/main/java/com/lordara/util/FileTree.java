/*
 * Shows the local file system as a Swing tree that is filled lazily, with a right-click menu for
 * refresh, rename, folder creation and properties. The constructor builds the top nodes and wires
 * listeners that live in their own classes and call back into this tree. On non-Windows systems
 * the top is a single "/" root; on Windows it is a "FileSystem" root holding Desktop and each
 * drive. Children are read from disk by loadChildren, folders first and then files. explorePath
 * walks a path string down the tree, loading levels as it goes, and selects the match; insertNode
 * and findChildByName serve the folder-creation and rename actions.
 */
package com.lordara.util;

import java.awt.Dimension;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class FileTree extends JTree{
	/**
	 * Shared context menu, shown by TreeMouseListener on the popup trigger.
	 */
	JPopupMenu popupMenu ;
	/**
	 * Panel that supplies the parent frame, logger, resource URL and path fields used by this tree
	 * and its listeners.
	 */
	final TreeViewPanel owner;
	public FileTree(TreeViewPanel view){
		owner=view;
		try
		{

			setFocusTraversalKeysEnabled(false);
			FileNode root;
			String rootNode="";
			File[] roots;
			// Any os.name without "WIN" gets a single "/" root; Windows instead gets a virtual
			// root whose own path is empty.
			if(System.getProperty("os.name").toUpperCase(Locale.ENGLISH).indexOf("WIN") == -1)
			{
				rootNode = "/" + " [Root]";
				root = new FileNode(rootNode);
				root.setFilePath("/");				
			}
			else
			{
				rootNode = "Desktop";
				root = new FileNode("FileSystem");
				FileNode desk=new FileNode(rootNode);
				// Desktop path is user.home, then the separator, then "Desktop", e.g. home
				// C:\Users\a gives C:\Users\a\Desktop.
				desk.setFilePath(System.getProperty("user.home") + System.getProperty("file.separator") + rootNode);
				root.add(desk);
				root.setFilePath("");
				if ((roots = File.listRoots()) != null)
				{
					for (int k = 0; k < roots.length; k++)
					{
						// Each drive node is named and addressed by the root's string, such as
						// "C:\", which is what findTreePath matches when it keeps the drive part
						// whole.
						final String drivePath = String.valueOf(roots[k]);
						final FileNode driveRoot =new FileNode(drivePath);
						driveRoot.setFilePath(drivePath);
						root.add(driveRoot);
					}
				}
			}
			// With asksAllowsChildren true, leaf display follows each node's allowsChildren flag,
			// so folders show an expand handle before they are loaded and files built with false
			// show as leaves.
			final DefaultTreeModel model = new DefaultTreeModel(root, true);
			setModel(model);
			// Expansion is what fills a node with children, through TreeExpandListener calling
			// loadChildren.
			addTreeExpansionListener(new TreeExpandListener(this, view));
			setCellRenderer(new FileTreeCellRenderer());
			popupMenu = new JPopupMenu("TreePopup");
			// The panel's resourceUrl is reused as a scratch field and reassigned before each icon
			// is built.
			view.resourceUrl=TreeViewPanel.class.getResource("/images/refresh.png");
			
			final JMenuItem refresh = new JMenuItem("Refresh",new ImageIcon(view.resourceUrl));
			view.resourceUrl=TreeViewPanel.class.getResource("/images/explorerrename.png");
			
			final JMenuItem rename = new JMenuItem("Rename",new ImageIcon(view.resourceUrl));
			view.resourceUrl=TreeViewPanel.class.getResource("/images/createfolder.png");
			
			final JMenuItem createFolder = new JMenuItem("Create Folder",new ImageIcon(view.resourceUrl));
			view.resourceUrl=TreeViewPanel.class.getResource("/images/explorerproperties.png");
			
			final JMenuItem properties = new JMenuItem("Properties",new ImageIcon(view.resourceUrl));
			popupMenu.add(refresh);
			popupMenu.add(rename);
			popupMenu.add(createFolder);
			popupMenu.add(properties);
			refresh.addActionListener(new RefreshListener(this, view));
			
			createFolder.addActionListener(new FileTreePopupCreateFolderListener(this, view));
			
			rename.addActionListener(new RenameListener(this, view));
			
			properties.addActionListener(new FileTreePropertiesMenuListener(this, view));
			addMouseListener(new TreeMouseListener(this, view) );

			addTreeSelectionListener(new TreeSelectionHandler(this, view));

		}
		catch(RuntimeException e)
		{
			// A failure here is logged and leaves the tree only partly set up instead of aborting
			// construction.
			String FullStackTrace = LogUtil.stackTraceToString(e);
			view.logger.e("Exception i" +
					"n Tree constructor " + "Error- "+e.getMessage()+" stacktrace "+FullStackTrace);
		}
	}
	/**
	 * Opens a modal properties dialog for f at LogUtil.centerX and centerY after
	 * computeCenterLocation is given the packed size, or shows a message when f does not exist.
	 */
	protected final void showProperties(final File f){
		try{
			if (f.exists()) 
			{
				JDialog file = new JDialog(owner.parentFrame);
				file.setTitle("Properties");
				file.setModal(true);
				FilePropertiesPanel filePropertiesPanelObj=new FilePropertiesPanel(f,owner.logger);
				LogUtil.bindEscapeKey(filePropertiesPanelObj);
				file.add(filePropertiesPanelObj);
				file.setPreferredSize(new Dimension(340,380));
				// pack sets the size to the preferred 340x380, so the size passed on below is the
				// real one rather than zero.
				file.pack();
				try {
					LogUtil.computeCenterLocation(file.getWidth(),file.getHeight());
				} catch (Exception e) {
					String FullStackTrace = LogUtil.stackTraceToString(e);
					owner.logger.e("Exception while centralizing dialog in tree " + "Error -"+e.getMessage()+ " stacktrace " +FullStackTrace);

				}
				file.setLocation(LogUtil.centerX,LogUtil.centerY);
				file.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				// setVisible blocks here until the modal dialog is closed.
				file.setVisible(true);
			}
			else{
				JOptionPane.showMessageDialog(owner.parentFrame,"Bucket Explorer can not show the properties of selected node.");
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			owner.logger.e("Exception while showing Property Message in tree " + "Error -"+e.getMessage()+ " stacktrace " +FullStackTrace);

		}
	}
	/**
	 * Appends nodes for currNode's entries to node without clearing existing ones, so callers
	 * either clear first (TreeExpandListener) or call it only on an empty node (findNode); on
	 * success it then queues a repaint on the event thread.
	 */
	public final void loadChildren(final FileNode node, final File currNode)
	{
		try{
			final File[] fileList;
			FileNode newNode;

			
			// The "my computer" marker node lists drive roots instead of a directory; each child
			// is named by File.toString and addressed by its absolute path.
			if(node.getFilePath().equalsIgnoreCase("my computer"))
			{
				fileList = File.listRoots();
				for (int k = 0; k < fileList.length; k++)
				{
					newNode = new FileNode(fileList[k].toString());
					newNode.setFilePath(fileList[k].getAbsolutePath());
					node.add(newNode);
				}
			}
			else
			{
				// listFiles gives null for a path that is not a readable directory; the node is
				// then left as it is and no repaint is queued.
				if ((fileList = currNode.listFiles()) == null) return;

				// Sorting follows File.compareTo, which ignores case on Windows and respects it
				// elsewhere.
				Arrays.sort(fileList);



				if(System.getProperty("os.name").toUpperCase(Locale.ENGLISH).indexOf("WIN") >= 0)
				{
					// The shortcuts are added only for a node directly under the root whose path
					// ends in "Desktop".
					if((node.getFilePath().endsWith("Desktop")) && node.getParent() == getModel().getRoot())
					{
						final FileNode mydoc=new FileNode("My documents");
						mydoc.setFilePath(System.getProperty("user.home") + System.getProperty("file.separator") + "My documents");
						node.add(mydoc);
						final FileNode mpyc=new FileNode("My computer");
						// This marker path, not a real directory, is what the branch above keys
						// on.
						mpyc.setFilePath("my computer");
						node.add(mpyc);
					}
				}
				FileNode cd = null;
				File curFile=null;
				// Two passes over the sorted list put every folder before every file while keeping
				// each group in sorted order.
				for (int k = 0; k < fileList.length; k++)
				{
					curFile = fileList[k];
					
					if (curFile.isDirectory())
					{
						cd = new FileNode(fileList[k].getName(),curFile.isDirectory());
						cd.setFilePath(fileList[k].getAbsoluteFile().toString());
						node.add(cd);
					}
				}
				

				for (int k = 0; k < fileList.length; k++)
				{
					curFile = fileList[k];

					if (!curFile.isDirectory())
					{
						cd = new FileNode(fileList[k].getName(), curFile.isDirectory());
						cd.setFilePath(fileList[k].getAbsoluteFile().toString());
						node.add(cd);
					}
				}

			}
			// The repaint is queued on the event thread rather than run inline, so it happens
			// after the current event finishes.
			SwingUtilities.invokeLater(new TreeUpdateTask(this));
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			owner.logger.e("Exception while showing contents in tree " + "Error - "+e.getMessage()+ " stacktrace " +FullStackTrace);

		}
	}
	/**
	 * Expands and selects the node for an existing path, loading each level on the way; a path
	 * that does not exist or cannot be matched leaves the tree unchanged.
	 */
	public final void explorePath(String path){
		try{
			File fil=new File(path);
			if(!fil.exists()){
				return;
			}
			TreePath treePath=findTreePath(path);
			if(treePath == null) return;
			expandPath(treePath);
			setSelectionPath(treePath);
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			owner.logger.e("Exception while exploring tree path " + "Error - "+e.getMessage()+ " stacktrace " +FullStackTrace);

		}
	}
	/**
	 * Splits path into name parts and lets findNode walk them from the root; returns null when no
	 * node matches or an error is logged.
	 */
	private TreePath findTreePath(final String path)
	{
		TreePath treePath = null;

		try
		{
			final String filePath=path;
			// E.g. on Windows "C:\Users\a" becomes "C:/Users/a", and the drive step below turns
			// that into the parts "C:\", "Users" and "a".
			final String fixedPath = path.replace(System.getProperty("file.separator"), "/");
			// keeps a drive part such as "C:\" whole, as drive nodes are named that way
			String[] parts = fixedPath.replace(":/", ":\\/").split("/");
			
			// an absolute path such as "/home/x" yields an empty first part for the root itself
			final int firstPart = (parts.length > 0 && parts[0].length() == 0) ? 1 : 0;
			// filePath is passed whole so that any child whose stored path equals it ends the
			// search at once.
			final FileNode node = findNode(filePath, (FileNode)getModel().getRoot(), parts, firstPart);
			if (node == null) return null;

			treePath = new TreePath(node.getPath());
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			owner.logger.e("Exception while Showing tree path " + "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);

		}

		return treePath;
	}

	/**
	 * Descends from currentNode, using one path part per level. A child whose stored path equals
	 * filePath is returned directly, a child named "My Computer" is entered with the same part,
	 * and a child whose name equals the current part is entered with the next part. Names are
	 * compared ignoring case; the first child in order that fits any rule decides the result and
	 * later siblings are not tried.
	 */
	private FileNode findNode(final String filePath, final FileNode currentNode, final String[] parts, final int partNum) 
	{
		try
		{
			// Running out of parts means currentNode is the match; e.g. "/" on Unix splits into no
			// parts at all, so the root is returned.
			if (parts == null || partNum >= parts.length) return currentNode;

			if (currentNode == null) return null;

			FileNode curFile = null;
			FileNode tryFile = null;
			Vector vec = new Vector();
			vec.add(parts[partNum].toUpperCase(Locale.ENGLISH));
			final String curPart = parts[partNum];

			// An unloaded node is filled from disk before matching; expandPath may then trigger
			// TreeExpandListener, which rebuilds these children.
			if(currentNode.getChildCount() == 0)
			{
				loadChildren(currentNode, new File(currentNode.getFilePath()));
				expandPath(new TreePath(currentNode.getPath()));
			}

			// The count is read after loading so that freshly added children are searched.
			int count = currentNode.getChildCount();
			for (int k = 0; k < count; k++) 
			{
				curFile = (FileNode) currentNode.getChildAt(k);
				
				if(curFile == null) continue; 

				String path = curFile.getFilePath();

				if(path.equalsIgnoreCase(filePath)) return curFile;

				// "My Computer" is searched with the same part, since the drives beneath it sit at
				// the level that part names.
				if(curFile.toString().equalsIgnoreCase("My Computer"))
				{
					tryFile = findNode(filePath, curFile, parts, partNum);
					return tryFile;
				}
				if(curPart.equalsIgnoreCase(curFile.toString()))
				{
					tryFile = findNode(filePath, curFile, parts, partNum +1);
					return tryFile;
				}
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			owner.logger.e("Exception while finding last node of tree " + "Error - "+e.getMessage()+ " stacktrace " +FullStackTrace);
			return null;
		}

		// No child matched the current part.
		return null;
	}

	/**
	 * Searches the direct children of the given node for a node whose name
	 * matches the given name, ignoring case.
	 */
	/**
	 * Creates the folder name inside the folder of node and shows it as a new child node, which is
	 * then selected. A null or empty name (a cancelled input dialog) creates nothing.
	 */
	public final void insertNode(FileNode node, String name){
		try{
			// A whitespace-only name counts as empty, because the name is trimmed before every
			// use.
			if(name == null || name.trim().equalsIgnoreCase("")) return;
			final File folder = new File(node.getFilePath(), name.trim());
			// An existing folder is not an error; only a failed mkdirs for a missing folder stops
			// with a message.
			if(!folder.exists()){
				if(!folder.mkdirs()){
					JOptionPane.showMessageDialog(owner.parentFrame,"The folder could not be created.");
					return;
				}
			}
			// A node of that name that is already loaded is reused, matched ignoring case, so no
			// duplicate child appears.
			FileNode child = findChildByName(node, name.trim());
			if(child == null || child == node){
				child = new FileNode(folder.getName(), true);
				child.setFilePath(folder.getAbsolutePath());
				((DefaultTreeModel)getModel()).insertNodeInto(child, node, node.getChildCount());
			}
			// Selecting the child updates the panel's path field through TreeSelectionHandler.
			setSelectionPath(new TreePath(child.getPath()));
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			owner.logger.e("Exception while creating folder in tree " + "Error - "+e.getMessage()+ " stacktrace " +FullStackTrace);
		}
	}

	/**
	 * Returns the first match in child order, or null when none matches or an error is logged.
	 */
	FileNode findChildByName(FileNode node, String name){
		FileNode curNode=null;
		try{
			String childNodeName=null;
			FileNode childNode=null;
			
			// The enumeration covers only the direct children already loaded.
			final Enumeration children = node.children();
			while (children.hasMoreElements()) {
				childNode = (FileNode)children.nextElement();
				// The cast to String holds because every node in this tree is built with a String
				// name.
				childNodeName = (String)childNode.getUserObject();
				if(childNodeName != null && name.equalsIgnoreCase(childNodeName)){
					curNode= childNode;
					break;
				}
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			owner.logger.e("Exception while searching tree node " + "Error- "+e.getMessage()+ " stacktrace " +FullStackTrace);

		}
		return curNode;
	}

}
