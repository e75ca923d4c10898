package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Class to refresh object list in a separate thread */
final class ListRefreshListener implements ActionListener {

    final BucketLoggingManager owner;

    ListRefreshListener(BucketLoggingManager owner){
        this.owner = owner;
    }

    /**
     * The refresh runs on its own thread, so the event handler returns at once.
     */
    public final void actionPerformed(ActionEvent e) {
        ListRefreshThread listRefreshThread = new ListRefreshThread(this);
        listRefreshThread.start();        
        return;
    }

}
