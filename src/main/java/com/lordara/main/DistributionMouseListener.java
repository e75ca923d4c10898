package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * This a mouse listener class for all the mouse events in S3DistributionPanel
 */
final class DistributionMouseListener implements MouseListener {
	private DistributionManager panel = null;

	/**
	 * Instantiates a new s3 distribution mouse listener.
	 *
	 * @param sdp an instance of S3DistributionPanel
	 */
	DistributionMouseListener(DistributionManager sdp) {
		this.panel = sdp;
	}

	/**
	 * Mouse pressed.
	 *
	 * @param e the MouseEvent
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		// Popup handling appears in both press and release because platforms differ on which event
		// is the popup trigger.
		Point p = e.getPoint();
		int rowIndex = panel.distributionTable.rowAtPoint(p);
		panel.distributionTable.columnAtPoint(p);
		// Column 8 holds the distribution type; rowAtPoint returns -1 when the press misses every
		// row.
		String distributionType = rowIndex != -1 ? panel.distributionTable.getStringAt(rowIndex, 8) : null;

// get distribution objects available in the table and trigger that update
		TableModel model = panel.distributionTable.getModel();
		
		// The model must be a DefaultTableModel for this cast; findColumn returns -1 when there is
		// no such column, which skips the tree view update.
		int distributionObjcolumnIndex = ((DefaultTableModel)model).findColumn("DistributionObject");
		if(distributionObjcolumnIndex != -1 && rowIndex != -1) {
			Object obj = panel.distributionTable.getValueAt(rowIndex, distributionObjcolumnIndex);
			if(obj instanceof org.jets3t.service.c.a.d) {
				panel.bucketTreeView.setDistribution((org.jets3t.service.c.a.d)obj);
			}
		}

		if (rowIndex != -1) {
			if (e.isPopupTrigger()) {
				// The column 2 value and the column 1 bucket list are stored on the panel for the
				// popup menu actions.
				panel.copyText = panel.distributionTable.getStringAt(rowIndex, 2);
				panel.bucketNames = (Vector) panel.distributionTable.getValueAt(rowIndex, 1);
				// Streaming distributions get no invalidation list item; origin details stay
				// enabled for every type.
				if (distributionType != null && distributionType.equalsIgnoreCase("STREAMING")) {
					panel.originDetailsItem.setEnabled(true);
					panel.invalidationListItem.setEnabled(false);
				} else {
					panel.originDetailsItem.setEnabled(true);
					panel.invalidationListItem.setEnabled(true);						
				}
				panel.popupMenu.show(e.getComponent(), e.getX(), e.getY());
				panel.popupMenu.setVisible(true);
			}

			boolean isStreaming = false;
			if (distributionType != null) {
				isStreaming = distributionType.equalsIgnoreCase("STREAMING");
			}
			// Runs on every press over a row, whether or not it opened the popup.
			panel.setValuesToUI(true);
		}
	}

	/**
	 * Mouse released.
	 *
	 * @param e the MouseEvent
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		// Same popup handling as mousePressed, without the tree view update or setValuesToUI.
		Point p = e.getPoint();
		int rowIndex = panel.distributionTable.rowAtPoint(p);
		panel.distributionTable.columnAtPoint(p);
		String distributionType = rowIndex != -1 ? panel.distributionTable.getStringAt(rowIndex, 8) : null;
		if (rowIndex != -1) {
			if (e.isPopupTrigger()) {
				panel.copyText = panel.distributionTable.getStringAt(rowIndex, 2);
				panel.bucketNames = (Vector) panel.distributionTable.getValueAt(rowIndex, 1);
				if (distributionType != null && distributionType.equalsIgnoreCase("STREAMING")) {
					panel.originDetailsItem.setEnabled(true);
					panel.invalidationListItem.setEnabled(false);
				} else {
					panel.originDetailsItem.setEnabled(true);
					panel.invalidationListItem.setEnabled(true);						
				}
				panel.popupMenu.show(e.getComponent(), e.getX(), e.getY());
				panel.popupMenu.setVisible(true);
			}
		}
	}

	/**
	 * Mouse clicked.
	 *
	 * @param e the MouseEvent
	 */
	@Override
	public final void mouseClicked(MouseEvent e) {
	}

	/**
	 * Mouse entered.
	 *
	 * @param e the MouseEvent
	 */
	@Override
	public final void mouseEntered(MouseEvent e) {
	}

	/**
	 * Mouse exited.
	 *
	 * @param e the MouseEvent
	 */
	@Override
	public final void mouseExited(MouseEvent e) {
	}

}
