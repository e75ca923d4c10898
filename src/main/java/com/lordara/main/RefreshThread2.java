package com.lordara.main;

final class RefreshThread2 extends Thread
{
    private RefreshActionListener4 owner;
    
    RefreshThread2( final RefreshActionListener4 di1) {
        this.owner = di1;
    }
    
    @Override
    public final void run() {
        // updateView gets false, true, true. ReloadThread2 differs only in its first flag.
        MainController.updateView(this.owner.mainWindow, false, true, true);
    }
}
