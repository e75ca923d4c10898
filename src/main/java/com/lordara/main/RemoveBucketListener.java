/*
 * Handles Remove in the third-party bucket dialog. After checking that the table has rows and that
 * one is selected, it scans every row and deletes from the configuration each bucket whose column
 * 0 reads "true". It then reports completion, sets up the anonymous service, closes the dialog and
 * reloads the bucket list. Unexpected exceptions are logged with their stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import org.jets3t.service.h_2;

import com.lordara.util.LogUtil;

final class RemoveBucketListener
    implements ActionListener {
    private ThirdPartyBucketPanel panel;
    RemoveBucketListener(ThirdPartyBucketPanel panel0) {
      panel = panel0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      try {
        panel.messenger.
            setIntValue("Remove ThirdParty bucket operation started.", 0);
        String bucket = "";

        int nrows = panel.table.getRowCount();
        if (nrows == 0) {
          panel.messenger.setIntValue("There is no shared bucket to remove.", 0);
          return;
        }

        // The selection is only a precondition; which buckets are removed depends on the column 0
        // flags, not on the selected row.
        int rowIndex = panel.table.getSelectedRow();
        if (rowIndex == -1) {
          panel.messenger.setIntValue("Select a shared bucket to remove.", 0);
          return;
        }

        Object objName = null;
        Object objStatus = null;
        String name = null;
        String status = null;

        for (int i = 0; i < nrows; i++) { //look for registered button
          name = null;
          status = null;

          try {
            objName = panel.table.getValueAt(i, 1);
            bucket = name = objName.toString();

          }
          catch (ArrayIndexOutOfBoundsException ex) {
            panel.messenger.
                setStatus("Exception caught while getting values from table " +
                             ex.getMessage());
          }
          // A failed read leaves name or status null, since both are reset on each pass. That ends
          // the whole action, skipping the remaining rows, the dialog close and the reload.
          if (name == null) {
            return;
          }

          try {
            objStatus = panel.table.getValueAt(i, 0);
            status = objStatus.toString();

          }
          catch (ArrayIndexOutOfBoundsException ex) {
            panel.messenger.
                setStatus("Exception caught while getting values from table " +
                             ex.getMessage());
          }
          if (status == null) {
            return;
          }
          if (status.equalsIgnoreCase("true")) {
            panel.removeBucket(name);
          }
        }

        (panel.table).updateUI();
        // bucket holds the name from the last row scanned. With rows a(false), b(true), c(false),
        // the message names 'c' although only 'b' was removed.
        panel.messenger.
            setIntValue("Third Party bucket '" + bucket +
                           "' operation has been completed.",
                           0);

        // A failure here is reported but does not stop the dialog closing or the buckets
        // reloading. Without an error message it shows getMessage and also logs the stack trace.
        try {
          panel.service.ensureAnonymousService();
        }
        catch (org.jets3t.service.h_2 me) {
          String stackTrace = LogUtil.stackTraceToString(me);
          if (me.getErrorMessage() == null) {
            panel.messenger.setIntValue(me.getMessage(), 0);
            panel.messenger.
                removeEntry(
                    "Exception while setting assignAnonomusService Error " +
                    me.getMessage() +
                    "Stactrace " + stackTrace);
          }
          else {
            panel.messenger.setIntValue(me.getErrorMessage(), 0);
          }
        }
        ( (JDialog)LogUtil.findParentWindow(
            panel.removeButton.
            getParent())).dispose();

        panel.service.reloadBuckets();
      }
      catch (Exception e0) {
        String stackTrace = LogUtil.stackTraceToString(e0);
        panel.messenger.removeEntry(
            "EditThirdPartyBucketUI Class :Exception in initComponents() Event- btnRemove" +
            e0.getMessage() + "Stacktrace " + stackTrace);
      }
    }
  }
