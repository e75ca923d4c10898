package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * When ok button is clicked, a table row is added or updated with values corresponding to the contents of the form.
 */
final class OkListener implements ActionListener {
	
	/** Panel that owns the ok button*/
	private CopyBucketPanel owner;
	
	/** Creates the listener for the given panel*/
	OkListener(final CopyBucketPanel owner) {
		super();
		this.owner=owner;
	}
	@Override
	@SuppressWarnings("unchecked")
	public final void actionPerformed(final ActionEvent e) {
		try {
			try {
				try {
					Vector vec = new Vector();
					//Selected source bucket 
					final String sourceKey = (String)owner.sourceBox.getSelectedItem();
					if(sourceKey == null || sourceKey.equalsIgnoreCase("")){
						JOptionPane.showMessageDialog((JDialog)LogUtil.findParentWindow(owner.okButton.getParent()),"Invalid Source Bucket name.");
						return;
					} else {
						//selected destination bucket if exists
						final String destKey = (String)owner.destBox.getSelectedItem();
						if(destKey == null || destKey.equalsIgnoreCase("")){
							JOptionPane.showMessageDialog((JDialog)LogUtil.findParentWindow(owner.okButton.getParent()),"Invalid Destination Bucket.");
							return;
						} else if(sourceKey.equals(destKey)) {
							//Source and destination should be different.
						  JOptionPane.showMessageDialog((JDialog)LogUtil.findParentWindow(owner.okButton.getParent()),"Source and Destination buckets must be different.");
						  return; 
						} else {
							String overwrite = "false";//true if the overwrite box is checked
							if(owner.overwriteBox.isSelected()){
								overwrite = "true";
							}
							String nameSize = "false";//true if comparing by name and size
							if(owner.nameSizeButton.isSelected()){
								nameSize = "true";
							}
							//Edit mode
							if(owner.mode.equalsIgnoreCase("EditCopyBucket")){
								try {
									//sets the selected edited value in the table for the copy bucket configuration
									owner.tableModel.setValueAt(sourceKey, owner.rowIndex, 0);
								} catch(ArrayIndexOutOfBoundsException e1){
									owner.logger.setStatus("Exception while assigning the value of source bucket in the table to edit copy bucket "
											+"Error-"+e1.getMessage());
								}
								try {
									//sets the values selected in the form for the destination Key
									owner.tableModel.setValueAt(destKey, owner.rowIndex, 1);
								} catch(ArrayIndexOutOfBoundsException e1){
									owner.logger.setStatus("Exception while assigning the value of destination bucket in the table to edit copy bucket " 
											+"Error-"+e1.getMessage());
								}
								try {
									//Set value of overwrite box in edit mode
									owner.tableModel.setValueAt(overwrite, owner.rowIndex, 2);
								} catch(ArrayIndexOutOfBoundsException e1){
									owner.logger.setStatus("Exception while assigning the value of overwrite in the table to edit copy bucket " 
											+"Error-"+e1.getMessage());
								}
								try {
									//Set the compare name and size check box
									owner.tableModel.setValueAt(nameSize, owner.rowIndex, 3);
								} catch(ArrayIndexOutOfBoundsException e1){
									owner.logger.setStatus("Exception while assigning the value "
												+"to compare name and size in the table to edit copy bucket " 
												+ "Error-"+e1.getMessage());
							    }
							}
							//Add mode
							if(owner.mode.equalsIgnoreCase("AddCopyBucket")){
								vec.add(sourceKey);//data of the first column
								vec.add(destKey);
								vec.add(overwrite);
								vec.add(nameSize);
								//addRow in copy bucket table
								owner.tableModel.addRow(vec);
							}
							//disponse the dialog window after updation
							((JDialog) LogUtil.findParentWindow(owner.okButton.getParent())).dispose();	
						}
					}
				} catch (Exception ec) {
					final String s1 = LogUtil.stackTraceToString(ec);
					owner.logger.removeEntry("Exception while  showing values in Copy Bucket   config table" + 
													" Error- " + ec.getMessage() + " stacktrace " + s1);
				}
			} catch(RuntimeException ex) {
				final String s1 = LogUtil.stackTraceToString(ex);
				owner.logger.removeEntry("Exception while buttonOkevent in Copy Bucket config" + 
										" Error- " + ex.getMessage() + " stacktrace " + s1);
			}
		} catch (Exception ex1) {
			final String stackTrace = LogUtil.stackTraceToString(ex1);
					owner.logger.removeEntry("Exception in action event for copy operation Error - "+ex1.getMessage()+" stacktrace "+stackTrace);
		}
	}
}
