package com.lordara.main;

import com.lordara.util.LogUtil;

final class ThirdPartyBucketsThread extends Thread
{
    private MainController mainWindow;
    private BucketOperationEvent browser;
    
    ThirdPartyBucketsThread(final MainController bi1, final BucketOperationEvent ny1) {
        this.mainWindow = bi1;
        this.browser = ny1;
    }
    
    @Override
    public final void run() {
        try {
            // Any Exception from addThirdPartyBucket is passed to removeEntry with its stack
            // trace instead of ending the thread uncaught.
            this.browser.addThirdPartyBucket();
        }
        catch (Exception ex) {
            final String stackTrace = LogUtil.stackTraceToString(ex);
            this.mainWindow.removeEntry("Exception in Setting Bucket pop Up menu operation- Add Third Party Buckets" + ex.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
