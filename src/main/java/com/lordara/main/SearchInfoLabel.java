package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;

import com.lordara.main.ColoredTextPane;

/*
 * If user  search for some object,  SearchInfoLabel gives the information about what user searched for.
 * Its color-codes prefix and delimiter values and also indicates search result count. 
 * It also provides the button to switch back to normal listing.
 */
public final class SearchInfoLabel extends ColoredTextPane implements ExplorerCallback{

	private int width = 80;
	private MainController logger5 = null;
	private JButton refreshButton = null;

	/**
	 * Display search info for prefix, delimiter, number of item found.
	 */
	SearchInfoLabel() {
		setOpaque(false);
		setEditable(false);

		// Height is fixed at 24; width 80 is also the limit for the truncation test in showResult.
		Dimension dimension = new Dimension(this.width, 24);
		setSize(dimension);
		setMinimumSize(dimension);
		setVisible(false);
	}
	
	/**
	 * Resets the width; the given value is ignored.
	 */
	public final void setWidth(int width) {
		this.width=80;
	}

	/**
	 * Sets the logger.
	 *
	 * @param logger the new logger
	 */
	public final void setLogger(MainController logger) {
		this.logger5 = logger;
	}

	/**
	 * Appends the text in the color, bold or plain (ColoredTextPane.appendColorStyled).
	 */
	private void appendBoldableText(String text, Color color, boolean bold) {
		appendColorStyled(text, color, bold);
	}

	/**
	 * Sets the refresh button.
	 *
	 * @param refreshButton the new refresh button
	 */
	public final void setRefreshButton(JButton refreshButton) {
		this.refreshButton = refreshButton;
	}

	/**
	 * Display result for object search.
	 */
	@Override
	public final void showResult(boolean showInProgress, String prefix,String delimiter, int count) {
		try {
			boolean truncated = false;
			logger5.setStatus("Showing Search info message");
			// Refresh is called and no search is there or done.
			if ((prefix == null || prefix.equalsIgnoreCase(""))	&& (delimiter == null || delimiter.equalsIgnoreCase(""))) {
				setText("");
				setToolTipText("");
				setVisible(false);
				return;
			}
			// Nulls become empty so the length sum and substrings below cannot throw.
			if (prefix == null) {
				prefix = "";
			}
			if (delimiter == null) {
				delimiter = "";
			}
			try {
				// The delimiter counts twice. Example: a 7-char prefix and 1-char delimiter give
				// 47+7+1+1=56, within 80, so both show in full; a 40-char prefix gives 89 and
				// truncates.
				int totallength = 47 + prefix.length() + delimiter.length()	+ delimiter.length();
				if (totallength > this.width) {
					truncated = true;
				}
				setVisible(true);
				setText("");
				if (showInProgress) {
					setToolTipText("Searching for prefix: " + prefix + " and Delimiter: " + delimiter);
					appendBoldableText("Searching for prefix: ", Color.blue,false);
				} else {
					setToolTipText("Searched for prefix: " + prefix + " and Delimiter: " + delimiter + " and Count: "+ count);
					appendBoldableText("Searched for prefix: ", Color.blue,false);
				}
				if (truncated) {
					// Truncated text keeps at most three characters plus "..."; values of three or
					// fewer stay whole but still get the marker.
					if (prefix.length() > 3) {
						appendBoldableText((prefix.substring(0, 3) + "..."),Color.black,true);
					} else {
						String newprefix = prefix.substring(0, prefix.length()) + "...";
						appendBoldableText(newprefix, Color.black,true);
					}
				} else {
					appendBoldableText(prefix, Color.black,true);
				}
				appendBoldableText(" Delimiter: ", Color.blue,false);

				if (truncated) {
					if (delimiter.length() > 3) {
						String newdelimiter = delimiter.substring(0, 3) + "...";
						appendBoldableText(newdelimiter,Color.black,true);
					} else {
						String newdelimiter = delimiter.substring(0,delimiter.length())	+ "...";
						appendBoldableText(newdelimiter, Color.black,true);
					}
				} else {
					appendBoldableText(delimiter,Color.black,true);
				}
				if (!showInProgress) {
					appendBoldableText(" Item Found: ", Color.blue,false);
					appendBoldableText(String.valueOf(count), Color.black,true);
				}
				logger5.setStatus("Shown Search info message ");
			} catch (Exception e) {
				logger5.removeEntry("Exception while showing Search Info-1"	+ e.toString());
			}
			return;
		} catch (Exception ex) {
			logger5.removeEntry("Exception while showing Search Info-1"	+ ex.toString());
			return;
		}
	}

	/**
	 * Clears and hides the label and the refresh button; if no button was set, the exception is
	 * only logged.
	 */
	@Override
	public final void updateIndexLink() {
		try{
		this.setText("");
		this.setVisible(false);
		this.setToolTipText("");
		refreshButton.setVisible(false);
		}catch(Exception ex){
			logger5.removeEntry("Exception while showing Search Info-2"	+ ex.toString());
		}
	}

	/**
	 * Only null hides the label; any other path, even empty, is shown in blue and as tooltip.
	 */
	@Override
	public final void normalizeRedirectPath(String path) {
		// No path given.
		if (path == null) {
			setText("");
			setToolTipText("");
			setVisible(false);
			return;
		}
		this.setText("");
		this.appendBoldableText(path,Color.BLUE,false);
		setToolTipText(path);
		this.setVisible(true);
		
	}



	/**
	 * Turns the refresh button into the way back to the normal listing, 200 wide; setRefreshButton
	 * must have been called first.
	 */
	@Override
	public final JButton updateFieldColors() {
		refreshButton.setText("Switch to object list");
		Dimension dimension = new Dimension(200, 23); 
		refreshButton.setMinimumSize(dimension);
		dimension = new Dimension(200, 25);
		refreshButton.setPreferredSize(dimension);
		dimension = new Dimension(200, 25);
		refreshButton.setMaximumSize(dimension);
		refreshButton.setActionCommand("Refresh");
		return refreshButton;
		}
	
}
