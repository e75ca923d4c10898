/*
 * Text field whose initial text becomes a fixed prefix, selected and shown blue on yellow at the
 * start; PrefixKeyListener guards the prefix, and getUserInput returns the text after it.
 */
package com.lordara.main;

import java.awt.Color;

import javax.swing.JTextField;

public final class PrefixedTextField extends JTextField {

    String prefix = "";
    boolean prefixSelected = true;

    public PrefixedTextField(String text) {
        super(text);

        this.prefix = text;
        addKeyListener(new PrefixKeyListener(this));

        this.setCaretPosition(this.getText().length());
        this.highlightPrefix();

    }

    final void highlightPrefix() {
        this.setCaretPosition(this.getText().length());
        this.setSelectionStart(0);
        this.setSelectionEnd(prefix.length());

        setSelectedTextColor(Color.BLUE);
        setSelectionColor(Color.YELLOW);
    }

    public final String getUserInput() {
        // Trims first, then drops prefix.length() characters, so a trimmed text shorter than the
        // prefix makes substring throw.
        return (this.getText().trim()).substring(prefix.length());
    }
}
