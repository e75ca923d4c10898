/*
 * Bordered panel that shows a caption and a bold title above a scrollable column of messages, with
 * OK and Cancel buttons right-aligned below, both hidden at first. addMessage splits each message
 * at "http" into plain labels and LinkTextPanel rows with clickable links, and adds every row to
 * contentPanel. It keeps a running contentHeight and sizes the scroll pane to at most 400 by 250
 * pixels, shrinking the height to fit short content. The OK button's CloseListener disposes the
 * enclosing dialog, which is why okButton is package-visible.
 */
package net.solrovex.logging;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class MessagePanel extends JPanel {

	private int maxWidth=400;
	/**
	 * Upper bound on the scroll pane height; addMessage lowers it to contentHeight when the
	 * content is shorter, and it never grows again.
	 */
	private int maxHeight=250;
	/**
	 * Sum of the row heights from every addMessage call on this panel.
	 */
	private int contentHeight=0;
	private JButton cancelButton ;
	JButton okButton ;
	private JPanel buttonPanel ;
	private JScrollPane scrollPane ;
	private JLabel captionLabel ;
	private JLabel titleLabel ;
	private JPanel contentPanel ;

	public MessagePanel(Window dialog) {
		captionLabel = new JLabel() ;
		titleLabel = new JLabel() ;

		scrollPane = new JScrollPane() ;
		contentPanel = new JPanel() ;

		buttonPanel = new JPanel() ;
		okButton = new JButton() ;
		cancelButton = new JButton() ;
		setBorder(javax.swing.BorderFactory.createTitledBorder("")) ;
		setLayout(new GridBagLayout()) ;

		
		captionLabel.setFont(new Font("Verdana", Font.PLAIN, 11));
		GridBagConstraints gridBagConstraints = new GridBagConstraints() ;
		gridBagConstraints.anchor = GridBagConstraints.WEST ;
		gridBagConstraints.insets = new Insets(4,4,4,4) ;
		add(captionLabel, gridBagConstraints) ;
		
		titleLabel.setFont(new Font("Verdana", Font.BOLD, 11));
		gridBagConstraints = new GridBagConstraints() ;
		// The title ends the first row and the scroll pane starts a new one.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER ;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL ;
		gridBagConstraints.weightx = 1.0 ;
		gridBagConstraints.insets = new Insets(4,4,4,4) ;
		add(titleLabel, gridBagConstraints) ;

		scrollPane.setBorder(null) ;
		contentPanel.setOpaque(false) ;
		contentPanel.setLayout(new GridBagLayout()) ;
		scrollPane.setViewportView(contentPanel) ;
		gridBagConstraints = new GridBagConstraints() ;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER ;

		gridBagConstraints.fill = GridBagConstraints.BOTH ;
		gridBagConstraints.weightx = 1.0 ;
		gridBagConstraints.weighty = 1.0 ;
		gridBagConstraints.insets = new Insets(4,4,4,4) ;

		add(scrollPane, gridBagConstraints) ;


		buttonPanel.setLayout(new GridBagLayout()) ;
		okButton.setText("OK") ;
		okButton.setMaximumSize(new Dimension(75, 25));
		okButton.setMinimumSize(new Dimension(75, 25));
		okButton.setPreferredSize(new Dimension(75, 25));

		gridBagConstraints = new GridBagConstraints() ;
		gridBagConstraints.fill = GridBagConstraints.BOTH ;
		gridBagConstraints.insets = new Insets(4,4,4,4) ;
		buttonPanel.add(okButton, gridBagConstraints) ;

		cancelButton.setText("Cancel") ;
		cancelButton.setMaximumSize(new Dimension(75, 25));
		cancelButton.setMinimumSize(new Dimension(75, 25));
		cancelButton.setPreferredSize(new Dimension(75, 25));
		gridBagConstraints = new GridBagConstraints() ;
		gridBagConstraints.fill = GridBagConstraints.BOTH ;
		gridBagConstraints.insets = new Insets(4,4,4,4) ;
		buttonPanel.add(cancelButton, gridBagConstraints) ;
		
		gridBagConstraints = new GridBagConstraints() ;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER ;
		gridBagConstraints.anchor = GridBagConstraints.EAST ;
		gridBagConstraints.insets = new Insets(4,4,4,4) ;
		add(buttonPanel, gridBagConstraints) ;
		cancelButton.setVisible(false) ;
		okButton.setVisible(false) ;
		okButton.addActionListener(new CloseListener(this)) ;
	}

	public final void addMessage(String text) {
		
		// A null message becomes empty, so the loop below adds no rows.
		if (text == null) {
			text = "" ;
		}
		String remaining = text ;
		GridBagConstraints newConstraint = new GridBagConstraints() ;
		newConstraint.fill = GridBagConstraints.BOTH ;
		newConstraint.gridheight = 1 ;
		newConstraint.gridwidth = GridBagConstraints.REMAINDER ;
		newConstraint.weightx = 1.0 ;
		newConstraint.weighty = 1.0 ;
		newConstraint.anchor = GridBagConstraints.NORTHWEST ;
		
		// Each pass either empties remaining or cuts it at a space found at least four characters
		// into a string that starts with "http", so the loop always ends.
		while (!remaining.isEmpty()) {
			int index = remaining.indexOf("http");
			if (index != -1) {
				LinkTextPanel linkTextPanel = new LinkTextPanel();
				linkTextPanel.setTransparent(false);
				String firstString = remaining.substring(0, index);
				String latterString = remaining.substring(index);
				// Text before the link is set only when it is not blank, so a message that starts
				// with a URL shows just the link.
				if (!firstString.trim().equalsIgnoreCase("")) {
					linkTextPanel.setText(remaining.substring(0, index));
				}	
					
				// The link runs up to the first space, and that space stays at the start of
				// remaining.
				index = latterString.indexOf(" ") ;
				linkTextPanel.setFocusable(false);
				if (index != -1) {
					linkTextPanel.setLink(latterString.substring(0, index));
					remaining = latterString.substring(index);
				} else {
					linkTextPanel.setLink(latterString.substring(0));
					remaining = "" ;
				}
				contentPanel.add(linkTextPanel, newConstraint);
				// Validating first lays the row out, so getHeight below returns its laid-out
				// height rather than zero.
				contentPanel.validate();
				// Each link row adds its height plus 60 pixels; label rows add their preferred height.
				contentHeight += linkTextPanel.getHeight()+60;
				
			} else {
			JLabel label = new JLabel() ;
			label.setText(new StringBuilder("<html>").append(remaining).append("</html>").toString()) ;
			contentPanel.add(label, newConstraint) ;
			contentHeight += label.getPreferredSize().height;
			remaining = "" ;
			}
		}
		// Example: two label rows of 16 pixels give a contentHeight of 32, so maxHeight becomes 32
		// and the scroll pane is 400 by 32.
		if(contentHeight < maxHeight) {
			maxHeight=contentHeight;
		}
		scrollPane.setMaximumSize(new Dimension(maxWidth, maxHeight));
		scrollPane.setPreferredSize(new Dimension(maxWidth, maxHeight));
		// contentPanel gets the full content height, so the scroll pane scrolls when the content
		// is taller than maxHeight.
		contentPanel.setPreferredSize(new Dimension(maxWidth, contentHeight));
		validate() ;
	}
}
