/*
 * Handles the OK button of the bucket-sharing panel. It requires a selected table row, then takes
 * the bucket name from the first row whose first column reads true. It closes the enclosing dialog
 * and starts a BucketAclManager thread for that bucket, using the owner's service and frame.
 * Failures are caught and reported through the frame's removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class ExecuteButtonListener implements ActionListener
{
	ExecuteButtonListener(BucketSharingPanel owner) {
		this.owner = owner;
	}

	private BucketSharingPanel owner;

	public final void actionPerformed(ActionEvent e) {
		try
		{
			owner.frame.setIntValue("Update third party bucket Email ACL operation has been started.",0);
			// The selected row only gates the action; the bucket actually used comes from the
			// checked column scanned below.
			int selectedIndex=owner.bucketTable.getSelectedRow();
			if(selectedIndex<0)
			{
				try {
					JDialog myJDialog = (JDialog) LogUtil.findParentWindow(owner.okButton.getParent());
					myJDialog.dispose();
					owner.frame.setIntValue("No bucket has been selected.",0);
					return;
				} catch (Exception e1) {
					String str = LogUtil.stackTraceToString(e1);
					owner.frame.removeEntry("Exception in getting parent in action performed of Execute button Error-"+e1.getMessage() +" Stacktrace "+ str +" Cause "+e1.getCause());
				}
			}
			int rowCount = owner.bucketTable.getRowCount();
			boolean success_flag=false;
			String strBucketName="";
			Object getCheckStatus=null;
			Object getBucketName=null;
			for(int i=0;i<rowCount;i++)
			{
				try
				{
					getBucketName=owner.bucketTable.getValueAt(i, 1);
					getCheckStatus=owner.bucketTable.getValueAt(i, 0);
				}
				catch(ArrayIndexOutOfBoundsException e1)
				{
					continue;
				}
				String str=getBucketName.toString();
				String checkedStatus=getCheckStatus.toString();
				// The first row whose check value prints as true wins; for example, rows false,
				// true, true pick the second row.
				if(checkedStatus.equalsIgnoreCase("true"))
				{
					success_flag=true;
					strBucketName=str;
					break;
				}
			}
			if(success_flag==false)
			{
				owner.frame.setIntValue("Select a bucket.",0);
				owner.frame.selectBucket();
				return;
			}
			JDialog myJDialog2 = (JDialog) LogUtil.findParentWindow(owner.okButton.getParent());
			myJDialog2.dispose();
			// All setters run before start(), so the new thread sees its bucket name, frame,
			// service and browser panel.
			BucketAclManager aclManager =new BucketAclManager(strBucketName,owner.frame.threadGroup);
			aclManager.setAppContext(owner.frame);
			aclManager.setParentComponent(owner.frame.mainFrame);
			aclManager.setS3Service(owner.service);
			aclManager.setBrowser(owner.frame.bucketPanel);
			aclManager.start();
		}catch (Exception e1) {
			String str = LogUtil.stackTraceToString(e1);
			owner.frame.removeEntry(" Exception in initializing Components for Execute button Error- "+e1.getMessage() +" Stacktrace "+ str +" Cause "+e1.getCause());
		}
	}
}
