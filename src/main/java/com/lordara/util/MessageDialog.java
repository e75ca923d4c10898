/*
 * Builds a panel with a caption, a bold title, a scrollable message area and OK/Cancel buttons,
 * and shows it in a modal JDialog. Callers add content with appendMessage or appendStyledMessage,
 * may call setContentSize, and then call showModal, which uses the height accumulated while
 * content was appended. Appended text is split at the substring "http": the text before it and the
 * link become a HyperlinkPanel, and the rest goes round the loop again. Text with no link becomes
 * an HTML JLabel. OK closes the dialog through CloseDialogListener, the title-bar close button
 * does nothing, and Cancel is hidden.
 */
package com.lordara.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public final class MessageDialog extends JPanel 
{
    /**
     * A new dialog is created on each showModal call.
     */
    private JDialog dialog = null;
    private Window owner = null;
    /**
     * Size of the scroll area in pixels, 300x250 unless setContentSize changes it; showModal may
     * shrink height when fitting to content.
     */
    private int width = 300;
    private int height = 250;
    /**
     * Running total of the preferred heights of appended items plus 80 for each item; showModal
     * compares it with height.
     */
    private int contentHeight = 0;
    /**
     * Package-visible so that CloseDialogListener can find the dialog from this button's parent.
     */
    JButton okButton;
    private JButton cancelButton;
    private JPanel messagePanel;
    private JPanel buttonPanel;
    private JScrollPane scrollPane;
    private JLabel titleLabel;
    private JLabel captionLabel;
        
    /** Giving a dialog owner ensures that the dialog will be centered on top of
     * of it.
     * @param owner Owner window
     */
    public MessageDialog(Window owner) 
    { 
        captionLabel = new JLabel();
        titleLabel = new JLabel();
        scrollPane = new JScrollPane();
        messagePanel = new JPanel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());

        captionLabel.setFont(new java.awt.Font("Verdana", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        add(captionLabel, gridBagConstraints1);

        titleLabel.setFont(new java.awt.Font("Verdana", Font.BOLD, 11));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        // REMAINDER ends the row, so the title sits beside the caption and the scroll pane starts
        // a new row.
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        add(titleLabel, gridBagConstraints2);

        scrollPane.setBorder(null);
        // Small initial sizes; showModal replaces them with width and height before packing.
        scrollPane.setPreferredSize(new Dimension(21, 22));
        messagePanel.setMinimumSize(new Dimension(21, 22));
        messagePanel.setOpaque(false);
        messagePanel.setPreferredSize(new Dimension(21, 22));
        messagePanel.setLayout(new GridBagLayout());
        scrollPane.setViewportView(messagePanel);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
        add(scrollPane, gridBagConstraints3);

        buttonPanel.setLayout(new GridBagLayout());
        okButton.setText("OK");

        okButton.setMaximumSize(new Dimension(75, 25));
        okButton.setMinimumSize(new Dimension(75, 25));
        okButton.setPreferredSize(new Dimension(75, 25));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(okButton, gridBagConstraints4);


        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(75, 25));
        cancelButton.setMinimumSize(new Dimension(75, 25));
        cancelButton.setPreferredSize(new Dimension(75, 25));

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(cancelButton, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
        add(buttonPanel, gridBagConstraints6);
        
        // The owner parents the dialog in showModal and is the window it is centred on.
        this.owner = owner;
        
        // Cancel is laid out but hidden and has no listener, so OK is the only way to close the
        // dialog.
        this.cancelButton.setVisible(false);
        // Add event listeners
        this.okButton.addActionListener(new CloseDialogListener(this));
    }
        
    /** Append regular text to the main display panel
     * @param message regular text
     */
    public final void appendMessage(String message) 
    { 
        this.appendStyledMessage(message, null);
    }

    /** Append styled text to the main display panel (bold, italics etc.)
     * @param message regular text to be styled
     * @param style styling to be applied
     */
    public final void appendStyledMessage(String message, Font style) 
    {
        // Null becomes empty text, which skips the loop and adds nothing.
        if (message == null) message = "";
        String text = message;
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridheight = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(3, 0, 0, 0);
        
        while (!text.isEmpty()) 
        {
            int start = 0;
            int end = 0;
            
            // Check for URLs
            if ((start = text.indexOf("http")) != -1) 
            {
                // Append regular text (if any) preceding the URL
                HyperlinkPanel linkPanel = new HyperlinkPanel();
                linkPanel.setPreferredSize(new Dimension(50, 25));
                linkPanel.makeTransparent(false);
                String prefix = text.substring(0, start);
                
                // A prefix of only whitespace sets no leading text; otherwise setLeadingText trims
                // it.
                if (!prefix.trim().equalsIgnoreCase("")) 
                    linkPanel.setLeadingText(text.substring(0, start));
                
                // Append URL
                text = text.substring(start);
                // The URL ends at the first space, so other whitespace such as a newline stays
                // inside it.
                end = text.indexOf(" ");
                linkPanel.setFocusable(false);
                
                if (end != -1) 
                {
                    linkPanel.setUrl(text.substring(0, end));
                    // The remainder keeps its leading space and is handled on the next pass.
                    text = text.substring(end);
                } 
                else 
                {
                    linkPanel.setUrl(text.substring(0));
                    text = "";
                }
                
                constraints.weighty = 0.0;
                constraints.insets = new Insets(3, 0, 0, 0);
                messagePanel.add(linkPanel, constraints);
                messagePanel.validate();
                // Each item adds its preferred height plus 80, so an item 25 pixels high adds 105.
                this.contentHeight += linkPanel.getPreferredSize().height + 80;
            } 
            else 
            {
                // The html tags make the label render the text as HTML markup.
                String htmlText = "<html> " + text + " </html>";
                JLabel label = new JLabel();
                label.setHorizontalAlignment(SwingConstants.LEFT);
                label.setText(htmlText);
                label.setMinimumSize(new Dimension(50, 25));
                
                // The style font is applied only to labels; link panels keep their own font.
                if (style != null) label.setFont(style);
                
                // Labels get vertical weight 1 and links get 0, so spare height goes to the
                // labels.
                constraints.weighty = 1.0;
                constraints.insets = new Insets(0, 0, 0, 0);
                messagePanel.add(label, constraints);
                messagePanel.validate();
                this.contentHeight += label.getPreferredSize().height + 80;
                // A label takes all the remaining text, which ends the loop.
                text = "";
            }
        }
    }

    /** Set content size (Default 300x250)
     * @param width Width
     * @param height Height
     */
    public final void setContentSize(int width, int height) 
    {
        this.height = height;
        this.width = width;
    }
    
    /** Show the dialog in the modal state
     * @param title Dialog title
     * @param fitToContent Fit to message size
     */
    public final void showModal(String title, boolean fitToContent) 
    {
        this.dialog = new JDialog(this.owner);
        // Title-bar close requests are ignored; only OK disposes the dialog.
        this.dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
        // A null or blank title falls back to the text of titleLabel.
        if (title == null || title.trim().equalsIgnoreCase("")) 
            this.dialog.setTitle(this.titleLabel.getText());
        else
            this.dialog.setTitle(title);
        
        this.dialog.add(this);
        
        // Fitting only ever shrinks height: contentHeight 130 with height 250 gives 140, while 300
        // leaves 250. The new height is stored, so it persists into later calls.
        if (fitToContent && this.contentHeight < this.height) 
        {
            this.height = this.contentHeight + 10;
        } 
        
        this.scrollPane.setMinimumSize(new Dimension(this.width, this.height));
        this.scrollPane.setPreferredSize(new Dimension(this.width, this.height));
        this.messagePanel.setMaximumSize(new Dimension(this.width, Integer.MAX_VALUE));
        this.messagePanel.setPreferredSize(new Dimension(this.width, this.height));
        this.messagePanel.setMinimumSize(new Dimension(this.width, this.height));
        this.dialog.validate();
        // pack sizes the dialog from the preferred sizes set above, and only then is it centred on
        // the owner.
        this.dialog.pack();
        this.dialog.setLocationRelativeTo(this.owner);
        // Because the dialog is modal, setVisible blocks the calling thread until OK disposes the
        // dialog.
        this.dialog.setModal(true);
        this.dialog.setVisible(true);
    }
}
