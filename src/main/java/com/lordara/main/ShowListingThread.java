/*
 * Loads the history of the queue selected in TransferQueueHistory into that window's table on a
 * background thread, holding the panel's busy flag for the whole run.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * Thread for show event
 *
 */
final class ShowListingThread extends Thread {

    private QueueHistoryShowButtonListener listener = null;

    ShowListingThread(QueueHistoryShowButtonListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        TransferQueueHistory panel=listener.panel;
        panel.busy = true;
        try {
            panel.logger.setStatus("Enter in btnShowEvent");
            String qname = (String) panel.queueNames.getSelectedItem();
            // A null or empty selection skips loading; the QueueHistoryLoader is only constructed
            // here, and no reference to it is kept.
            if (qname != null && qname.equalsIgnoreCase("") == false) {
                // loading the queue to table
                new QueueHistoryLoader(qname, panel.table, panel.logger,
                        panel.detailCombo);
                panel.logger.setStatus("Exit from btnShowEvent");
            }
        } catch (RuntimeException e) {
            String stk = LogUtil.stackTraceToString(e);
            panel.logger
                    .removeEntry(" Exception in btnShowEvent Error- "
                            + e.getMessage() + " Stacktrace " + stk + "Cause "
                            + e.getCause());
        }
        // This runs after the catch as well, so busy is still cleared when a RuntimeException
        // occurs during loading.
        panel.busy = false;
    }
}
