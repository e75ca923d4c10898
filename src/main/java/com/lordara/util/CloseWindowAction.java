/*
 * Disposes the Swing window that holds the component firing this action, which is named "escape".
 * It tries three routes in order: the window ancestor, then the focus cycle root cast to Dialog,
 * then cast to JFrame. Each route has its own try, so a failed cast or null skips only that route.
 * A debug line then logs the source and root class names, and any other failure goes to the error
 * log.
 */
package com.lordara.util;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Closes the window that contains the event source.
 */
final class CloseWindowAction extends AbstractAction {
   /**
    * Initialises the Action.
    */
    CloseWindowAction() {
        putValue(Action.NAME, "escape");
    }
   /**
    * Disposes the window ancestor and the focus cycle root of the source.
    * @param e ActionEvent
    */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        try {
            JComponent source = (JComponent) e.getSource();
            Window window;
            Dialog d;
            JFrame f;

            try {
                window = SwingUtilities.getWindowAncestor(source);
                window.dispose();
            } catch (Exception ex) {
            }

            try {
                // Throws ClassCastException when the root is a JFrame; that block is swallowed and
                // the JFrame route below runs.
                d = (Dialog) source.getFocusCycleRootAncestor();
                d.dispose();
            } catch (Exception ex) {
            }

            try {
                f = (JFrame) source.getFocusCycleRootAncestor();
                f.dispose();
            } catch (Exception ex) {
            }

            // A null focus cycle root makes this line throw, and the outer catch logs it as an
            // error.
            LogUtil.debugLogger.debug("source = "
                    + source.getClass().getName()
                    + "\nsource.focusCycleRootAncestor = "
                    + source.getFocusCycleRootAncestor().getClass()
                    .getName());
        } catch (Exception ex) {
            LogUtil.errorLogger.error(
                    "Exception caught while closing the window."
                            + ex.toString());
        }
    }

}
