/*
 * Handles the pointer on a BalloonContentPanel's close button: entering shows button_close2.png,
 * leaving restores button_close1.png, and a press or click hides the BalloonTip that directly
 * contains the panel and removes its children. Closing runs on both press and click, so one click
 * reaches closeTip twice.
 */
package com.lordara.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import net.java.balloontip.BalloonTip;

/*
 * Close Button Mouse adapter
 */
final class CloseButtonMouseAdapter extends MouseAdapter {

    private BalloonContentPanel messagePanel;

    CloseButtonMouseAdapter(BalloonContentPanel messagePanel) {

        super();
        this.messagePanel = messagePanel;
    }

    @Override
    public final void mouseEntered(MouseEvent evt) {

        try {

            messagePanel.closeButton.setIcon(new ImageIcon(BalloonContentPanel.class.getResource("/images/button_close2.png")));
        } catch (Exception e) {

            System.out.println("\n.......Error in Btnclose mouseEntered...." + e.toString() + ".....\n");
        }
    }

    @Override
    public final void mouseExited(MouseEvent evt) {

        try {

            messagePanel.closeButton.setIcon(new ImageIcon(BalloonContentPanel.class.getResource("/images/button_close1.png")));
        } catch (Exception e) {

            System.out.println("\n.......Error in Btnclose mouseExited...." + e.toString() + ".....\n");
        }
    }

    @Override
    public final void mousePressed(MouseEvent evt) {

        closeTip();
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {

        closeTip();
    }

    private void closeTip() {
        
        try {

            // The panel must be a direct child of the BalloonTip, or the cast throws and the catch
            // prints it. After removeAll the panel has no parent, so the click that follows a
            // press stops at the null check.
            BalloonTip bt = (BalloonTip) (messagePanel.getParent());

            if (bt == null) {

                return;
            }

            bt.setVisible(false);
            bt.removeAll();

        } catch (Exception e) {

            System.out.println("\n.......Error in Btnclose action Listener...." + e.toString() + ".....\n");
        }
    }
}
