package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * <p>
 * This class is used as a listener for Cancel
 * Button .
 * </p>
 */
  final class DisposeDialogListener implements ActionListener 
  {


	  /**
	   * The panel is not kept. actionPerformed finds the dialog through the clicked button's
	   * parents and disposes it.
	   */
	  DisposeDialogListener(DistributionPanel distributionPanel) 
	  {
		
	  }

	  
	  /**
	   * Called when cancel button is pressed
	   *  this method closes the window. 
	   */
      @Override
      public final void actionPerformed(ActionEvent ae) 
      {
    	  JButton button = (JButton)(ae.getSource());
          JDialog dialog = (JDialog)(DistributionPanel.findDialog(button.getParent()));
    	  dialog.dispose();
      }
	

 }
