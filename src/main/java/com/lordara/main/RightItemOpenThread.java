package com.lordara.main;

/**
 * Opens one row of the right table outside the event thread.
 */
final class RightItemOpenThread extends Thread {

    private RightTableMouseListener2 listener;

    private int row;

    RightItemOpenThread(RightTableMouseListener2 listener, int row)
    {
        this.listener = listener;
        this.row = row;
    }

    @Override
    public final void run() {
        listener.frame.openItem(row, 0);
    }

}
