/*
 * Shows a hand cursor while the mouse is over underlined text in a HyperlinkPanel and the default
 * cursor elsewhere. Underline is used as the link test because the panel's blue link style is the
 * only style in it that sets underline.
 */
package com.lordara.util;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

final class LinkHoverListener extends MouseInputAdapter 
{
  private HyperlinkPanel owner;
  
  LinkHoverListener(HyperlinkPanel owner) 
  {
    this.owner = owner;
  }
  
  @Override
  public final void mouseMoved(MouseEvent event) 
  {
    Element element = this.owner.document.getCharacterElement(this.owner.textPane.viewToModel(event.getPoint()));
    AttributeSet attrib = element.getAttributes();

    if (StyleConstants.isUnderline(attrib)) 
    {
      owner.textPane.setCursor(new Cursor(Cursor.HAND_CURSOR));
    } 
    else 
    {
      owner.textPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }
}
