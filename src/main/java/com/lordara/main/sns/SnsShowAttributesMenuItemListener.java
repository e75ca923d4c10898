package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */
final class SnsShowAttributesMenuItemListener implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    SnsShowAttributesMenuItemListener(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Passes only the owner to showAttributes; the event itself is dropped.
        SnsTopicPanel.showAttributes(owner);
    }
}
