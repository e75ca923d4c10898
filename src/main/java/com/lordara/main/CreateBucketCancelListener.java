/*
 * The Cancel button of the create-bucket panel closes the dialog that holds the panel, found by
 * walking up from its create button. If the lookup or the cast fails, the exception becomes a
 * status line.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CreateBucketCancelListener implements ActionListener {

    private CreateBucketPanel panel;

    CreateBucketCancelListener(CreateBucketPanel panel) {
        super();
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
          // The cast needs the panel to sit in a JDialog; a null window or any other type ends in
          // the catch.
          JDialog dialog = (JDialog) LogUtil.findParentWindow(panel.createButton);
                dialog.dispose();
        } catch (Exception exc) {
            panel.log.setStatus("Ignoring Exception while showing create bucket panel in dialog " + exc.getMessage());
        }
    }
}
