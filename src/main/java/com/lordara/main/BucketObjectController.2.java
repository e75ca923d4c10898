package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.AppConfig;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.LogUtil;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

/**
 * Runs the object-level actions on the current bucket: properties, quick delete, delete and ACL
 * update. Every action checks the selected bucket and the network first, and every action logs
 * failures through app.removeEntry instead of throwing.
 */
public final class BucketObjectController implements  MainWindow {

  MainController app = null;

  private g_2 s3Service = null;


  /**
   * A null or empty name means no bucket is selected, and each action then stops with the
   * select-bucket message.
   */
  public String bucketName = "";
  private String[] objectKeys = null;
  private Long[] objectSizes = null;
  private String currentPrefix = "";


  JXTable objectTable = null;
  public JXTable objectTable2 = null;


  private AccountSession authentication = null;
  public boolean allowDelete = false;

  public boolean allowEdit = false;


  private JFrame parentFrame = null;

  JComboBox comboBox = null;

  public boolean busy = false;

  /**
   * Queue-only mode turns delete prompts into permanent deletes, brings in the MFA checks, and
   * also requires the VersionACL permission for ACL updates.
   */
  public boolean queueOnly = false;



  public JButton nextButton = null;



  ProgressPanelManager progressPanel = null;



  public boolean busy2 = false;
  public String lastError = "";


  public CreateInvalidationPanel invalidationPanel = null;

