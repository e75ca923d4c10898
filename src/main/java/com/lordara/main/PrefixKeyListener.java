/*
 * Keeps a PrefixedTextField's leading prefix intact. keyTyped drops a character typed while the
 * caret is inside the prefix, restores the prefix if the text has become shorter than it, and
 * moves the caret to the end. keyPressed, which runs before keyTyped for each key, collapses the
 * prefix highlight and clears prefixSelected.
 */
package com.lordara.main;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PrefixKeyListener extends KeyAdapter {

    private PrefixedTextField field;

    PrefixKeyListener(PrefixedTextField field) {
        super();
        this.field = field;
    }

    /**
     * Keeps typed keys out of the prefix and restores the prefix when it
     * has been shortened.
     */
    public final void keyTyped(KeyEvent keyEvent) {
        if (field.getCaretPosition() < field.prefix.length()) {
            if (field.getText().length() < field.prefix.length()) 
            {
                field.setText(field.prefix);                
                field.prefixSelected = true;
            }
            field.setCaretPosition(field.getText().length());
            if (field.prefixSelected) {
                field.highlightPrefix();
            }
            // Consuming the event stops the character from being inserted at the old caret
            // position.
            keyEvent.consume();
        }
    }

    public final void keyPressed(KeyEvent keyEvent) {
        if (field.prefixSelected) {
            field.setSelectionEnd(0);
            field.prefixSelected = false;
        }
    }

    public final void keyReleased(KeyEvent keyEvent) {
    }
}
