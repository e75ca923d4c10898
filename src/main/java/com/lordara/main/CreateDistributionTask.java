/*
 * Runs as a TaskThread to open the CloudFront distribution creation panel for the owner's bucket.
 * It first lists distributions with the owner's account keys, and a CloudFront service exception
 * there ends the task. If S3 is reachable, it builds a DistributionPanel wired to the owner and
 * service, wraps it in a CloudFrontDistributionPanel and shows it. A glass pane covers the parent
 * frame while the panels are built.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class CreateDistributionTask extends TaskThread
{

     CreateDistributionTask(BucketOperationEvent bucketoperationevent,TaskManager taskManager,String name)
    {
    	super(taskManager,name);
        owner = bucketoperationevent;
    }

    public final void run()
    {
        AwsDistribution distribution = null;
        org.jets3t.service.b_2 cloudfrontservice = null;
        try
        {
            try
            {
                distribution = new AwsDistribution(owner.controller,owner.serviceHolder.service.a().getAccessKey(),owner.serviceHolder.service.a().getSecretKey());
                distribution.setController(owner);
                // A failure here ends the task before the connection check or any panel is built.
                distribution.listDistributions();
            }
            catch(org.jets3t.service.b_2 ex)
            {
                cloudfrontservice = ex;
                String str = LogUtil.getUserFriendlyMessage(cloudfrontservice);
                // With a readable message the user sees it in the status bar and nothing is
                // logged. Otherwise the full trace is logged and no status is shown.
                if(str != null)
                {
                    owner.showStatus(str, true);
                    return;
                }
                String errorMessage = LogUtil.stackTraceToString(cloudfrontservice);
                owner.controller.logError((new StringBuilder("Cloud Front Service Exception in actionEvent of show managedistribution ui Error -1 ")).append(cloudfrontservice.b()).append(" Stacktrace ").append(errorMessage).toString());
                return;
            }
            owner.showStatus("Clicked on Create Distribution.", false);
            Boolean webConnected;
            // Only a true result opens the panel. Otherwise the user gets a connection message and
            // no dialog.
            if((webConnected = owner.controller.canConnectToS3()).booleanValue())
            {
                LogUtil.installGlassPane(owner.parentFrame);
                LogUtil.setGlassPaneVisible(owner.parentFrame, true);
                String title = "Create";
                DistributionPanel distributionPanel = new DistributionPanel(owner.controller.parentComponent);
                distributionPanel.setBucketInfo(owner.serviceHolder);
                distributionPanel.setController(owner);
                distributionPanel.setServices(owner.controller,owner.serviceHolder.service);
                CloudFrontDistributionPanel cloudFrontDistributionPanel = new CloudFrontDistributionPanel(owner.controller,owner.serviceHolder.service,owner,distributionPanel,title);
                // The pane is hidden before showPanel so it does not cover the shown panel. The
                // finally block hides it again on every path.
                LogUtil.setGlassPaneVisible(owner.parentFrame, false);
                cloudFrontDistributionPanel.showPanel(title);
            }
            else
            {
                owner.showStatus("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
            }
        }
        catch(Exception ex)
        {
            String errorMessage = LogUtil.stackTraceToString(ex);
            owner.controller.logError((new StringBuilder("Exception in actionEvent of Create Distribution ui Error -2")).append(ex.getMessage()).append(" Stacktrace ").append(errorMessage).toString());
            // Clearing statusPanel makes the next manage-distribution run build a new
            // DistributionManager, because ManageDistributionTask checks it for null.
            owner.statusPanel = null;
            return;
        } finally{
        	 // Runs on the early returns too, so a pane made visible before a failure is not left
        	 // over the frame.
        	 LogUtil.setGlassPaneVisible(owner.parentFrame, false);
        }
    }

    private BucketOperationEvent owner;
}
