/*
 * When the link is clicked, passes BareBonesBrowserLaunch.openURL the index link's action command,
 * which holds the bare URL that updateIndexLink stores, not the HTML-wrapped link text.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenIndexLinkListener implements ActionListener{
        private S3WebsiteRedirectPanel owner;
        OpenIndexLinkListener(S3WebsiteRedirectPanel aOwner){
            owner=aOwner;
        }
        //open browser with index link
        public final void actionPerformed(ActionEvent e){
            BareBonesBrowserLaunch.openURL(owner.indexPageLink.getActionCommand());
        }
    }
