/*
 * Shows and saves the application's HTTP proxy preferences. showPreferences builds a modal Swing
 * dialog and fills it by parsing the httpclient.proxy-* lines of the properties file named by
 * AppConfigBase.propertiesFile. It also attaches listener objects that are given this instance so
 * they can call back into it. saveProxySettings checks the form, rewrites those lines through
 * writeProxyProperties, and hands the user, encrypted password and domain to LogUtil with the
 * config file; saveCommanderProxySettings does the same from plain arguments instead of the form.
 * The form fields exist only once showPreferences has run, so every method that touches them needs
 * that call first.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.io.FileUtils;
import org.jets3t.service.S3Service;

import com.lordara.util.AppConfigBase;
import com.lordara.util.AppSettings;
import com.lordara.util.StringCipher;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

/**
 * Holds the dialog's widgets as package-visible fields so the listener classes built in
 * showPreferences, which receive this instance, can read and change them.
 */
public final class ProxySettings {

    /**
     * Created in showPreferences with parentWindow.mainFrame as owner; also used as the parent of
     * the validation message boxes in saveProxySettings.
     */
    JDialog dialog = null;

    /**
     * The domain text field; together with userField and passwordField it is enabled, disabled and
     * cleared as a group by setProxyFieldsEnabled.
     */
    JTextField domainField = null;

    /**
     * Checked when host and port were both found and auto-detection is off; unchecked when either
     * value is empty or auto-detection is on.
     */
    JCheckBox useProxyCheckBox = null;

    /**
     * Its state decides everything saved: checked writes httpclient.proxy-autodetect=true,
     * comments out the proxy lines with "#", and skips host/port validation.
     */
    JCheckBox autoDetectCheckBox = null;

    JCheckBox proxyAuthCheckBox = null;

    JTextField hostField = null;

    JTextField portField = null;

    JTextField userField = null;

    JPasswordField passwordField = null;

    /**
     * The auto-detect value exactly as read from the properties file, for example "true". It stays
     * "" when the file is missing or empty. saveProxySettings passes it to writeProxyProperties as
     * the old state, which decides whether the proxy keys are searched with or without the "#"
     * prefix.
     */
    private String autoDetectValue = "";

    /**
     * Only assigned through setS3Service in this class.
     */
    S3Service s3Service = null;

    ViewController logger = null;

    MainController parentWindow = null;

    /**
     * Created in showPreferences, where SavePreferencesListener is attached to it; stays null
     * until then.
     */
    public JButton okButton = null;

    public JButton cancelButton = null;

    private JPanel panel = null;

    /**
     * Starts true; saveProxySettings sets it to false when a check fails or saving throws. Nothing
     * in this class sets it back to true.
     */
    public boolean valid = true;

    /**
     * Leaves logger and parentWindow null, so showPreferences, which needs parentWindow.mainFrame,
     * and every method that logs need the two-argument constructor.
     */
    public ProxySettings() {
    }

    public ProxySettings(ViewController logger, MainController parentWindow) {
        this.logger = logger;
        this.parentWindow = parentWindow;
    }

    /**
     * Stores the service reference and logs the call before and after assignment.
     */
    public final void setS3Service(S3Service s3Service) {

        logger.d("setS3Service is invoked");
        this.s3Service = s3Service;
        logger.d("Return from setS3Service");
    }

    /**
     * The first argument enables or disables only the authentication checkbox; the second does the
     * same for the user, password and domain fields and, when false, also clears their text. A
     * failure in the checkbox call skips the field changes, because it jumps straight to the outer
     * catch; the inner catch logs field failures on their own. Before showPreferences runs, the
     * fields are null, and the resulting NullPointerException is logged rather than thrown.
     */
    final void setProxyFieldsEnabled(boolean proxyAuthCheck, boolean flag) {
        try {
            this.proxyAuthCheckBox.setEnabled(proxyAuthCheck);
            try {
                this.userField.setEnabled(flag);
                this.passwordField.setEnabled(flag);
                this.domainField.setEnabled(flag);
                // Clearing only when disabling means that enabling keeps whatever text the fields
                // already hold.
                if (!flag) {
                    this.userField.setText("");
                    this.passwordField.setText("");
                    this.domainField.setText("");
                }
            } catch (final RuntimeException userPasswordEx) {
                final String stackTrace = LogUtil.stackTraceToString(userPasswordEx);
                this.logger.e(" Exception in enabling UserPassword Error-" + userPasswordEx.getMessage()
                  + " Stacktrace " + stackTrace);
            }
        } catch (final RuntimeException proxyAuthEx) {
            final String stackTrace = LogUtil.stackTraceToString(proxyAuthEx);
            this.logger.e(" Exception in enabling Proxy Authentication Error-" + proxyAuthEx.getMessage()
              + " Stacktrace " + stackTrace);
        }
    }

    /**
     * Pins preferred, minimum and maximum size to 100x23 so BoxLayout cannot stretch or shrink the
     * field.
     */
    private void setFieldSize(JTextField objTextField) {
        try {

            Dimension tmpDimension = new Dimension(100, 23);
            objTextField.setPreferredSize(tmpDimension);
            objTextField.setMinimumSize(tmpDimension);
            objTextField.setMaximumSize(tmpDimension);

        } catch (RuntimeException e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.e("Exception in setting Size Of TextField() " + e.getMessage() + " Stacktrace " + stackTrace);
        }
    }

