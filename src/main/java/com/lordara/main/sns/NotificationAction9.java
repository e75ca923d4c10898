package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */
final class NotificationAction9 implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    NotificationAction9(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Shares unsubscribe with NotificationAction8; the event itself is not passed on.
        SnsTopicPanel.unsubscribe(owner);
    }
}
