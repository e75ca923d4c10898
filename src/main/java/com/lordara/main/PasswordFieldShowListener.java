/*
 * Moves keyboard focus into the given password field each time the watched component is shown; the
 * BrowserPanel argument is not kept.
 */
package com.lordara.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPasswordField;

final class  PasswordFieldShowListener extends ComponentAdapter {
private JPasswordField passwordField;
PasswordFieldShowListener(BrowserPanel ap,JPasswordField passwordField){
this.passwordField = passwordField;
}
@Override
public final void componentShown(ComponentEvent ce){
passwordField.requestFocusInWindow();
}	
}