  /**
   * Opens the properties dialog for exactly one selected object or folder. Nothing opens for zero
   * or several items, an "Unknown" type, or a delete marker.
   */
  public final void showObjectProperties()
  {
    try
    {
      if (this.bucketName == null || this.bucketName.equalsIgnoreCase(""))
      {
        showSelectBucketMessage();
        return;
      }
      if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectProperties))
      {
        showStatus("You do not have Permission for Object Properties", false);
        return;
      }
      if (!this.app.checkNetConnection())
      {
        showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);
        return;
      }
      boolean folderSelected = false;
      this.app.setStatus("Get Property");
      String objectName = null;
      String versionId = null;
      String objectDetail = null;
      // A null map ends the call with only the exit status. No message is shown.
      Hashtable selectedObjects = buildObjectOperationMap(OperationType.Delete);
      if (selectedObjects == null)
      {
        this.app.setStatus("Exit:Get Property");
        return;
      }
      if (selectedObjects.size() != 1)
      {
        this.progressPanel.statusBar.getProgressBar().setIndeterminate(false);
        showStatus("Select single object ", false);
        return;
      }

      ObjectPropertyReader objectReader = new ObjectPropertyReader(selectedObjects);
      while (objectReader.advance())
      {
        objectName = objectReader.getObjectName();
        String objectType = objectReader.getType();
        versionId = objectReader.getVersionId();
        objectDetail = objectReader.getObjectDetail();
        boolean deleteMarker = objectReader.isDeleteMarker();
        if (objectType.equalsIgnoreCase("Unknown"))
        {
          return;
        }
        if (objectType.equalsIgnoreCase("Folder"))
        {
          folderSelected = true;
        }
        if (objectType.equalsIgnoreCase("File") && deleteMarker)
        {
          LogUtil.showErrorDialog(
            this.parentFrame,
            "Bucket Explorer can not show properties for selected object. This object is a delete marker, which is just a placeholder for a deleted object. ",
            new Dimension(400, 165), "Warning");
          return;
        }
      }

      // Object names are relative to the current virtual folder unless full keys are shown
      if (!this.app.showFullKeys)
      {
        String virtualFolder = getVirtualFolderPath();
        // Example: prefix "photos" and name "a.jpg" give "photos/a.jpg". A prefix already ending
        // in "/" or "_$folder$" is joined as it is, and an empty prefix leaves the name unchanged.
        if (virtualFolder != null && !virtualFolder.equalsIgnoreCase("") && !virtualFolder.endsWith("_$folder$")
            && !virtualFolder.endsWith("/"))
        {
          virtualFolder = virtualFolder + "/";
        }
        objectName = virtualFolder + objectName;
      }
      showStatus("Getting object properties is in process. Please wait...", false);
      try
      {
        this.app.setStatus("Enter :Show Property");
        // Permission is checked again after the name is built. On refusal no dialog opens, but the
        // progress bar reset and the exit status below still run.
        if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectProperties))
        {
          showStatus("You do not have Permission for Object Properties", false);
        }
        else
        {
          String objectKind = "";
          // A "_$folder$" name is kept as it is. Any other folder name without a trailing "/" gets
          // one, so "docs" becomes "docs/".
          if (folderSelected)
          {
            if (objectName.endsWith("_$folder$"))
            {
              objectKind = "VirtualFolder";
            }
            else if (!objectName.endsWith("/"))
            {
              objectName = objectName + "/";
              objectKind = "VirtualFolder";
            }
          }
          else
          {
            objectKind = "Object";
          }
          ObjectPropertiesDialog propertiesDialog = new ObjectPropertiesDialog(objectKind, this.bucketName,
              objectName, this.authentication.service, objectDetail, versionId, this.app, this);
          propertiesDialog.open(this.parentFrame, true);
        }
      }
      catch (RuntimeException ex)
      {
        String trace = LogUtil.getStackTrace(ex);
        this.app.removeEntry("Exception in showProperties Error-" + ex.getMessage() +
                             " Stacktrace " + trace);
      }
      this.progressPanel.statusBar.getProgressBar().setIndeterminate(false);
      this.app.setStatus("Exit:Get Property");
    }
    catch (RuntimeException ex)
    {
      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in getObjectProperty Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
  }

  /**
   * Asks for confirmation, then hands the permanent quick delete to a background thread.
   */
  public final void quickDelete()
  {
    try
    {
      if (!this.app.checkNetConnection())
      { showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);

        return;
      }
      if (this.bucketName != null && !this.bucketName.equalsIgnoreCase(""))
      {
        this.app.setStatus("Quick DeleteObject Event is called ");

        Font fntLabel = new Font("Arial", 1, 15);
        Font fntMessage = new Font("Arial", 0, 12);

        JLabel labelTitle = new JLabel("Quick Delete");
        JLabel labelMessage1 = new JLabel("1.Everything gets deleted permanently,won't move in trash.");
        JLabel labelMessage2 = new JLabel("2.We don't maintain any history about quick delete operations.");
        JLabel labelMessage3 = new JLabel("3.Quick Delete operation is using Amazon S3 Multi-Object Delete API.");


        labelTitle.setFont(fntLabel);
        labelMessage1.setFont(fntMessage);
        labelMessage2.setFont(fntMessage);
        labelMessage3.setFont(fntMessage);

        labelTitle.setForeground(Color.BLACK);
        labelMessage1.setForeground(Color.RED);
        labelMessage2.setForeground(Color.RED);
        labelMessage3.setForeground(Color.RED);


        // JTable returns an empty array for no selection, so the prompt can then read "0 item(s)".
        int[] selectedRows = this.objectTable2.getSelectedRows();
        int totalFilesDelete = 0;

        if (selectedRows == null) {
          showStatus("Select folder and file(s).", false);
        } else {

          totalFilesDelete = selectedRows.length;
        }


        JLabel labelMessage = new JLabel(" Are you sure you want to delete " + totalFilesDelete + " item(s)");
        labelMessage.setFont(fntMessage);

        String[] options = {
          "Delete", "Don't Delete"
        };

        // Option type 0 and message type 0 are YES_NO_OPTION and ERROR_MESSAGE. The initial value
        // "Bucket Explorer Delete" matches no button.
        JOptionPane jOptionPane = new JOptionPane(new Object[] {
            labelTitle, labelMessage1, labelMessage2,labelMessage3,
            new JLabel(""), labelMessage
          }, 0, 0, null, options, "Bucket Explorer Delete");

        JDialog jDialog = jOptionPane.createDialog(this.parentFrame, "Delete File(s)");
        jDialog.setPreferredSize(new Dimension(525, 200));
        jDialog.setSize(new Dimension(525, 200));

        // pack resizes to the preferred size, which was set to the same 525x200.
        jDialog.pack();

        try
        {
          // The result is read back from the static centerX and centerY fields. If this call
          // fails, the dialog is placed at whatever those fields last held.
          LogUtil.computeCenterLocation(jDialog.getWidth(), jDialog.getHeight());
        }
        catch (Exception ex)
        {
          String trace = LogUtil.getStackTrace(ex);
          this.app.removeEntry(
            "Exception while centralize the dialog in Quick deleteObjects Error-" +
            ex.getMessage() + " Stacktrace " + trace);
        }


        jDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
        jDialog.setVisible(true);

        // A null value means the dialog was closed without pressing a button.
        if (jOptionPane.getValue() == null)
        {
          showStatus("Deletion has been cancelled", false);
          return;
        }
        // Every option is a String, so this cast holds whenever a button was pressed.
        String selectedValue = (String) jOptionPane.getValue();


        if (selectedValue.equalsIgnoreCase("Don't Delete"))
        {

          showStatus("Deletion has been cancelled", false);
          return;
        }

        if (selectedValue.equalsIgnoreCase("Delete"))
        {

          BackgroundTaskThread backgroundTaskThread = new BackgroundTaskThread(this);
          backgroundTaskThread.start();
        }
      }
      else
      {
        showSelectBucketMessage();
        return;
      }
    }
    catch (RuntimeException ex)
    {
      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in Quick deleteObjects Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
    // This is reached only when the run falls through: a delete was started, a bucket was missing,
    // or an exception was caught. The early returns above skip it.
    this.app.setStatus("Exit:From Quick Delete objects");
  }

  /**
   * <b> deleteObjects</b>
   * <p>
   * Deletes the selected objects, either permanently or by moving them to the trash.
   * </p>
   * @param isPermanentDelete used for permanent delete
   */


  public final void deleteObjects(boolean isPermanentDelete)
  {
    try
    {
      int choosed = -1;
      boolean moveToTrash = false;
      this.app.setStatus("Enter:Delete Object");
      if (this.bucketName == null || this.bucketName.equalsIgnoreCase(""))
      {
        showSelectBucketMessage();
        return;
      }


      if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectDelete))
      {
        showStatus("You do not have Permission to Delete Object", false);
        return;
      }

      if (!this.app.checkNetConnection())
      { showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);

        return;
      }
      this.app.setStatus("DeleteObject Event is called ");
      showStatus("Collecting file(s) in progress. Please wait...", false);
      // A null map skips all prompting and ends at the "Select object(s)" message.
      Hashtable selectedObjectsListForDelete = buildObjectOperationMap(OperationType.Delete);
      showStatus("Process of collecting files has been completed", false);
      if (selectedObjectsListForDelete != null)
      {
        showStatus("Deleting file(s). Please wait...", false);
/**************MFA delete check***********************/
        try
        {
          org.jets3t.service.c.z bucketVersioning = authentication.service.e(
            this.bucketName);
          boolean mfaEnabled = bucketVersioning.b();

          // In queue-only mode with mfaEnabled, only a single non-folder entry may go on. Several
          // entries, or one folder, show the MFA message and stop. A failed lookup is logged and
          // the check is skipped.
          if (queueOnly && mfaEnabled)
          {

            if (selectedObjectsListForDelete.size() > 1)
            {
              MfaDeleteMessagePanel deleteMessagePanel = new MfaDeleteMessagePanel(
                this.parentFrame);
              deleteMessagePanel.showDialog();
              showStatus("Deleting file(s) get cancelled", false);
              return;

            }
            else
            {

              ObjectPropertyReader objectReader = new ObjectPropertyReader(selectedObjectsListForDelete);
              // The map holds at most one entry here, so one advance reads it.
              objectReader.advance();
              String objectType = objectReader.getType();
              if (objectType.equalsIgnoreCase("folder"))
              {
                MfaDeleteMessagePanel deleteMessagePanel = new MfaDeleteMessagePanel(
                  this.parentFrame);
                deleteMessagePanel.showDialog();
                showStatus("Deleting file(s) get cancelled", false);
                return;
              }
            }
          }
        }
        catch (h_2 ex5)
        {
          this.app.removeEntry("Exception in delete Objects getting MFA Delete status Error-" +
                               ex5.toString());
        }
        String processMsg = "Are you sure you want to delete " + selectedObjectsListForDelete.size() +
                            " item(s)?";

        JLabel labelMessage = new JLabel(processMsg);
        labelMessage.setFont(new Font("Arial", 0, 14));
        // Both branches prompt the same way and differ only in the first button label, "Delete
        // Permanently" or "Delete". Keep them in step when changing either one.
        if (!AppConfig.alternateDeletePrompt)
        {
          try
          {
            boolean versionBucket = false;
            org.jets3t.service.c.z bucketVersioning = null;
            try
            {
              bucketVersioning = authentication.service.
                  e(this.bucketName);
              versionBucket = bucketVersioning.a();

            }
            catch (h_2 ex4)
            {

              showStatus(
                "Unable to check S3 Versioning is enabled on S3 Bucket, "
                + "Now assuming s3 versioning is disable on the bucket", false);

            }

            // A bucket name equal to either endpoint string, queue-only mode or a versioned bucket
            // leads to a permanent delete. Any other bucket gets "Move To Trash". If the
            // versioning lookup fails, versionBucket stays false and the trash prompt is shown.
            if (this.bucketName.equalsIgnoreCase(this.authentication.getUsEndpoint())
                || this.bucketName.equalsIgnoreCase(this.authentication.getEuEndpoint())
                || this.queueOnly || versionBucket)
            {
              String[] options =
              {
                "Delete Permanently", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Confirmation", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              // showOptionDialog returns -1 when the dialog is closed, 1 for "Don't Delete" and 0
              // for the first button. moveToTrash is set only on 0.
              if (choosed == -1 || choosed == 1)
              {

                showStatus("Deletion has been cancelled", false);
                return;
              }
              if (choosed == 0)
              {

                moveToTrash = false;
              }
            }
            else
            {
              String[] options =
              {
                "Move To Trash", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Delete File(s)", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              if (choosed == -1 || choosed == 1)
              {

                showStatus("Deletion has been cancelled", false);
                return;
              }
              if (choosed == 0)
              {
                moveToTrash = true;
              }
            }
          }
          catch (Exception ex3)
          {
            String trace = LogUtil.getStackTrace(ex3);
            this.app.removeEntry(
              "Exception in deleteObjects: while checking version enability for Selected bucket-" +
              ex3.getMessage() + "  Stacktrace " + trace);

          }

        }
        else
        {
          try
          {
            boolean versionBucket = false;
            org.jets3t.service.c.z bucketVersioning = null;
            try
            {
              bucketVersioning = authentication.service.
                  e(this.bucketName);
              versionBucket = bucketVersioning.a();

            }
            catch (h_2 ex4)
            {
              showStatus("Unable to check S3 Versioning is enabled on S3 Bucket, "
                         + "Now assuming s3 versioning is disable on the bucket", false);

            }

            if (this.bucketName.equalsIgnoreCase(this.authentication.getUsEndpoint())
                || this.bucketName.equalsIgnoreCase(this.authentication.getEuEndpoint())
                || this.queueOnly || versionBucket)
            {
              String[] options =
              {
                "Delete", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Confirmation", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              if (choosed == -1 || choosed == 1)
              {
                showStatus("Deletion has been cancelled", false);
                return;
              }
              if (choosed == 0)
              {
                moveToTrash = false;
              }
            }
            else
            {

              String[] options =
              {
                "Move To Trash", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Delete File(s)", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              // The order of these two checks differs from the other branches but has no effect,
              // because 0 never overlaps -1 or 1.
              if (choosed == 0)
              {
                moveToTrash = true;
              }
              if (choosed == -1 || choosed == 1)
              {
                showStatus("Deletion has been cancelled", false);
                return;
              }

            }
          }
          catch (Exception ex3)
          {
            String trace = LogUtil.getStackTrace(ex3);
            this.app.removeEntry(
              "Exception in deleteObjects: while checking version enability for Selected bucket-" +
              ex3.getMessage() + "  Stacktrace " + trace);
          }
        }

        // The glass pane blocks input on the frame while the queue is set up. The finally block
        // hides it on every way out, including the early returns in the inner try.
        LogUtil.installGlassPane(this.parentFrame);
        LogUtil.setGlassPaneVisible(this.parentFrame, true);
        ObjectPropertyReader objectReader;
        boolean singleFile = false;
        String objectTobeDeleted = null;
        String objectType = "";
        try
        {
          // An empty selection only shows a message. The code still goes on to build a queue.
          if ( selectedObjectsListForDelete != null && selectedObjectsListForDelete.isEmpty())
          {

            showStatus("please select object for delete. ", false);
          }

          // singleFile becomes true only for exactly one entry that is not a folder. An "Unknown"
          // type returns without a message.
          if (selectedObjectsListForDelete != null && !selectedObjectsListForDelete.isEmpty()
              && selectedObjectsListForDelete.size() == 1)
          {


            objectReader = new ObjectPropertyReader(selectedObjectsListForDelete);

            while (objectReader.advance())
            {


              objectTobeDeleted = objectReader.getObjectName();
              objectType = objectReader.getType();


              if (objectType.equalsIgnoreCase("Unknown"))
              {
                return;
              }

              if (!objectType.equalsIgnoreCase("Folder"))
              {
                singleFile = true;
              }

            }


          }

          // A permanent delete always uses the full queue view, never the single-file progress
          // bar.
          if (isPermanentDelete)
          {
            singleFile = false;
          }
          String virtualFolder = "";

          virtualFolder = getVirtualFolderPath();
          // Credentials are asked for only on a permanent delete (not moving to trash). Cancelling
          // the panel ends the call before any queue is created, and the entered credentials are
          // passed on first.
          if (!moveToTrash)
          {
            try
            {
              s3Service = authentication.service;

              org.jets3t.service.c.z bucketVersioning = s3Service.e(this.bucketName);

              boolean mfaDelete = bucketVersioning.b();
              if (queueOnly && mfaDelete)
              {
                MfaDetailsPanel deletePanel = new MfaDetailsPanel();
                deletePanel.setStatusLog(this.app);
                deletePanel.setOwner(this.parentFrame);
                deletePanel.show();
                if (!deletePanel.confirmed)
                {
                  showStatus("Permanent mfa delete get cancelled", false);
                  return;
                }

                g_2.a(deletePanel.getCredentials());

              }
            }
            catch (h_2 ex3)
            {
              // MFA status unavailable: continue without MFA credentials
            }
          }
          OperationType operationType = OperationType.Delete;
          // The returned table carries the keys "QueuePanel", "QueueName" and "ReportFileName". A
          // null table or a missing panel ends the call.
          Hashtable ht = createQueuePanel(isPermanentDelete, false);
          if (ht == null)
          {
            return;
          }
          QueuePanel queuePanel = (QueuePanel) ht.get("QueuePanel");
          String queueName = (String) ht.get("QueueName");
          String reportFileName = (String) ht.get("ReportFileName");
          if (queuePanel == null)
          {
            return;
          }

          if (singleFile)
          {
            queuePanel.openQueue(queueName, false);
          }
          else
          {
            queuePanel.showQueue(queueName);
          }

          // For a single file, progress is shown in the main status bar and combo box, not only in
          // the queue.
          if (singleFile)
          {
            queuePanel.attachProgress(this.progressPanel, this.comboBox,
                "Deleting a file " + objectTobeDeleted);
          }
          queuePanel.active2 = false;
          queuePanel.setQueueTitle(queueName);
          queuePanel.setQueueOnly(this.queueOnly);
          // deleteDirect must fill the queue before processQueue runs it. The permanent path
          // starts nothing here.
          if (isPermanentDelete)
          {
            queuePanel.deletePermanently(this.bucketName, selectedObjectsListForDelete, virtualFolder,
                         queueName, reportFileName, moveToTrash);

          }
          else
          {
            queuePanel.deleteDirect(this.bucketName, selectedObjectsListForDelete, virtualFolder,
                                    queueName, reportFileName, moveToTrash);
            queuePanel.processQueue();
          }
          this.app.setStatus("Exit:Delete object");
          return;

        }
        catch (RuntimeException ex)
        {
          String trace = LogUtil.getStackTrace(ex);
          this.app.removeEntry("Exception in deleteObjects Error-" + ex.getMessage() +
                               "  Stacktrace " + trace);
          return;
        }

      }
      // This point is reached only when no selection map was built.
      ProgressPanelManager progressPanel3 = this.progressPanel;
      progressPanel3.statusBar.getProgressBar().setIndeterminate(false);
      showStatus("Select object(s) for delete. ", false);
      return;

    }
    catch (RuntimeException ex)
    {

      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in deleteObjects Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
    finally
    {
      LogUtil.setGlassPaneVisible(this.parentFrame, false);
    }

  }

  /**
   * Starts an ACL worker for the selected objects after the permission and network checks.
   */
  public final void updateAcl()
  {
    try
    {
      if (this.bucketName == null || this.bucketName.equalsIgnoreCase(""))
      { showSelectBucketMessage();

        return;
      }
      if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectACL))
      {
        showStatus("You do not have Permission for Object ACL ", false);
        return;
      }

      // In queue-only mode, both ObjectACL and VersionACL permission are required.
      if (this.queueOnly && !this.app.isActionAllowed(this.bucketName, S3Operation.VersionACL))
      {
        showStatus("You do not have the permission to update acl on version. ", false);

        return;
      }
      this.app.setStatus("UPDATE OBJECT'S ACCESS CONTROL LIST event is called");

      if (!this.app.checkNetConnection())
      { showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);

        return;
      }


      showStatus("Collecting current Access Control settings. Please wait", false);
      Hashtable objects = buildObjectOperationMap(OperationType.Delete);

      showStatus("Collecting current Access Control settings- Completed", false);

      if (objects == null)
      {
        showStatus("Select any object", false);
        ProgressPanelManager progressPanel3 = this.progressPanel;
        progressPanel3.statusBar.getProgressBar().setIndeterminate(false);
        return;
      }
      ObjectPropertyReader objectReader;
      boolean deleteMarker = false;

      // The delete-marker check runs only for a single selection. Several selected items pass
      // unchecked.
      if (objects != null && objects.size() == 1)
      {
        objectReader = new ObjectPropertyReader(objects);

        while (objectReader.advance())
        {

          objectReader.getObjectName();
          String objectType = objectReader.getType();
          deleteMarker = objectReader.isDeleteMarker();
          if (objectType.equalsIgnoreCase("File") && deleteMarker)
          {

            LogUtil.showErrorDialog(
              this.parentFrame,
              "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ",
              new Dimension(400, 165), "Warning");


            return;
          }
        }
      }

      String virtualFolder = "";
      virtualFolder = getVirtualFolderPath();

      ProgressPanelManager progressPanel3 = this.progressPanel;
      // The bar stays indeterminate with no percentage text while the worker runs.
      progressPanel3.statusBar.getProgressBar().setIndeterminate(true);
      ProgressPanelManager progressPanel4 = this.progressPanel;
      progressPanel4.statusBar.getProgressBar().setStringPainted(false);
      this.app.getChunkSize();
      this.app.flagAi = true;
      this.app.flagAp = false;
      this.app.flagAl = false;
      ObjectAclWorker objectAclWorker = new ObjectAclWorker(this.bucketName, objects,
          virtualFolder,
          this.app.
          deleteGroup);
      objectAclWorker.setLog(this.app);

      objectAclWorker.setParent(this.parentFrame);
      objectAclWorker.setMainWindow(this);
      objectAclWorker.setListener(this.authentication);
      objectAclWorker.setS3Service2(authentication.service);

      objectAclWorker.start();
      this.app.setStatus("Exit:UPDATE OBJECT'S ACCESS CONTROL LIST Event ");

    }
    catch (Exception ex)
    {

      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in updateACL Of ObjectsEvent Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
  }

}
