/*
 * Toggles a bookmark for the trimmed path-field text under the current bucket's entry in the
 * shared LogUtil.bookmarks map on mouse release. The window's bookmarkAdded flag picks add or
 * remove. After each toggle the button icon, tooltip and flag are flipped, so the next release
 * does the opposite.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;

final class BookmarkButtonListener implements MouseListener {
    private MainController window;

    BookmarkButtonListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {

    }

    @Override
    public final void mouseEntered(MouseEvent e) {

    }

    @Override
    public final void mouseExited(MouseEvent e) {

    }

    @Override
    public final void mousePressed(MouseEvent e) {

    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        // A disabled cancelButton turns the release into a no-op, so no bookmark is stored or
        // removed.
        if (!window.cancelButton.isEnabled()) {
            return;
        }
        // With a blank or all-space path, only the button state is refreshed and nothing is
        // stored.
        if (window.pathField.getText().trim().equalsIgnoreCase("")) {
            window.updateBookmarkButton();
            return;
        }
        Vector v;
        // Entries are keyed by the bucket name string and hold a Vector of paths; a bucket with no
        // entry starts from an empty Vector.
        v = (Vector) LogUtil.bookmarks.get(window.objectListing.bucketName.toString());
        if (v == null) {
            v = new Vector();
        }
        if (window.bookmarkAdded) {
            v.add(window.pathField.getText().trim());
            LogUtil.bookmarks.remove(window.objectListing.bucketName.toString());
            LogUtil.bookmarks.put(window.objectListing.bucketName.toString(), v);
            window.selectEntry("Bookmark added successfully");
            window.cancelButton.setIcon(new ImageIcon(MainController.class.getResource("/images/bookmark_delete.png")));
            window.cancelButton.setToolTipText("Remove Bookmark");
            window.cancelButton.setVisible(true);
            window.cancelButton.setEnabled(true);
            window.bookmarkAdded = false;
        } else {
            // Vector.remove drops only the first equal path; a path not in the list leaves v
            // unchanged.
            v.remove(window.pathField.getText().trim());
            LogUtil.bookmarks.remove(window.objectListing.bucketName.toString());
            LogUtil.bookmarks.put(window.objectListing.bucketName.toString(), v);
            window.selectEntry("Bookmark removed successfully");
            window.cancelButton.setIcon(new ImageIcon(MainController.class.getResource("/images/bookmark_add.png")));
            window.cancelButton.setToolTipText("Bookmark this page");
            window.cancelButton.setVisible(true);
            window.cancelButton.setEnabled(true);
            window.bookmarkAdded = true;
            // After a removal, more than 10 remaining paths disable the button; for example, 12
            // paths minus one leaves 11, so the button is disabled.
            if (v.size() > 10) {
                window.cancelButton.setEnabled(false);
            }
        }
    }
}
