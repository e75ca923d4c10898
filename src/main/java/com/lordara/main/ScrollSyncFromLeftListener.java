/*
 * Keeps vertical scrolling in step. Whenever the left scroll bar changes, the right and result
 * panes are set to the same value, so rows with the same index stay side by side.
 */
package com.lordara.main;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollSyncFromLeftListener implements AdjustmentListener {
	private ComparisonPanel owner;
	
	ScrollSyncFromLeftListener(ComparisonPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void adjustmentValueChanged(AdjustmentEvent e) {
		owner.rightScroll.getVerticalScrollBar().setValue(owner.leftScroll.getVerticalScrollBar().getValue());
		owner.resultScroll.getVerticalScrollBar().setValue(owner.leftScroll.getVerticalScrollBar().getValue());
	}

}
