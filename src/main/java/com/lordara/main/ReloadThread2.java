package com.lordara.main;

final class ReloadThread2 extends Thread {
    private ReloadActionListener3 owner;

    ReloadThread2(final ReloadActionListener3 du1) {
        this.owner = du1;
    }

    @Override
    public final void run() {
        final ToolBarMenuManager optionsPanel = this.owner.mainWindow.aquaPanel;
        // The first updateView flag is true here, where RefreshThread2 passes false.
        MainController.updateView(this.owner.mainWindow, true, true, true);
    }
}
