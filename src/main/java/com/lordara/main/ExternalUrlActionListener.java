/*
 * Rewrites the owner's redirect field as a leading-slash path through toRelativePath, then
 * refreshes the error link; the panel constructor attaches it to the internal URL radio button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Turn the redirect target into a path inside the bucket
final class ExternalUrlActionListener implements ActionListener{
        private S3WebsiteRedirectPanel owner;
        ExternalUrlActionListener(S3WebsiteRedirectPanel aOwner){
            owner=aOwner;
        }
        public final void actionPerformed(ActionEvent e){
            owner.redirectToField.setText(S3WebsiteRedirectPanel.toRelativePath(owner.redirectToField.getText()));
            owner.updateErrorLink();
        }
    }
