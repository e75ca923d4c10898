/*
 * Shows a titled, fixed-size panel with a text field for a default object and a small help button
 * beside it. Clicking the button hands the panel to HelpClickListener, which reads and replaces
 * helpTip and reports errors through owner, so both fields stay package-visible.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.java.balloontip.BalloonTip;

public class DefaultObjectPanel extends JPanel {
	 /**
	  * Last balloon shown for this panel; null until the first help click.
	  */
	 BalloonTip helpTip=null;
	
	 MainController owner=null;
	 public DefaultObjectPanel(MainController c){
		owner=c;
		
		objectField = new JTextField();
		helpButton = new JButton();
		
		setBorder(BorderFactory.createTitledBorder(" Default Object for distribution "));

		// Maximum, minimum and preferred sizes are all equal, so the layout keeps the panel at 380
		// by 60.
		setMaximumSize(new Dimension(380, 60));
		setMinimumSize(new Dimension(380, 60));
		setPreferredSize(new Dimension(380, 60));

		setLayout(new java.awt.GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // weightx 1 gives the text field all spare width, since the button's constraints keep the
        // default weight of 0.
        gridBagConstraints.weightx=1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(objectField, gridBagConstraints);
	        
		
		
		helpButton.setBorder(null);
		helpButton.setMaximumSize(new java.awt.Dimension(20, 20));
		helpButton.setMinimumSize(new java.awt.Dimension(20, 20));
		helpButton.setPreferredSize(new java.awt.Dimension(20, 20));
		helpButton.addActionListener(new HelpClickListener(this));

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        add(helpButton, gridBagConstraints2);
		helpButton.setIcon(new javax.swing.ImageIcon(DefaultObjectPanel.class.getResource("/images/help.png")));
	}
	JButton helpButton;
	 public JTextField objectField;
	
}
