/*
 * Default WindowValidator: shows one message box over the parent window, then always reports
 * success.
 */
package net.solrovex.license;

import java.awt.Window;

import javax.swing.JOptionPane;

public final class SimpleTeamEditionLogin implements WindowValidator
{
    
    @Override
    public final boolean validate(final Window parent)
    {
        JOptionPane.showMessageDialog(parent, "Login with Team Edition");
        return true;
    }
}
