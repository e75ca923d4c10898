/*
 * Opens a HyperlinkPanel's link on a mouse click. It maps the click point to a document position
 * and reads the attributes of the character element there. It then runs the OpenLinkAction stored
 * under the "linkact" key. Only the link style carries that key, so a click on other text does
 * nothing.
 */
package com.lordara.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;

final class LinkClickListener  extends MouseAdapter 
{
  private HyperlinkPanel owner;
  
  LinkClickListener(HyperlinkPanel owner) 
  {
    this.owner = owner;
  }
  
  @Override
  public final void mouseClicked(MouseEvent event) 
  {
    try 
    {
      Element element = this.owner.document.getCharacterElement(this.owner.textPane.viewToModel(event.getPoint()));
      AttributeSet attrib = element.getAttributes();
      OpenLinkAction open = (OpenLinkAction)attrib.getAttribute("linkact");
      if (open != null) open.openLink();
    } 
    catch (Exception e) 
    {
      // Failures are printed and swallowed, so a bad click never reaches the event thread.
      e.printStackTrace();
    }
  }
}
