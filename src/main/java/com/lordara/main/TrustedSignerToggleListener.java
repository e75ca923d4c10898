/*
 * On every item state change, passes the checkbox's selected state to setSignerFieldsEnabled,
 * which enables or disables the account number field and the signer list together.
 */
package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class :Listener which toggles the trusted signer mode
 * 
 */
final class TrustedSignerToggleListener implements ItemListener {
	private OriginAccessIdentityPanel panel = null;

	TrustedSignerToggleListener(OriginAccessIdentityPanel instance) {
		panel = instance;
	}

	public final void itemStateChanged(ItemEvent event) {
		panel.setSignerFieldsEnabled(panel.trustedSignerCheckBox.isSelected());
	}

}
