package com.lordara.util;

public abstract class TaskThread extends Thread {

    /**
     * Set by requestStop, and no interrupt is sent, so run() has to check this flag itself to end.
     */
    public volatile boolean stopped;

    public TaskThread(TaskManager manager, String taskName) {
        super(manager.getGroup(), taskName);
    }

    /**
     * Marks this thread as asked to stop.
     */
    public void requestStop() {
        stopped = true;
    }

}
