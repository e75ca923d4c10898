/*
 * Copies the trimmed suggested name into the bucket name field when the checkbox is ticked, and
 * restores CreateBucketPanel.typedName when it is unticked; createBucket unticks the box without
 * triggering this listener.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SuggestedNameListener implements ActionListener {
    
    private CreateBucketPanel panel;

    SuggestedNameListener(CreateBucketPanel panel) {
        super();
        this.panel = panel;
    }
  

    /**
     * Switches the bucket name between the suggested name and the typed one.
     */
    public final void actionPerformed(ActionEvent e) {
        if (panel.suggestNameCheckBox.isSelected()) {
            panel.bucketNameField.setText(panel.suggestedNameField.getText().trim());
        } else {
            panel.bucketNameField.setText(panel.typedName);
        }
    }
}
