/*
 * On its own thread, stops bucket listing, then stops object listing, then calls cancelAll on the
 * given MainController.
 */
package com.lordara.main;

final class ShutdownCancelAllThread extends Thread
{
	private MainController mainWindow;
    ShutdownCancelAllThread(MainController bi1)
    {
        mainWindow=bi1;
    }
    
    public final void run()
    {
        mainWindow.stopBucketListing();
        mainWindow.stopObjectListing();
        mainWindow.cancelAll();
    }
}
