/*
 * Opens the search documentation page in the default browser through BareBonesBrowserLaunch. It
 * sets a Started status on the panel's log before the call and a Completed status after the call
 * returns.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchHelpLinkListener implements ActionListener {
    private SearchPanel panel;

    SearchHelpLinkListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        panel.log.setStatus(" http://www.storagetool.example//documentation//search-on-objects.html - Started");
        BareBonesBrowserLaunch.openURL("http://www.storagetool.example/documentation/search-on-objects.html");
        panel.log.setStatus(" http://www.storagetool.example//documentation//search-on-objects.html - Completed");
    }
}
