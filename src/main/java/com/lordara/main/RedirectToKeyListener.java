/*
 * Refreshes the owner's error page link on each typed, pressed and released key in the redirect
 * field; each call may also rewrite that field by prepending "/".
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class RedirectToKeyListener implements KeyListener{
        private S3WebsiteRedirectPanel owner;
        RedirectToKeyListener(S3WebsiteRedirectPanel aOwner){
            owner=aOwner;
        }
        public final void keyTyped(KeyEvent e) {
            owner.updateErrorLink();
        }
        public final void keyPressed(KeyEvent e) {
            owner.updateErrorLink();
        }
        public final void keyReleased(KeyEvent e) {
            owner.updateErrorLink();
        }
    }
