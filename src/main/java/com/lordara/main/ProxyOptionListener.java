package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the authentication box state to setProxyFieldsEnabled. Authentication is refreshed only
 * when the box is checked: the saved temporary user, password and domain refill the empty fields.
 */
final class ProxyOptionListener implements ActionListener{    
    
    private ProxySettings owner;

    ProxyOptionListener(ProxySettings p_owner) {
        owner = p_owner;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        if(owner.proxyAuthCheckBox.isSelected()){
            owner.setProxyFieldsEnabled(true,true);
            owner.readTempUserProxyElements();
        } else {
            owner.setProxyFieldsEnabled(true,false);
        }
    }
}
