package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */
final class SnsUnsubscribeButtonListener implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    SnsUnsubscribeButtonListener(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Shares unsubscribe with SnsUnsubscribeMenuItemListener; the event itself is not passed on.
        SnsTopicPanel.unsubscribe(owner);
    }
}
