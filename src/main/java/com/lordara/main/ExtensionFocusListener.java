/*
 * Sets a red hint in the MIME-type editor's message label whenever the extension field gains
 * focus. In edit mode the hint warns that the extension cannot be changed, and otherwise the label
 * is cleared. Losing focus does nothing.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class ExtensionFocusListener
    implements FocusListener {
    private MimeTypeEditorPanel editor;
    ExtensionFocusListener(MimeTypeEditorPanel editor0) {
      editor = editor0;
    }

    @Override
    public final void focusGained(FocusEvent e) {
      if (editor.editMode)
        editor.messageLabel.setText("Extension can not be changed");
      else
        editor.messageLabel.setText("");
      editor.messageLabel.setForeground(Color.RED);
    }

    @Override
    public final void focusLost(FocusEvent e) {}
  }
