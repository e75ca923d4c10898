/*
 * Swing action listener that passes a fixed key and value, captured at construction, to the queue
 * panel's showExtensionsBalloon.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionWithArgsListener implements ActionListener {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    private String key;

    private String value;

    ActionWithArgsListener(QueuePanel uploadQueueFrame, String key, String value) {
        frame = uploadQueueFrame;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The same pair is sent on every click; nothing from the event is used.
        frame.showExtensionsBalloon(key, value);
    }
}
