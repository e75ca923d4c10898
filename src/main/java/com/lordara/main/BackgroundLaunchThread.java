package com.lordara.main;

final class BackgroundLaunchThread extends Thread
{

    BackgroundLaunchThread(BackgroundLaunchListener backgroundlaunchlistener)
    {
        super();
        listener = backgroundlaunchlistener;
    }

    /**
     * Runs showHelpPage on this thread, not the event dispatch thread.
     */
    public final void run()
    {
        listener.panel.showHelpPage();
    }

    private BackgroundLaunchListener listener;
}
