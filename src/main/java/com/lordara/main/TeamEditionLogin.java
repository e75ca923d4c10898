/*
 * Builds a Swing login panel for a team edition account, shows it in a modal dialog and signs in
 * against a configured HTTP server. The constructor lays out the widgets, loads host, protocol and
 * port from the properties file, and prefills the last used email from the XML config. Sign-in
 * takes two posts that share one request key: requestToken fetches a token, then authenticate
 * sends the email and password encrypted with that token. The reply's numbered headers are decoded
 * into loginProfiles, one table per team, and getSelectedProfile reads them back using the combo
 * box's selected text. postRequest builds one HttpClient on first use and points every request at
 * the configured host.
 */
package com.lordara.main;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.xerces.impl.dv.util.Base64;
import org.jdesktop.swingx.JXHyperlink;
import org.w3c.dom.Document;

import com.lordara.util.AppConfigBase;
import com.lordara.util.AppSettings;
import com.lordara.util.DetailedException;
import com.lordara.util.ItemInfo;
import com.lordara.util.MakeBucketDefault;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;
import com.lordara.commander.CopyBucketPanel;

public class TeamEditionLogin extends javax.swing.JPanel {

    /**
     * EmailFocusListener compares the email field, trimmed and ignoring case, with
     * emailPlaceholder to decide whether the field still holds its hint.
     */
    String emailPlaceholder = "Enter email here";
    String passwordPlaceholder = "Enter password here";
    /**
     * Default endpoint. loadConfig replaces all three values from the properties file, but on
     * failure it resets only host.
     */
    String host = "team.login.example";
    String protocol = "https";
    private int port = 443;
    /**
     * Set by requestToken. token is the key used to encrypt the credentials and decrypt the
     * profile headers, and requestKey is the value sent as iam.rs in both sign-in posts.
     */
    String token = null;
    String requestKey = null;
    /**
     * Taken from the iam.server header of the authenticate reply; null when that header is absent.
     */
    String serverName = null;
    String lastLoginEmail = null;
    /**
     * Created on the first postRequest and reused by every later call, together with
     * hostConfiguration.
     */
    private HttpClient httpClient = null;
    private HostConfiguration hostConfiguration;
    /**
     * Maps each display key "TeamName (OwnerEmail)" to a Hashtable of that team's decoded values.
     * It is null before authenticate runs or after a decoding failure.
     */
    Hashtable loginProfiles;
    /**
     * The value showLoginDialog returns; it is set back to false each time the dialog opens.
     */
    boolean authenticated = false;
    private Window owner = null;
    MainController mainFrame = null;
    /**
     * Created by showLoginDialog. forgotPasswordLinkActionPerformed uses it as the parent of its
     * dialog, hiding it and then restoring it.
     */
    JDialog dialog = null;
    javax.swing.JButton cancelButton;
    javax.swing.JButton continueButton;
    javax.swing.JButton signInButton;
    javax.swing.JComboBox profileCombo;
    private javax.swing.JPanel profilePanel;
    private org.jdesktop.swingx.JXHyperlink forgotPasswordLink;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JLabel passwordLabel;
    private javax.swing.JLabel subtitleLabel;
    private javax.swing.JLabel emailLabel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel loginFieldsPanel;
    javax.swing.JPanel passwordCardPanel;
    private javax.swing.JPanel formPanel;
    javax.swing.JPanel teamPanel;
    javax.swing.JPasswordField passwordField;
    javax.swing.JTextField passwordDisplayField;
    javax.swing.JTextField emailField;

