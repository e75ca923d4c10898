package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportJobPackingSlipListener implements ActionListener {

    private ImportExportJobPanel panel;

    ImportExportJobPackingSlipListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent ae) {
        // Status is updated before showPackingSlip is called; nothing here reports completion.
        this.panel.app.showStatusMessage("Generating packing slip.");
        ImportExportJobPanel.showPackingSlip(this.panel);
    }
}
