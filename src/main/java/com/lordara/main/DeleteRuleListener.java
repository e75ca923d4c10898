package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener class is responsible to delete particular lifecycle rule for
 * the particular bucket.
 */
final class DeleteRuleListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	DeleteRuleListener(ObjectLifecyclePanel obj) 
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent ex)
	{
		int row = -1;
		try
		{			
			// The selected view index is used directly as the model index; -1 means nothing is
			// selected.
			row = obj.lifecycleTable.getSelectedRow();
			if(row != -1){
				obj.tableModel.removeRow(row);
			}else{
				obj.logger.log("Select any row to delete",true, 0);
			}
				
		}
		catch(Exception e)
		{
			obj.logger.error("Error cought while deleting row no. "+row);
		}
	}
}
