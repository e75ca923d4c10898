/*
 * Polls a FileDigester every 200 ms while one upload part is hashed. Each pass updates the queue
 * panel's progress tracker with the bytes read and an animated status naming the part number. The
 * loop ends only when the digester reports finished.
 */
package com.lordara.main;

import java.io.File;

import com.lordara.util.FileDigester;

final class PartChecksumThread extends Thread {

  private FileDigester digester;

  private QueuePanel queuePanel;

  private File file;

  private int partNo;

  private String description;

  PartChecksumThread(final UploadQueueBuilder upQueueBuilder,
      final FileDigester digester2, final QueuePanel queuePanel2,
      final File file2, final int partNumber, final String description2) {
    super();
    digester = digester2;
    queuePanel = queuePanel2;
    file = file2;
    partNo = partNumber;
    description = description2;
  }

  @SuppressWarnings("SleepWhileInLoop")
  @Override
  public final void run() {

    int nols = 0;

    String dot = "";

    // The dot suffix cycles ".", "..", "..." and then restarts at "."; finish is checked before
    // sleeping, so no update follows completion, and an interrupted sleep is ignored.
    while (true) {

      if (nols == 3) {
        nols = 0;
        dot = "";
      }

      nols++;
      dot += ".";

      if (digester.isFinished()) {
        return;
      }

      try {
        sleep(200);
      } catch (final Exception ex) {

      }

      queuePanel.progressTracker.setFileInfo(file.getAbsolutePath(),
          "Calculating checksum Part - " + partNo + dot, description, false);
      queuePanel.progressTracker.updateProgress((int) digester.getReadCount(),
          "- (Calculating checksum Part - " + partNo + ") ");
    }

  }
}
