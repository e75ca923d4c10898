/*
 * Background task that has an ObjectLister fetch object ACLs for a given name into a table model.
 * Stopping it raises the cancellation flag on the lister's main window.
 */
package com.lordara.main;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * NamedTableRowsTask is responsible for initiating thread which runs fetchObjectAcls for the given name.
 * 
 */
final class NamedTableRowsTask extends TaskThread
{

    private Vector rows;
    private String name;
    private DefaultTableModel model;
    private ObjectLister owner;

    NamedTableRowsTask(ObjectLister owner, TaskManager taskManager, String threadName, Vector rows,
            String name, DefaultTableModel model)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.rows = rows;
        this.name = name;
        this.model = model;
    }

    @Override
    public final void run()
    {
        // The name passed to fetchObjectAcls is the one given at construction, not the lister's
        // bucketName as in TableRowsTask.
        owner.fetchObjectAcls(name, model);
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        owner.mainWindow.operationCancelled = true;
    }
}
