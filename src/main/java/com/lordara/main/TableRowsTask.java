/*
 * Background task that has an ObjectLister fetch object ACLs for its own bucketName into the given
 * table model. The name is read when run starts, not at construction.
 */
package com.lordara.main;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class TableRowsTask extends TaskThread
{

    private Vector rows;
    private DefaultTableModel model;
    private ObjectLister owner;

    TableRowsTask(ObjectLister owner, TaskManager taskManager, String threadName, Vector rows, DefaultTableModel model)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.rows = rows;
        this.model = model;
    }

    @Override
    public final void run()
    {
        owner.fetchObjectAcls(owner.bucketName, model);
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        // Besides the base stop, this sets operationCancelled on the lister's main window object.
        owner.mainWindow.operationCancelled = true;
    }
}
