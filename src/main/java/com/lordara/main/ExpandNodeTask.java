/*
 * Background task, started by a double-click on a tree-table row, that loads the children of the
 * clicked folder node only when first needed. It takes the nodes at the same row in the clicked
 * table, the other side's table and the result table. It then builds the folder path from the
 * node's stored properties and fetches the child items for the primary and secondary sides under
 * the panel's current filter. Finally it gives those items to the panel to insert and expands the
 * clicked row. Any exception is logged.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

import java.awt.event.MouseEvent;
import java.util.Hashtable;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

final class ExpandNodeTask extends TaskThread {
	private MouseEvent event;
	private TreeNodeMouseListener listener;
	
	ExpandNodeTask(TreeNodeMouseListener aListener, TaskManager manager, String taskTitle, MouseEvent event) {
		super(manager, taskTitle);
		this.listener = aListener;
		this.event = event;
	}
	
	@Override
	public final void run() {
		try {
			JXTreeTable treeTable1=(JXTreeTable)event.getComponent();
			int row=treeTable1.rowAtPoint(event.getPoint());
			// A click below the last row gives -1, and nothing is loaded.
			if(row<0)
				return;
			DefaultMutableTreeTableNode nodeSelected=(DefaultMutableTreeTableNode)(treeTable1.getPathForRow(row).getLastPathComponent());
			// The same row index is used on the other side's table and on the result table, so the
			// three tables must list their rows in the same order.
			DefaultMutableTreeTableNode nodeSelectedSecondary=(DefaultMutableTreeTableNode)(listener.secondaryTable.treeTable.getPathForRow(row).getLastPathComponent());
			DefaultMutableTreeTableNode nodesSelectedResult=(DefaultMutableTreeTableNode)(listener.owner.resultTable.getPathForRow(row).getLastPathComponent());
			// CHECK FOR PREVENT FURTHER EXPANSION
			if(nodeSelected.getChildCount()>0) {
				//The Node has already been expanded.
				return;
			}
			else {
				//Node has not been expanded, perform expansion.
				NodeProperties nodeProperties=(NodeProperties)nodeSelected.getUserObject();
				// A missing property reads as empty. A node whose filetype is File, in any case,
				// has no children to load.
				String fileType=nodeProperties.getProperty("filetype");
				if(fileType.equalsIgnoreCase("File"))
					return;
				String msg="Exploring "+treeTable1.getValueAt(row,0);
				listener.owner.showMessage(msg, 0);
				// The level stays -1 when the stored value is missing or not a number, so the
				// children are then requested at level 0.
				int level=-1;
				try{
					level=Integer.parseInt(nodeProperties.getProperty("level"));
				}
				catch(NumberFormatException e){
				}
				String path=nodeProperties.getProperty("parentpath");
				// Backslashes become forward slashes, and a separator is added unless the path is
				// empty. For parentpath C:\data and a row whose extracted file name is docs, the
				// path becomes C:/data/docs. An empty parentpath gives just docs.
				path=path.replace("\\","/");
				if(!path.endsWith("/") && !path.equalsIgnoreCase(""))
					path=path+"/";
				String temp=(String) treeTable1.getValueAt(row,0);
				temp=LogUtil.getFileNameFromPath(temp);
				path=path+temp;
				String filter=String.valueOf(listener.owner.filter);
				String prefix=nodeProperties.getProperty("filename");
				msg="Exploring "+prefix+" for parent path: "+path+" with "+filter;
				listener.owner.showMessage(msg, 0);
				Hashtable primaryItems=null;
				Hashtable secondaryItems=null;
				// Under a filtered mode, items are looked up through the panel's indexPath. The
				// rightSide flag swaps which call fills primaryItems and which fills
				// secondaryItems, and the ShowOnlyOnRight and ShowOnlyOnLeft checks skip calls,
				// leaving those variables null.
				if(listener.owner.filter!=ComparisonMode.ShowAll){
					if(!listener.rightSide){
						if(listener.owner.filter!=ComparisonMode.ShowOnlyOnRight){
							primaryItems=listener.owner.getNodes(level+1, path, listener.owner.filter,  listener.owner.indexPath, true);
						}
					}
					else{
						if(listener.owner.filter!=ComparisonMode.ShowOnlyOnRight)
							secondaryItems=listener.owner.getNodes(level+1, path, listener.owner.filter, listener.owner.indexPath, false);
					}
					if(listener.owner.filter!=ComparisonMode.ShowOnlyOnLeft){
						if(!listener.rightSide){
							secondaryItems=listener.owner.getNodes(level+1, path, listener.owner.filter, listener.owner.indexPath, false );
						}
						else{
							primaryItems=listener.owner.getNodes(level+1, path, listener.owner.filter,  listener.owner.indexPath, true);
						}
					}
				}
				else{
					// In ShowAll mode, each side is read by its own table's name instead of
					// indexPath.
					primaryItems=listener.owner.getNodes(level+1, path, listener.owner.filter, listener.primaryTable.name, true);
					secondaryItems=listener.owner.getNodes(level+1, path, listener.owner.filter, listener.secondaryTable.name, false);
				}
				// Children are added to all three matched nodes before the clicked row is
				// expanded, so the expansion shows the new rows.
				listener.owner.addNodes(nodeSelected,nodeSelectedSecondary,nodesSelectedResult,primaryItems,secondaryItems,listener.primaryTable.treeModel,listener.secondaryTable.treeModel);
				treeTable1.expandPath(treeTable1.getPathForRow(row));
			}
		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			listener.owner.logger.error(" Exception in expandTreeNodeTaskExecuter- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}
	
}
