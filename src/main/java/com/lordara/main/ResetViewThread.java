/*
 * Resets shared view state on its own thread. It clears the object controller's busy and queueOnly
 * flags, hides the action button, and has the BucketOperationEvent run refreshBucketList. It then
 * updates the bookmark button and blanks both path fields.
 */
package com.lordara.main;

final class ResetViewThread extends Thread {
    private BucketOperationEvent bucketOps = null;
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

     ResetViewThread(MainController parentClass, BucketObjectController objectClass, BucketOperationEvent bucketClass) {
         mainWindow = parentClass;
         objectPanel = objectClass;
         bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        objectPanel.busy = false;
        objectPanel.queueOnly = false;
        mainWindow.actionButton.setVisible(false);
        bucketOps.refreshBucketList();
        mainWindow.updateBookmarkButton();
        // Each path field is cleared only when it is non-null.
        if (mainWindow.pathField != null) {
            mainWindow.pathField.setText("");
        }
        if (mainWindow.secondaryPathField != null) {
            mainWindow.secondaryPathField.setText("");
        }
    }
}
