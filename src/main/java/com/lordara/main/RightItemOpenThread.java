/*
 * Calls the frame's openItem on its own thread with the row given at construction and a fixed
 * second argument of 0.
 */
package com.lordara.main;

final class RightItemOpenThread extends Thread {

    private ComparerRightTableMouseListener listener;

    private int row;

    RightItemOpenThread(ComparerRightTableMouseListener listener, int row)
    {
        this.listener = listener;
        this.row = row;
    }

    @Override
    public final void run() {
        listener.frame.openItem(row, 0);
    }

}
