/*
 * Action listener that does nothing when fired; its constructor ignores the PropertyPanel
 * argument.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

		NoOpActionListener(PropertyPanel propertyPanel) {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// nop
		}
	}
