/*
 * On its own thread, sets the main window's mode flags and then calls applyBucketDefault("Edit").
 */
package com.lordara.main;

final class EditActionThread extends Thread
{
    private MainController mainWindow;
    private BucketOperationEvent browser;

    EditActionThread(final MainController bi1, final BucketOperationEvent ny1) {
        this.mainWindow = bi1;
        this.browser = ny1;
    }

    @Override
    public final void run() {
        // The flags are written before the call, so applyBucketDefault already sees editMode true
        // and addMode and applyMode false.
        this.mainWindow.editMode = true;
        this.mainWindow.copyStopped = true;
        this.mainWindow.addMode = false;
        this.mainWindow.applyMode = false;
        this.browser.applyBucketDefault("Edit");
    }
}
