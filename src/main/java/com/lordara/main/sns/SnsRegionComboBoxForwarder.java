package com.lordara.main.sns;

/**
 * This class acts as a event hookup class for an action event of SnsTopicPanel
 */
final class SnsRegionComboBoxForwarder implements java.awt.event.ActionListener{

    private SnsTopicPanel owner;

    SnsRegionComboBoxForwarder(SnsTopicPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Forwards every event, together with the owner panel, to SnsTopicPanel.regionComboBoxActionPerformed.
        SnsTopicPanel.regionComboBoxActionPerformed(owner, evt);
    }
}
