package com.lordara.main;

final class ServiceInitThread extends Thread
{
    private MainController mainWindow;
    
    ServiceInitThread(final MainController bi1) {
        this.mainWindow = bi1;
    }
    
    @Override
    public final void run() {
        // Runs showHideBucketPanel on this thread instead of the caller's.
        this.mainWindow.bucketPanel.showHideBucketPanel();
    }
}
