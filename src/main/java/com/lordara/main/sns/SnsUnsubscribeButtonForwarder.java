package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */
final class SnsUnsubscribeButtonForwarder implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    SnsUnsubscribeButtonForwarder(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Forwards every event, together with the owner panel, to SnsTopicPanel.unsubscribeButtonActionPerformed.
        SnsTopicPanel.unsubscribeButtonActionPerformed(owner, evt);
    }
}
