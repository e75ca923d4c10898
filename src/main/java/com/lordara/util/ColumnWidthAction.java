package com.lordara.util;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class encapsulates an 'one-shot' action to do column adjustment or
 * restoring either a single column ('current' column, for example: when
 * constructing an action, you can bind to under some popup menu) or all column
 * (example: when constructing an action, you can bind to under some menu or
 * shortcut)
 */
final class ColumnWidthAction extends AbstractAction {
    /**
     * The flags are fixed at construction. The constructor lists the four combinations.
     */
    private boolean selectedOnly;
    private boolean adjusting;
    private TableColumnAdjuster owner;

    /**
     * Constructor.
     * 
     * <p>
     * There are 2 * 2 combinations:
     * 
     * <pre>
     * 1. false, false - will restore all columns
     * 2. true,  false - will restore only selected columns
     * 3. false, true  - will adjust all columns
     * 4. true,  true  - will adjust only selected column
     * </pre>
     * 
     * @param selectedOnly
     *            Do action on selected column only or not
     * @param adjusting
     *            Do adjustment or restoring
     */
    public ColumnWidthAction(TableColumnAdjuster owner, boolean selectedOnly,
            boolean adjusting) {
        this.owner = owner;
        this.selectedOnly = selectedOnly;
        this.adjusting = adjusting;
    }

    //
    // Impl ActionListener:
    //
    public final void actionPerformed(ActionEvent e) {

        // Any exception from adjusting or restoring is caught and shown on the status line, so it
        // never reaches the caller. Columns handled before the failure keep their new widths.
        try {
            if (selectedOnly) {
                int columns[] = owner.table.getSelectedColumns();
                for (int i = 0; i < columns.length; i++) {
                    if (adjusting) {
                        owner.adjustColumn(columns[i]);
                    } else {
                        owner.restoreColumn(columns[i]);
                    }
                }
            } else {
                // When not limited to selected columns, the whole table is adjusted or restored in
                // one call.
                if (adjusting) {
                    owner.adjustAll();
                } else {
                    owner.restoreAll();
                }
            }
        } catch (Exception exp) {
            owner.viewController
                    .setStatus("Exception caught while  adjusting or restoring the width of a single column or all columns:"
                            + exp.getMessage());
        }
    }
}
