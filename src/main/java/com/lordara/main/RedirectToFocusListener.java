/*
 * Manages the placeholder of the owner's redirect field: gaining focus clears the placeholder, and
 * losing focus with blank text restores it in light gray and hides the error link panel. Every
 * comparison trims the text and ignores case.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class RedirectToFocusListener implements FocusListener{
        private S3WebsiteRedirectPanel owner;
        RedirectToFocusListener(S3WebsiteRedirectPanel aOwner){
            owner=aOwner;
        }
        //Remove placehoder from redirect to field when focus is gained
        public final void focusGained(FocusEvent e) {
            if(owner.redirectToField.getText().trim().equalsIgnoreCase(S3WebsiteRedirectPanel.PLACEHOLDER_TEXT))
                owner.redirectToField.setText("");
            owner.redirectToField.setForeground(Color.BLACK);
        }
        public final void focusLost(FocusEvent e) {
            // A field holding only spaces counts as blank here, so leaving it that way replaces
            // the spaces with the placeholder.
            if(owner.redirectToField.getText().trim().equalsIgnoreCase(S3WebsiteRedirectPanel.PLACEHOLDER_TEXT)||
                    owner.redirectToField.getText().trim().equalsIgnoreCase("")){
                owner.redirectToField.setText(S3WebsiteRedirectPanel.PLACEHOLDER_TEXT);
                owner.errorPagePanel.setVisible(false);
                owner.redirectToField.setForeground(Color.lightGray);
            }
            else
                owner.redirectToField.setForeground(Color.BLACK);
        }
    }
