/*
 * Removes the selected key/value row from the CORS panel's table. Before removing it, the listener
 * passes the row's value to the panel's corsRule through the method that matches the key.
 * Exceptions are reported through ErrorReporter2.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.errors.ErrorReporter2;

import org.jets3t.service.c.h;

final class RemoveCorsRuleListener implements ActionListener {
	private CorsConfigPanel owner;
	
	RemoveCorsRuleListener(CorsConfigPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			int selectedRow = owner.titleTable.getSelectedRow();
			if(selectedRow == -1) {
				owner.logger.warn("Select any row before clicking on remove option");
				return;
			}
			// The view index is mapped to the model index because sorting or filtering can reorder
			// the view, and removing by the view index could delete the wrong row.
			selectedRow = owner.titleTable.convertRowIndexToModel(selectedRow);
			if(selectedRow == -1) {
				owner.logger.warn("Select any row before clicking on remove option");
				return;
			}
			String key = owner.titleValueModel.getValueAt(selectedRow, 0).toString();
			String value = owner.titleValueModel.getValueAt(selectedRow, 1).toString();
			// The key text is mapped by h.a to one of the listed constants. MaxAgeSeconds passes
			// -1 instead of the value, and a key that reaches the default case leaves corsRule
			// untouched, so only the table row is removed.
			switch(h.a(key)) {
			case MaxAgeSeconds:
				owner.corsRule.a(-1);
				break;
			case AllowedOrigin:
				owner.corsRule.f(value);
				break;
			case AllowedMethod:
				owner.corsRule.d(value);
				break;
			case AllowedHeader:
				owner.corsRule.b(value);
				break;
			case ExposeHeader:
				owner.corsRule.h(value);
				break;
			default:
				break;
			}
			owner.titleValueModel.removeRow(selectedRow);
		} catch (Exception ex) {
			ErrorReporter2.reportError("Exception caught while removing item.",ex);
		}
	}
		
}
