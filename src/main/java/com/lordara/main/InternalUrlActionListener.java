/*
 * Rewrites the owner's redirect field as an absolute URL through toFullUrl and refreshes the error
 * link; the panel constructor attaches it to the external URL radio button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Turn the redirect target into a full URL
final class InternalUrlActionListener implements ActionListener{
        private S3WebsiteRedirectPanel owner;
        InternalUrlActionListener(S3WebsiteRedirectPanel aOwner){
            owner=aOwner;
        }
        public final void actionPerformed(ActionEvent e){
            owner.redirectToField.setText(S3WebsiteRedirectPanel.toFullUrl(owner.redirectToField.getText()));
           owner.updateErrorLink();
        }
    }
