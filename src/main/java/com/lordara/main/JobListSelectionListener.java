/*
 * Enables the panel's remove button on any change to the job list selection.
 * RemoveJobActionListener disables it again when nothing stays selected.
 */
package com.lordara.main;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class JobListSelectionListener implements ListSelectionListener 
{
	JobListSelectionListener(PackingSlipPanel packingSlipPanel) 
	{
		super();
		this.packingSlipPanel=packingSlipPanel;
	}
	private PackingSlipPanel packingSlipPanel=null;
 
	
	@Override
	public final void valueChanged(ListSelectionEvent e) 
	{
		packingSlipPanel.removeButton.setEnabled(true);
	}
}
