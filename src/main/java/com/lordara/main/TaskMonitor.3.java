package com.lordara.main;

import com.lordara.util.FormatUtil;
import com.lordara.util.TaskManager;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import org.jdesktop.swingx.JXTable;

   /**
    * Panel that compares and browses two locations side by side, each being
    * either a local folder or an S3 bucket path.
    */
   public class TaskMonitor extends JPanel
   {
      private JToggleButton modeToggle;

      public JButton compareButton=null;
      public JButton compareButton2=null;
      private JButton cancelButton2=null;
      JButton refreshButton=null;
      MainController logger=null;
      JComboBox bucketCombo;
      
      JXTable leftTable=null;
      
      JTextField leftPathField;
      JTextField rightPathField;

      
      String leftBucketName=null;
      String rightBucketName2=null;
      
      
      ThreadGroup upThreadGroup=new ThreadGroup("Up Process");      //$NON-NLS-1$
      
      
      /**
        Reset to false whenever a new compare starts.
      */   
      boolean cancelled=false;
      
      
   /**
       Chooses which of the two compare routines runs.
   */
      boolean compareAll=true;
      
      
TaskManager taskTracker=new TaskManager("");         
      
      
String bucketPrefix=null;
      
      
String objectKey = null;
      
      ProgressPanelManager progress=new ProgressPanelManager();
      
   private void compareFiles()
   {
      // Both start values are set before the try so the finally block can read them whichever step
      // throws.
      long startMillis = 0L;
      Date startDate = null;
      try
      {
         this.logger.logInfo("Comparing files");
         startDate = Calendar.getInstance().getTime();
         startMillis = startDate.getTime();
         showComparerMessage("Click on Compare option", 0);
         this.cancelled = false;
         // Only a single selected row whose third column reads "Folder" is refused; a multi-row
         // selection goes on to compare even if it contains folders.
         if (this.leftTable.getSelectedRowCount() == 1
               && this.leftTable.getValueAt(this.leftTable.getSelectedRow(), 2).toString().equalsIgnoreCase("Folder"))
         {
            showComparerDialogMessage("Select any file(s) to compare files", 0, true);
            return;
         }
         // Turned off again in the finally block, so the bar stops spinning on success and on a
         // runtime exception alike.
         this.progress.statusPanel.getProgressBar().setIndeterminate(true);
         // compareAll picks the routine: true compares by name and size, false by hash.
         if (this.compareAll)
         {
            compareFilesByNameAndSize();
         }
         else
         {
            compareFilesByHash();
         }
         showComparerMessage("Files has been compared ", 0);
         this.logger.logInfo("Files has been compared ");
      }
      catch (RuntimeException e)
      {
         String stackTrace = FormatUtil.stackTrace(e);
         this.logger.logError("Exception while clicking on Compare Files " + e.getMessage() + "Stacktrace " + stackTrace);
      }
      finally
      {
         Date finishDate = Calendar.getInstance().getTime();
         // Milliseconds since startMillis, passed as a double to formatDuration.
         double elapsed = finishDate.getTime() - startMillis;
         String duration = null;
         String caption = null;
         // Kept in its own try so a formatting or logging failure still lets the start and finish
         // logs run and the progress bar reset.
         try
         {
            duration = FormatUtil.formatDuration(elapsed);
            caption = "Total time taken to finish Compare files on selected table items: ";
            this.logger.logInfo(caption + duration);
            showComparerMessage(caption + duration, 0);
         }
         catch (Exception e)
         {
            String stackTrace = FormatUtil.stackTrace(e);
            this.logger.logError("Exception while clicking on Compare Files total time taken " + e.getMessage() + "Stacktrace " + stackTrace);
         }
         this.logger.logInfo("Compare files for selected items was started at:" + startDate);
         this.logger.logInfo("Compare files for selected items was finished at: " + finishDate);
         // caption and duration stay null here if the inner try failed before assigning them.
         this.logger.logInfo(caption + duration);
         this.progress.statusPanel.getProgressBar().setIndeterminate(false);
      }
   }
   
   
   private void exploreFolder(int row, int column)
   {
      // Only one listing at a time, and none while a compare runs; both are looked up by task name
      // in taskTracker.
      if (this.taskTracker.isRunning("Listing"))
      {
         showComparerMessage("Unable to explorer selected folder as listing is already running. Please wait...", 0);
         return;
      }
      if (this.taskTracker.isRunning("Comparing files"))
      {
         showComparerMessage("Unable to explorer selected folder as compare files is running.", 0);
         return;
      }
      // The column argument is not forwarded; the listing task always gets 0.
      ListingTask listingTask = new ListingTask(this, this.taskTracker, "Listing", row, 0);
      this.taskTracker.start(listingTask);
   }
   
   
   private void callUpEvent(boolean isLeft)
   {
      try
      {
         this.logger.logInfo("General comparer class: Enter in callUpEvent()");
         this.logger.showMessage("Clicked on UP button", this.bucketCombo, 0);
         // At most one up process at a time: any live thread in upThreadGroup blocks a new one.
         if (this.upThreadGroup.activeCount() > 0)
         {
            this.logger.showMessage("Up process is already running", this.bucketCombo, 0);
            return;
         }
         new UpProcessThread(this, this.upThreadGroup, "Up Process", isLeft).start();
         this.logger.logInfo("General comparer class: Exit from  callUpEvent()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = FormatUtil.stackTrace(e);
         this.logger.logError("General comparer class: Exception in callUpEvent() " + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }
   
   
   private void setAsRoot()
   {
      try
      {
         if (this.taskTracker.isRunning("Listing"))
         {
            showComparerMessage("Listing is already running, retry after compliting process", 1);
            return;
         }
         this.logger.logInfo("Setting as root");
         // Both bucket names must be set here; each side is handled by its own "Local" or "S3"
         // branch.
         if (this.leftBucketName.equalsIgnoreCase("Local"))
         {
            String path = this.leftPathField.getText().trim();
            // A separator is added only to a non-empty path that lacks one, e.g. "/home/u" with
            // prefix "sub" gives "/home/u/sub" where the separator is "/".
            if (!path.equalsIgnoreCase("") && !path.endsWith(File.separator))
            {
               path = path + File.separator;
            }
            this.leftPathField.setText(path + this.bucketPrefix);
         }
         if (this.rightBucketName2.equalsIgnoreCase("Local"))
         {
            String path = this.rightPathField.getText().trim();
            if (!path.equalsIgnoreCase("") && !path.endsWith(File.separator))
            {
               path = path + File.separator;
            }
            // The right side appends objectKey, while the left side appends bucketPrefix.
            this.rightPathField.setText(path + this.objectKey);
         }
         if (this.rightBucketName2.equalsIgnoreCase("S3"))
         {
            String path = this.rightPathField.getText().trim();
            // S3 paths take the form "bucket:key". With a colon present, a "/" is added unless the
            // key part is empty or already ends in one, e.g. "photos:a" becomes "photos:a/".
            if (path.contains(":"))
            {
               if (!path.endsWith(":") && !path.endsWith("/"))
               {
                  path = path + "/";
               }
            }
            else if (!path.equalsIgnoreCase("") && !path.endsWith(":"))
            {
               path = path + ":";
            }
            String newPath = path + this.objectKey;
            // When the field was empty, the appended value itself becomes the bucket, e.g. "logs"
            // becomes "logs:".
            if (!newPath.equalsIgnoreCase("") && !newPath.contains(":"))
            {
               newPath = newPath + ":";
            }
            this.rightPathField.setText(newPath);
         }
         if (this.leftBucketName.equalsIgnoreCase("S3"))
         {
            String path = this.leftPathField.getText().trim();
            if (path.contains(":"))
            {
               if (!path.endsWith(":") && !path.endsWith("/"))
               {
                  path = path + "/";
               }
            }
            else if (!path.equalsIgnoreCase("") && !path.endsWith(":"))
            {
               path = path + ":";
            }
            String newPath = path + this.bucketPrefix;
            if (!newPath.equalsIgnoreCase("") && !newPath.contains(":"))
            {
               newPath = newPath + ":";
            }
            this.leftPathField.setText(newPath);
         }
         // Refresh starts a new listing; the loop below polls every 100 ms until no "Listing" task
         // remains, and only then are both compare buttons clicked, right one first.
         this.refreshButton.doClick();
         this.logger.logInfo("Set as root done");
         // wait for the new listing before comparing
         while (this.taskTracker.isRunning("Listing"))
         {
            Thread.sleep(100L);
            showComparerMessage("Showing data in table is running ", 0);
         }
         this.compareButton2.doClick();
         this.compareButton.doClick();
      }
      catch (Exception e)
      {
         String stackTrace = FormatUtil.stackTrace(e);
         this.logger.logError("Exception in set As root." + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }
   
   
   private void doubleMouseClickEvent(int row, int column)
   {
      try
      {
         this.logger.logInfo("General comparer class : Enter in doubleMouseClickEvent()");
         this.progress.statusPanel.getProgressBar().setIndeterminate(true);
         String leftPath = null;
         String rightPath = null;
         // Both paths are worked out before either field is changed.
         if (this.leftBucketName != null)
         {
            if (this.leftBucketName.equalsIgnoreCase("LOCAL"))
            {
               leftPath = getLocalPath(row, true);
            }
            else
            {
               leftPath = getS3Path(row, column, true);
            }
         }
         if (this.rightBucketName2 != null)
         {
            if (this.rightBucketName2.equalsIgnoreCase("LOCAL"))
            {
               rightPath = getLocalPath(row, false);
            }
            else
            {
               rightPath = getS3Path(row, column, false);
            }
         }
         if (this.rightBucketName2 != null)
         {
            if (this.rightBucketName2.equalsIgnoreCase("S3"))
            {
               // The new key replaces everything after the first colon, and the bucket before it
               // is kept, e.g. field "photos:2020" with path "2020/jan" gives "photos:2020/jan".
               // With no bucket, the path itself becomes the bucket.
               if (rightPath != null && !rightPath.equalsIgnoreCase(""))
               {
                  String bucket;
                  int colonIndex = this.rightPathField.getText().trim().indexOf(":");
                  if (colonIndex >= 0)
                  {
                     bucket = this.rightPathField.getText().trim().substring(0, colonIndex);
                  }
                  else
                  {
                     bucket = this.rightPathField.getText().trim();
                  }
                  if (bucket.equalsIgnoreCase(""))
                  {
                     this.rightPathField.setText(rightPath + ":");
                  }
                  else
                  {
                     this.rightPathField.setText(bucket + ":" + rightPath);
                  }
               }
            }
            else if (!rightPath.equalsIgnoreCase(""))
            {
               this.rightPathField.setText(rightPath);
            }
         }
         if (this.leftBucketName != null)
         {
            if (this.leftBucketName.equalsIgnoreCase("S3"))
            {
               if (leftPath != null && !leftPath.equalsIgnoreCase(""))
               {
                  String bucket;
                  int colonIndex = this.leftPathField.getText().trim().indexOf(":");
                  if (colonIndex >= 0)
                  {
                     bucket = this.leftPathField.getText().trim().substring(0, colonIndex);
                  }
                  else
                  {
                     bucket = this.leftPathField.getText().trim();
                  }
                  if (bucket.equalsIgnoreCase(""))
                  {
                     this.leftPathField.setText(leftPath + ":");
                  }
                  else
                  {
                     this.leftPathField.setText(bucket + ":" + leftPath);
                  }
               }
            }
            else if (!leftPath.equalsIgnoreCase(""))
            {
               this.leftPathField.setText(leftPath);
            }
         }
         showFolders(leftPath, rightPath);
         // The progress bar is reset here on success and again in the catch block, since there is
         // no finally.
         this.progress.statusPanel.getProgressBar().setIndeterminate(false);
         this.logger.logInfo("General comparer class :Exit from doubleMouseClickEvent()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = FormatUtil.stackTrace(e);
         this.logger.logError("General comparer class: Exception in doubleMouseClickEvent() " + e.getMessage() + "Stacktrace " + stackTrace);
         this.progress.statusPanel.getProgressBar().setIndeterminate(false);
      }
   }
   
   
   private void setRightUp()
   {
      try
      {
         this.logger.logInfo("General comparer class: Enter in setRightUp()");
         // Any right type other than "S3" is treated as a local path; setLeftUp instead tests for
         // "LOCAL" and treats every other type as S3.
         if (this.rightBucketName2.equalsIgnoreCase("S3"))
         {
            if (this.rightPathField.getText().trim() != null && !this.rightPathField.getText().trim().equalsIgnoreCase(""))
            {
               int colonIndex = this.rightPathField.getText().trim().indexOf(":");
               if (colonIndex >= 0)
               {
                  String bucket = this.rightPathField.getText().trim().substring(0, colonIndex);
                  String key = this.rightPathField.getText().trim().substring(colonIndex + 1);
                  if (!key.equalsIgnoreCase(""))
                  {
                     int lastSlash;
                     // A trailing "/" is skipped so the step goes up one level, e.g. "b:a/x/" and
                     // "b:a/x" both become "b:a", and "b:a" becomes "b:".
                     if (key.trim().endsWith("/"))
                     {
                        lastSlash = key.substring(0, key.length() - 1).lastIndexOf("/");
                     }
                     else
                     {
                        lastSlash = key.lastIndexOf('/');
                     }
                     if (lastSlash >= 0)
                     {
                        this.rightPathField.setText(bucket + ":" + key.substring(0, lastSlash));
                     }
                     else
                     {
                        this.rightPathField.setText(bucket + ":");
                     }
                  }
                  else
                  {
                     // Going up from a bucket root such as "b:" clears the field and leaves no
                     // bucket selected. A field without a colon is also cleared.
                     this.rightPathField.setText("");
                  }
               }
               else if (!this.rightPathField.getText().trim().equalsIgnoreCase(""))
               {
                  this.rightPathField.setText("");
               }
            }
         }
         else
         {
            File file;
            if (this.rightPathField.getText().trim() != null && !this.rightPathField.getText().trim().equalsIgnoreCase("")
                  && (file = new File(this.rightPathField.getText().trim())).exists())
            {
               File parentFile = file.getParentFile();
               if (parentFile != null)
               {
                  this.rightPathField.setText(parentFile.getAbsolutePath());
               }
               else
               {
                  this.rightPathField.setText("");
               }
            }
         }
         this.logger.logInfo("General comparer class: Exit from setRightUp()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = FormatUtil.stackTrace(e);
         this.logger.logError("General comparer class: Exception in setRightUp() " + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }
   
   
   private void setLeftUp()
   {
      try
      {
         this.logger.logInfo("General comparer class:Enter in setLeftUp()");
         if (this.leftBucketName.equalsIgnoreCase("LOCAL"))
         {
            File file;
            if (this.leftPathField.getText().trim() != null && !this.leftPathField.getText().trim().equalsIgnoreCase("")
                  && (file = new File(this.leftPathField.getText().trim())).exists())
            {
               File parentFile = file.getParentFile();
               if (parentFile != null)
               {
                  this.leftPathField.setText(parentFile.getAbsolutePath());
               }
               else
               {
                  this.leftPathField.setText("");
               }
            }
         }
         else if (this.leftPathField.getText().trim() != null && !this.leftPathField.getText().trim().equalsIgnoreCase(""))
         {
            int colonIndex = this.leftPathField.getText().trim().indexOf(":");
            if (colonIndex >= 0)
            {
               String bucket = this.leftPathField.getText().trim().substring(0, colonIndex);
               String key = this.leftPathField.getText().trim().substring(colonIndex + 1);
               if (!key.equalsIgnoreCase(""))
               {
                  int lastSlash;
                  if (key.trim().endsWith("/"))
                  {
                     lastSlash = key.substring(0, key.length() - 1).lastIndexOf("/");
                  }
                  else
                  {
                     lastSlash = key.lastIndexOf('/');
                  }
                  if (lastSlash >= 0)
                  {
                     this.leftPathField.setText(bucket + ":" + key.substring(0, lastSlash));
                  }
                  else
                  {
                     this.leftPathField.setText(bucket + ":");
                  }
               }
               else
               {
                  this.leftPathField.setText("");
               }
            }
            else if (!this.leftPathField.getText().equalsIgnoreCase(""))
            {
               this.leftPathField.setText("");
            }
         }
         this.logger.logInfo("General comparer class: Exit from setLeftUp()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = FormatUtil.stackTrace(e);
         this.logger.logError("General comparer class: Exception in setLeftUp() " + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }

}
