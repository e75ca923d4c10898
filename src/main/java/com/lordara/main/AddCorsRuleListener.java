package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jets3t.service.c.g;

final class AddCorsRuleListener implements ActionListener{

	private CorsConfigPanel owner = null;
	
	AddCorsRuleListener(CorsConfigPanel owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		// The cast on null selects the editCorsRule form that takes g: a new, empty rule.
		this.owner.editCorsRule((g)null);
	}

}
