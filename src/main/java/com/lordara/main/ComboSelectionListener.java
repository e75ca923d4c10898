package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
* This class implements ItemListener. It executed when a 
* target bucket is selected in "TargetBucket" dropdown.
*/
final class ComboSelectionListener implements ItemListener {

    private BucketLoggingManager owner;

    ComboSelectionListener(BucketLoggingManager owner){
        this.owner = owner;
    }

    /**
     * Called when a target bucket is selected in "TargetBucket"
     * dropdown.
     * @param e that occured when a bucket is selected in "TargetBucket"
     * dropdown.
     */
    public final void itemStateChanged(ItemEvent e) {

        // Deselect events are ignored, so targetBucket always holds the newly selected item.
        if (e.getStateChange() == ItemEvent.SELECTED)
        owner.targetBucket = owner.targetBucketCombo.getSelectedItem().toString();
    }

    
}
