/*
 * Moves keyboard focus into the given password field each time the component this adapter is
 * registered on becomes shown.
 */
package com.lordara.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPasswordField;

final class PasswordFieldFocusAdapter extends ComponentAdapter
{

    private JPasswordField passwordField;

    PasswordFieldFocusAdapter(S3Authenticator s3authenticator, JPasswordField passwordField)
    {
        this.passwordField = passwordField;
    }

    public final void componentShown(ComponentEvent ex)
    {
    	passwordField.requestFocusInWindow();
    }
}
