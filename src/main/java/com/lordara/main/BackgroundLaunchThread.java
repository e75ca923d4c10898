package com.lordara.main;

final class BackgroundLaunchThread extends Thread
{

    BackgroundLaunchThread(BackgroundLaunchListener backgroundlaunchlistener)
    {
        super();
        listener = backgroundlaunchlistener;
    }

    /**
     * Runs showHelpPage2 on this thread, not the event dispatch thread.
     */
    public final void run()
    {
        listener.panel.showHelpPage2();
    }

    private BackgroundLaunchListener listener;
}
