package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */
final class SnsUnsubscribeMenuItemListener implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    SnsUnsubscribeMenuItemListener(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Passes only the owner to unsubscribe; the event itself is dropped.
        SnsTopicPanel.unsubscribe(owner);
    }
}
