/*
 * Builds a fixed 150×100 titled panel with an email field and a row holding a Contact Us link, an
 * Ok button and a Close button. Ok sends a password-reset request. It encrypts the entered email
 * with a token from the login handler's login panel, posts it with that panel's request key to the
 * panel's host, and shows the message the server returns. Close and Ok both look up the enclosing
 * window and cast it to JDialog, so the panel expects to sit inside one. Ok closes the dialog only
 * when the reset succeeds.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.solrovex.license.LicenseEntryPoint;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.jdesktop.swingx.JXHyperlink;

import com.lordara.util.MakeBucketDefault;
import com.lordara.util.LogUtil;

/**
 * This class is used to provide forgot password page for local
 * authentication
 */
public final class ForgotPasswordPanel extends JPanel {

    /**
     * Reference of MainController
     */
    private MainController owner = null;

    /**
     * Label for email
     */
    private JLabel emailLabel;

    /**
     * panel to hold emailLabel and emailField
     */
    private JPanel emailPanel;

    JButton okButton;

    private JXHyperlink contactLink;
    JTextField emailField;
    JButton closeButton;

    
    private JPanel buttonPanel;

    /**
     * Returns a new ForgotPasswordPanel.
     */
    public ForgotPasswordPanel() {
        emailPanel = new JPanel();
        emailLabel = new JLabel();
        emailField = new JTextField();
        buttonPanel = new JPanel();
        contactLink = new org.jdesktop.swingx.JXHyperlink();
        closeButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();

        GridBagConstraints gridBagConstraints1;
        GridBagConstraints gridBagConstraints4;
        GridBagConstraints gridBagConstraints5;
        GridBagConstraints gridBagConstraints6;
        GridBagConstraints gridBagConstraints7;
        GridBagConstraints gridBagConstraints11;
        
        // Maximum, minimum and preferred sizes are all 150×100, so the panel asks for the same
        // size in every case.
        this.setBorder(BorderFactory.createTitledBorder("Forgot Password"));
        this.setMaximumSize(new java.awt.Dimension(150, 100));
        this.setMinimumSize(new java.awt.Dimension(150, 100));
        this.setPreferredSize(new java.awt.Dimension(150, 100));
        this.setLayout(new GridBagLayout());

        emailPanel.setLayout(new GridBagLayout());

        // Email row: the label is in column 0 and the field in column 1. Only the field has
        // weightx, so it takes the row's spare width.
        emailLabel.setText("Email");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(9, 9, 9, 9);
        emailPanel.add(emailLabel, gridBagConstraints1);

        emailField.setMaximumSize(new java.awt.Dimension(120, 25));
        emailField.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints11.weightx = 0.5;
        gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
        emailPanel.add(emailField, gridBagConstraints11);

        // The email row spans all columns and, with weight 1 and fill BOTH, takes the panel's
        // spare space in both directions.
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        this.add(emailPanel, gridBagConstraints4);

        
        buttonPanel.setMinimumSize(new java.awt.Dimension(150, 29));
        buttonPanel.setPreferredSize(new java.awt.Dimension(150, 29));
        buttonPanel.setLayout(new GridBagLayout());

        // Opens the contact web page in the default browser. It is not focusable, so keyboard
        // focus skips it.
        contactLink.setText("Contact Us");
        contactLink.setFocusable(false);
        contactLink.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                BareBonesBrowserLaunch
                        .openURL("http://www.vendor.example/contactus.html");
            }
        });
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new java.awt.Insets(0, 4, 0, 0);
        buttonPanel.add(contactLink, gridBagConstraints5);

        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent e) {
                // Closes the dialog that holds this panel. If the window is not a JDialog, the
                // cast throws and the catch drops the exception, so nothing happens.
                try {
                    Container parent = LogUtil.findParentWindow(closeButton);
                    ((JDialog) parent).dispose();
                    
                } catch (Exception e2) {
                }
                
            }
        });

        // Button row: the link is in column 0, Ok in column 1 and Close in column 2, anchored east
        // with a wider right inset.
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new java.awt.Insets(4, 4, 2, 8);
        buttonPanel.add(closeButton, gridBagConstraints6);

        okButton.setText("Ok");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public final void actionPerformed(java.awt.event.ActionEvent evt) {

                try {

                    // An empty field returns at once without any message or request.
                    String forgetEmail = emailField.getText();
                    if(forgetEmail == null || "".equalsIgnoreCase(forgetEmail))
                        return;

                    // If the handler is of another type, the cast throws ClassCastException into
                    // the outer catch below.
                    TeamEditionLoginHandler h = (TeamEditionLoginHandler) LicenseEntryPoint.getLoginToTeamEditionHandler();

               // The token held by the login panel is the key used to encrypt the email.
               String secretKey = h.loginPanel.token;

                // Without a token, one is requested first and the field is read again.
                if (secretKey == null) {
                    h.loginPanel.requestToken();
                    secretKey = h.loginPanel.token;

                }
                                // A missing request key is sent as an empty "iam.rs" value rather
                                // than left out.
                                String rsToken = h.loginPanel.requestKey;
                            if (rsToken == null){
                                rsToken = "";
                            }

                                // Only the encrypted email is among the posted pairs, as "iam.ae";
                                // the plain address is not one of them.
                                String password = MakeBucketDefault.encryptValue(secretKey, forgetEmail);

                                NameValuePair data[] = {
                                    new NameValuePair("iam.rs", rsToken),
                                    new NameValuePair("iam.ae", password)
                                    
                            };

                                PostMethod getMethod ;

                                    // If posting fails, a message box reports it and the panel
                                    // stays as it was.
                                    try {
                                        // The target is the login panel's protocol and host with
                                        // the reset path. Any exception here shows an error box
                                        // and returns before a response is read.
                                        getMethod = h.loginPanel.postRequest(h.loginPanel
                                        .protocol
                                        + "://"
                                        + h.loginPanel.host
                                        +"/account/resetpassword", data);
                                    } catch (Exception e) {
                                        JOptionPane.showMessageDialog(ForgotPasswordPanel.this,
                                                "Could not send the reset request: " + e.getMessage(),
                                                "Reset Password", JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }

                                // Success means the "iam.resetpassword" header is present, and its
                                // value is the message. Otherwise the "iam.error" header value is
                                // used, and if that is also absent, the raw response body is
                                // shown.
                                boolean isSuccess = true;
                                // reading reset response
                                Header h_ = getMethod.getResponseHeader("iam.resetpassword");
                                String fm_ = (h_ != null) ? h_.getValue() : null;
                                if (fm_ == null) {
                                    isSuccess =  false;
                                    h_ = getMethod.getResponseHeader("iam.error");
                                    fm_ = (h_ != null) ? h_.getValue() : null;
                                    
                                }

                                if (fm_ == null) {
                                    fm_ = getMethod.getResponseBodyAsString();
                                }
                                // The dialog that owns the button row is both the parent of the
                                // message and the window closed on success.
                                JDialog d = (JDialog)LogUtil.findParentWindow(okButton.getParent());
                                LogUtil.showErrorDialog(
                                        d, fm_, null, "Reset Password");
                                
                                // On failure the dialog stays open, so the address can be
                                // corrected and sent again.
                                if(isSuccess)
                                    d.dispose();
                  
                } catch (final Exception ex) {
                    
                    // Without an owner the error is shown in a message box. When a user-friendly
                    // message exists, it and the exception text go to the owner. Otherwise only
                    // removeEntry is called.
                    String userFieldMessage = LogUtil.getUserFriendlyMessage(ex);
                    if (owner == null) {
                        JOptionPane.showMessageDialog(ForgotPasswordPanel.this,
                                userFieldMessage != null ? userFieldMessage : ex.toString(),
                                "Reset Password", JOptionPane.ERROR_MESSAGE);
                    }
                    else if(userFieldMessage != null){
                        owner.setIntValue(userFieldMessage, 0);
                        owner.setStatus("Exception while resetting password" + ex.toString());
                        
                    }
                    else{
                        owner.removeEntry("ToolTipText");
                    }
                }
            }
        });
        // Ok has weightx 1 and is anchored east, so it shares the spare width with the link and
        // sits at the right of its cell.
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = GridBagConstraints.EAST;
        gridBagConstraints7.weightx = 1.0;
        buttonPanel.add(okButton, gridBagConstraints7);
        GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new GridBagConstraints();
        // The button row goes in row 1, under the email row, and stretches only horizontally.
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
        add(buttonPanel, gridBagConstraints13);
        
    }

}
