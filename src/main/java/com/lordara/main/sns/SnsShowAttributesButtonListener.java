package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */


final class SnsShowAttributesButtonListener implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    SnsShowAttributesButtonListener(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Shares showAttributes with SnsShowAttributesMenuItemListener; the event itself is not passed on.
        SnsTopicPanel.showAttributes(owner);
    }
}
