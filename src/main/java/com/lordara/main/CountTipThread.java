/*
 * Thread started when the comparison count dialog opens. It shows a balloon tip that tells the
 * user to double-click a tree node to open its comparison result, and it logs any failure together
 * with its cause.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import javax.swing.JComponent;

import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;

final class CountTipThread extends Thread {
	private CompareCountListener listener;
	
	CountTipThread(CompareCountListener listener) {
		super();
		this.listener=listener;
	}

	@Override
	public final void run(){
		try {
			 // The tip is anchored to the tree's parent, the viewport of the scroll pane that the
			 // count dialog wraps it in. A parent that is not a JComponent throws, and the error
			 // is logged.
			 JComponent component = (JComponent) listener.owner.tree.getParent();
			 String title = "Double click on tree node to open file for comparison result.";
			 int tipTime = 3; 
			 Orientation orientation = Orientation.RIGHT_BELOW;
			 AttachLocation atachLocation = AttachLocation.NORTH;
			 int verticalOffset = 60;
			 int horizontalOffset = 265;
			 LogUtil.showBalloonTip("Double click on tree node to open file for comparison result.", "<html><b>Comperision Result</b></html>", tipTime,component, orientation, atachLocation, verticalOffset, horizontalOffset);
		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			listener.owner.logger.error("Exception in thread for showing tip after showing comparision count panel - "+ex.getMessage()+"Stacktrace "+stackTrace+" Cause "+ex.getCause());
		}
	}
	
}
