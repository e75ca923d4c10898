/*
 * Handles the apply button, labelled Set or Remove: marks the panel confirmed, copies the text
 * area into policyText and disposes the dialog, which lets a modal showDialog call return.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class SetPolicyListener implements ActionListener
{
   private BucketPolicyPanel panel;

   SetPolicyListener(BucketPolicyPanel panel)
   {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent evt)
   {
      panel.logger.setStatus("Clicking on Set bucket policy");
      panel.confirmed = true;
      panel.policyText = panel.policyArea.getText();
      JDialog dialog = null;
      try
      {
         Container container = panel.applyButton.getParent();
         // A lookup or cast failure leaves dialog null and the dialog open.
         dialog = (JDialog) LogUtil.findParentWindow(container);
      }
      catch (Exception ignored) {}
      if (dialog != null)
         dialog.dispose();
   }

}
