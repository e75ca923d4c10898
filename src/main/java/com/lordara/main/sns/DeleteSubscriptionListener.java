package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls showRemovePermission with the given panel for every action event, whatever its source.
 */
final class DeleteSubscriptionListener implements ActionListener
{
  private SnsTopicPanel panel;

  DeleteSubscriptionListener(SnsTopicPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    SnsTopicPanel.showRemovePermission(panel);
  }
}
