/*
 * Closes the window that holds a MessageDialog when its OK button is pressed, finding that window
 * from the button's container through LogUtil.findParentWindow.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseDialogListener implements ActionListener 
{
  private MessageDialog dialogPanel;
  
  CloseDialogListener(MessageDialog panel) { this.dialogPanel = panel; }
  
  @Override
  public final void actionPerformed(ActionEvent ae) 
  {
    JDialog dialog = (JDialog) LogUtil.findParentWindow(this.dialogPanel.okButton.getParent());
    if (dialog != null) dialog.dispose();
  }
}
