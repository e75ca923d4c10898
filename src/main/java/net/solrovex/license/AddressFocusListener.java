/*
 * Lower-cases whatever was typed in the shared proxy address field once that field loses focus;
 * gaining focus does nothing, and the dialog argument is ignored.
 */
package net.solrovex.license;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class AddressFocusListener implements FocusListener {

    AddressFocusListener(ProxySettingsDialog dialog)
    {
    }

    @Override
    public final void focusGained(FocusEvent evt)
    {
    }

    @Override
    public final void focusLost(FocusEvent evt)
    {
        String tmp = ProxySettingsDialog.addressField.getText();
        ProxySettingsDialog.addressField.setText(tmp.toLowerCase());
    }

}
