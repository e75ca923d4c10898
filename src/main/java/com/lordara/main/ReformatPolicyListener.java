/*
 * Re-runs formatPolicy on whatever the user has typed, so valid JSON gets re-indented and other
 * text is left as is.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReformatPolicyListener implements ActionListener
{
   private BucketPolicyPanel panel;

   ReformatPolicyListener(BucketPolicyPanel panel)
   {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event)
   {
      String tempStore = panel.policyArea.getText();
      try
      {
         panel.formatPolicy(panel.policyArea.getText());
      }
      catch (Exception e)
      {
         panel.logger.setStatus(new StringBuilder("Exception caught while reformating policy text ").append(e.toString()).toString());
         // Restores the saved text only when the area ended up blank after an unchecked failure.
         if (panel.policyArea.getText().trim().equalsIgnoreCase(""))
            panel.policyArea.setText(tempStore);
      }
   }
}
