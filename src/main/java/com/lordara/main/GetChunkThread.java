/*
 * Named background thread that runs the panel's GetChunk work, posting a started message before it
 * and a finished message after it returns.
 */
package com.lordara.main;

final class GetChunkThread extends Thread {
    /**
     * QueuePanel frame
     */
    private QueuePanel frame;

    GetChunkThread(QueuePanel frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public final void run() {
        this.frame.setIntValue("Process GetChunk has started.", 0);
        // Blocks this thread until it returns; if it throws, the finished message is never posted.
        this.frame.GetChunk();
        this.frame.setIntValue("Process GetChunk has finished.", 0);
    }
}
