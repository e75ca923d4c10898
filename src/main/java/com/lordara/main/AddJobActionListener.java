/*
 * Adds one job row to the packing slip panel's list when the add button fires. The row joins the
 * trimmed device ID and serial number fields with a semicolon. The fields are then reset so the
 * next row can be typed. Status messages and errors go to the panel's controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.LogUtil;

final class AddJobActionListener implements ActionListener 
{
	AddJobActionListener(PackingSlipPanel packingSlipPanel) 
	{
		super();
		this.packingSlipPanel=packingSlipPanel;
	}
	private PackingSlipPanel packingSlipPanel=null;
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		try
		{
			packingSlipPanel.controller.setStatus("Entry in action perform for adding job detail for packaging");
			// If either field is blank after trimming, a flag message is shown and the method
			// returns before the list is touched.
			if(packingSlipPanel.deviceIdField.getText().trim().equalsIgnoreCase("") || packingSlipPanel.serialNumberField.getText().trim().equalsIgnoreCase(""))
			{
				packingSlipPanel.controller.setFlagValue("Specify values for both the fields.",true,0);
				return;
			}
			DefaultListModel<String> slipJobsModel=(DefaultListModel<String>)packingSlipPanel.jobList.getModel();
			// Each row has the form jobId;serial, so J1 and S1 give "J1;S1". The slip generator
			// later splits rows on the semicolon.
			slipJobsModel.addElement(packingSlipPanel.deviceIdField.getText().trim()+";"+packingSlipPanel.serialNumberField.getText().trim());
			// The device field is refilled with the ship-to job ID, so each new row starts from
			// that job.
			packingSlipPanel.deviceIdField.setText(packingSlipPanel.shipToField.getText().trim());
			packingSlipPanel.serialNumberField.setText("");
			packingSlipPanel.deviceIdField.requestFocus();
			packingSlipPanel.deviceIdField.setSelectionStart(0);
			packingSlipPanel.controller.setStatus("Exit from action perform for adding job detail for packaging");
		}
		catch(Exception ex)
		{
			String stackTrace=LogUtil.stackTraceToString(ex);
			packingSlipPanel.controller.removeEntry("Exception while adding job detail  in packaging slip creation Error- "+ex.getMessage()+"Stacktrace "+stackTrace+" Cause "+ex.getCause());
		
		}
	}

}
