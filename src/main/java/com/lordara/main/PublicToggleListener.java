/*
 * Keeps the panel's origin and type combos in step with the custom origin check box on
 * privatePanel. Ticking the box enables the custom origin fields and locks both combos.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PublicToggleListener implements ActionListener{
	
	private DistributionPanel panel;
	
	PublicToggleListener(DistributionPanel panel){
		this.panel=panel;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent event){
		panel.privatePanel.setFieldsEnabled(panel.privatePanel.customOriginCheckBox.isSelected());
		// When ticked, the origin combo is set to the typed DNS name; unticking re-enables both
		// combos.
		if(panel.privatePanel.customOriginCheckBox.isSelected()){
			panel.originCombo.setEnabled(false);
			panel.originCombo.setSelectedItem(panel.privatePanel.dnsNameField.getText());
			panel.distributionTypeCombo.setSelectedItem("Public");
			panel.distributionTypeCombo.setEnabled(false);
		}
		else{
			panel.originCombo.setEnabled(true);
			panel.distributionTypeCombo.setEnabled(true);
		}
	}
}
