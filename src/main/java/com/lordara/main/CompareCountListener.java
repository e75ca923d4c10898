/*
 * Shows the panel's shared tree in a modal dialog titled "Comparer", sized 300 by 300 and placed
 * at the point LogUtil computes for that size. Before the dialog blocks, it starts a
 * CountTipThread for a balloon tip and registers a CountWindowListener that reports the close. A
 * failure while centering is logged and the dialog still opens; any other exception is logged.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

final class CompareCountListener implements ActionListener {
	final ComparisonPanel owner;
	
	CompareCountListener(ComparisonPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final  void actionPerformed(ActionEvent e) {
		owner.showMessage("Comparison count is being displayed",0);
		try {
			JPanel panel=new JPanel();
			panel.setLayout(new GridBagLayout());
			// The shared tree is wrapped in a new scroll pane, so each run moves it out of its
			// previous parent and into this dialog.
			JScrollPane treeView=new JScrollPane(owner.tree);
			owner.tree.setMaximumSize(new Dimension(50,50));
			owner.tree.setMinimumSize(new Dimension(100,100));
			owner.tree.setPreferredSize(new Dimension(100,100));
			treeView.setBorder(BorderFactory.createTitledBorder("Comparer Contents"));
			owner.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
			treeView.setMinimumSize(new Dimension(50,50));
			treeView.setPreferredSize(new Dimension(100,100));
			treeView.setPreferredSize(new Dimension(100,100));
			GridBagConstraints c=new GridBagConstraints();
			c.weightx=1.0;
			c.weighty=1.0;
			c.fill=GridBagConstraints.BOTH;
			panel.add(treeView,c);
			// The parent window is cast to JFrame, so a window of any other type throws
			// ClassCastException, which the outer handler logs.
			JFrame frame= (JFrame)LogUtil.findParentWindow(owner.countButton.getParent());
			JDialog dialog = new JDialog(frame);
			dialog.setModal(true);
			dialog.setTitle("Comparer");
			dialog.add(panel,BorderLayout.CENTER);
			dialog.setMinimumSize(new Dimension(300,300));
			dialog.setPreferredSize(new Dimension(300,300));
			dialog.setPreferredSize(new Dimension(300,300));
			dialog.pack();
			try {
				LogUtil.computeCenterLocation(dialog.getWidth(),dialog.getHeight());
			} catch(Exception ex) {
				String stackTrace=LogUtil.stackTraceToString(ex);
				owner.logger.error("ComparerGUI class: Exception while centralize the dialog in menuCompareContentsEvent() "+ex.getMessage()+"Stacktrace "+stackTrace);
			}
			// The position is read from LogUtil.centerX and centerY even when the centering call
			// above failed.
			dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			dialog.setModal(true);
			// The tip thread starts before setVisible, because on a modal dialog setVisible blocks
			// this handler until the dialog closes.
			Thread t=new CountTipThread(this);
			t.start();
			dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// The listener is added before setVisible, which on this modal dialog returns only
			// after the dialog has been closed.
			dialog.addWindowListener(new CountWindowListener(this));
			dialog.setVisible(true);
			
		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			owner.logger.error(" Exception while action on Count- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}

}
