/*
 * Mouse listener on a comparison tree table that starts an ExpandNodeTask on a double-click. If a
 * task titled "Loading" is already running under the panel's filterText, it only shows a message.
 * It holds the primary and secondary TreeTableBuilder and the rightSide flag, which the task reads
 * to decide which side's items to fetch.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class TreeNodeMouseListener implements MouseListener {
	TreeTableBuilder secondaryTable;
	TreeTableBuilder primaryTable;
	/**
	 * False after construction; setRightSide sets it to true.
	 */
	boolean rightSide;
	final ComparisonPanel owner;
	
	TreeNodeMouseListener(ComparisonPanel owner, TreeTableBuilder primaryTable, TreeTableBuilder secondaryTable) {
		this.owner = owner;
		this.rightSide=false;
		this.secondaryTable=secondaryTable;
		this.primaryTable=primaryTable;
	}

	final void setRightSide(boolean flag){
		this.rightSide=true;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		try{
			owner.logger.debug("Enter in mouse clicked");
			// Only a click count of exactly 2 starts an expansion; single and triple clicks do
			// nothing.
			if(e.getClickCount()!=2)
				return;
			MouseEvent event=e;
			TreeNodeMouseListener tempObj=this;
			ExpandNodeTask expandTreeNodeTaskExecuter;
			if(!tempObj.owner.filterText.isTaskRunning("Loading")) {
				expandTreeNodeTaskExecuter=new ExpandNodeTask(tempObj,tempObj.owner.filterText,"Loading", event);
				expandTreeNodeTaskExecuter.start();
			}
			else {
				tempObj.owner.showMessage("Loading is already running, Do any operation after completing the process", 0);
			}
		}
		catch(Exception ex){
			String stackTrace=LogUtil.stackTraceToString(ex);
			owner.logger.error(" Exception on mouse click- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}

	@Override
	public final void mousePressed(MouseEvent e){
	}

	@Override
	public final void mouseReleased(MouseEvent e){
	}

	@Override
	public final void mouseEntered(MouseEvent e){
	}

	@Override
	public final void mouseExited(MouseEvent e){
	}
}
