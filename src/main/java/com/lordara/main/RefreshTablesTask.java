/*
 * As a TaskThread body, refreshes the comparer tables. It shows a wait cursor, disables
 * refreshButton and reports progress while showDetailsInTables("getdata","getdata") reloads the
 * data, then clears dirty and re-enables the button.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class RefreshTablesTask extends TaskThread {
    private ComparerPanel owner;

    RefreshTablesTask(ComparerPanel owner_,TaskManager aryKey_,String name_)    {
        super(aryKey_,name_);
        this.owner = owner_;
    }


    public final void run() {
        try {
            owner.showWaitCursor();        
            owner.refreshButton.setEnabled(false);
            owner.showComparerMessage("Refreshing the tables...",0);
            owner.showDetailsInTables("getdata","getdata");
            // dirty is cleared only after the reload returns without throwing.
            owner.dirty = false;
            owner.showComparerMessage("Refreshed the tables",0);
            owner.refreshButton.setEnabled(true);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            owner.logger.e("Exception while refreshing  Error- "+ ex.getMessage()+ "Stacktrace "+ stackTrace + " Cause " +  ex.getCause());
        } finally {
            // The finally block restores the default cursor even when the reload fails.
            owner.showDefaultCursor();
        } 
    } 
}
