package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a rule of the rule table opens that rule in the editor. selectedRow tells
 * AddRuleListener which row the edited rule replaces.
 */
final class TableRowDoubleClickListener extends MouseAdapter {
	private CorsConfigPanel owner = null;

	TableRowDoubleClickListener(CorsConfigPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() != 2) {
			return;
		}
		int row = owner.ruleTable.rowAtPoint(e.getPoint());
		if (row == -1) {
			return;
		}
		int index = owner.ruleTable.convertRowIndexToModel(row);
		owner.selectedRow = index;
		owner.editCorsRule(owner.corsConfig.b(index));
	}
}
