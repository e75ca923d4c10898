/*
 * Each click starts a new BucketLoggingOkThread, which calls the owner's btnOkEvent away from the
 * event thread; repeated clicks start separate threads.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Class to refresh object list in a separate thread */
final class BucketLoggingOkListener implements ActionListener {

    final BucketLoggingManager owner;

    BucketLoggingOkListener(BucketLoggingManager owner){
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        BucketLoggingOkThread okThread = new BucketLoggingOkThread(this);
        okThread.start();        
    }

}
