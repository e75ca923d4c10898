/*
 * Keeps the owner panel's page field text black whenever that field gains or loses focus, so it
 * never shows the light gray used for the redirect placeholder.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

//Listen to focus changes on the page field
final class BucketPageFocusListener implements FocusListener{
        private S3WebsiteRedirectPanel owner;
        BucketPageFocusListener(S3WebsiteRedirectPanel aOwner){
            owner=aOwner;
        }
        public final void focusGained(FocusEvent e) {
            owner.pageField.setForeground(Color.BLACK);
        }

        public final void focusLost(FocusEvent e)
        {
            owner.pageField.setForeground(Color.BLACK);
        }
    }
