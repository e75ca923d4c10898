/*
 * Calls the frame's openItem on its own thread with the row captured at construction and a fixed
 * second argument of 0.
 */
package com.lordara.main;

final class LeftItemOpenThread extends Thread {

    private int row;
    private ComparerLeftTableMouseListener listener;

    LeftItemOpenThread(ComparerLeftTableMouseListener listener, int row)
    {
        this.listener = listener;
        this.row = row;
    }
    @Override
    public final void run() {
        listener.frame.openItem(row, 0);
    }

}
