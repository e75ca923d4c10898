package com.lordara.main;

final class ReloadAllThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

     ReloadAllThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        // bucketLevelAcl is false here and true in UpdateBucketAclThread. copyStopped and
        // aclOptionSelected are both cleared before updateAcl runs.
        mainWindow.bucketLevelAcl = false;
        mainWindow.copyStopped = false;
        mainWindow.aclOptionSelected = false;
        objectPanel.updateAcl();
    }
}
