/*
 * Combines three existing settings panels (general, proxy and queue) as tabs under one Save and
 * Cancel pair, hiding each panel's own buttons. showDialog puts this panel in a modal dialog and
 * centres it. Save clicks each tab's hidden OK button in turn and reads that panel's validity flag
 * before anything is stored. Cancel, or a successful save, disposes the enclosing dialog. Errors
 * go as text to the ViewController's removeEntry.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jdesktop.swingx.JXHyperlink;

import com.lordara.util.ConfigConstants;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

public final class AdvancedSettingsPanel extends JPanel {

    /**
     * Shared with all three hosted panels, and used here for status text and for error reporting
     * through removeEntry.
     */
    ViewController settings = null;
    MainController mainWindow = null;
    /**
     * The three hosted panels are created in initComponents. Save reads their valid or validInput
     * flags after clicking their OK buttons.
     */
    AdvancedPreferencePanel queueSettings = null;
    ProxySettings proxySettings = null;
    GeneralSettingPanel generalSettings = null;
    JButton cancelButton;
    private JButton saveButton;
    JTabbedPane tabbedPane;
    private JXHyperlink helpLink;
    private JPanel buttonPanel;

    /**
     * initComponents is called last because the hosted panels it builds read the settings and
     * mainWindow fields just assigned.
     */
    public AdvancedSettingsPanel(MainController mainClass, ViewController parentClass) {
        mainWindow = mainClass;
        settings = parentClass;
        initComponents();
    }

    private void initComponents() {
        tabbedPane = new JTabbedPane();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        saveButton = new JButton();
        helpLink = new JXHyperlink();

        setLayout(new GridBagLayout());

        tabbedPane.setMaximumSize(null);
        tabbedPane.setMinimumSize(null);
        tabbedPane.setPreferredSize(null);
        // The tabs take row 0 across both columns. With weights of 1.0 they receive all extra
        // space when the dialog is resized.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(tabbedPane, gridBagConstraints);

        buttonPanel.setMinimumSize(new Dimension(128, 100));
        buttonPanel.setVerifyInputWhenFocusTarget(false);
        buttonPanel.setLayout(new GridBagLayout());

        cancelButton.setText("Cancel");
        cancelButton.setToolTipText("Close ");
        cancelButton.addActionListener(new BucketViewActionListener(this));
        gridBagConstraints = new GridBagConstraints();
        // Cancel goes in column 1 and Save in column 0 of the button panel, so Save shows to the
        // left.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        buttonPanel.add(cancelButton, gridBagConstraints);

        saveButton.setText("Save");
        saveButton.setToolTipText("Save Settings");
        saveButton.addActionListener(new BucketViewSecondActionListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        buttonPanel.add(saveButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(buttonPanel, gridBagConstraints);

        helpLink.setText("Help");
        helpLink.setToolTipText("Click here to see manual about general, queue and proxy settings.");
        helpLink.addActionListener(new AdvancedSettingsHelpLinkListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        this.add(helpLink, gridBagConstraints);
        // The hosted panels are built after this panel's own controls and their buttons are
        // hidden. Each OK button still exists as a component that saveButtonActionPerformed
        // clicks.
        queueSettings = new AdvancedPreferencePanel(settings);
        queueSettings.okButton.setVisible(false);
        queueSettings.cancelButton.setVisible(false);
        queueSettings.helpLink.setVisible(false);
        generalSettings = new GeneralSettingPanel(settings, mainWindow);
        generalSettings.buttonPanel.setVisible(false);
        proxySettings = new ProxySettings(settings, mainWindow);
        // Without a bucket manager, the proxy panel is left with no service set.
        if (mainWindow.bucketManager != null) {
            proxySettings.setS3Service(mainWindow.bucketManager.service);
        }
        // Tab order gives index 0 to general, 1 to proxy and 2 to queue. The proxy tab holds the
        // component returned by showPreferences rather than proxySettings itself, so save selects
        // it by index 1, and reordering these calls would change which tab that selects.
        tabbedPane.addTab("General Setting", generalSettings);
        tabbedPane.addTab("Proxy Setting", proxySettings.showPreferences());
        tabbedPane.addTab("Queue Setting", queueSettings);
        proxySettings.okButton.setVisible(false);
        proxySettings.cancelButton.setVisible(false);
    }

    /**
     * Adds this panel to a new modal dialog owned by the main frame, so setVisible returns only
     * after the dialog closes. A failure while centring is logged, and the dialog is still shown
     * at whatever LogUtil.centerX and centerY then hold.
     */
    public final void showDialog() {
        try {
            JDialog dialog = new JDialog(mainWindow.mainFrame, "Advance Setting", true);
            dialog.setLayout(new BorderLayout());
            dialog.add(this, BorderLayout.CENTER);
            dialog.pack();
            LogUtil.findParentWindow(this);
            try {
                LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
            } catch (Exception ex) {
                settings.removeEntry(" Exception while getting center location Error -" + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex));
            }
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
            dialog.setVisible(true);
        } catch (Exception ex) {
            settings.removeEntry(" Exception while opening Adavnce Prefrence Setting panel - " + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex) + " Cause " + ex.getCause());
        }
    }

    /**
     * The cast assumes the panel sits in a JDialog such as the one showDialog makes. Any failure,
     * the cast included, is caught and logged.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        try {
            JDialog dialog = (JDialog) LogUtil.findParentWindow(cancelButton);
            dialog.dispose();
        } catch (Exception ex) {
            settings.removeEntry("Exception in button Cancel ActionPerformed" + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }

    // Validates each tab through its hidden OK button; the first invalid tab is selected and nothing is applied.
    void saveButtonActionPerformed(ActionEvent evt) {
        try {
            settings.showStatusMessage("Preference setting in process.Please wait...", 0);
            LogUtil.validateXmlDefaults(ConfigConstants.lordaRaConfigFile);
            // doClick fires the OK button's listeners synchronously, so the valid flag read on the
            // next line reflects this click.
            generalSettings.okButton.doClick();
            if (!generalSettings.valid) {
                tabbedPane.setSelectedComponent(generalSettings);
                return;
            }
            proxySettings.okButton.doClick();
            if (!proxySettings.valid) {
                tabbedPane.setSelectedIndex(1);
                return;
            }
            queueSettings.okButton.doClick();
            if (!queueSettings.validInput) {
                tabbedPane.setSelectedComponent(queueSettings);
                return;
            }
            // Settings are stored only once all three tabs pass, queue settings before general
            // values. The proxy panel gets no separate save call here.
            queueSettings.saveSettings();
            generalSettings.saveValues();
            settings.showStatusMessage("Preferences setting have been set.", 0);
            // The dialog closes only on success; after a failed check it stays open on the tab
            // that failed.
            JDialog dialog = (JDialog) LogUtil.findParentWindow(cancelButton);
            dialog.dispose();
        } catch (Exception ex) {
            settings.removeEntry("Exception in button Ok ActionPerformed" + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }

    /**
     * Logs the manual's address, passes it to the browser launcher, then logs it again with
     * -Completed appended.
     */
    void helpLinkActionPerformed(ActionEvent evt) {
        mainWindow.logInfo("Opening http://www.docs.example/documentation/how-to-customize-configuration-properties.html");
        BareBonesBrowserLaunch.openURL("http://www.docs.example/documentation/how-to-customize-configuration-properties.html");
        mainWindow.logInfo("Opening http://www.docs.example/documentation/how-to-customize-configuration-properties.html -Completed");
    }
}
