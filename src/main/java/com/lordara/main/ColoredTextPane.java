package com.lordara.main;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A simple extension of JTextPane which allows the easy insertion of colored text
 */
public class ColoredTextPane extends JTextPane {

    private StyledDocument document = (StyledDocument) getDocument();
    /**
     * One shared style is changed by each call, so color and bold carry into later calls that do
     * not set them. After appendColorStyled with bold true, appendColor text is bold too.
     */
    private Style style = document.addStyle(null, null);

    /**
     * Appends the text string with the color defined.
     */
    public final void appendNamedColor(String text, String colorName) {
        try {
            // An unknown color name keeps the previous color. "purple" maps to magenta.
            if (colorName.equalsIgnoreCase("black")) {
                StyleConstants.setForeground(style, Color.black);
            } else if (colorName.equalsIgnoreCase("red")) {
                StyleConstants.setForeground(style, Color.red);
            } else if (colorName.equalsIgnoreCase("green")) {
                StyleConstants.setForeground(style, Color.green);
            } else if (colorName.equalsIgnoreCase("purple")) {
                StyleConstants.setForeground(style, Color.magenta);
            } else if (colorName.equalsIgnoreCase("orange")) {
                StyleConstants.setForeground(style, Color.orange);
            } else if (colorName.equalsIgnoreCase("blue")) {
                StyleConstants.setForeground(style, Color.blue);
            }

            // Text always goes at the end, and the caret moves there so the newest text is shown.
            document.insertString(document.getLength(), text, style);
            setCaretPosition(document.getLength());
        } catch (BadLocationException e) {
        }
    }

    /**
     * Appends the text string with the color defined.
     */
    public final void appendColor(String text, Color color) {
        try {
            StyleConstants.setForeground(style, color);
            document.insertString(document.getLength(), text, style);
            setCaretPosition(document.getLength());
        } catch (BadLocationException e) {
        }
    }

    public final void appendColorStyled(String text, Color color, boolean bold) {
        try {
            StyleConstants.setForeground(style, color);
            if (bold) {
                StyleConstants.setBold(style, true);
            } else {
                StyleConstants.setBold(style, false);
            }
            document.insertString(document.getLength(), text, style);
            setCaretPosition(document.getLength());
        } catch (BadLocationException e) {
        }
    }

    /**
     * Appends the text string with the color defined.
     * If the pane already has text, a "\n" is appended first.
     */
    public final void appendLineNamedColor(String text, String colorName) {
        // The newline goes before the new text, never after, so the pane does not end with an
        // empty line. getText builds the whole content on every call.
        if (getText().equals("")) {
            appendNamedColor(text, colorName);
        } else {
            appendNamedColor("\n" + text, colorName);
        }
    }

    /**
     * Appends the text string with the color defined.
     * If the pane already has text, a "\n" is appended first.
     */
    public final void appendLineColor(String text, Color color) {
        if (getText().equals("")) {
            appendColor(text, color);
        } else {
            appendColor("\n" + text, color);
        }
    }

    public final void appendNamedColorText(String text, String colorName) {
        appendNamedColor(text, colorName);
    }

    public final void appendNamedColorLine(String text, String colorName) {
        appendLineNamedColor(text, colorName);
    }

    public final void appendText(String text, Color color) {
        appendColor(text, color);
    }

    public final void appendLine(String text, Color color) {
        appendLineColor(text, color);
    }
}