    /**
     * initComponents must run first, because every later step touches the widgets it creates. If
     * anything here throws, the error is logged and the constructor returns without rethrowing,
     * leaving the panel only partly set up.
     */
    public TeamEditionLogin(MainController mainFrame, Window owner) {
        try {
            this.mainFrame = mainFrame;
            initComponents();
            loadConfig();
            this.owner = owner;
            try {
                // A missing or unreadable icon is only logged; the rest of the setup continues.
                URL url = TeamEditionLogin.class.getResource("/images/logintoteamicon.png");
                ImageIcon icon = new ImageIcon(url);
                titleLabel.setIcon(icon);
            } catch (Exception e) {
                mainFrame.removeEntry("Exception caught while setting icon for panel, Error : " + e.toString());
            }

            emailField.setText(emailPlaceholder);
            emailField.setForeground(Color.black);
            // Both password fields start with the hint in light gray. The plain display field,
            // which is the first card, keeps the hint readable, where the masked field would show
            // dots.
            passwordField.setText(passwordPlaceholder);
            passwordDisplayField.setText(passwordPlaceholder);
            passwordField.setForeground(Color.lightGray);
            passwordDisplayField.setForeground(Color.lightGray);
            CardLayout cl = (CardLayout) (passwordCardPanel.getLayout());
            cl.show(passwordCardPanel, "cardPasswordDispaly");
            emailField.addFocusListener(new EmailFocusListener(this));
            passwordField.addFocusListener(new PlaceholderFocusListener(this));
            passwordDisplayField.addFocusListener(new PasswordFocusListener(this));

            signInButton.addActionListener(new TeamSignInListener(this));
            cancelButton.addActionListener(new DialogCloseListener(this));
            continueButton.addActionListener(new TeamSelectListener(this));
            
            // Builds the blue notice that explains the team choice. The scroll pane and its
            // viewport are made transparent so the text sits directly on the panel.
            ColoredTextPane notMessage = new ColoredTextPane();
            notMessage.setText("");
            String message = "This Email is associated with more then one team, so select any one to login and click to continue";
            notMessage.appendColor(message, Color.BLUE);
            JScrollPane scroll = new JScrollPane();
            notMessage.setOpaque(false);
            scroll.setViewportView(notMessage);
            scroll.setBorder(null);
            scroll.setOpaque(false);
            scroll.getViewport().setOpaque(false);

            GridBagConstraints gridBagConstraints;
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            teamPanel.add(scroll, gridBagConstraints);
            // teamPanel starts hidden, so only the sign-in form shows at first.
            teamPanel.setVisible(false);

            // Replaces the hint set above with the stored email, or with an empty string when none
            // is stored.
            emailField.setText(getLastLoginEmail());

        } catch (Exception e) {
            mainFrame.removeEntry("Exception caught while reading and setting host for team edition, Error : " + e.toString());
            mainFrame.selectEntry("Unable to read team edition config details from storagenavigator.properties.");
            return;
        }
    }

