package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import com.lordara.util.LogUtil;

/**
 * This a key listener class for KeyTypes events in S3DistributionPanel
 */
final class DistributionKeyListener implements KeyListener {
	/**
	 * Only keyPressed acts; keyTyped and keyReleased do nothing.
	 */
	private DistributionManager panel = null;

	/**
	 * Object of this Class with instance of S3DistributionPanel
	 *
	 * @param sdp an instance of S3DistributionPanel
	 */
	DistributionKeyListener(DistributionManager sdp) {
		super();
		this.panel = sdp;
	}

	/**
	 * Key typed.
	 *
	 * @param e the KeyEvent
	 */
	@Override
	public final void keyTyped(KeyEvent e) {
	}

	/**
	 * Key pressed.
	 *
	 * @param e the KeyEvent
	 */
	@Override
	public final void keyPressed(KeyEvent e) {
		try {
			// The typed character is searched for in column 1 of the distribution table.
			LogUtil.searchTableByCharInColumn(e.getKeyChar(),
					panel.distributionTable,
					1, false);
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			panel.mainWindow.logError("Exception in keypressed distribution panel"
					+ ex.getMessage() + "Stacktrace " + stackTrace);
		}
	}

	/**
	 * Key released.
	 *
	 * @param e the KeyEvent
	 */
	@Override
	public final void keyReleased(KeyEvent e) {
	}

}
