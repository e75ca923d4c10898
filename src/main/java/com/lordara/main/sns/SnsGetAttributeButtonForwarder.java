package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */
final class SnsGetAttributeButtonForwarder implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    SnsGetAttributeButtonForwarder(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Forwards every event, together with the owner panel, to SnsTopicPanel.getAttributeButtonActionPerformed.
        SnsTopicPanel.getAttributeButtonActionPerformed(owner, evt);
    }
}
