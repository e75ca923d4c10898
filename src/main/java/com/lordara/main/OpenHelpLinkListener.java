package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Help link: opens the online documentation in the default browser.
 */
final class OpenHelpLinkListener implements ActionListener {

  private UrlGeneratorPanel panel;

  OpenHelpLinkListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    HelpMenuOperations help = new HelpMenuOperations();

    help.setMainWindow(panel.logger);

    help.openOnlineDocumentation();
  }
}
