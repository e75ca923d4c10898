/*
 * Builds and shows a modal proxy preferences window around the shared static checkboxes and
 * fields, and wires up the listener classes that keep them consistent. showProxyDialog lays out
 * the panels and attaches the four state listeners to the shared components. It then replays the
 * remembered auto-detect choice through a programmatic click, and blocks in setVisible until Ok,
 * Cancel or the close box disposes the window. setProxyFieldsEnabled is the single switch those
 * listeners use for the authentication controls.
 */
package net.solrovex.license;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import net.solrovex.logging.LogSettings;

/**
 * The checkboxes and proxy fields are static: one set shared by every instance, so entered values
 * persist between openings. Each showProxyDialog call adds its listeners to the same components
 * and removes them once the dialog closes.
 */
public final class ProxySettingsDialog {
    /**
     * The window of the current showProxyDialog call. SaveProxyListener and CancelProxyListener
     * dispose it, and it parents the port error message.
     */
    JDialog dialog;
    static JCheckBox useProxyBox;
    static JCheckBox autoDetectBox;
    static JCheckBox proxyAuthBox;
    static JTextField addressField;
    static JTextField portField;
    static JTextField userNameField;
    static JTextField domainField;
    static JPasswordField passwordField;
    private JTextField pageSizeField;
    private JCheckBox showAclBox;
    String proxyAddress;
    String proxyPort;

    public ProxySettingsDialog() {
    }

    /**
     * The first flag enables the authentication checkbox itself; the second enables the user name,
     * password and domain fields. The two are independent, so the box can be usable while its
     * fields stay off.
     */
    public final void setProxyFieldsEnabled(boolean authBoxEnabled, boolean authFieldsEnabled) {
        proxyAuthBox.setEnabled(authBoxEnabled);
        boolean fieldsEnabled = authFieldsEnabled;
        ProxySettingsDialog self = this;
        userNameField.setEnabled(fieldsEnabled);
        passwordField.setEnabled(fieldsEnabled);
        domainField.setEnabled(fieldsEnabled);
    }