    /**
     * Creates every widget and lays it out with GridBagLayout. teamPanel holds the combo box and
     * the Continue button. formPanel holds the subtitle, title, email and password rows, plus a
     * button row with the Forgot Password link, Sign In and Cancel.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        teamPanel = new JPanel();
        profilePanel = new JPanel();
        profileCombo = new JComboBox();
        continueButton = new JButton();
        formPanel = new JPanel();
        loginFieldsPanel = new JPanel();
        titleLabel = new JLabel();
        emailLabel = new JLabel();
        emailField = new JTextField();
        passwordLabel = new JLabel();
        subtitleLabel = new JLabel();
        passwordCardPanel = new JPanel();
        passwordDisplayField = new JTextField();
        passwordField = new JPasswordField();
        buttonPanel = new JPanel();
        signInButton = new JButton();
        cancelButton = new JButton();
        forgotPasswordLink = new JXHyperlink();

        setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "",
                javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        setLayout(new GridBagLayout());

        teamPanel.setBorder(BorderFactory.createTitledBorder(""));
        teamPanel.setLayout(new GridBagLayout());

        profilePanel.setLayout(new GridBagLayout());

        // getSelectedProfile looks up the selected text in loginProfiles, so an entry finds a
        // profile only if it equals a key of the form "TeamName (OwnerEmail)".
        profileCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Adds 150 pixels of internal padding to the combo box's width, so it stays wider than its
        // contents.
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        profilePanel.add(profileCombo, gridBagConstraints);

        continueButton.setText("Continue");
        continueButton.addActionListener(new TeamEditionContinueButtonListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        profilePanel.add(continueButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        teamPanel.add(profilePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(teamPanel, gridBagConstraints);

        formPanel.setBorder(BorderFactory.createTitledBorder(""));
        formPanel.setLayout(new GridBagLayout());

        loginFieldsPanel.setLayout(new GridBagLayout());

        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
        titleLabel.setForeground(new Color(51, 51, 255));
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("Storage Navigator Team Edition Account");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // REMAINDER makes the title span the whole row. Rows run subtitle 0, title 1, email 2 and
        // password 3.
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 8, 4);
        loginFieldsPanel.add(titleLabel, gridBagConstraints);

        emailLabel.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        loginFieldsPanel.add(emailLabel, gridBagConstraints);

        emailField.addActionListener(new TeamLoginFieldListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        loginFieldsPanel.add(emailField, gridBagConstraints);

        passwordLabel.setText("Password");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        loginFieldsPanel.add(passwordLabel, gridBagConstraints);

        subtitleLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
        subtitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        subtitleLabel.setText("Sign in with your");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(8, 4, 3, 4);
        loginFieldsPanel.add(subtitleLabel, gridBagConstraints);

        // Card layout toggles between the plain placeholder field and the real password field
        passwordCardPanel.setLayout(new CardLayout());
        // The constructor overwrites this text with the password hint.
        passwordDisplayField.setText("jTextField1");
        // These card names are the strings CardLayout.show must receive. The display field is
        // added first, so it is the card shown before any show call matches.
        passwordCardPanel.add(passwordDisplayField, "cardPasswordDisplay");
        passwordCardPanel.add(passwordField, "cardPassword");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        loginFieldsPanel.add(passwordCardPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(loginFieldsPanel, gridBagConstraints);

        buttonPanel.setLayout(new GridBagLayout());

        signInButton.setText("Sign In");
        signInButton.addActionListener(new SignInListener(this));
        signInButton.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        buttonPanel.add(signInButton, gridBagConstraints);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new TeamLoginCancelListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        buttonPanel.add(cancelButton, gridBagConstraints);

        forgotPasswordLink.setText("Forgot Password");
        forgotPasswordLink.addActionListener(new TeamLoginLinkListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        buttonPanel.add(forgotPasswordLink, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(buttonPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(formPanel, gridBagConstraints);
    }

    /**
     * Reads the email stored under /root/LastLoginBy/EmailId and records on mainFrame whether one
     * was found. A blank or whitespace-only value sets lastLoginFound to false but is still
     * returned untrimmed. A missing file or any exception sets it to false and returns an empty
     * string.
     */
    private String getLastLoginEmail() {
        try {
            File config = new File(AppConfigBase.lordaRaConfigFile);
            if (config.exists()) {
                XmlDocument xmlDocument = new XmlDocument(config);
                Document doc = xmlDocument.getDocument();
                String xPath = "/root/LastLoginBy/EmailId";
                org.w3c.dom.Node lastXpath = XmlDocument.evaluateNode(xPath, doc);

                String path = XmlDocument.getFirstText(doc, lastXpath);
                if (path.trim().equalsIgnoreCase("")) {
                    mainFrame.lastLoginFound = false;
                } else {
                    mainFrame.lastLoginFound = true;
                }
                return path;
            }
        } catch (Exception e) {
            mainFrame.removeEntry("Exception caught while reading last login by for team edition, Error : " + e.toString());
        }
        mainFrame.lastLoginFound = false;
        return "";
    }

    /**
     * Makes sure the properties file exists, either by creating it or by adding missing keys, then
     * reads the endpoint: the ItemInfo's value becomes host, its name protocol and its index port.
     * On failure host falls back to the default, while protocol and port keep what they held,
     * which on the first call is https and 443.
     */
    public final void loadConfig() {
        try {
            File file = new File(AppConfigBase.propertiesFile);
            PropertiesFileCreator creater = new PropertiesFileCreator();
            creater.setLogger(mainFrame);
            if (!file.exists()) {
                creater.createPropertiesFile();
            } else {
                mainFrame.appendMissingProperties(file);
            }
            ItemInfo item = LogUtil.loadTeamEditionConfig();
            host = item.getValue();
            protocol = item.getName();
            port = item.getIndex();
        } catch (Exception e) {
            mainFrame.removeEntry("Exception caught while reading and setting host for team edition, Error : " + e.toString());
            mainFrame.selectEntry("Unable to read team edition config details from storagenavigator.properties.");
            host = "team.login.example";
            return;
        }
    }

