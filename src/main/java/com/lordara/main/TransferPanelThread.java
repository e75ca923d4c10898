/*
 * When run, builds and shows a BrowserPanel after loading profile entries and, when allowed,
 * passing the current service's keys and listing buckets.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;

final class TransferPanelThread extends Thread
{
   private BucketOperationEvent host;

   TransferPanelThread(BucketOperationEvent host)
   {
      this.host = host;
   }

   @Override
   public final void run()
   {
      host.showStatus("Clicked on Transfer panel", false);
      BrowserPanel browserPanel = new BrowserPanel(host.controller);
      host.getProfileEntries();
      // The second operand reduces to containsBucket("S3BucketList") holding with exactly one item
      // in leftAccountCombo.
      if (AppConfig.autoListBuckets
        || !AppConfig.autoListBuckets && browserPanel.containsBucket("S3BucketList") && browserPanel.leftAccountCombo.getItemCount() == 1) 
      {
         // Listing also needs a non-null service and a non-blank access key field.
         if (host.serviceHolder != null && host.serviceHolder.service != null && !host.controller.accessKeyField.getText().trim().isEmpty()) 
	 {
	    browserPanel.setCredentials(host.serviceHolder.service.getCredentials().getAccessKey(), host.serviceHolder.service.getCredentials().getSecretKey());
            browserPanel.listTeamBuckets(host.serviceHolder);
	 }
      }
      browserPanel.showPanel();
   }
}