    /**
     * Builds the whole preferences panel, fills it from the properties file, sizes, centres and
     * configures the dialog, then attaches the listeners. It does not make the dialog visible
     * itself. Any RuntimeException is logged and the panel is still returned, possibly only partly
     * built, because panel is assigned near the start. For example, a null parentWindow fails at
     * the dialog constructor and returns an empty bordered panel.
     */
    public final JPanel showPreferences() {
        try {
            logger.d("showPrefrencesBox is invoked");

            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            TitledBorder proxyPanelBorder;
            TitledBorder proxyAuthPanelBorder;

            Box buttonBox;
            Box outerBox;

            buttonBox = Box.createHorizontalBox();
            outerBox = Box.createHorizontalBox();

            JPanel proxyPanel = null;
            // Only proxyPanelBorder is attached to a panel; proxyAuthPanelBorder is built but the
            // authentication panel gets its own freshly made titled border further down.
            proxyPanelBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
              "Proxy Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
              new Font("Dialog", Font.BOLD, 11));
            proxyAuthPanelBorder = BorderFactory.createTitledBorder("Proxy Authentication");

            // Needs parentWindow and its mainFrame; a NullPointerException here ends the method
            // through the outer catch before any field is created.
            this.dialog = new JDialog(this.parentWindow.mainFrame);
            this.dialog.setTitle("Preferences");

            JPanel innerPanel = new JPanel();
            JPanel mainInnerPanel = new JPanel();
            JPanel mainProxyPanel = new JPanel();

            mainInnerPanel.setBorder(proxyPanelBorder);
            mainProxyPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
              "Proxy Authentication", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
              new Font("Dialog", Font.BOLD, 11)));

            mainProxyPanel.setLayout(new BorderLayout());

            // innerPanel, built from this and the following boxes, is never added to the dialog,
            // so these struts have no visible effect.
            Box innerHGlueLeftBox = Box.createHorizontalBox();
            innerHGlueLeftBox.add(Box.createHorizontalStrut(8));

            innerHGlueLeftBox.add(Box.createHorizontalStrut(8));
            innerHGlueLeftBox.add(Box.createHorizontalStrut(8));

            Box innerHGlueRightBox = Box.createHorizontalBox();
            innerHGlueRightBox.add(Box.createHorizontalStrut(8));
            innerHGlueRightBox.add(Box.createHorizontalStrut(8));
            innerHGlueRightBox.add(Box.createGlue());

            Box innerVGlueBox = Box.createVerticalBox();
            innerVGlueBox.add(innerHGlueRightBox);

            innerPanel.add(innerHGlueLeftBox, BorderLayout.NORTH);
            innerPanel.add(innerVGlueBox, BorderLayout.CENTER);

            mainInnerPanel.setLayout(new BorderLayout());

            this.okButton = new JButton("OK");
            this.cancelButton = new JButton("Cancel");

            // Fixed pixel sizes keep the two buttons a constant width; Cancel gets 100 instead of
            // 80 on macOS, detected by "MAC" in the upper-cased os.name property.
            Dimension tempOkButtonSize = new Dimension(71, 23);
            Dimension tempCancelButtonSize = new Dimension(80, 23);
            Dimension tempCancelButtonSizeForMac = new Dimension(100, 23);
            this.okButton.setPreferredSize(tempOkButtonSize);
            this.cancelButton.setToolTipText("Cancel");

            buttonBox.add(Box.createHorizontalGlue());
            buttonBox.add(this.okButton);
            buttonBox.add(Box.createHorizontalStrut(5));
            String tempOSName = System.getProperty("os.name").toUpperCase(Locale.getDefault());
            if (tempOSName.indexOf("MAC") != -1) {
                this.cancelButton.setPreferredSize(tempCancelButtonSizeForMac);
            } else {
                this.cancelButton.setPreferredSize(tempCancelButtonSize);
            }
            buttonBox.add(this.cancelButton);
            buttonBox.add(Box.createHorizontalStrut(15));

            this.autoDetectCheckBox = new JCheckBox("Automatically detect settings");
            this.useProxyCheckBox = new JCheckBox("Use a Proxy server  ");
            JLabel addressLabel = new JLabel("Address");
            JLabel portLabel = new JLabel("Port");
            // Host is fixed at 150x23 and port at 80x23 by setting all three size hints, since a
            // BoxLayout would otherwise stretch a text field to fill the row.
            this.hostField = new JTextField(20);

            Dimension tmpDimension = new Dimension(150, 23);
            hostField.setPreferredSize(tmpDimension);
            hostField.setMinimumSize(tmpDimension);
            hostField.setMaximumSize(tmpDimension);

            this.portField = new JTextField(10);
            tmpDimension = new Dimension(80, 23);
            portField.setPreferredSize(tmpDimension);
            portField.setMinimumSize(tmpDimension);
            portField.setMaximumSize(tmpDimension);

            proxyAuthCheckBox = new JCheckBox("Proxy Authentication");
            final JLabel userLabel = new JLabel("User Name");
            final JLabel passwordLabel = new JLabel("Password");
            final JLabel domainLabel = new JLabel("Domain");
            this.userField = new JTextField();
            this.passwordField = new JPasswordField();
            this.domainField = new JTextField();

            setFieldSize(userField);
            setFieldSize(passwordField);
            setFieldSize(domainField);

            // Links each label to its field for accessibility and for keyboard focus when the
            // label has a mnemonic.
            userLabel.setLabelFor(userField);
            passwordLabel.setLabelFor(passwordField);
            domainLabel.setLabelFor(domainField);

            Box authenticationPanel = Box.createVerticalBox();

            Box proxyAuthHGLue = Box.createHorizontalBox();
            proxyAuthHGLue.add(proxyAuthCheckBox);
            proxyAuthHGLue.add(Box.createHorizontalGlue());
            Box userPassHBox = Box.createVerticalBox();

            Box userNameHBox = Box.createHorizontalBox();
            Box domainNameHBox = Box.createHorizontalBox();

            userNameHBox.add(userLabel);
            userNameHBox.add(Box.createHorizontalStrut(4));
            userNameHBox.add(userField);

            Box passwordHBox = Box.createHorizontalBox();
            passwordHBox.add(passwordLabel);
            passwordHBox.add(Box.createHorizontalStrut(4));
            passwordHBox.add(passwordField);

            domainNameHBox.add(domainLabel);
            domainNameHBox.add(Box.createHorizontalStrut(4));
            domainNameHBox.add(domainField);

            Box userPasswordBox = Box.createHorizontalBox();
            userPasswordBox.add(Box.createHorizontalStrut(8));
            userPasswordBox.add(userNameHBox);

            userPasswordBox.add(Box.createHorizontalStrut(8));
            userPasswordBox.add(passwordHBox);

            userPasswordBox.add(Box.createHorizontalStrut(8));
            userPasswordBox.add(domainNameHBox);

            userPasswordBox.add(Box.createHorizontalGlue());

            userPassHBox.add(userPasswordBox);
            userPassHBox.add(Box.createVerticalGlue());
            authenticationPanel.add(Box.createVerticalStrut(8));
            authenticationPanel.add(proxyAuthHGLue);
            authenticationPanel.add(Box.createVerticalStrut(8));
            authenticationPanel.add(userPassHBox);
            authenticationPanel.add(Box.createVerticalStrut(15));
            authenticationPanel.add(Box.createVerticalGlue());
            JPanel proxyElementsPanel = new JPanel();
            proxyElementsPanel.setLayout(new BorderLayout());
            proxyElementsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "",
              TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
            Box proxyHGlue = Box.createHorizontalBox();
            proxyHGlue.add(useProxyCheckBox);
            proxyHGlue.add(Box.createHorizontalGlue());
            Box addressHBlue = Box.createHorizontalBox();
            addressHBlue.add(Box.createHorizontalStrut(5));
            addressHBlue.add(addressLabel);
            addressHBlue.add(Box.createHorizontalStrut(8));
            addressHBlue.add(hostField);
            addressHBlue.add(Box.createHorizontalStrut(8));
            addressHBlue.add(portLabel);
            addressHBlue.add(Box.createHorizontalStrut(8));
            addressHBlue.add(portField);
            addressHBlue.add(Box.createHorizontalGlue());
            Box proxyPanelHGLueBox = Box.createVerticalBox();
            proxyPanelHGLueBox.add(Box.createVerticalStrut(5));
            proxyPanelHGLueBox.add(proxyHGlue);
            proxyPanelHGLueBox.add(Box.createVerticalStrut(12));
            proxyPanelHGLueBox.add(addressHBlue);
            proxyPanelHGLueBox.add(Box.createVerticalStrut(12));
            proxyPanelHGLueBox.add(Box.createVerticalGlue());
            proxyElementsPanel.add(proxyPanelHGLueBox, BorderLayout.CENTER);

            mainProxyPanel.add(authenticationPanel, BorderLayout.CENTER);

            // Vertical order of the final layout: auto-detect checkbox, proxy address panel,
            // authentication panel, glue, then the OK/Cancel row. The glue pushes the buttons to
            // the bottom.
            final Box autoDetectHGlue = Box.createHorizontalBox();
            autoDetectHGlue.add(Box.createHorizontalStrut(4));
            autoDetectHGlue.add(autoDetectCheckBox);
            autoDetectHGlue.add(Box.createHorizontalGlue());
            final Box proxyFinalVBox = Box.createVerticalBox();
            proxyFinalVBox.add(autoDetectHGlue);
            proxyFinalVBox.add(Box.createVerticalStrut(12));
            proxyFinalVBox.add(proxyElementsPanel);
            proxyFinalVBox.add(Box.createVerticalStrut(12));
            proxyFinalVBox.add(mainProxyPanel);
            proxyFinalVBox.add(Box.createVerticalStrut(12));
            proxyFinalVBox.add(Box.createVerticalGlue());
            proxyFinalVBox.add(buttonBox);

            mainInnerPanel.add(proxyFinalVBox, BorderLayout.NORTH);
            panel.add(mainInnerPanel, BorderLayout.CENTER);
            // LogUtil.bindEscapeKey receives the panel so an Escape key binding can be set on it;
            // its effect is defined in LogUtil.
            LogUtil.bindEscapeKey(panel);

            try {
                try {
                    logger.d("readFromPropertiesFile is invoked");

                    // The labelled block lets a missing or empty file leave early with only
                    // auto-detect checked, skipping all parsing below while still reaching the
                    // dialog setup after the try.
                    readProperties: {
                        File propFile = new File(AppConfigBase.propertiesFile);
                        if (!propFile.exists()) {
                            this.autoDetectCheckBox.setSelected(true);
                            break readProperties;
                        }
                        String propsText = null;
                        InputStreamReader in = null;
                        try {
                            in = new InputStreamReader(new FileInputStream(propFile), Charset.forName("UTF-8"));
                            // The buffer is sized from the file length in bytes; a zero-length
                            // file takes the same early exit as a missing one.
                            char[] content = new char[(int) propFile.length()];
                            if (content.length == 0) {
                                this.autoDetectCheckBox.setSelected(true);
                                // The stream is closed here and again by the finally block, since
                                // in is non-null; closing an already closed reader does nothing
                                // further.
                                in.close();
                                break readProperties;
                            }
                            in.read(content);
                            propsText = String.valueOf(content);
                        } catch (IOException ioe) {
                            String stackTrace = LogUtil.stackTraceToString(ioe);
                            logger.e("Error in readfromPropertiesFile()" + ioe.getMessage()
                              + " Stacktrace " + stackTrace);
                        } finally {
                            try {
                                if (null != in) {
                                    in.close();
                                }
                            } catch (IOException ioe) {
                                String stackTrace = LogUtil.stackTraceToString(ioe);
                                logger.e("Exception in readfromPropertiesFile()"
                                  + ioe.getMessage() + " Stacktrace " + stackTrace);
                            }
                        }
                        String proxyAutoDetect = "httpclient.proxy-autodetect=";
                        String pat = proxyAutoDetect;
                        // The search key has no "=" but the skipped length includes it, so the
                        // index lands right after the "=". For
                        // "httpclient.proxy-autodetect=true\n" at position 0: 0 + 28 = 28, and the
                        // substring up to the newline is "true". If the key is absent, indexOf
                        // gives -1, the start becomes 27, and whatever text follows is read
                        // instead.
                        int indexAutoDetectTemp = propsText.indexOf("httpclient.proxy-autodetect") + pat.length();
                        String autoDetectTemp = propsText.substring(indexAutoDetectTemp, propsText.indexOf("\n",
                          indexAutoDetectTemp));
                        autoDetectValue = autoDetectTemp;

                        String proxyHostTemp;
                        String proxyPortTemp;
                        // Only the exact text "true" counts as auto-detect; any other value,
                        // including one with trailing spaces, takes the manual-proxy branch.
                        if (autoDetectTemp.equals("true")) {
                            this.autoDetectCheckBox.setSelected(true);
                            this.hostField.setEnabled(false);
                            this.portField.setEnabled(false);
                            this.useProxyCheckBox.setSelected(false);
                            // Auto-detect disables the authentication checkbox and disables and
                            // clears the user, password and domain fields.
                            setProxyFieldsEnabled(false, false);
                            String startString = "#httpclient.proxy-host=";
                            String str = startString;
                            // With auto-detection on, the proxy lines are stored commented out, so
                            // the "#"-prefixed keys are read. writeProxyProperties produces this
                            // form when it saves with auto-detect checked.
                            int indexProxyHost = propsText.indexOf("#httpclient.proxy-host") + str.length();
                            proxyHostTemp = propsText.substring(indexProxyHost, propsText.indexOf("\n",
                              indexProxyHost));
                            str = "#httpclient.proxy-port=";
                            startString = str;
                            int indexProxyPort = propsText.indexOf("#httpclient.proxy-port") + startString.length();
                            proxyPortTemp = propsText.substring(indexProxyPort, propsText.indexOf("\n",
                              indexProxyPort));
                            startString = proxyPortTemp;
                            proxyPortTemp = proxyHostTemp;
                            proxyHostTemp = startString;
                        } else {
                            this.autoDetectCheckBox.setSelected(false);
                            this.useProxyCheckBox.setSelected(true);
                            // Enables the authentication checkbox but starts the three credential
                            // fields disabled and empty; they are filled only when both stored
                            // credentials below are present.
                            setProxyFieldsEnabled(true, false);
                            String startString = "httpclient.proxy-host=";
                            String str = startString;
                            // Manual mode reads the uncommented keys, using the same "key length
                            // plus '='" offset as for auto-detect.
                            int indexProxyHost = propsText.indexOf("httpclient.proxy-host") + str.length();
                            proxyHostTemp = propsText.substring(indexProxyHost, propsText.indexOf("\n",
                              indexProxyHost));
                            str = "httpclient.proxy-port=";
                            startString = str;
                            int indexProxyPort = propsText.indexOf("httpclient.proxy-port") + startString.length();
                            proxyPortTemp = propsText.substring(indexProxyPort, propsText.indexOf("\n",
                              indexProxyPort));
                            startString = proxyPortTemp;
                            proxyPortTemp = proxyHostTemp;
                            proxyHostTemp = startString;

                            // Credentials come from AppSettings.bucket, key and prefix, not from
                            // the properties text; null values are turned into "" first so the
                            // emptiness checks cannot throw.
                            String userTemp = AppSettings.bucket;
                            String passwordTemp = AppSettings.key;
                            String domainTemp = AppSettings.prefix;

                            if (userTemp == null) {
                                userTemp = "";
                            }
                            if (passwordTemp == null) {
                                passwordTemp = "";
                            }
                            if (domainTemp == null) {
                                domainTemp = "";
                            }

                            // Both user and password must be non-empty to tick authentication; a
                            // domain alone is not enough. For example, user "u" with an empty
                            // password leaves the box unchecked and the fields empty.
                            if (userTemp.equalsIgnoreCase("") || passwordTemp.equalsIgnoreCase("")) {
                                this.proxyAuthCheckBox.setSelected(false);

                            } else {
                                setProxyFieldsEnabled(true, true);
                                this.proxyAuthCheckBox.setSelected(true);

                                this.userField.setText(userTemp);
                                this.passwordField.setText(passwordTemp);
                                this.domainField.setText(domainTemp);
                            }
                        }
                        // after the swap above, proxyPortTemp holds the host and proxyHostTemp the port
                        if (proxyPortTemp.equals("") || proxyHostTemp.equals("")) {
                            this.useProxyCheckBox.setSelected(false);
                            this.hostField.setText("");
                            this.portField.setText("");
                        } else {
                            // With both values present, the proxy checkbox still ends up unchecked
                            // when auto-detect is on; the values are shown in the disabled fields
                            // so they return if auto-detect is later cleared.
                            this.useProxyCheckBox.setSelected(!this.autoDetectCheckBox.isSelected());
                            this.hostField.setText(proxyPortTemp);
                            this.portField.setText(proxyHostTemp);
                        }
                        logger.d("Return from readFromPropertiesFile");
                    }

                } catch (RuntimeException readFromPropertiesFileEx) {
                    String stackTrace = LogUtil.stackTraceToString(readFromPropertiesFileEx);
                    logger.e(" Exception in readFromPropertiesFile Error-" + readFromPropertiesFileEx.getMessage()
                      + " Stacktrace " + stackTrace);
                }
            } catch (Exception readFromPropertiesFileEx) {
                String stackTrace = LogUtil.stackTraceToString(readFromPropertiesFileEx);
                this.logger.e("exception throws from readFromPropertiesFile " + readFromPropertiesFileEx.getMessage()
                  + " Stacktrace " + stackTrace);
            }
            this.dialog.add(panel, BorderLayout.CENTER);
            // Width is held at 625 pixels while height may range from 280 to 325; pack then picks
            // the preferred size within those bounds.
            this.dialog.setMinimumSize(new Dimension(625, 280));
            this.dialog.setMaximumSize(new Dimension(625, 325));
            this.dialog.pack();
            try {
                // Writes the centred position into LogUtil's static centerX and centerY, which
                // setLocation reads next. The call must come after pack so the real width and
                // height are used. If it throws, the dialog is placed at whatever those fields
                // already hold.
                LogUtil.computeCenterLocation(this.dialog.getWidth(), this.dialog.getHeight());
            } catch (Exception ex) {
                String stackTrace = LogUtil.stackTraceToString(ex);
                this.logger.e(" Exception while getting center location Error -" + ex.getMessage()
                  + " Stacktrace " + stackTrace);
            }
            this.dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
            // Modal, so when it is shown, input to the owner frame is blocked until it closes;
            // closing it disposes the window rather than hiding it.
            this.dialog.setModal(true);
            this.dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

            // Listeners are attached only after the form has been filled from the file. Each gets
            // this instance so it can act on these fields and call saveProxySettings or the helper
            // methods.
            this.useProxyCheckBox.addActionListener(new GetOldProxyListener(this));
            this.autoDetectCheckBox.addActionListener(new AutoDetectProxyListener(this));
            this.proxyAuthCheckBox.addActionListener(new ProxyOptionListener(this));
            this.hostField.addFocusListener(new LowercaseFocusListener(this));
            this.okButton.addActionListener(new SavePreferencesListener(this));
            this.cancelButton.addActionListener(new CancelPreferencesListener(this));
            logger.d("Return from showPrefrencesBox");

        } catch (RuntimeException showPrefrencesBoxEx) {
            final String stackTrace = LogUtil.stackTraceToString(showPrefrencesBoxEx);
            this.logger.e(" Exception in showPrefrencesBox " + showPrefrencesBoxEx.getMessage()
              + " Stacktrace " + stackTrace);

        }

        return panel;
    }

    /**
     * Ticks the authentication checkbox and enables the three credential fields; their text is
     * left unchanged.
     */
    private void enableProxyAuthentication(boolean flag) {
        proxyAuthCheckBox.setSelected(true);
        userField.setEnabled(true);
        passwordField.setEnabled(true);
        domainField.setEnabled(true);

    }

    /**
     * Reads the form, checks it, writes the proxy lines to the properties file, then stores the
     * credentials through LogUtil. Failed checks show a message box, set valid to false and return
     * before anything is written. Other exceptions are logged and set valid to false. A
     * NumberFormatException is instead rethrown as a new one carrying the original's text.
     */
    public final void saveProxySettings() throws IOException {
        try {
         logger.d("saveTOProperties is invoked");
         File propFile = null;
         String propsText = null;
         // Reading the file first means a missing or unreadable properties file throws IOException
         // here. The outer catch logs it and sets valid to false before anything is written. The
         // text read is not used later in this method.
         propsText = FileUtils.readFileToString(new File(AppConfigBase.propertiesFile));

         String temproxyAuticheck = "false";
         if (autoDetectCheckBox.isSelected()) {
             temproxyAuticheck = "true";
         }
         String temphost = hostField.getText().trim();
         String tempport = portField.getText().trim();
         String temproxyuser = userField.getText().trim();
         String temppassword = passwordField.getText().trim();
         String domain = domainField.getText().trim();

         // Host and port are required only when auto-detect is off, checked in order host, port,
         // then number format; the first failure is the only message shown.
         if (autoDetectCheckBox.isSelected() == false) {
             if (temphost == null || temphost.equalsIgnoreCase("")) {
                 JOptionPane.showMessageDialog(this.dialog, "Enter the proxy Address.");
                 valid = false;
                 return;
             } else if (tempport == null || tempport.equalsIgnoreCase("")) {
                 JOptionPane.showMessageDialog(this.dialog, "Provide the port.");
                 valid = false;
                 return;
             } else {
                 try {
                     // The port only has to parse as an int: "8080" passes, while "80a" or "" fail
                     // with the number message.
                     Integer.parseInt(tempport);
                 } catch (NumberFormatException ex) {
                     JOptionPane.showMessageDialog(this.dialog, "Enter a valid port number.");
                     valid = false;
                     return;
                 }
             }
         }

         if (temproxyuser == null) {
             temproxyuser = "";
         }

         if (temppassword == null) {
             temppassword = "";
         }

         if (domain == null) {
             domain = "";
         }

         // autoDetectValue is the state read when the dialog was opened, so writeProxyProperties
         // looks for "#" keys if the file was in auto-detect mode and for plain keys otherwise.
         // The checkbox's current state decides the prefix written back.
         writeProxyProperties(autoDetectValue, temproxyAuticheck, temphost, tempport,
                  temproxyuser, temppassword, domain);

         try {

             String tempPropuser = "";
             String tempPropPassword = "";
             String tempPropDomain = "";

             // The extra temp record is written only in manual mode. Empty user, password or
             // domain fields fall back to the AppSettings.bucket, key and prefix values, so a
             // blank field does not wipe the stored value there. Its failure is logged without
             // affecting valid.
             if (autoDetectCheckBox.isSelected() == false) {
                 tempPropuser = userField.getText().trim();
                 if (tempPropuser.equalsIgnoreCase("")) {
                     tempPropuser = AppSettings.bucket;
                 }

                 tempPropPassword = passwordField.getText().trim();
                 if (tempPropPassword.equalsIgnoreCase("")) {
                     tempPropPassword = AppSettings.key;
                 }

                 tempPropDomain = domainField.getText().trim();
                 if (tempPropDomain.equalsIgnoreCase("")) {
                     tempPropDomain = AppSettings.prefix;
                 }

                 // The null checks after the fallbacks cover AppSettings values that are null; the
                 // trimmed field text itself is never null.
                 if (tempPropuser == null) {
                     tempPropuser = "";
                 }

                 if (tempPropPassword == null) {
                     tempPropPassword = "";
                 }

                 if (tempPropDomain == null) {
                     tempPropDomain = "";
                 }
                 String tempProperPort = portField.getText().trim();
                 if (tempProperPort == null) {
                     tempProperPort = "";
                 }

                 String tempProperHost = hostField.getText().trim();
                 if (tempProperHost == null) {
                     tempProperHost = "";
                 }

                 StringCipher cipher = new StringCipher("CIPHER_PASSPHRASE_PLACEHOLDER");
                 // A null result from encrypt is stored as "" so saveTempProxySettings always
                 // receives a string.
                 String oldPassText = cipher.encrypt(tempPropPassword);
                 if (oldPassText == null) {
                     oldPassText = "";
                 }
                 LogUtil.saveTempProxySettings(tempPropuser, oldPassText, tempPropDomain,
                                         tempProperHost, tempProperPort, new File(AppConfigBase.lordaRaConfigFile));
             }

         } catch (Exception saveTempUserProxyElementsEx) {
             String stackTrace = LogUtil.stackTraceToString(saveTempUserProxyElementsEx);
             this.logger.e("Exception in saving TempUserProxyElements Error - " + saveTempUserProxyElementsEx.getMessage()
               + " Stacktrace " + stackTrace);
         }

         // Unlike the temp record, this always runs and stores the raw form values with no
         // AppSettings fallback. In auto-detect mode those fields were cleared by
         // setProxyFieldsEnabled, so empty credentials are saved.
         StringCipher cipher = new StringCipher("CIPHER_PASSPHRASE_PLACEHOLDER");
         String passText = cipher.encrypt(temppassword);

         LogUtil.saveProxySettings(temproxyuser, passText, domain, new File(AppConfigBase.lordaRaConfigFile));
        } catch (Exception saveTOPropertiesEx) {
         if (saveTOPropertiesEx instanceof NumberFormatException) {
             throw new NumberFormatException(saveTOPropertiesEx.toString());
         } else {
             final String stackTrace = LogUtil.stackTraceToString(saveTOPropertiesEx);
             logger.e("Exception in saveTOProperties Error-" + saveTOPropertiesEx.getMessage() + " Stacktrace "
               + stackTrace);
             valid = false;
         }
        }
    }

    /**
     * Saves proxy settings given as arguments, without any dialog. It first has
     * LogUtil.loadProxySettings refresh AppSettings, then passes AppSettings.enabled as the old
     * auto-detect state so the right "#" or plain keys are found. The password is encrypted once
     * and that same text goes to both LogUtil save calls. Every exception is logged and none is
     * thrown.
     */
    public final void saveCommanderProxySettings(String autoDetectProxy, String address, String port,
          String proxyUser, String proxyPassword, String domain) {
        try {
            LogUtil.loadProxySettings();
            writeProxyProperties(String.valueOf(AppSettings.enabled), autoDetectProxy, address, port, proxyUser,
              proxyPassword, domain);
            // Empty arguments fall back to the AppSettings values only after writeProxyProperties
            // has run, so the properties file keeps the empty values while the config records get
            // the fallbacks.
            if(proxyUser.equalsIgnoreCase("")) {
                proxyUser = AppSettings.bucket;
            }
            if(proxyPassword.equalsIgnoreCase("")) {
                proxyPassword = AppSettings.key;
            }
            if(domain.equalsIgnoreCase("")) {
                domain = AppSettings.prefix;
            }
            if(proxyUser == null) {
                proxyUser = "";
            }

            if(proxyPassword == null) {
                proxyPassword = "";
            }

            if(domain == null) {
                domain = "";
            }

            if(address == null) {
                address = "";
            }

            if(port == null) {
                port = "";
            }
            StringCipher cipher = new StringCipher("CIPHER_PASSPHRASE_PLACEHOLDER");
            String oldPassText = cipher.encrypt(proxyPassword);
            if(oldPassText == null) {
                oldPassText = "";
            }
            LogUtil.saveTempProxySettings(proxyUser, oldPassText, domain, address, port,
                new File(AppConfigBase.lordaRaConfigFile));

            LogUtil.saveProxySettings(proxyUser, oldPassText, domain, new File(AppConfigBase.lordaRaConfigFile));
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            this.logger.e("Exception in Save Commander ProxySettings" + ex.getMessage() + " Stacktrace " + stackTrace);

        }

    }

    /**
     * Rewrites the httpclient.proxy-* lines of the properties file in memory and writes the whole
     * text back. Each key is found together with its optional "#" prefix, and the span from the
     * key up to the next newline is replaced. The autodetect, host and port keys are only replaced
     * when present. User, password and domain are appended when missing. IOException and other
     * exceptions are logged, but a NumberFormatException is rethrown.
     */
    private void writeProxyProperties(final String oldAutoDetectValue, String proxyAuticheck, String temphost,
         String tempport, String temproxyuser, String temppassword, final String domainElement) {
        try {
            logger.d("saveTOProperties saving when AutoDetect=true");
            String propsText = null;
            propsText = FileUtils.readFileToString(new File(AppConfigBase.propertiesFile));
            try {

                String startString = "httpclient.proxy-autodetect";
                String str = startString;
                int indexAutoDetectTemp = propsText.indexOf(str);
                int indexAutoDetectEnd = propsText.indexOf("\n", indexAutoDetectTemp);
                // Both indexes are checked because a last line with no trailing newline gives -1
                // for the end, and that line is then left unchanged.
                if (indexAutoDetectTemp >= 0 && indexAutoDetectEnd >= 0) {
                    // String.replace swaps every occurrence of the matched text "key=value" in the
                    // file, not only the line found by indexOf.
                    propsText = propsText.replace(propsText.substring(indexAutoDetectTemp, indexAutoDetectEnd),
                      startString + "=" + proxyAuticheck);
                }

                // proxy entries are commented out with "#" while auto-detection is on
                String oldPrefix = "";
                // The old state picks the key to look for: "true" means the proxy lines are
                // currently commented out, so "#httpclient.proxy-host" is searched instead of the
                // plain key.
                if (oldAutoDetectValue.equalsIgnoreCase("true")) {
                    oldPrefix = "#";
                }

                String newPrefix = "";
                // The new state picks the prefix written. For example, old "true" and new "false"
                // turn "#httpclient.proxy-port=8080" into "httpclient.proxy-port=3128" when the
                // port given is 3128.
                if (proxyAuticheck.equalsIgnoreCase("true")) {
                    newPrefix = "#";
                }

                startString = oldPrefix + "httpclient.proxy-host";
                str = startString;
                int indexProxyHost = propsText.indexOf(str);
                int indexProxyHostEnd = propsText.indexOf("\n", indexProxyHost);
                if (indexProxyHost >= 0 && indexProxyHostEnd >= 0) {
                    propsText = propsText.replace(propsText.substring(indexProxyHost, indexProxyHostEnd), newPrefix + "httpclient.proxy-host"
                      + "=" + temphost);
                }

                startString = oldPrefix + "httpclient.proxy-port";
                str = startString;
                int indexPort = propsText.indexOf(str);
                int indexPortEnd = propsText.indexOf("\n", indexPort);
                if (indexPort >= 0 && indexPortEnd >= 0) {
                    propsText = propsText.replace(propsText.substring(indexPort, indexPortEnd), newPrefix + "httpclient.proxy-port"
                      + "=" + tempport);
                }

                startString = oldPrefix + "httpclient.proxy-user";
                str = startString;
                String substrName = startString;
                int indexUser = propsText.indexOf(substrName);
                int indexUserEnd = propsText.indexOf("\n", indexUser);
                if (indexUser >= 0 && indexUserEnd >= 0) {
                    propsText = propsText.replace(propsText.substring(indexUser, indexUserEnd), newPrefix
                      + "httpclient.proxy-user" + "=" + temproxyuser);
                } else {
                    // A missing user key is appended on a new line with the new prefix; host and
                    // port get no such fallback, so they must already exist in the file to be
                    // saved.
                    propsText += "\n" + newPrefix + "httpclient.proxy-user" + "=" + temproxyuser;
                }

                startString = oldPrefix + "httpclient.proxy-password";
                String pattern = startString;
                int indexPassword = propsText.indexOf(pattern);
                int indexPasswordEnd = propsText.indexOf("\n", indexPassword);
                if (indexPassword >= 0 && indexPasswordEnd >= 0) {
                    propsText = propsText.replace(propsText.substring(indexPassword, indexPasswordEnd), newPrefix
                      + "httpclient.proxy-password" + "=" + temppassword);
                } else {
                    propsText += "\n" + newPrefix + "httpclient.proxy-password" + "=" + temppassword;
                }

                startString = oldPrefix + "httpclient.proxy-domain";
                pattern = startString;
                int indexDomain = propsText.indexOf(pattern);
                int indexDomainEnd = propsText.indexOf("\n", indexDomain);
                if (indexDomain >= 0 && indexDomainEnd >= 0) {
                    propsText = propsText.replace(propsText.substring(indexDomain, indexDomainEnd), newPrefix
                      + "httpclient.proxy-domain" + "=" + domainElement);
                } else {
                    // Only the appended domain line ends with a newline, so a later save can find
                    // its end and replace it.
                    propsText += "\n" + newPrefix + "httpclient.proxy-domain" + "=" + domainElement + "\n";
                }

                // Writes are serialised by locking on the path string itself; this only excludes
                // other code that synchronises on that same String object.
                synchronized (AppConfigBase.propertiesFile) {
                    FileUtils.writeStringToFile(new File(AppConfigBase.propertiesFile), propsText);
                }
            } catch (IOException ex) {
                String stackTrace = LogUtil.stackTraceToString(ex);
                logger.e("saveTOProperties() Error- " + ex.getMessage() + " Stacktrace " + stackTrace);
            }
        } catch (Exception saveTOPropertiesEx) {
            if (saveTOPropertiesEx instanceof NumberFormatException) {
                throw new NumberFormatException(saveTOPropertiesEx.toString());
            } else {
                final String stackTrace = LogUtil.stackTraceToString(saveTOPropertiesEx);
                logger.e("Exception in saveTOProperties Error-" + saveTOPropertiesEx.getMessage()
                  + " Stacktrace " + stackTrace);
            }
        }
    }

    /**
     * Copies a table of saved temporary values into the form, matching keys case-insensitively.
     * Any user, password or domain entry also ticks authentication and enables the credential
     * fields. The password is decrypted first and set only if decryption returns non-null. Host
     * and port entries fill their fields without touching any checkbox. An exception stops the
     * loop and is logged.
     */
    void showProxyValuesInForm(Hashtable proxyValues) {
        try {
            Enumeration keys = proxyValues.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String value = (String) proxyValues.get(key);
                if (key.equalsIgnoreCase("TempProxyUser")) {
                    userField.setText(value);
                    enableProxyAuthentication(true);
                }
                StringCipher cipher;
                if (key.equalsIgnoreCase("TempProxyPassword")
                        && (value = (cipher = new StringCipher("CIPHER_PASSPHRASE_PLACEHOLDER")).decrypt(value)) != null) {
                    passwordField.setText(value);
                    enableProxyAuthentication(true);
                }
                if (key.equalsIgnoreCase("TempProxyDomain")) {
                    domainField.setText(value);
                    enableProxyAuthentication(true);
                }
                if (key.equalsIgnoreCase("TempProxyHost")) {
                    hostField.setText(value);
                }
                if (key.equalsIgnoreCase("TempProxyPort")) {
                    portField.setText(value);
                }
            }
        } catch (Exception showProxyValuesEx) {
            String stackTrace = LogUtil.stackTraceToString(showProxyValuesEx);
            logger.e("Exception in showing ProxyValuesinForm Error- " + showProxyValuesEx.getMessage()
              + " Stacktrace " + stackTrace);
        }
    }

    /**
     * Fills the credential fields from AppSettings.bucket, key and prefix, with null turned into
     * "", but only when the user field is blank after trimming. Text already typed is left as it
     * is, including the password and domain. Exceptions, such as null fields before
     * showPreferences runs, are logged.
     */
    void readTempUserProxyElements() {
        try {
            if (!userField.getText().trim().equalsIgnoreCase("")) {
                return;
            }
            String userTemp = AppSettings.bucket;
            String passwordTemp = AppSettings.key;
            String domainTemp = AppSettings.prefix;
            if (userTemp == null) {
                userTemp = "";
            }
            if (passwordTemp == null) {
                passwordTemp = "";
            }
            if (domainTemp == null) {
                domainTemp = "";
            }
            userField.setText(userTemp);
            passwordField.setText(passwordTemp);
            domainField.setText(domainTemp);
        } catch (Exception readTempUserProxyElementsEx) {
            String stackTrace = LogUtil.stackTraceToString(readTempUserProxyElementsEx);
            logger.e("Exception in Reading TempUserProxyElements Error - " + readTempUserProxyElementsEx.getMessage()
              + " Stacktrace " + stackTrace);
        }
    }

}