    /**
     * Fails, and asks the user to enter the named value, only when the text is exactly empty.
     * Whitespace passes, and so does a field still showing its hint. Any exception is logged and
     * counted as invalid.
     */
    boolean validateField(javax.swing.JTextField jTextField, String name) {
        try {
            if (jTextField.getText().equalsIgnoreCase("")) {
                String message = "Enter " + name;
                String title = "Team Edition";
                JOptionPane.showMessageDialog(this, message, title, JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            return true;
        } catch (Exception e) {
            mainFrame.removeEntry("Exception caught while checking validation for textbox " + name + ", Error : " + e.toString());
            return false;
        }
    }

    /**
     * Posts form parameters and returns the method with its response still attached, so the caller
     * must read the response and then call releaseConnection. Proxy settings from AppSettings are
     * applied again on every call. Any status other than 200 throws an Exception whose message is
     * the response body.
     */
    public final PostMethod postRequest(String page, NameValuePair[] nvps) throws HttpException, Exception {
        if (httpClient == null) {
            HttpClientParams params = new HttpClientParams();
            params.setParameter(HttpMethodParams.USER_AGENT, "Storage Navigator Team Edition");
            httpClient = new HttpClient(params);
            hostConfiguration = new HostConfiguration();
        }

        LogUtil.setHttpProxy(httpClient, AppSettings.enabled, AppSettings.statusText,
                AppSettings.selectedRow, AppSettings.bucket, AppSettings.key, AppSettings.prefix);

        // Only the page's path is taken: host, port and protocol come from hostConfiguration.
        PostMethod postMethod = new PostMethod(new URL(page).getFile());
        postMethod.setRequestBody(nvps);
        hostConfiguration.setHost(host, port, protocol);
        httpClient.setHostConfiguration(hostConfiguration);

        int statusCode = httpClient.executeMethod(hostConfiguration, postMethod);
        if (statusCode == HttpStatus.SC_OK) {
            return postMethod;
        }

        String responseText = postMethod.getResponseBodyAsString();
        throw new Exception(responseText);
    }

    /**
     * First step of sign-in. It generates a fresh requestKey, posts it to /account/gettoken and
     * stores the iam.token response header in token. It returns false, with token null, when that
     * header is absent. A failed connection or a non-200 reply is rethrown as DetailedException
     * with a user-facing message naming the host.
     */
    public final boolean requestToken() throws DetailedException {
        boolean requestToken = false;
        requestKey = generateRequestKey();
        // generateRequestKey gives null when it fails, and an empty key is sent instead.
        if (requestKey == null) {
            requestKey = "";
        }
        NameValuePair[] nvps = {new NameValuePair("iam.rs", requestKey)};
        PostMethod postMethod = null;
        try {
            postMethod = postRequest(protocol + "://" + host + "/account/gettoken", nvps);
        } catch (Exception e) {
            String message = "Unable to connect with " + host;
            throw new DetailedException("Getting Token from servier  : " + e.toString(), message);
        }
        Header header = postMethod.getResponseHeader("iam.token");
        String guid = header != null ? header.getValue() : null;
        // The header value has already been read, so the connection can be released before the
        // result is decided.
        postMethod.releaseConnection();
        token = guid;
        if (guid != null) {
            requestToken = true;
        }
        return requestToken;
    }

    /**
     * Second step of sign-in. It calls requestToken first and throws if no token came back. The
     * email and password are encrypted with that token and posted to /account/isthisme with the
     * same requestKey. A failed post returns false. A reply with iam.error throws that text, and
     * one without iam.server throws the body. Otherwise the result is true only if at least one
     * profile was parsed.
     */
    public final boolean authenticate() throws Exception {
        if (!requestToken()) {
            throw new DetailedException("GUID not found, Unable to connect with " + host, "Unable to connect with " + host);
        }
        String email = MakeBucketDefault.encryptValue(token, emailField.getText());
        String pwd = MakeBucketDefault.encryptValue(token, passwordField.getText());
        NameValuePair[] nvps = {new NameValuePair("iam.rs", requestKey),
            new NameValuePair("iam.ae", email),
            new NameValuePair("iam.ap", pwd)};
        PostMethod postMethod = null;

        try {
            postMethod = postRequest(protocol + "://" + host + "/account/isthisme", nvps);
        } catch (Exception e) {
            String message = "Unable to authenticate user";
            message += e.getMessage();
            return false;
        }
        // The body must be read before releaseConnection; the headers stay readable on the method
        // afterwards.
        String content = postMethod.getResponseBodyAsString();
        postMethod.releaseConnection();

        Header header = postMethod.getResponseHeader("iam.server");
        String server = null;
        server = header != null ? header.getValue() : null;
        serverName = server;
        Header errorHeader = postMethod.getResponseHeader("iam.error");
        String error = errorHeader != null ? errorHeader.getValue() : null;
        if (error != null) {
            String fullMsg = error;
            throw new Exception(fullMsg);
        }
        if (server == null) {
            throw new Exception(content);
        }
        loginProfiles = parseLoginProfiles(postMethod);
        if (loginProfiles == null || loginProfiles.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rebuilds loginProfiles from numbered header groups. Group n carries iam.tn.n, iam.akey.n,
     * iam.skey.n and iam.oe.n, and each value is Base64-decoded to UTF-8 text, then decrypted with
     * token. The Skey value is decrypted again with the team name as key and passed through
     * CopyBucketPanel.decodeData. Any decryption failure is logged and returns null.
     */
    private Hashtable parseLoginProfiles(PostMethod postMethod) {
        if (postMethod == null) {
            return null;
        }
        try {
            loginProfiles = new Hashtable();
            int headerCount = 1;
            // Profiles arrive as numbered header groups; stop once the last header of a group is missing
            while (true) {
                Header header = null;
                String teamName = null;
                String ownerEmail = null;
                // The two arrays must stay parallel, and their order matters: TeamName is read
                // before Skey, so teamName is already set when the secret key is decrypted with
                // it.
                String[] keys = {"TeamName", "Akey", "Skey", "OwnerEmail"};
                String[] headerOfKeys = {"iam.tn.", "iam.akey.", "iam.skey.", "iam.oe."};
                Hashtable profile = new Hashtable();
                for (int i = 0; i < headerOfKeys.length; i++) {
                    String headerValue = null;
                    header = postMethod.getResponseHeader(headerOfKeys[i] + headerCount);
                    headerValue = header != null ? header.getValue() : null;
                    if (headerValue != null) {
                        String value = null;
                        try {
                            byte[] bytes = Base64.decode(headerValue);
                            String base64encodedKey = new String(bytes, Charset.forName("UTF-8"));
                            value = MakeBucketDefault.decryptValue(token, base64encodedKey);
                        } catch (Exception e) {
                            String message = "Unable to decrypt the header values for login profile in Team edition. Error : " + e.toString();
                            mainFrame.removeEntry(message);
                            return null;
                        }
                        if ("TeamName".equalsIgnoreCase(keys[i])) {
                            teamName = value;
                        } else if ("OwnerEmail".equalsIgnoreCase(keys[i])) {
                            ownerEmail = value;
                        } else if ("Skey".equalsIgnoreCase(keys[i])) {
                            try {
                                value = MakeBucketDefault.decryptValue(teamName, value);
                                value = CopyBucketPanel.decodeData(value);
                            } catch (Exception e) {
                                String message = "Unable to decrypt the header values for login profile in Team edition. Error : " + e.toString();
                                mainFrame.removeEntry(message);
                                return null;
                            }
                        }
                        // Only headers that are present are stored, so a profile may lack some
                        // keys.
                        profile.put(keys[i], value);
                    }
                }
                // Example: with groups 1 and 2 complete, two entries such as "Alpha (o1)" and
                // "Beta (o2)" are stored. At n = 3 every header is missing, so the empty profile
                // is skipped and the loop ends. Two groups with the same team name and owner share
                // one key, and the later group replaces the earlier one.
                if (profile.size() > 0) {
                    loginProfiles.put(teamName + " (" + ownerEmail + ")", profile);
                }
                headerCount++;
                // header holds the owner-email header, so a group that lacks it is still stored
                // from its other headers before the loop ends.
                if (header == null) {
                    break;
                }
            }
        } catch (Exception e) {
            // Other failures are logged, and the profiles collected so far are returned.
            mainFrame.removeEntry("Exception caught while showing login screen for team edition " + e.toString());
        }
        return loginProfiles;
    }

    /**
     * Puts this panel in a new modal, always-on-top dialog centred on owner and returns
     * authenticated once the dialog closes. The flag is cleared first so that a success from an
     * earlier opening is not reported again. The window listener has to be added before
     * setVisible, because a modal setVisible does not return until the dialog is gone.
     */
    public final boolean showLoginDialog() {
        mainFrame.mainStart();
        authenticated = false;
        dialog = new JDialog(owner);
        dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        dialog.setTitle("Team Edition Authentication");
        dialog.add(this);
        dialog.setMaximumSize(new Dimension(200, 150));
        dialog.pack();
        dialog.setModal(true);
        dialog.setAlwaysOnTop(true);
        dialog.setLocationRelativeTo(owner);
        addCloseListener();
        dialog.setVisible(true);
        return authenticated;
    }

    public final void addCloseListener() {
        // Depends on dialog already existing; showLoginDialog calls this after building it.
        dialog.addWindowListener(new LoginWindowListener(this));
    }

    /**
     * Builds a key from four separate 64-byte SecureRandom draws. Three full LogUtil.sha1Hex
     * results are joined, followed by the first eight characters of a fourth. It returns null if
     * the first step throws; if a later step throws, it returns the part built so far.
     */
    private String generateRequestKey() {
        String key = null;
        try {
            SecureRandom random = new SecureRandom();
            byte[] ran = new byte[64];
            random.nextBytes(ran);
            String str = new String(ran, "UTF-8");
            key = LogUtil.sha1Hex(str);
            random.nextBytes(ran);
            str = new String(ran, "UTF-8");
            key += LogUtil.sha1Hex(str);
            random.nextBytes(ran);
            str = new String(ran, "UTF-8");
            key += LogUtil.sha1Hex(str);
            random.nextBytes(ran);
            str = new String(ran, "UTF-8");
            str = LogUtil.sha1Hex(str);
            str = str.substring(0, 8);
            key += str;
        } catch (Exception e) {
            mainFrame.removeEntry("Exception while generating error" + e.toString());
        }
        return key;
    }

    /**
     * Looks up the combo box's selected text in loginProfiles and returns that team's table, or
     * null when no profiles are loaded or nothing matches. It writes the trimmed email as UserName
     * into the stored table itself, so the entry in loginProfiles changes as well.
     */
    public final Hashtable getSelectedProfile() {
        String selectedItem = (String) profileCombo.getSelectedItem();
        Hashtable selection = null;
        if (loginProfiles != null) {
            selection = (Hashtable) loginProfiles.get(selectedItem);
        }
        if (selection != null) {
            selection.put("UserName", emailField.getText().trim());
        }
        return selection;
    }

    /**
     * Shows or hides the sign-in form; the team choice takes its place once profiles are listed.
     */
    void setHaveNoAccountPanel(boolean visible) {
        formPanel.setVisible(visible);
    }

    // Always disables the inputs, whatever value is passed
    void setControlsEnabled(boolean enabled) {
        emailField.setEnabled(false);
        passwordField.setEnabled(false);
        signInButton.setEnabled(false);
        cancelButton.setEnabled(false);
    }

    void continueButtonActionPerformed(ActionEvent evt) {
    }

    void emailFieldActionPerformed(ActionEvent evt) {
    }

    void signInButtonActionPerformed(ActionEvent evt) {
    }

    void cancelButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Swaps the login dialog for a modal Forgot Password dialog. The login dialog is hidden while
     * the child is open, and because the child is modal, setVisible blocks until the child closes
     * and the login dialog reappears. If anything throws, the login dialog is made visible again.
     */
    void forgotPasswordLinkActionPerformed(ActionEvent evt) {
        try {
            LogUtil.refreshContainer(cancelButton.getParent());
            ForgotPasswordPanel forgotPasswordPanel = new ForgotPasswordPanel();
            JDialog forgotDialog = new JDialog(dialog);
            forgotDialog.setTitle("Forgot Password");
            forgotDialog.add(forgotPasswordPanel);
            forgotDialog.setPreferredSize(new Dimension(440, 160));
            forgotDialog.pack();
            forgotDialog.setLocationRelativeTo(this);
            forgotDialog.setResizable(false);
            dialog.setVisible(false);
            forgotDialog.setModal(true);
            forgotDialog.setVisible(true);
            dialog.setVisible(true);
        } catch (Exception e) {
            dialog.setVisible(true);
        }
    }
}
