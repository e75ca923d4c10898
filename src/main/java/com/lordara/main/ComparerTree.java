/*
 * A JTree that shows comparison results under a fixed root with four category nodes: matched,
 * unmatched, left only and right only. The constructor attaches this tree's own renderer and
 * expansion listener. updateCounts rewrites the category labels with counts in brackets, which the
 * renderer strips again to choose icons.
 */
package com.lordara.main;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import com.lordara.util.FileNode;
import com.lordara.util.LogUtil;

public final class  ComparerTree extends JTree
{	 
	private	 FileNode		root				=							null;
	private  FileNode 		matchedNode 		= 							null;
	private  FileNode 		unmatchedNode 		= 							null;
	private  FileNode 		leftOnlyNode 		= 							null;
	private  FileNode 		rightOnlyNode 		= 							null;	
	MainController			logger				=							null;
	ComparerTree(MainController ap)
	{
		// Starts with no root and asks nodes whether they allow children; the real model is set
		// further down.
		super(null, true);
		
		try
		{
			logger				=				ap;
			setToolTipText("Double click  for getting resultant  or file.");
			/*This is the starting of tree*/
			root = new FileNode("Comparer Result", true);
			root.setFilePath("");
			// Category nodes are created with allowsChildren false, so under a model that asks
			// allowsChildren they are drawn as leaves.
			matchedNode = new FileNode("Matched Files", false);
			unmatchedNode = new FileNode("UnMatched Files", false);
		    leftOnlyNode = new FileNode("Only on left side", false);
		    rightOnlyNode = new FileNode("Only on right side", false);

		    root.add(matchedNode);
		    root.add(unmatchedNode);
		    root.add(leftOnlyNode);
		    root.add(rightOnlyNode);
		    
			setModel(new DefaultTreeModel(root, true));
			this.setCellRenderer(new ComparerTreeCellRenderer(this));
			setFocusTraversalKeysEnabled(false);
			this.addTreeExpansionListener(new ComparerTreeExpansionListener(this));
			
		}
		catch(Exception e)
		{   
			String stack  = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in ComparerTree Error-" + e.getMessage() + " stacktrace " + stack);
		}
	
	}
	
	
	/**
	 * Labels take the form "Name (n)"; updateUI rebuilds the UI so the longer labels are measured
	 * again.
	 */
	public final  void updateCounts(int matched, int leftonly, int rightonly, int unmached)
    {
		 matchedNode.setUserObject( "Matched Files ("+matched+")");
		 unmatchedNode.setUserObject( "UnMatched Files ("+unmached+")");
		 leftOnlyNode.setUserObject( "Only on left side ("+leftonly+")");
		 rightOnlyNode.setUserObject( "Only on right side ("+rightonly+")");
		 setRowHeight(20);
	     this.updateUI();
    }
}
