/*
 * Read-only, scrollable styled text pane that shows a plain text part followed by one clickable
 * link. setText and setLink each clear the pane and call render, which inserts both stored strings
 * again, so after both calls the pane holds the text, a space and the link. LinkClickListener and
 * LinkCursorListener read the package-visible textPane and document fields to find what lies under
 * the mouse.
 */
package net.solrovex.logging;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public final class LinkTextPanel extends JPanel {

	JTextPane textPane ;
	StyledDocument document ;
	private String text = null ;
	private String link = null ;
	private JScrollPane scrollPane = null ;
	
	public LinkTextPanel() {
		this.getParent();
		try {
			this.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			textPane = new JTextPane() ;
			textPane.addMouseListener(new LinkClickListener(this)) ;
			textPane.addMouseMotionListener(new LinkCursorListener(this)) ;
			textPane.setEditable(false) ;
			scrollPane = new JScrollPane() ;
			scrollPane.setViewportView(textPane) ;
			textPane.setText("") ;
			textPane.setFont(new Font("Verdana", Font.PLAIN, 12));
			
			// Taken from the pane so that viewToModel offsets in the listeners refer to this same
			// document.
			document = textPane.getStyledDocument() ;

			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.weighty = 1.0D;
			this.add(scrollPane, gridBagConstraints);
			
		} catch(Exception e) {
			
		}
		
	}

	/**
	 * Walks the parents recursively and returns the first JDialog or JFrame, or null when the
	 * chain ends without one.
	 */
	public static synchronized Container findWindowAncestor(Container container) {
		if(container != null) {
			if(container instanceof JDialog) {
				return container;
			} else if(container instanceof JFrame) {
				return container;
			} else {
				return findWindowAncestor(container.getParent());
			}
		} else {
			return null;
		}
	}
	
	// the flag is ignored; the panel is always made transparent
	public final void setTransparent(boolean opaque) {
		scrollPane.setBorder(null);
		textPane.setOpaque(false);
		this.setOpaque(false);
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
	}
	
	private void render() {
		try {
			Style defaultStyle = StyleContext.getDefaultStyleContext().getStyle("default");
			// Each call builds the link style with a new LinkAction for the current link value,
			// stored under "linkact" for LinkClickListener.
			Style linkStyle = document.addStyle("regularBlue", defaultStyle);
			StyleConstants.setForeground(linkStyle, Color.BLUE);
			StyleConstants.setUnderline(linkStyle, true) ;
			linkStyle.addAttribute("linkact", new LinkAction(this, link)) ;
			Style regularBlack = document.addStyle("regularBlack", defaultStyle);
			StyleConstants.setForeground(regularBlack, Color.BLACK);
			Style boldStyle = document.addStyle("bold", defaultStyle);
			StyleConstants.setBold(boldStyle, true) ;
			StyleConstants.setForeground(boldStyle, Color.GRAY);
			
			// Appends in order at the end: the text in black, one gray bold space, then the link
			// in blue underline.
			document.insertString(document.getLength(), text, regularBlack);
			document.insertString(document.getLength(), " ", boldStyle);
			document.insertString(document.getLength(), link, linkStyle);
			// Scrolls back to the top after inserting.
			textPane.setCaretPosition(0) ;
			
		} catch(Exception e) {
		}
	}


	@Override
	public final void setPreferredSize(Dimension size) {
		// Sizes the inner text pane rather than this panel, so the scroll pane's view gets the
		// requested size.
		textPane.setPreferredSize(size);
	}

	public final void setText(String text) {
		textPane.setText("") ;
		// The text is trimmed, while setLink stores the link as given.
		this.text = text.trim() ;
		render();
	}
	public final void setLink(String link) {
		textPane.setText("") ;
		this.link = link ;
		render();
	}
}
