/*
 * Opens the comparison's result folder or one of its four report files when a node of the result
 * tree is double-clicked. The node's label selects the path, which is shown on the progress panel
 * as a file URI and passed to BareBonesBrowserLaunch; a failure to open it is logged.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

//Listen to clicks on tree and show appropriate contents.
final class ResultTreeMouseListener implements java.awt.event.MouseListener {
	private ComparerTree tree;
	private String resultPath;
	/**
	 * Used only for its progress and log fields, which are package-visible.
	 */
	private FolderComparer instance;

	ResultTreeMouseListener(FolderComparer fullObj, ComparerTree jt, String path) {
		instance = fullObj;
		tree = jt;
		resultPath = path;
	}
	public final void mouseClicked(java.awt.event.MouseEvent e) {
		// Single clicks are ignored; only a click count of exactly 2 opens anything.
		if (e.getClickCount() != 2)
			return;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();
		String href = null;
		if (node != null) {
			String data = node.toString();
			if (data.equalsIgnoreCase("Comparer Result")) {
				href = resultPath;
			}
			// The checks are not exclusive and later ones win. "UnMatched Files" also contains
			// "Matched Files", so a label such as "UnMatched Files: 4" first selects
			// Matched_Files.txt and then UnMatched_File.txt.
			if (data.contains("Matched Files")) {
				href = resultPath + File.separator + "Matched_Files.txt";
			}
			if (data.contains("UnMatched Files")) {
				href = resultPath + File.separator + "UnMatched_File.txt";
			}
			if (data.contains("Only on left side")) {
				href = resultPath + File.separator + "Files_Only_On_Left_Side.txt";
			}
			if (data.contains("Only on right side")) {
				href = resultPath + File.separator + "Files_Only_On_Right_Side.txt";
			}

			try {
				instance.progress.showComparerMessage(
						new File(href).toURI().toString(), 0);
				BareBonesBrowserLaunch.openURL(new File(href).toURI().toString());
			} catch (Exception ex) {
				instance.log.setStatus( "Exception caught while opening the file "
						+ href + " Stacktrace: "+ ex.getMessage());
			}

		}
	}
	public final void mousePressed(java.awt.event.MouseEvent e) {
	}
	public final void mouseReleased(java.awt.event.MouseEvent e) {
	}
	public final void mouseEntered(java.awt.event.MouseEvent e) {
	}
	public final void mouseExited(java.awt.event.MouseEvent e) {
	}
}
