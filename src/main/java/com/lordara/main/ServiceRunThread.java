/*
 * Runs showHiddenBuckets on the main window's bucketPanel on a separate thread.
 */
package com.lordara.main;

final class ServiceRunThread extends Thread
{
    private MainController mainWindow;
    
    ServiceRunThread(final MainController bi1) {
        this.mainWindow = bi1;
    }
    
    @Override
    public final void run() {
        this.mainWindow.bucketPanel.showHiddenBuckets();
    }
}
