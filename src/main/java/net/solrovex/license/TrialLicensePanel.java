/*
 * Builds the trial license panel, which asks for an optional email address and offers two ways to
 * go on. Continue validates the email before requesting a trial, and the No thanks link requests
 * one without an email. Both start a TrialLicenseTask on a new thread that reads emailField and
 * owner from this panel. Once per class load, the class also sets up the info, debug and error
 * loggers and the shared logLevel that the task reads. showTrialDialog wraps the panel in a modal
 * dialog over the owning LicenseDialog.
 */
package net.solrovex.license;

import net.solrovex.logging.DebugLogAppender;
import net.solrovex.logging.ErrorLogAppender;
import net.solrovex.logging.InfoLogAppender;
import net.solrovex.logging.LogSettings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXHyperlink;

public class TrialLicensePanel extends JPanel {

    private static Logger infoLogger;
    /**
     * Package-private, so TrialLicenseTask can log through it together with logLevel.
     */
    static Logger debugLogger;
    private static Logger errorLogger;
    private static ErrorLogAppender logAppender;
    /**
     * Set to "on" in the static block; the task passes it with every call to
     * LogSettings.logIfEnabled.
     */
    static String logLevel;
    /**
     * Set by the constructor. The task uses it for the cursor, the status label, the license check
     * and the final disposal.
     */
    LicenseDialog owner = null;
    private JDialog trialDialog = null;
    private JButton continueButton;
    private JXHyperlink noThanksLink;
    private JDialog layoutDialog;
    private JDialog resultDialog;
    private JFrame frame;
    private JLabel emailLabel;
    private JLabel iconLabel;
    private JScrollPane scrollPane;
    private JSeparator separator;
    /**
     * Package-private, so TrialLicenseTask can read and focus it.
     */
    JTextField emailField;
    private JTextArea messageArea;

    static {
        // Each logger name is the class name plus a suffix, so the three loggers are distinct.
        // log4j hands back the same logger for a given name, and this block runs once per class
        // load, so each appender is added only once.
        infoLogger = Logger.getLogger(TrialLicensePanel.class.getName() + "Info");
        debugLogger = Logger.getLogger(TrialLicensePanel.class.getName() + "Debug");
        errorLogger = Logger.getLogger(TrialLicensePanel.class.getName() + "Error");

        InfoLogAppender logAppenderInfo = new InfoLogAppender();
        infoLogger.addAppender(logAppenderInfo);

        logAppender = new ErrorLogAppender();
        errorLogger.addAppender(logAppender);

        DebugLogAppender logAppenderDbg = new DebugLogAppender();
        debugLogger.addAppender(logAppenderDbg);

        // Headers are written to the debug and info appenders only; the error appender gets none.
        LogSettings.writeLogHeader(logAppenderDbg);
        LogSettings.writeLogHeader(logAppenderInfo);
        logLevel = "on";
    }

