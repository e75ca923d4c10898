/*
 * Rebuilds the owner panel's index page link from the page field on every key event: typed,
 * pressed and released each call updateIndexLink, so the link follows the field while text is
 * entered.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

//Listen to the change on the page field
final class BucketPageKeyListener implements KeyListener{
        private S3WebsiteRedirectPanel owner;
        BucketPageKeyListener(S3WebsiteRedirectPanel aOwner){
            owner=aOwner;
        }
        //update index link
        public final void keyTyped(KeyEvent e) {
            owner.updateIndexLink();
        }
        public final void keyPressed(KeyEvent e) {
            owner.updateIndexLink();
        }

        public final void keyReleased(KeyEvent e) {
            owner.updateIndexLink();
        }
    }
