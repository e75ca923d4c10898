/*
 * Builds and shows a modeless progress window tied to a background TrashFolderLister job. initGui
 * lays out an "Exporting..." label, a centred message line, the progress bar and a Cancel button,
 * then shows the window. startDialog starts the bar's indeterminate animation and shows the window
 * again, and stopDialog halts the bar and disposes the window. Cancel goes through
 * CancelProgressListener and CancelDialogTask, which set canceled and the job's stopRequested
 * flag. Each method catches its own exceptions and logs them instead of throwing.
 */
package com.lordara.main;

import com.lordara.common.CommonUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * A swing dialog that shows an indeterminate progress bar and a cancel button.
 */
public final class ProgressDialog {
    /**
     * Package-visible so that CancelProgressListener can relabel and disable it.
     */
    JButton cancelButton = null;
    private JProgressBar progressBar = null;
    private JLabel messageLabel = null;
    /**
     * Must be set before initGui, startDialog or stopDialog, because their error handling also
     * uses it.
     */
    MainController logger = null;
    public JDialog dialog = null;
    /**
     * CancelDialogTask sets this job's stopRequested, so it must be set before Cancel can be
     * pressed.
     */
    TrashFolderLister job = null;
    /** Set once the user has cancelled the dialog. */
    public boolean canceled = false;

    /**
     * initGui casts this to JFrame; null passes the cast, but any other component type makes
     * initGui fail and log.
     */
    private Component owner = null;

    public final void setOwner(Component owner) {
        this.owner = owner;
    }
    
    public final void initGui() {
        try {
            logger.setStatus(" initialization of GUI invoked.");
            // The progress window's owner is an intermediate dialog that is never shown; that
            // dialog is owned by the frame.
            JDialog dummyDialog = new JDialog((JFrame) owner);
            dialog = new JDialog(dummyDialog, "Progress");
            // The title-bar close does nothing; in this code the window closes through Cancel or
            // stopDialog.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            /**Set the height and width of the dialog box */
            dialog.setPreferredSize(new Dimension(600, 130));
            JPanel panel = new JPanel(new GridBagLayout());
            messageLabel = new JLabel("");
            messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
            messageLabel.setFont( new Font(null,Font.BOLD,12) );
            progressBar = new JProgressBar();
            progressBar.setPreferredSize(new Dimension(550, 20));
            JLabel showExporting = new JLabel("Exporting...");
            cancelButton = new JButton("Cancel");          
            cancelButton.setDefaultCapable(true);
            /**
             *  ADD A LISTENER TO THE CANCEL BUTTON SUCH THAT WHEN IT IS PRESSED
                WE SIMPLY SET THE CANCEL FLAG TO TRUE AND HIDE THE DIALOG.
             */
            ActionListener uc = new CancelProgressListener(this);
            cancelButton.addActionListener(uc);
            Box messageBox = Box.createHorizontalBox();
            messageBox.add(Box.createGlue());
            /** Add the centred message line.*/
            messageBox.add(messageLabel);
            messageBox.add(Box.createGlue());
            Box progressBox = Box.createHorizontalBox();
            progressBox.add(showExporting);
            progressBox.add(Box.createGlue());
            Box buttonBox = Box.createHorizontalBox();
            buttonBox.add(Box.createGlue());
            buttonBox.add(cancelButton);
            buttonBox.add(Box.createGlue());
            Box vBox = Box.createVerticalBox();
            vBox.add(Box.createVerticalStrut(5));
            vBox.add(progressBox);
            vBox.add(Box.createVerticalStrut(5));
            vBox.add(messageBox);
            vBox.add(Box.createGlue());
            vBox.add(Box.createVerticalStrut(5));
            vBox.add(Box.createGlue());
            vBox.add(progressBar);
            vBox.add(Box.createGlue());
            vBox.add(Box.createVerticalStrut(5));
            vBox.add(buttonBox);
            panel.add(vBox);
            dialog.getContentPane().add(panel);
            // pack sizes the window from the preferred sizes set above before it is centred over
            // its owner.
            dialog.pack();
            dialog.setLocationRelativeTo(dialog.getOwner());
            dialog.setVisible(true);
            logger.setStatus("Returned from the initialization of GUI.");
        } catch (Exception e) {
            String e_trace = CommonUtil.stackTraceToString(e);
            logger.removeEntry("Exception in initGui of ProgressDialog Error - " + e.getMessage() + " Stacktrace " + e_trace);
        }
    }

    /** Start the dialog.*/
    public final void startDialog() {
        try {
            logger.setStatus("Start Dialog invoked.");
            // Needs initGui to have run first; otherwise progressBar is null and the failure is
            // only logged.
            progressBar.setIndeterminate(true);
            dialog.pack();
            dialog.setVisible(true);
            logger.setStatus("Returned from the Start Dialog.");
        } catch (Exception e) {
            String e_trace = CommonUtil.stackTraceToString(e);
            logger.removeEntry("Exception in startDialog of ProgressDialog Error - " + e.getMessage() + " Stacktrace " + e_trace);
        }
    }

    /**Stop the dialog*/
    public final void stopDialog() {
        try {
            logger.setStatus("Stop dialog invoked.");
            progressBar.setIndeterminate(false);
            // Only the window is released; canceled and job keep their values.
            dialog.dispose();
            logger.setStatus("Returned from the Stop Dialog.");
        } catch (Exception e) {
            String e_trace = CommonUtil.stackTraceToString(e);
            logger.removeEntry("Exception in stopDialog of ProgressDialog Error - " + e.getMessage() + " Stacktrace " + e_trace);
        }
    }
}
