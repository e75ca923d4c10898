/*
 * On its own thread, sets up the window's objectListing from the listener. It attaches the window
 * as its logger and shows the transfer queue history, then gives it the main frame, bucket combo
 * and progress handler.
 */
package com.lordara.main;

final class TransferQueueHistoryThread  extends Thread {

	private TransferQueueHistoryListener listener;

        TransferQueueHistoryThread(TransferQueueHistoryListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
    public final void run() {
        listener.window.objectListing.attachLogger(listener.window);
        listener.window.objectListing.showTransferQueueHistory();
        listener.window.objectListing.setParentFrame(listener.window.mainFrame);
        listener.window.objectListing.setComboBox(listener.window.bucketCombo2, listener.window.progressHandler);
    }
}
