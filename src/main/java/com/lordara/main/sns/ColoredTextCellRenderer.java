/*
 * Renders a table cell that holds comma-separated "name:value" entries as colored text, with each
 * name in blue and the rest of the entry in black.
 */
package com.lordara.main.sns;

import com.lordara.main.ColoredTextPane;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class ColoredTextCellRenderer extends ColoredTextPane implements
		TableCellRenderer {

	public ColoredTextCellRenderer(SnsTopicPanel topicPanel) {

	}

	@Override
	public final Component getTableCellRendererComponent(JTable tableParam,
			Object objParam, boolean isSelectedParam, boolean hasFocusParam,
			int rowParam, int columnParam) {
		String columnullRest = (String) objParam;
		String st1[] = columnullRest.split(",");
		// One component is reused for every cell, so the text is cleared first. For example,
		// "Owner:abc,Protocol:email" gives "Owner" in blue and ": abc" in black, then "Protocol"
		// in blue and ": email" in black.
		setText("");
		for (int i = 0; i < st1.length; i++) {
			String st2[] = st1[i].split(":");
			appendLineColor(st2[0], Color.BLUE);
			for (int j = 0; j < st2.length - 1; j++) {
				appendColor(": ", Color.BLACK);
				appendColor(st2[j + 1], Color.BLACK);
			}
		}

		if (isSelectedParam) {
			setBackground(new Color(255, 255, 204));
			setForeground(tableParam.getSelectionForeground());
		} else {
			setBackground(tableParam.getBackground());
			setForeground(tableParam.getForeground());
		}
		setEditable(true);
		return this;
	}
}
