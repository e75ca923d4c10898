/*
 * Deletes the selected rule row from the table model and from the CORS configuration, and tells
 * the user when no row is selected.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.errors.ErrorReporter2;

final class RemoveRuleListener implements ActionListener {
	private CorsConfigPanel window;
	 
	RemoveRuleListener(CorsConfigPanel configPanel){
		window = configPanel;
	}

	@Override
	final public void actionPerformed(final ActionEvent evt){
		try{
			int indexes = window.ruleTable.getSelectedRow();
			if(indexes==-1){
				window.logger.showMessage("Select any row before click on remove button");
				return;
			}
			// The selection is a view index, so it is mapped to the model index in case the table
			// is sorted or filtered.
			int index = window.ruleTable.convertRowIndexToModel(indexes);
			if(index==-1){
				window.logger.showMessage("Select any row before click on remove button");
				return;
			}
			String value = (String) window.ruleModel.getValueAt(index,0);
			window.ruleModel.removeRow(index);
			// Only a row with a first-column value is removed from the configuration, at the same
			// model index.
			if(value != null)
				window.corsConfig.removeRule(index);
		 
		 } catch(Exception ex){
			ErrorReporter2.reportError("Exception caught while removing rules.", ex);
		 }
	  }
}
