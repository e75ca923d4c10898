/*
 * Handles the add-rule action of CorsConfigPanel by writing panel.corsRule's description into the
 * rule table. With no row selected it appends a row labeled from the row count and adds the rule
 * to corsConfig; with a row selected it replaces that row in place and clears the selection.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class AddRuleListener implements ActionListener {
    private CorsConfigPanel panel;

    AddRuleListener(CorsConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        Vector ruleVec = new Vector();
        if (panel.selectedRow == -1) {
            ruleVec.addElement("Rule-" + (panel.ruleModel.getRowCount() + 1));
            ruleVec.addElement(panel.corsRule.getDescription());
            panel.ruleModel.addRow(ruleVec);
            panel.corsConfig.addRule(panel.corsRule);
        } else {
            ruleVec.addElement("Rule-" + (panel.selectedRow + 1));
            ruleVec.addElement(panel.corsRule.getDescription());
            // Inserting at selectedRow shifts the old row to selectedRow + 1, which the next line
            // removes; with selectedRow 2 the new Rule-3 row stays at index 2.
            panel.ruleModel.insertRow(panel.selectedRow, ruleVec);
            panel.ruleModel.removeRow(panel.selectedRow + 1);
            panel.selectedRow = -1;
        }
        panel.showRuleTable();
    }
}
