/*
 * Toggles each selected queue row between running and paused. For every selected view row it finds
 * the model row, reads the row's state text from model column 5 and its OperationType from column
 * 9, and gets that row's worker thread from the QueuePanel. A running state suspends the worker
 * and writes "Pause" into column 5. A "Pause" state resumes the worker and writes back the
 * operation's running label. Rows with no operation, no worker or no state text are left as they
 * are.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.OperationType;

/**
 * Listener that toggles the selected queue rows between their running state
 * and "Pause".
 * 
 */
final class PauseResumeSelectedListener implements ActionListener {

    /**
     * The window.
     */
    private QueuePanel window;

    /**
     * Instantiates a new pause resume selected listener.
     * 
     * @param w
     *            The handler
     */
    PauseResumeSelectedListener(final QueuePanel w) {
        this.window = w;
    }

    /**
     * do the action to be done by this event.
     * 
     * @param e
     *            The e
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Selected rows are view indices. Each one is converted to a model index before the model
        // is read or written, because sorting or filtering makes the two differ.
        int[] selectedRows = this.window.getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++) {
            int selectedRow = selectedRows[i];
            // A -1 entry means no row and is skipped.
            if (selectedRow != -1) {
                String state =
                    (String) this.window.queueTableModel.getValueAt(
                        this.window.queueTable.convertRowIndexToModel(selectedRow), 5);

                Thread worker = null;
                // status holds the running label for this row's operation and becomes the new
                // state when a paused row is resumed. For example, Upload gives "Uploading", one
                // of the state strings tested below.
                String status = "";
                int m = this.window.queueTable.convertRowIndexToModel(selectedRow);

                OperationType operation = null;
                // If column 9 can't be read, the error goes to the status bar and operation stays
                // null, so the row is skipped.
                try {
                    operation =
                        (OperationType) this.window.queueTableModel
                            .getValueAt(m, 9);
                } catch (ArrayIndexOutOfBoundsException exc) {
                    this.window
                        .setStatus("Exception caught while getting values in uploadQueueTableModel  - "
                            + exc.getMessage());
                }
                if (operation != null) {

                    // Each case casts the stored worker to the type kept for that operation. An
                    // operation with no case leaves worker null, and that row is not changed.
                    switch (operation) {
                    case Upload:
                        status = "Uploading";
                        worker =
                            (UploadFromQueueWorker) this.window.getWorkerForRow(m);
                        break;
                    case Download:
                        status = "Downloading";

                        worker =
                            (DownloadWorker) this.window.getWorkerForRow(m);
                        break;
                    case Delete:
                        status = "Deleting";

                        worker =
                            (RowDeleteThread) this.window.getWorkerForRow(m);
                        break;
                    case Copy:
                        status = "Copying";
                        worker =
                            (CopyWorker) this.window.getWorkerForRow(m);
                        break;
                    case Move:
                        status = "Moving";
                        worker =
                            (MoveTask) this.window.getWorkerForRow(m);
                        break;
                    case Rename:
                        status = "Renaming";
                        worker =
                            (RenameWorker) this.window.getWorkerForRow(m);
                        break;
                    // ACL and metadata rows share the DeleteThread worker type; Glacier restore rows
                    // hold a RestoreCopyWorker.
                    case UpdateACL:
                        status = "Updating ACL";
                        worker =
                            (DeleteThread) this.window.getWorkerForRow(m);
                        break;
                    case UpdateMetaData:
                        status = "Updating MetaData";
                        worker =
                            (DeleteThread) this.window.getWorkerForRow(m);
                        break;
                    case RestoreGlacierObject:
                        status = "Restoring";
                        worker =
                            (RestoreCopyWorker) this.window.getWorkerForRow(m);
                        break;
                    default:
                        break;
                    }
                    // Any listed running label pauses the row and "Pause" resumes it. Any other
                    // state leaves the worker alone, but the unchanged state is still written back
                    // below.
                    if ((state != null) && (worker != null)) {
                        if (state.equalsIgnoreCase("Updating MetaData")
                            || state.equalsIgnoreCase("Updating ACL")
                            || state.equalsIgnoreCase("Updating Version ACL")
                            || state.equalsIgnoreCase("Uploading")
                            || state.equalsIgnoreCase("Downloading")
                            || state.equalsIgnoreCase("Deleting")
                            || state.equalsIgnoreCase("Copying")
                            || state.equalsIgnoreCase("Moving")
                            || state.equalsIgnoreCase("Renaming")
                            || state.equalsIgnoreCase("Restoring")) {
                            state = "Pause";
                            try {
                                // An IllegalStateException from suspend or resume is swallowed, so
                                // the state text in the table still changes.
                                worker.suspend();
                            } catch (IllegalStateException e1) {
                            }

                        } else if (state.equalsIgnoreCase("Pause")) {
                            // Example: an Upload row showing "Pause" becomes "Uploading" and its
                            // UploadFromQueueWorker is resumed.
                            state = status;
                            try {
                                worker.resume();
                            } catch (IllegalStateException excp) {
                            }
                        }
                        try {
                            // Written to column 5 on every path that reaches here; a read or write
                            // error only sets the status text.
                            this.window.queueTableModel.setValueAt(state, m,
                                5);
                        } catch (ArrayIndexOutOfBoundsException exc) {
                            this.window
                                .setStatus("Exception caught while setting values in uploadQueueTableModel  - "
                                    + exc.getMessage());
                        }
                    }
                }

            }
        }
    }

}
