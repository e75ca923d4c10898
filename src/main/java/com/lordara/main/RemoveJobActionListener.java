/*
 * Removes the selected rows from the packing slip panel's job list after one yes/no confirmation
 * for the whole selection. With nothing selected it shows an information message and stops, and
 * any answer other than yes removes nothing. Afterwards the remove button is disabled if no row
 * stays selected. Errors go to the panel's controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class RemoveJobActionListener implements ActionListener 
{
	RemoveJobActionListener(PackingSlipPanel packingSlipPanel) 
	{
		super();
		this.packingSlipPanel=packingSlipPanel;
	}
	private PackingSlipPanel packingSlipPanel=null;
	
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		try
		{
			packingSlipPanel.controller.setStatus("Entry in action perform for removing ignore case for manifest");
			DefaultListModel<String> listModel = (DefaultListModel<String>)packingSlipPanel.jobList.getModel();
			int[] selectedIndexes=packingSlipPanel.jobList.getSelectedIndices();
			// The selection is checked before asking for confirmation, so an empty selection never
			// shows the yes/no dialog.
			if(selectedIndexes==null || selectedIndexes.length ==0 )
			{
				packingSlipPanel.controller.setIntValue("Select one or more job cases for delete.",0);
				JOptionPane.showMessageDialog(packingSlipPanel.getParent(),"Select one or more job cases for delete.","Info",JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			int isSure=JOptionPane.showConfirmDialog(packingSlipPanel.getParent(),"Are you sure you want to remove selected job case ?","Delete Alert",JOptionPane.YES_NO_OPTION);
			int size=selectedIndexes.length;
			for(int index=0;index<size;index++)
			{
				// The answer is checked inside the loop, so a no or a closed dialog breaks out
				// before the first removal.
				if(isSure!= JOptionPane.YES_OPTION)
					break;
				// Subtracting the loop index relies on the indices coming back in ascending order.
				// Selecting rows 1 and 3 removes row 1 first, then removes old row 3, which now
				// sits at index 2.
				int selectedIndex=0;
				// earlier removals shift the remaining indices down
				if((selectedIndex=selectedIndexes[index])>=0)
					listModel.remove(selectedIndex-index);
			}
			// When nothing stays selected after removal, the button is disabled until
			// JobListSelectionListener enables it on the next selection change.
			if(packingSlipPanel.jobList.getSelectedIndex()<0)
				packingSlipPanel.removeButton.setEnabled(false);
			packingSlipPanel.controller.setStatus("Exit from action perform for removing ignore case for manifest");
		}
		catch(Exception ex)
		{			
			String stackTrace=LogUtil.stackTraceToString(ex);
			packingSlipPanel.controller.removeEntry("Exception while removing ignore case in manifest creation Error- "+ex.getMessage()+"Stacktrace "+stackTrace+" Cause "+ex.getCause());
				
		}
	}

}
