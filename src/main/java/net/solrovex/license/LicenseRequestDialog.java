/*
 * Builds the Swing dialog where a user enters an email address and a license key to request a
 * license. The dialog also has a link to the accounts web page and a read-only hint box. The
 * constructor lays everything out in one GridBagLayout panel and then wires the buttons: Cancel
 * disposes the dialog, and Get License starts a request task on a new thread. The link starts a
 * thread that calls the static openAccountsPage, so the browser launch runs off the event thread.
 */
package net.solrovex.license;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.jdesktop.swingx.JXHyperlink;

public final class LicenseRequestDialog extends JDialog {

    private JButton getLicenseButton;
    private JButton cancelButton;
    /**
     * Package-private, so other classes in this package can read the entered values.
     */
    JTextField emailField;
    JTextField licenseKeyField;
    boolean flag = false;
    /**
     * The parent dialog, which is also passed to super as this window's owner.
     */
    LicenseDialog owner;
    private JPanel licensePanel = null;
    private JScrollPane scrollPane = null;
    private JXHyperlink retrieveLink = null;

    /**
     * Creates the license request dialog.
     *
     * @param parent the owning license dialog
     */
    public LicenseRequestDialog(LicenseDialog parent) {
        super(parent);
        // Because the parent is the AWT owner, disposing the parent also disposes this dialog.
        owner = parent;
        JPanel jPanel = new JPanel();
        setTitle("Request valid license");
        final Dimension labelSize = new Dimension(75, 25);
        final GridBagLayout gridBagLayout = new GridBagLayout();
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        jPanel.setLayout(gridBagLayout);
        retrieveLink = new JXHyperlink();
        retrieveLink.setText("Retrieve License Key");
        retrieveLink.setToolTipText("Retrieve License Key");
        retrieveLink.setFocusable(false);
        // Bold 12pt in the panel's own font family, so the link matches the surrounding text face.
        retrieveLink.setFont(new Font(jPanel.getFont().getFontName(), Font.BOLD, 12));
        final JLabel licenseLabel = new JLabel("License");
        licenseLabel.setFont(new Font("Arial", Font.BOLD, 14));
        licenseLabel.setForeground(Color.RED);
        // Email
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // A top inset of 15 sets the first row off from the dialog edge; the later rows use 5.
        gridBagConstraints.insets = new Insets(15, 10, 5, 5);
        // One constraints object is reused for every field row, so each setting carries over to
        // later rows until it is changed. A label takes width 1 and no spare width. Its field ends
        // the row with REMAINDER and weightx 1, so the field absorbs horizontal resizing.
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.gridwidth = 1;
        final JLabel emailLabel = new JLabel("Email");
        jPanel.add(emailLabel, gridBagConstraints);
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        emailField = new JTextField();
        LicenseActivation.setComponentSize(emailField, labelSize);
        gridBagConstraints.weightx = 1.0;
        jPanel.add(emailField, gridBagConstraints);
        // license Key
        gridBagConstraints.gridwidth = 1;
        // These are reset to the label settings because the email field left REMAINDER and weightx
        // 1 in the shared object.
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);
        final JLabel keyLabel = new JLabel("License Key");
        jPanel.add(keyLabel, gridBagConstraints);
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;
        licenseKeyField = new JTextField();
        jPanel.add(licenseKeyField, gridBagConstraints);
        //Retrieve License Key link
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // Fill NONE with an EAST anchor keeps the link at its natural size, pushed to the right of
        // its full-width row.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        // A zero top inset keeps the link close under the key field.
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        jPanel.add(retrieveLink, gridBagConstraints);
        getLicenseButton = new JButton("Get License");
        cancelButton = new JButton("Cancel");

        retrieveLink.addActionListener(new RetrieveLinkListener(this));
        licensePanel = new JPanel();
        scrollPane = new JScrollPane();
        final JTextPane licensePane = new JTextPane();

        // An empty titled border frames the hint text without a caption.
        licensePanel.setBorder(BorderFactory.createTitledBorder(""));
        licensePanel.setLayout(new GridBagLayout());

        scrollPane.setBorder(null);
        // With borders removed, no opacity and no focus, the pane reads as static text on the
        // panel background rather than as an input box.
        licensePane.setBorder(null);
        licensePane.setEditable(false);
        licensePane.setFocusable(false);
        licensePane.setOpaque(false);
        // productName is read when the dialog is built, so later changes to it do not reach a
        // dialog that is already open.
        licensePane.setText("This license key was sent to you when you had purchased \n" + LicenseEntryPoint.productName);
        scrollPane.setViewportView(licensePane);

        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        // weighty is first set to 1 here. Together with BOTH fill, it lets the scroll pane take
        // all the space inside licensePanel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);

        licensePanel.add(scrollPane, gridBagConstraints);
        // A fresh constraints object is used for the outer rows, so none of the shared object's
        // leftover anchor, fill or insets apply.
        final GridBagConstraints outerConstraints = new GridBagConstraints();
        outerConstraints.gridwidth = GridBagConstraints.REMAINDER;
        outerConstraints.fill = GridBagConstraints.BOTH;
        outerConstraints.weightx = 1.0;
        // weighty 1 lets the hint box take extra height when the dialog grows.
        outerConstraints.weighty = 1.0;
        outerConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel.add(licensePanel, outerConstraints);

        Box buttonBox = Box.createHorizontalBox();
        // The glue before the buttons pushes them to the right, and the 5-pixel strut separates
        // them.
        buttonBox.add(Box.createHorizontalGlue());
        buttonBox.add(getLicenseButton);
        buttonBox.add(Box.createHorizontalStrut(5));
        buttonBox.add(cancelButton);

        // the button row reuses the license panel constraints, keeping its weighty and insets
        outerConstraints.gridwidth = GridBagConstraints.REMAINDER;
        outerConstraints.weightx = 1.0;
        // HORIZONTAL fill stretches the box across the whole row, which gives the glue room to
        // push the buttons right.
        outerConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel.add(buttonBox, outerConstraints);

        final Dimension pref = new Dimension(425, 250);
        getContentPane().add(jPanel, BorderLayout.CENTER);

        cancelButton.addActionListener(new CancelListener(this));
        // Each Get License click starts a new task, so repeated clicks start repeated requests.
        getLicenseButton.addActionListener(new RequestListener(this));

        final Dimension size = new Dimension(375, 24);
        final Dimension licenseSize = new Dimension(415, 50);
        // Minimum and preferred sizes are equal, so when space runs short and GridBagLayout falls
        // back to minimum sizes, the fields still ask for 375×24.
        emailField.setMinimumSize(size);
        emailField.setPreferredSize(size);
        licenseKeyField.setMinimumSize(size);
        licenseKeyField.setPreferredSize(size);
        LicenseActivation.setComponentSize(getLicenseButton, new Dimension(130, 24));
        LicenseActivation.setComponentSize(cancelButton, new Dimension(100, 24));
        // A 50-pixel minimum and preferred height sets how tall the hint box asks to be, while its
        // weighty still lets it grow.
        licensePanel.setMinimumSize(licenseSize);
        licensePanel.setPreferredSize(licenseSize);

        // Closing through the window frame frees the dialog, the same as Cancel does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * Opens the accounts page in the system browser. Any RuntimeException from the launch is
     * dropped, so callers get no sign of failure.
     */
    public static void openAccountsPage() {
        try {
            BareBonesBrowserLaunch.openURL("http://accounts.acmesoft.example/");
        } catch (RuntimeException re) {
        }
    }
}
