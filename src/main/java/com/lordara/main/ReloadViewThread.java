package com.lordara.main;

final class ReloadViewThread extends Thread {
    private ReloadViewMenuListener owner;

    ReloadViewThread(final ReloadViewMenuListener du1) {
        this.owner = du1;
    }

    @Override
    public final void run() {
        final ToolBarMenuManager optionsPanel = this.owner.mainWindow.aquaPanel;
        // The first updateView flag is true here, where RefreshViewThread passes false.
        MainController.updateView(this.owner.mainWindow, true, true, true);
    }
}
