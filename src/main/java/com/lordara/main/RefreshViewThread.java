package com.lordara.main;

final class RefreshViewThread extends Thread
{
    private RefreshViewMenuListener owner;
    
    RefreshViewThread( final RefreshViewMenuListener di1) {
        this.owner = di1;
    }
    
    @Override
    public final void run() {
        // updateView gets false, true, true. ReloadViewThread differs only in its first flag.
        MainController.updateView(this.owner.mainWindow, false, true, true);
    }
}
