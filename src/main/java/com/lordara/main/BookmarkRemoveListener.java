/*
 * On an action event, removes the entry keyed by window.objectListing.bucketName from
 * LogUtil.bookmarks, hides the bookmark popup and refreshes the bookmark button.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BookmarkRemoveListener implements ActionListener {
    private MainController window;

    BookmarkRemoveListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        LogUtil.bookmarks.remove(window.objectListing.bucketName);
        window.bookmarkPopup.setVisible(false);
        window.updateBookmarkButton();
    }
}
