/*
 * Runs as a TaskThread to show the distribution manager dialog for the owner. It lists
 * distributions with the owner's account keys and stops on a CloudFront service exception, as
 * CreateDistributionTask does. The owner's statusPanel is built once behind a glass pane and
 * reused on later runs, where it is refreshed on the event thread. The dialog is then shown, with
 * the owner's bucket row selected when a bucket name is set.
 */
package com.lordara.main;

import javax.swing.SwingUtilities;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class ManageDistributionTask extends TaskThread
{
	
     ManageDistributionTask(BucketOperationEvent bucketoperationevent,TaskManager taskManager,String name)
    {
    	super(taskManager,name);
        owner = bucketoperationevent;
    }

    public final void run()
    {
        org.jets3t.service.b_2 cloudfrontservice = null;
        try
        {
            try
            {
                AwsDistribution distribution = new AwsDistribution(owner.controller,owner.serviceHolder.service.a().getAccessKey(),owner.serviceHolder.service.a().getSecretKey());
                distribution.setController(owner);
                distribution.listDistributions();
            }
            catch(org.jets3t.service.b_2 ex)
            {
                cloudfrontservice = ex;
                String str = LogUtil.getUserFriendlyMessage(cloudfrontservice);
                if(str != null)
                {
                    owner.showStatus(str, true);
                    return;
                }
                String errorMessage = LogUtil.stackTraceToString(cloudfrontservice);
                owner.controller.logError((new StringBuilder("Cloud Front Service Exception in actionEvent of show managedistribution ui Error -1 ")).append(cloudfrontservice.b()).append(" Stacktrace ").append(errorMessage).toString());
                return;
            }
            owner.showStatus("Clicked on Distribution.", false);
            // A null statusPanel means this is the first run or an earlier run failed, since the
            // catch below clears the field.
            if(owner.statusPanel == null)
            {
                LogUtil.installGlassPane(owner.parentFrame);
                LogUtil.setGlassPaneVisible(owner.parentFrame, true);
                owner.statusPanel = new DistributionManager();
                owner.statusPanel.setUiContext(owner);
                owner.statusPanel.setContext(owner.controller,owner.serviceHolder.service);
                owner.statusPanel.initComponents();
            } 
            else
            {
                // invokeAndWait blocks this thread until the refresh finishes, so the dialog is
                // shown with the reloaded list.
                SwingUtilities.invokeAndWait(new DistributionRefreshRunnable(this));
            }
            LogUtil.setGlassPaneVisible(owner.parentFrame, false);
            owner.statusPanel.showDistributionDialog();
            // With no bucket set, selection is skipped and the dialog opens without a preselected
            // row.
            if(owner.bucketName != null)
            {
                owner.statusPanel.selectDistributionRow(owner.bucketName);
            }
        }
        catch(Exception ex)
        {
            String errorMessage = LogUtil.stackTraceToString(ex);
            owner.controller.logError((new StringBuilder("Exception in actionEvent of show managedistribution ui Error -2")).append(ex.getMessage()).append(" Stacktrace ").append(errorMessage).toString());
            // Dropping the manager makes the next run build a new one instead of refreshing this
            // one.
            owner.statusPanel = null;
            return;
        }
    }

    final BucketOperationEvent owner;
}
