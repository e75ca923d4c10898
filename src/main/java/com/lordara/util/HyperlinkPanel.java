package com.lordara.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * One-line panel showing optional leading text, a space and a blue underlined link in a read-only
 * text pane. Clicks and hovering are handled by the listeners added in the constructor.
 */
public final class HyperlinkPanel extends JPanel 
{ 
  JTextPane textPane;
  StyledDocument document;
  
  private String leadingText = null;
  private String url = null;
  private JScrollPane scrollPane = null;
    
  public HyperlinkPanel() 
  {
    this.getParent();
    this.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
        
    // Create and initialize text pane
    this.textPane = new JTextPane();
    this.textPane.addMouseListener(new LinkClickListener(this));
    this.textPane.addMouseMotionListener(new LinkHoverListener(this));
    this.textPane.setEditable(false);
        
    // Add text pane to scroll pane
    this.scrollPane = new JScrollPane();
    this.scrollPane.setViewportView(this.textPane);
        
    // Initialize text pane
    this.textPane.setText("");
    this.textPane.setFont(new Font("Verdana", Font.PLAIN, 12));
    this.document = this.textPane.getStyledDocument();
        
    // Add scroll pane to the panel
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    this.add(this.scrollPane, constraints);
  }

  /** Make panel transparent
   * @param transparent not used; the panel is always made transparent
   */
  public final void makeTransparent(boolean transparent) 
  {
    this.scrollPane.setBorder(null);
    this.textPane.setOpaque(false);
    this.setOpaque(false);
    this.scrollPane.setOpaque(false);
    this.scrollPane.getViewport().setOpaque(false);
  }
    
  /**
   * Rebuilds the styles, then appends leading text, a space and the URL. Callers clear the pane
   * first, so each setter leaves exactly one rendering. The "linkact" attribute and the underline
   * on the blue style are what the click and hover listeners look for.
   */
  private void render() 
  {
    try 
    {
      // Initialize styles
      Style def =
        StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
      Style regular = this.document.addStyle("regularBlue", def);
      StyleConstants.setForeground(regular, Color.BLUE);
      StyleConstants.setUnderline(regular, true);
      regular.addAttribute("linkact", new OpenLinkAction(this, this.url));
      regular = this.document.addStyle("regularBlack", def);
      StyleConstants.setForeground(regular, Color.BLACK);            
      regular = this.document.addStyle("bold", def);
      StyleConstants.setBold(regular, true);
      StyleConstants.setForeground(regular, Color.GRAY);
            
      // Append leading text
      this.document.insertString(this.document.getLength(), this.leadingText, this.document.getStyle("regularBlack"));
      this.document.insertString(this.document.getLength(), " ", this.document.getStyle("bold"));
            
      // Append link
      this.document.insertString(this.document.getLength(), this.url, this.document.getStyle("regularBlue"));
            
      // Set caret position
      this.textPane.setCaretPosition(0);
    }
    catch (Exception e) 
    {
            
    }
  }

  /** Sets the preferred size of the text pane
   * @param dimension preferred size
   */
  @Override
  public final void setPreferredSize(Dimension dimension) 
  {
    // Overridden to size the inner text pane; the panel's own preferred size is never set through
    // this method.
    this.textPane.setPreferredSize(dimension);
  }

  /** Sets leading text to be prefixed to the link
   * @param text String
   */
  public final void setLeadingText(String text) 
  {
    this.textPane.setText("");
    // Renders at once with whatever URL is set so far. A later setUrl replaces the whole rendering
    // with both parts. Text must not be null.
    this.leadingText = text.trim();
    this.render();
  }

  /** Set link; clears panel text and renders the link
   * @param url URL
   */
  public final void setUrl(String url) 
  {
    this.textPane.setText("");
    this.url = url;
    this.render();
  }
}
