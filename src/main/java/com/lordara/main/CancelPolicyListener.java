/*
 * Handles the Cancel button: clears confirmed and policyText on the panel, then closes the dialog
 * around it.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CancelPolicyListener implements ActionListener
{
   private BucketPolicyPanel panel;

   CancelPolicyListener(BucketPolicyPanel panel)
   {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent evt)
   {
      panel.logger.setStatus("Cancelling on bucket policy panel");
      panel.confirmed = false;
      panel.policyText = "";
      JDialog dialog = null;
      try
      {
         Container container = panel.applyButton.getParent();
         // Any exception, including a failed cast when the found window is no JDialog, leaves
         // dialog null so nothing is disposed.
         dialog = (JDialog) LogUtil.findParentWindow(container);
      }
      catch (Exception ignored)
      {
      }
      if (dialog != null)
         dialog.dispose();
   }
}
