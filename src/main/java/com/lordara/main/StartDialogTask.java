/*
 * A Runnable wrapper that calls startDialog on the given ProgressDialog when it runs, for example
 * after SwingUtilities.invokeLater.
 */
package com.lordara.main;

final class StartDialogTask implements Runnable {

  private String text, subtitle;
  private ProgressDialog dialog;

  StartDialogTask(ProgressDialog dialog, String text, String subtitle) {
        this.dialog = dialog;
        this.text = text;
        this.subtitle = subtitle;
  }

  @Override
  public final void run() {
        dialog.startDialog();
  }
}
