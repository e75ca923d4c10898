/*
 * Mirror of the left-side listener: a change on the right scroll bar is copied to the left and
 * result panes. Setting a bar to its current value fires no further event, so the two listeners do
 * not loop.
 */
package com.lordara.main;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollSyncFromRightListener implements AdjustmentListener {
	private ComparisonPanel owner;
	
	ScrollSyncFromRightListener(ComparisonPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void adjustmentValueChanged(AdjustmentEvent e) {
		owner.leftScroll.getVerticalScrollBar().setValue(owner.rightScroll.getVerticalScrollBar().getValue());
		owner.resultScroll.getVerticalScrollBar().setValue(owner.rightScroll.getVerticalScrollBar().getValue());
	}

}