    public final void showProxyDialog(JDialog parentDialog) {
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new BorderLayout());
        Box southButtonBox = Box.createHorizontalBox();
        Box jbox1 = Box.createHorizontalBox();
        TitledBorder generalSettingBorder = BorderFactory.createTitledBorder("General Settings");
        TitledBorder proxySettingBorder = BorderFactory.createTitledBorder("Proxy Settings");
        TitledBorder proxyAuthBorder = BorderFactory.createTitledBorder("Proxy Authentication");
        LogSettings.logIfEnabled("Setting parent for proxy dialog " + parentDialog, LicenseActivation.loggingSwitch, LicenseActivation.debugLogger);
        // Owning the window by the caller's dialog keeps it tied to that window.
        this.dialog = new JDialog(parentDialog);
        this.dialog.setTitle("Preference");
        JPanel generalSetting = new JPanel();
        JPanel proxySettingPanel = new JPanel();
        JPanel proxyAuthenticationPanel = new JPanel();
        generalSetting.setBorder(generalSettingBorder);
        proxySettingPanel.setBorder(proxySettingBorder);
        proxyAuthenticationPanel.setBorder(proxyAuthBorder);
        proxyAuthenticationPanel.setLayout(new BorderLayout());
        JLabel pageSizeTitle = new JLabel("Page Size");
        pageSizeField = new JTextField(15);
        generalSetting.setLayout(new BorderLayout());
        showAclBox = new JCheckBox("Show ACL");
        Box jbox3 = Box.createHorizontalBox();
        jbox3.add(pageSizeTitle);
        jbox3.add(pageSizeField);
        jbox3.add(new JLabel("(How many objects you want to show in listing one time)"));
        generalSetting.add(jbox3, "North");
        generalSetting.add(showAclBox, "Center");
        proxySettingPanel.setLayout(new BorderLayout());
        southButtonBox.add(Box.createGlue());
        southButtonBox.add(Box.createGlue());
        southButtonBox.add(Box.createGlue());
        southButtonBox.add(Box.createGlue());
        southButtonBox.add(Box.createGlue());
        southButtonBox.add(Box.createGlue());
        JButton savePreference = new JButton("Ok");
        JButton cancelPreference = new JButton("Cancel");
        southButtonBox.add(savePreference);
        southButtonBox.add(cancelPreference);
        // A Swing component has only one parent, so adding the shared components here moves them
        // out of any earlier dialog's panels.
        proxySettingPanel.add(autoDetectBox, "North");
        JLabel proxyAddressLabel = new JLabel(" Address ");
        JLabel proxyPortLabel = new JLabel("      Port  ");
        JLabel proxyUserLabel = new JLabel("User Name    ");
        JLabel proxyPwdLabel = new JLabel("Password      ");
        JLabel proxyDomainLabel = new JLabel("Domain          ");
        Dimension smallSize = new Dimension(50, 24);
        // The field sizes are applied again on every opening; the fields are shared, so this only
        // reasserts the same values.
        LicenseActivation.setComponentSize(portField, smallSize);
        Dimension largeSize = new Dimension(100, 24);
        LicenseActivation.setComponentSize(userNameField, largeSize);
        LicenseActivation.setComponentSize(passwordField, largeSize);
        LicenseActivation.setComponentSize(domainField, largeSize);
        LicenseActivation.setComponentSize(addressField, new Dimension(140, 24));
        Box proxyAuthenticationBox = Box.createVerticalBox();
        Box proxyAuthenticatinonJboxlabel = Box.createHorizontalBox();
        proxyAuthenticatinonJboxlabel.add(proxyAuthBox);
        proxyAuthenticatinonJboxlabel.add(Box.createGlue());
        proxyAuthenticatinonJboxlabel.add(Box.createGlue());
        Box proxyAuthenticationInfoBox = Box.createVerticalBox();
        Box proxyAuthenticationUserBox = Box.createHorizontalBox();
        proxyAuthenticationUserBox.add(proxyUserLabel);
        proxyAuthenticationUserBox.add(userNameField);
        proxyAuthenticationUserBox.add(Box.createGlue());
        Box proxyAuthenticationPasswordBox = Box.createHorizontalBox();
        proxyAuthenticationPasswordBox.add(proxyPwdLabel);
        proxyAuthenticationPasswordBox.add(passwordField);
        proxyAuthenticationPasswordBox.add(Box.createGlue());
        Box proxyAuthenticationDomainBox = Box.createHorizontalBox();
        proxyAuthenticationDomainBox.add(proxyDomainLabel);
        proxyAuthenticationDomainBox.add(domainField);
        proxyAuthenticationDomainBox.add(Box.createGlue());
        proxyAuthenticationInfoBox.add(proxyAuthenticationUserBox);
        proxyAuthenticationInfoBox.add(Box.createVerticalStrut(5));
        proxyAuthenticationInfoBox.add(proxyAuthenticationPasswordBox);
        proxyAuthenticationInfoBox.add(Box.createVerticalStrut(5));
        proxyAuthenticationInfoBox.add(proxyAuthenticationDomainBox);
        proxyAuthenticationBox.add(proxyAuthenticatinonJboxlabel);
        proxyAuthenticationBox.add(proxyAuthenticationInfoBox);
        jbox1.add(useProxyBox);
        jbox1.add(proxyAddressLabel);
        jbox1.add(addressField);
        jbox1.add(proxyPortLabel);
        jbox1.add(portField);
        proxyAuthenticationPanel.add(proxyAuthenticationBox, "Center");
        proxySettingPanel.add(jbox1, "Center");
        proxySettingPanel.add(proxyAuthenticationPanel, "South");
        jpanel.add(proxySettingPanel, "Center");
        jpanel.add(southButtonBox, "South");
        // Fresh listener objects are made per call so that they can be removed individually in the
        // finally block below.
        UseProxyListener useProxyListener = new UseProxyListener(this);
        AutoDetectListener autoDetectListener = new AutoDetectListener(this);
        ProxyAuthListener proxyAuthListener = new ProxyAuthListener(this);
        AddressFocusListener addressFocusListener = new AddressFocusListener(this);
        useProxyBox.addActionListener(useProxyListener);
        autoDetectBox.addActionListener(autoDetectListener);
        proxyAuthBox.addActionListener(proxyAuthListener);
        addressField.addFocusListener(addressFocusListener);
        // Ok and Cancel are new buttons on every call, so their listeners go away with the window
        // and are not removed.
        savePreference.addActionListener(new SaveProxyListener(this));
        cancelPreference.addActionListener(new CancelProxyListener(this));
        try
        {
            // setSelected does not fire action events but doClick does, so each branch presets
            // useProxyBox to the opposite of the wanted state and lets the click run
            // UseProxyListener. With auto-detect on, the box flips to off, which disables the
            // address and port and clears the authentication box. With it off, the box flips to
            // on, enabling the address and port and leaving auto-detect unchecked.
            if(autoDetectBox.isSelected())
            {
                autoDetectBox.setSelected(true);
                useProxyBox.setSelected(true);
                useProxyBox.doClick();
            } else
            {
                autoDetectBox.setSelected(false);
                useProxyBox.setSelected(false);
                useProxyBox.doClick();
            }
            // Runs after the click so that a previously ticked authentication box keeps its
            // credential fields usable. setProxyFieldsEnabled(true, false) would otherwise have
            // turned them off.
            userNameField.setEnabled(proxyAuthBox.isSelected());
            passwordField.setEnabled(proxyAuthBox.isSelected());
            domainField.setEnabled(proxyAuthBox.isSelected());
        }
        catch(RuntimeException ex)
        {
            // A failure while restoring the state is logged, and the dialog still opens.
            LicenseActivation.errorLogger.error("Exception while reading Proxy Setting: " + ex.toString());
        }
        this.dialog.setSize(600, 300);
        this.dialog.add(jpanel, "Center");
        // pack sizes the window from its contents, and the result is then used to center it.
        this.dialog.pack();
        this.dialog.setLocation(LicenseActivation.centeredPoint(this.dialog.getWidth(), this.dialog.getHeight()));
        this.dialog.setResizable(false);
        this.dialog.setDefaultCloseOperation(2);
        // Modal, so setVisible below blocks the caller until the window is disposed.
        this.dialog.setModal(true);
        try
        {
            this.dialog.setVisible(true);
        }
        finally
        {
            // Without this removal, every opening would add another set of listeners to the shared
            // components, and later clicks would also run the listeners bound to earlier
            // instances.
            useProxyBox.removeActionListener(useProxyListener);
            autoDetectBox.removeActionListener(autoDetectListener);
            proxyAuthBox.removeActionListener(proxyAuthListener);
            addressField.removeFocusListener(addressFocusListener);
        }
    }

    static {
        // Built once per class load and shared by all dialogs. Auto-detect starts ticked, so the
        // first opening shows the manual proxy fields disabled.
        useProxyBox = new JCheckBox("Use a Proxy server       ");
        autoDetectBox = new JCheckBox("Automatically detect settings");
        proxyAuthBox = new JCheckBox("Proxy Authentication");
        autoDetectBox.setSelected(true);
        addressField = new JTextField(20);
        portField = new JTextField(10);
        userNameField = new JTextField();
        passwordField = new JPasswordField();
        domainField = new JTextField();
    }
}
