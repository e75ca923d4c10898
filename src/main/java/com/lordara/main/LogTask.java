/*
 * When run, passes the key, value and level captured at construction to updateDialog on the
 * owner's progressDialog, on whichever thread runs it.
 */
package com.lordara.main;

final class LogTask implements Runnable {

  private String key;
  private String value;
  private int level;
  private DeleteProgressListener owner;

  LogTask(DeleteProgressListener owner, String key, String value, int level) {
    this.owner = owner;
    this.key = key;
    this.value = value;
    this.level = level;
  }

  @Override
  public final void run() {
    owner.progressDialog.updateDialog(key, value, level);
  }
}
