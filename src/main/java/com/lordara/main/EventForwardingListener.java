/*
 * Passes each action event unchanged, together with the panel it was built for, to the static
 * AdvancedPreferencePanel.forwardEvent.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventForwardingListener
    implements ActionListener
{

    EventForwardingListener(AdvancedPreferencePanel advancedpreferencepanel)
    {
        adv = advancedpreferencepanel;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        AdvancedPreferencePanel.forwardEvent(adv, actionevent);
    }

    private AdvancedPreferencePanel adv;
}
