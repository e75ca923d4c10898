/*
 * Asks for confirmation when the comparer window is being closed. On Yes it cancels the comparer
 * panel's tasks and then disposes the frame; any other answer leaves both untouched. Every other
 * window event is ignored.
 */
package com.lordara.main;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class ComparerFrameClosingListener
    implements WindowListener
{

    /**
     * The BucketOperationEvent argument is not stored; only the panel, the dialog's parent and the
     * target of cancelTasks, and the frame are kept.
     */
    ComparerFrameClosingListener(BucketOperationEvent bucketoperationevent, ComparerPanel comparerPanel, JFrame jframe)
    {
        comparer = comparerPanel;
        frame = jframe;
    }

    public final void windowActivated(WindowEvent windowevent)
    {
    }

    public final void windowClosed(WindowEvent windowevent)
    {
    }

    public final void windowClosing(WindowEvent windowevent)
    {
        // Only Yes closes the window; closing the prompt keeps it open.
        int i = JOptionPane.showConfirmDialog(comparer, "Do you want to close comparer window ?", "Comparer", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if(i != JOptionPane.YES_OPTION)
        {
            return;
        } else
        {
            // cancelTasks runs before dispose, while the frame is still displayed.
            comparer.cancelTasks();
            frame.dispose();
            return;
        }
    }

    public final void windowDeactivated(WindowEvent windowevent)
    {
    }

    public final void windowDeiconified(WindowEvent windowevent)
    {
    }

    public final void windowIconified(WindowEvent windowevent)
    {
    }

    public final void windowOpened(WindowEvent windowevent)
    {
    }

    private ComparerPanel comparer;
    private JFrame frame;
}
