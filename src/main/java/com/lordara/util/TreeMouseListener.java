/*
 * Handles mouse presses and releases on the file tree. A popup trigger opens the shared context
 * menu at the pointer; any other press or release on a row expands that row, which loads its
 * children through TreeExpandListener. Both handlers check for the trigger because platforms
 * differ on whether it comes with the press or the release.
 */
package com.lordara.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class TreeMouseListener implements MouseListener {
	private FileTree tree;
	TreeMouseListener(FileTree t,TreeViewPanel owner){
		tree=t;
	}
	public final void mouseEntered(MouseEvent event) {
	}

	public final void mouseExited(MouseEvent event) {
	}

	public final void mousePressed(MouseEvent event) 
	{
		try{
			if(event.isPopupTrigger())
			{
				tree.popupMenu.show(event.getComponent(), event.getX(), event.getY());
			}
			else
			{

				// getRowForLocation gives -1 when the point is not on a row, so clicks on empty
				// space do nothing.
				int selRow = tree.getRowForLocation(event.getX(), event.getY());
				if (selRow >= 0)
				{
					try
					{
						tree.expandRow(selRow);
					}
					catch(RuntimeException e)
					{
						String FullStackTrace = LogUtil.stackTraceToString(e);
						tree.owner.logger.e("Exception while expanding tree " + "Error - "+e.getMessage()+ " stacktrace " +FullStackTrace);
						
					}
				}
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception while adding mouse listener for tree " + "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);
		}
	}

	public final void mouseClicked(MouseEvent event) {
		// nothing to do here
	}

	public final void mouseReleased(MouseEvent event) 
	{
		try{
			if(event.isPopupTrigger())
			{
				tree.popupMenu.show(event.getComponent(), event.getX(), event.getY());
			}
			else
			{

				int selRow = tree.getRowForLocation(event.getX(), event.getY());
				if (selRow >= 0)
				{
					try
					{
						tree.expandRow(selRow);
					}
					catch(RuntimeException e)
					{
						String FullStackTrace = LogUtil.stackTraceToString(e);
						tree.owner.logger.e("Exception while expanding tree " + "Error - "+e.getMessage()+ " stacktrace " +FullStackTrace);
						
					}
				}
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception while adding mouse listener for tree " + "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);
		}
	}
}
