/*
 * Cancels a CorsConfigPanel's dialog: it logs a status line, clears the panel's modified flag,
 * then disposes the window above cancelRuleButton.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CorsCancelListener implements ActionListener {

	private CorsConfigPanel owner = null;
	
	CorsCancelListener(CorsConfigPanel target)
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) 
	{
		owner.logger.setStatus("Cancelling on bucket CORS Config panel");
    	// The flag is cleared before the window lookup, so it is false even when no window is
    	// found or the lookup throws.
    	owner.modified = false; 
    	JDialog window = null;
    	try{window = (JDialog)LogUtil.findParentWindow(owner.cancelRuleButton.getParent());}catch(Exception e){};
        if(window !=null)window.dispose();
	}
}
