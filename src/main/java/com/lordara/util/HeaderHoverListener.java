package com.lordara.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the header panel while the mouse is over it and restores
 * the header colour when the mouse leaves.
 */
final class HeaderHoverListener extends MouseAdapter
{
    private BalloonContentPanel header=null;

    /**
     * A null header is accepted here and only fails later, inside the caught handlers.
     */
    HeaderHoverListener(BalloonContentPanel header) {
        this.header=header;
    }

    /**
     * Errors are printed and swallowed so a failed recolour never reaches the event thread.
     */
    public final void mouseEntered(MouseEvent me) {
        try{
            header.headerPanel.setBackground(header.highlightColor);
        }catch(Exception ee){
            System.out.println("\n.......Error in LblHeader mouseEntered...."+ee.toString()+".....\n");
        }
    }

    public final void mouseExited(MouseEvent me) {
        try{
            header.headerPanel.setBackground(header.headerColor);
        }catch(Exception ee){
            System.out.println("\n.......Error in LblHeader mouseExited...."+ee.toString()+".....\n");
        }
    }
}
