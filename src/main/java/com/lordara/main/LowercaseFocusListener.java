/*
 * Normalises the proxy host field when it loses focus: surrounding whitespace is trimmed and the
 * text is lowercased with English locale rules, so "MyProxy " becomes "myproxy".
 */
package com.lordara.main;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Locale;

final class LowercaseFocusListener implements FocusListener {

    private ProxySettings owner;

    LowercaseFocusListener(ProxySettings p_owner) {
        owner = p_owner;
    }
    @Override
    public final void focusGained(FocusEvent e) {
    }
    @Override
    public final void focusLost(FocusEvent e) {
        String proxyHost = owner.hostField.getText().trim();
        owner.hostField.setText(proxyHost.toLowerCase(Locale.ENGLISH));
    }
}
