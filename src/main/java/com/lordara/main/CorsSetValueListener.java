/*
 * Adds the text typed in the panel's value field to the panel's CORS rule, under the property
 * chosen in the combo box, and mirrors the pair into the title/value table. MaxAgeSeconds is kept
 * as a single table row that gets overwritten, while every other property appends a new row.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import net.solrovex.errors.ErrorReporter2;

/**
 * Listener to add or edit corsRule
 * 
 */
final class CorsSetValueListener implements ActionListener{
	private CorsConfigPanel panel = null;
	CorsSetValueListener(CorsConfigPanel corsConfigPanel) {
		panel = corsConfigPanel;
	}
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
				String title = (String) panel.valueComboBox.getSelectedItem();
				String value = panel.valueField.getText();
				// Empty text and the literal -1 are refused with a message, and focus returns to
				// the field; text made only of spaces passes.
				if (value.equalsIgnoreCase("") || value.equalsIgnoreCase("-1") ) {
					panel.logger.setFlagValue(
							"Enter any text for value field", true, 0);
					panel.valueField.requestFocus();
					return;
				}
				switch( org.jets3t.service.c.h.a(title)){
				case AllowedOrigin:
				    panel.corsRule.addAllowedOrigin(value);
				    break;
				case MaxAgeSeconds:
				    // Non-numeric text throws NumberFormatException here, before the table is
				    // touched, so neither the rule nor the table changes and the catch reports the
				    // error.
				    panel.corsRule.setMaxAgeSeconds(Integer.parseInt(value));
				    break;
				case AllowedMethod:
				    panel.corsRule.addAllowedMethod(value);
				    break;
				case AllowedHeader :
				    panel.corsRule.addAllowedHeader(value);
				    break;
				case ExposeHeader :
				    panel.corsRule.addExposeHeader(value);
				    break;
				default:
				    break;
				}
				Vector value1 = new Vector();
				value1.addElement(title);
				value1.addElement(value);
				// Example: with rows [AllowedOrigin,*] and [MaxAgeSeconds,300], a new value of 600
				// sets row 1, column 1 to 600 instead of adding a third row.
				if (title.equalsIgnoreCase("MaxAgeSeconds")) {
					boolean MaxAgeSeconds = false;
					Vector vec = panel.titleValueModel.getDataVector();
					for (int i = 0; i < vec.size(); i++) {
						Vector vec1 = (Vector) vec.get(i);
						if (vec1.get(0).toString().equalsIgnoreCase(
								"MaxAgeSeconds")) {
							panel.titleValueModel.setValueAt(value, i, 1);
							MaxAgeSeconds = true;
							break;
						}
					}
					if (!MaxAgeSeconds)
						panel.titleValueModel.addRow(value1);
				} else {
					panel.titleValueModel.addRow(value1);
				}
				panel.valueField.setText("");
				
		} catch (Exception e) {
			ErrorReporter2.reportError(
					"Exception caught while setting item value in CORS Configuration.", e);
		}
	}

}
