package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls showAddPermission with the given panel for every action event, whatever its source.
 */
final class SnsAddPermissionButtonListener implements ActionListener
{

  private SnsTopicPanel panel;

  SnsAddPermissionButtonListener(SnsTopicPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    SnsTopicPanel.showAddPermission(panel);
  }
}