    /**
     * Creates the trial license panel.
     * @param owner the license dialog that owns this panel
     */
    public TrialLicensePanel(LicenseDialog owner) {
        layoutDialog = new JDialog();
        frame = new JFrame();
        resultDialog = new JDialog();
        noThanksLink = new JXHyperlink();
        scrollPane = new JScrollPane();
        messageArea = new JTextArea();
        emailField = new JTextField();
        emailLabel = new JLabel();
        continueButton = new JButton();
        separator = new JSeparator();
        iconLabel = new JLabel();

        GroupLayout layout = new GroupLayout(layoutDialog.getContentPane());
        layoutDialog.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
        GroupLayout layout1 = new GroupLayout(frame.getContentPane());
        frame.getContentPane().setLayout(layout1);
        layout1.setHorizontalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE));
        layout1.setVerticalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE));
        GroupLayout layout2 = new GroupLayout(resultDialog.getContentPane());
        resultDialog.getContentPane().setLayout(layout2);
        layout2.setHorizontalGroup(
                layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE));
        layout2.setVerticalGroup(
                layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE));

        // An empty titled border frames the panel without a caption.
        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());

        noThanksLink.setText(">> No thanks, just activate it for today.");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // The panel uses a five-column grid. The icon sits in column 0 with the message and the
        // email row to its right, the separator is on row 2 and Continue is on row 3. The link
        // spans all five columns on the bottom row, row 4.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        add(noThanksLink, gridBagConstraints);

        scrollPane.setBorder(null);
        scrollPane.setAutoscrolls(true);
        scrollPane.setMaximumSize(new java.awt.Dimension(32767, 60));
        // A 60-pixel minimum height reserves room for the wrapped message.
        scrollPane.setMinimumSize(new java.awt.Dimension(23, 60));
        scrollPane.setOpaque(false);

        messageArea.setBackground(java.awt.Color.lightGray);
        messageArea.setColumns(20);
        messageArea.setEditable(false);
        messageArea.setFont(new java.awt.Font("Tahoma", 0, 11));
        // Line and word wrapping with 20 columns lets the text break at word boundaries within the
        // scroll pane's width.
        messageArea.setLineWrap(true);
        messageArea.setRows(4);
        // Near the end of the constructor this text is replaced by one that names the current
        // instance type.
        messageArea.setText("Please enter your email address if you would like to be notified for Bucket Explorer updates and new releases.");
        messageArea.setWrapStyleWord(true);
        messageArea.setAutoscrolls(false);
        messageArea.setMaximumSize(new java.awt.Dimension(2147483647, 88));
        messageArea.setOpaque(false);
        scrollPane.setViewportView(messageArea);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1 gives the message column the panel's spare width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 8, 4, 8);
        add(scrollPane, gridBagConstraints);

        emailField.setMaximumSize(new java.awt.Dimension(280, 23));
        emailField.setPreferredSize(new java.awt.Dimension(280, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // A preferred width of 280 sets the field's natural size, and weightx 0.1 lets it take a
        // small share of extra width.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(4, 4, 4, 8);
        add(emailField, gridBagConstraints);

        emailLabel.setText("Email Address");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 8, 4, 4);
        add(emailLabel, gridBagConstraints);

        continueButton.setText("Continue...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        // A LINE_END anchor with weightx 1 keeps Continue at the right end of columns 3 and 4.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 8);
        add(continueButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The larger 8-pixel insets give the separator space above and below.
        gridBagConstraints.insets = new Insets(8, 8, 8, 8);
        add(separator, gridBagConstraints);

        iconLabel.setIcon(new ImageIcon("C:\\Workarea\\Acmesoft\\Projects\\LordaRa2012.04\\build\\classes\\images\\alert.png")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        add(iconLabel, gridBagConstraints);

        this.owner = owner;
        // The instance type is read at construction, so the message names whichever program type
        // is active at that moment.
        String program = LicenseEntryPoint.getInstanceType();
        String msg = "Please enter your email address if you would like to be notified for "+program+" updates and new releases.";
        messageArea.setText(msg);

        final URL iconURL = TrialLicensePanel.class.getResource("/images/alert.png");
        // An ImageIcon built from a null URL throws NullPointerException, so /images/alert.png has
        // to be on the classpath for construction to succeed.
        final ImageIcon icon = new ImageIcon(iconURL);
        iconLabel.setIcon(icon);

        // Continue passes true, so the email is validated; the link passes false.
        continueButton.addActionListener(new TrialButtonListener(this));
        noThanksLink.addActionListener(new NoThanksListener(this));
    }

    /**
     * Builds a new modal dialog around this panel on every call. Adding the panel to it removes
     * the panel from any earlier dialog, because a Swing component has only one parent.
     * setVisible(true) blocks until the dialog closes, which happens when the user closes it or
     * when the task disposes the owner, since that also disposes the owned dialog.
     */
    public final void showTrialDialog() {
        try {
            trialDialog = new JDialog(owner, "Get Trial License");
            trialDialog.add(this);
            final Dimension pref = new Dimension(450, 225);
            // Equal preferred and minimum sizes fix the initial size at 450×225 and stop the user
            // from shrinking the window below that.
            trialDialog.setPreferredSize(pref);
            trialDialog.setMinimumSize(pref);
            trialDialog.pack();
            // Modality has to be set before setVisible, because that call is where a modal dialog
            // starts blocking.
            trialDialog.setModal(true);
            trialDialog.setLocationRelativeTo(owner);
            trialDialog.setVisible(true);
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace, and the caller receives
            // no exception.
            errorLogger.error("Exception while showing trial license window " + e.getMessage());
        }
    }
}
