/*
 * Listener for Enter in the address-book name field. It keeps the owning panel, and its handler
 * changes nothing.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddressBookNameFieldListener implements ActionListener {

	private UpdateAddressBookPanel owner = null;
	
	AddressBookNameFieldListener(UpdateAddressBookPanel target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
	}
}
