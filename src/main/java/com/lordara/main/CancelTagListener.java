/*
 * Closes the tagging dialog when Cancel is pressed, leaving the table unsaved; it does nothing
 * until showDialog has created the dialog.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelTagListener implements ActionListener {

    private BucketTaggingPanel panel;

    CancelTagListener(BucketTaggingPanel panel) {

        this.panel = panel;
    }

    @Override
	public final void actionPerformed(final ActionEvent e) {

        if (panel.dialog != null) {
            panel.dialog.dispose();
            panel.mainFrame.showStatus("Bucket Tagging dialog has been disposed", false);
        }

    }
}
