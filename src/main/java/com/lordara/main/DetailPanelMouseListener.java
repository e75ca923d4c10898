package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the list side of the distribution window, outside the distribution table's rows,
 * empties the detail table and moves the divider to the full width, as the Refresh button does,
 * so no details stay on show for a distribution that is no longer chosen.
 */
final class DetailPanelMouseListener extends MouseAdapter {
  private DistributionDetailPanel owner;

  DetailPanelMouseListener(DistributionDetailPanel distributionDetailPanel) {
    owner = distributionDetailPanel;
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
    owner.clearTable();
    owner.resizeDivider();
  }
}
