/*
 * Gives the four category nodes of ComparerTree their own icons by matching each node's label with
 * any bracketed count removed. The root and any other node keep the default icons. All icons are
 * loaded once from classpath images in the constructor.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

final class ComparerTreeCellRenderer extends  DefaultTreeCellRenderer  {

	private URL 				imageUrl 	= 		null;
	private ImageIcon 			matchedIcon = 		null;
	private ImageIcon 			unmatchedIcon = 	null;
	private ImageIcon 			leftOnlyIcon = 		null;
	private ImageIcon 			rightOnlyIcon = 	null;
	private ComparerTree tree;
	public  ComparerTreeCellRenderer(ComparerTree to)
	{
		 super();
		 tree	 		= 		to;
		 imageUrl		= 		MainController.class.getResource("/images/comparefilecontent.png");		
		 new  ImageIcon(imageUrl);
		 imageUrl		= 		MainController.class.getResource("/images/common.png");
		 this.matchedIcon		=		new  ImageIcon(imageUrl);
		 imageUrl		= 		MainController.class.getResource("/images/uncommon.png");
		 this.unmatchedIcon		=		new  ImageIcon(imageUrl);
		 imageUrl		= 		MainController.class.getResource("/images/leftsideonly.png");
		 this.leftOnlyIcon		=		new  ImageIcon(imageUrl);
		 imageUrl		= 		MainController.class.getResource("/images/rightsideonly.png");
		 this.rightOnlyIcon		=		new  ImageIcon(imageUrl);
		 
	}
	@Override
	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		try
		{
			// The superclass sets the default text and icon first; the category icon then replaces
			// the icon.
			Component renderer = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			DefaultMutableTreeNode treeNode = null;
			
			try {
				// The node is looked up by row; an invalid row gives a null path, the exception is
				// logged and treeNode stays null, so the default icon remains.
				TreePath tp		= 		tree.getPathForRow(row);
				treeNode		=		(DefaultMutableTreeNode) tp.getLastPathComponent();							
			} catch (Exception se) {
				this.tree.logger.setStatus("Ignoring Exception while setting default mutable Tree Node "+se.getMessage());					
			}					
			// The icon is changed only when the node at that row is the value being drawn.
			if(treeNode!= null &&(treeNode.equals(value)))
			{
				setText(value.toString());
				String strTreeNode		=		treeNode.getUserObject().toString();
				// "Matched Files (12)" becomes "Matched Files". A label with no "(", such as the
				// root's, is only trimmed.
				int countStart			=		strTreeNode.indexOf("(");
				strTreeNode				=		(countStart >= 0 ? strTreeNode.substring(0, countStart) : strTreeNode).trim();
				if(strTreeNode.equalsIgnoreCase("Comparer Result"))
				{
					// root node keeps the default icon
				}
				else if(strTreeNode.equalsIgnoreCase("Matched Files"))
				{
					((JLabel)renderer).setIcon(matchedIcon);
				}
				else if(strTreeNode.equalsIgnoreCase("UnMatched Files"))
				{
					((JLabel)renderer).setIcon(unmatchedIcon);
				}
				else if(strTreeNode.equalsIgnoreCase("Only on left side"))
				{
					((JLabel)renderer).setIcon(leftOnlyIcon);
				}
				else if(strTreeNode.equalsIgnoreCase("Only on right side"))
				{
					((JLabel)renderer).setIcon(rightOnlyIcon);
				}
					
			}
		}
		catch(Exception e)
		{
			this.tree.logger.setStatus("Ignoring Exception "+e.getMessage());
		}
		// DefaultTreeCellRenderer returns itself, so the icon set on renderer is the one on this
		// component.
		return this;
	}

}
