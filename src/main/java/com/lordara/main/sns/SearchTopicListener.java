package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls showConfirmSubscription with the given panel for every action event, whatever its source.
 */
final class SearchTopicListener implements ActionListener
{
  private SnsTopicPanel panel;

  SearchTopicListener(SnsTopicPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    SnsTopicPanel.showConfirmSubscription(panel);
  }
}
