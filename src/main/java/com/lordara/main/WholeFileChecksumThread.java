/*
 * Polls a FileDigester once a second while a whole file is hashed. Each pass sends the bytes read
 * and an animated status to the queue panel's progress tracker, until the digester reports
 * finished.
 */
package com.lordara.main;

import java.io.File;

import com.lordara.util.FileDigester;

final class WholeFileChecksumThread extends Thread {

  private QueuePanel queuePanel;

  private FileDigester digester;

  private File file;

  private String description;

  WholeFileChecksumThread(final UploadQueueBuilder uploadQueueBuilder,
      final QueuePanel queuePanel2, final FileDigester digester2,
      final File fileList, final String description2) {
    super();
    queuePanel = queuePanel2;
    digester = digester2;
    file = fileList;
    description = description2;
  }

  @SuppressWarnings("SleepWhileInLoop")
  @Override
  public final void run() {

    int c = 0;

    String dot = "";

    // Progress is shown before the finish check, so at least one update always appears; the suffix
    // shown runs "", ".", "..", "..." and then ".", "..", "..." again.
    while (true) {

      queuePanel.progressTracker.updateProgress((int) digester.getReadCount(),
          " - (Calculating checksum for whole file).");
      queuePanel.progressTracker.setFileInfo(file.getAbsolutePath(),
          "Calculating checksum for whole file" + dot, description, false);

      if (c == 3) {
        c = 0;
        dot = "";
      }

      c++;
      dot += ".";

      if (digester.isFinished()) {

        return;
      }

      try {
        sleep(1000);
      } catch (final Exception ex) {

      }
    }

  }
}
