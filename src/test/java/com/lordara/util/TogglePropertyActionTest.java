/*
 * Runs two TogglePropertyActions in turn on one TableColumnAdjuster over a 2×2 table and checks
 * both of its properties after each action.
 */
package com.lordara.util;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

public class TogglePropertyActionTest {

	@Test
	public void eachActionFlipsItsOwnProperty() {
		TableColumnAdjuster adjuster = new TableColumnAdjuster(new JTable(2, 2));
		new TogglePropertyAction(adjuster, true, false).actionPerformed(null);
		assertEquals(false, adjuster.firstProperty);
		assertEquals(false, adjuster.secondProperty);
		// The second action must set secondProperty while leaving firstProperty as the first
		// action left it.
		new TogglePropertyAction(adjuster, false, true).actionPerformed(null);
		assertEquals(false, adjuster.firstProperty);
		assertEquals(true, adjuster.secondProperty);
	}
}
