package com.lordara.util;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class encapsulates an action to toggle the 1st or 2nd property, under
 * the control of <code>TableColumnAdjuster</code>.
 */
final class TogglePropertyAction extends AbstractAction {
    // Toggle which property?
    private boolean toggleFirst;
    private boolean toggleSecond;

    // Who am I offspring of?
    private TableColumnAdjuster owner;

    /**
     * Constructor.
     */
    public TogglePropertyAction(TableColumnAdjuster owner, boolean toggleFirst,
            boolean toggleSecond) {
        this.owner = owner;
        this.toggleFirst = toggleFirst;
        this.toggleSecond = toggleSecond;
    }

    //
    // Impl ActionListener:
    //
    public final void actionPerformed(ActionEvent e) {
        // On success only this toggle is done; on failure the second flag is still checked.
        if (toggleFirst) {
            try {
                owner.setFirstProperty(!owner.firstProperty);
                return;
            } catch (Exception exp) {
                // The exception message is appended as is, so a null message shows as "null".
                owner.viewController
                        .setStatus("Exception caught while customizing the toggle property:"
                                + exp.getMessage());
            }
        }

        // Unlike the branch above, exceptions here are not caught and reach the caller of
        // actionPerformed.
        if (toggleSecond) {
            owner.setSecondProperty(!owner.secondProperty);
        }
    }
}
