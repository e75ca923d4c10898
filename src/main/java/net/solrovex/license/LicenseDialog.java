package net.solrovex.license;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXHyperlink;

/**
 * The license window shown while no valid license is installed: get a trial license, activate
 * with a license key, buy, help and the proxy settings of the license requests. It is modal;
 * showDialog returns whether a license was installed and verified while it was open.
 */
public final class LicenseDialog extends JDialog {

    /**
     * The dialog of this run once one has been shown.
     */
    static LicenseDialog instance = null;

    /**
     * "downloaded" once a license file has been saved by a request from this dialog.
     */
    static String licenseState = null;

    boolean licenseValid = false;
    boolean trialExpired = false;
    private boolean reminder = false;
    ImageIcon logoImage;
    JButton trialButton;
    JButton activateButton;
    JButton exitButton;
    JLabel trialInfoLabel;
    JLabel messageLabel;
    JLabel statusLabel;
    TrialLicensePanel trialPanel;
    private JXHyperlink buyLink;
    private JXHyperlink helpLink;
    private JXHyperlink proxyLink;

    public LicenseDialog(JFrame parent) {
        super(parent);
        setTitle(LicenseEntryPoint.getProductName() + " License");
        logoImage = LicenseEntryPoint.getImageLogo();

        JPanel logoArea = new NonOptimizedPanel(this);
        logoArea.setLayout(new BorderLayout());
        LogoPanel logoPanel = new LogoPanel(this);
        logoPanel.setOpaque(false);
        Dimension logoSize = new Dimension(logoImage.getIconWidth(), logoImage.getIconHeight());
        LicenseActivation.setComponentSize(logoPanel, logoSize);
        logoArea.add(logoPanel, BorderLayout.CENTER);

        messageLabel = new JLabel();
        messageLabel.setVisible(false);
        trialInfoLabel = new JLabel("Try " + LicenseEntryPoint.getInstanceType() + " free for "
                + LicenseEntryPoint.getNumberOfTrailDays() + " days.");
        trialButton = new JButton("Get Trial License");
        activateButton = new JButton("Activate");
        exitButton = new JButton("Exit");
        buyLink = new JXHyperlink();
        buyLink.setText("Buy Now");
        helpLink = new JXHyperlink();
        helpLink.setText("Help");
        proxyLink = new JXHyperlink();
        proxyLink.setText("Proxy Settings");
        statusLabel = new JLabel(" ");
        statusLabel.setFont(new Font(statusLabel.getFont().getName(), Font.PLAIN, 11));

        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createTitledBorder(""));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 5, 0);
        mainPanel.add(logoArea, gbc);
        gbc.insets = new Insets(5, 10, 5, 10);
        mainPanel.add(messageLabel, gbc);

        // Trial row, then activation row: a label and its button.
        gbc.gridwidth = 1;
        mainPanel.add(trialInfoLabel, gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0.0;
        mainPanel.add(trialButton, gbc);
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        mainPanel.add(new JLabel("Have a license key? Activate " + LicenseEntryPoint.getInstanceType() + "."), gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0.0;
        mainPanel.add(activateButton, gbc);

        JPanel linkPanel = new JPanel(new GridBagLayout());
        GridBagConstraints linkGbc = new GridBagConstraints();
        linkGbc.insets = new Insets(0, 0, 0, 10);
        linkPanel.add(buyLink, linkGbc);
        linkPanel.add(helpLink, linkGbc);
        linkPanel.add(proxyLink, linkGbc);
        linkGbc.weightx = 1.0;
        linkGbc.anchor = GridBagConstraints.EAST;
        linkGbc.insets = new Insets(0, 0, 0, 0);
        linkPanel.add(exitButton, linkGbc);
        gbc.weightx = 1.0;
        mainPanel.add(linkPanel, gbc);
        mainPanel.add(statusLabel, gbc);
        ImageIcon lowerLogo = LicenseEntryPoint.getLowerImageLogo();
        if (lowerLogo != null)
            mainPanel.add(new JLabel(lowerLogo), gbc);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        trialPanel = new TrialLicensePanel(this);
        trialButton.addActionListener(new TrialOptionListener(this));
        activateButton.addActionListener(new ActivateListener(this));
        exitButton.addActionListener(new CloseDialogListener(this));
        buyLink.addActionListener(new BuyPageLinkListener(this));
        helpLink.addActionListener(new HelpPageLinkListener(this));
        proxyLink.addActionListener(new ProxySettingsListener(this));

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
    }

    /**
     * Shows the dialog with the message, if any, above the options, and blocks until it closes.
     */
    public final boolean showDialog(String message) {
        instance = this;
        if (message != null) {
            messageLabel.setText("<html>" + message.replace("\n", "<br>") + "</html>");
            messageLabel.setVisible(true);
        }
        pack();
        setLocation(LicenseActivation.centeredPoint(getWidth(), getHeight()));
        setVisible(true);
        return licenseValid;
    }

    /**
     * Reminds a trial user of the days left; the trial button continues with the trial and
     * activation stays offered.
     */
    public final void showTrialReminder() {
        reminder = true;
        trialButton.setText("Continue with trial version");
        trialButton.setEnabled(true);
        trialInfoLabel.setText("You can use trial version for next " + LicenseEntryPoint.trialDays + " days.");
        showDialog(null);
    }

    /**
     * The trial button: closes a reminder, asks the license server to continue an expired trial,
     * or else opens the trial request panel.
     */
    final void trialOptionSelected() {
        if (reminder)
            dispose();
        else if (trialExpired)
            new TrialLicenseTask(trialPanel, false).start();
        else
            trialPanel.showTrialDialog();
    }
}
