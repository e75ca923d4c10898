/*
 * Builds the body of a balloon tip: a header row holding a title label and a 16x16 close button,
 * above a read-only, word-wrapping text area inside a scroll pane. Every constructor first calls
 * initComponents, which creates and lays out the child components. The sized constructors then pin
 * the panel to one size and set colors, text and the close icon. They also attach
 * CloseButtonMouseAdapter, which swaps the icon on hover and hides the BalloonTip that contains
 * the panel, and HeaderHoverListener on the title label.
 */
package com.lordara.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class represent the content of a balloon tip.
 */
public class BalloonContentPanel extends JPanel {

    /**
     * Pale yellow fill of the message area; the header uses the slightly deeper headerColor.
     */
    private Color backgroundColor = new Color(255, 255, 200);
    Color headerColor = new Color(255, 255, 170);
    Color highlightColor = new Color(255, 255, 120);
    /**
     * Package-visible so CloseButtonMouseAdapter can swap its icon and find its parent chain.
     */
    JButton closeButton;
    private JScrollPane scrollPane;
    private JLabel titleLabel;
    JPanel headerPanel;
    private JTextArea messageArea;

    /** Creates new form BalloonContent */
    public BalloonContentPanel() {

        // This form keeps the placeholder title, the default colors and no listeners.
        initComponents();
    }

    public BalloonContentPanel(String message, String title, int width, int height) {

        // Must run first: until initComponents returns, every child component field is null.
        initComponents();
        this.setBorder(null);
        // Equal preferred, minimum and maximum sizes keep layout managers from stretching or
        // shrinking the panel.
        this.setPreferredSize(new Dimension(width, height));
        this.setMinimumSize(new Dimension(width, height));
        this.setMaximumSize(new Dimension(width, height));

        // The icon is loaded from the classpath, so /images/button_close1.png must be packaged;
        // CloseButtonMouseAdapter restores this same image when the pointer leaves.
        closeButton.setIcon(new ImageIcon(BalloonContentPanel.class.getResource("/images/button_close1.png")));
        closeButton.setBorder(null);
        headerPanel.setBackground(headerColor);
        messageArea.setBackground(backgroundColor);
        titleLabel.setText(title);
        messageArea.setText(message);


        closeButton.addMouseListener(new CloseButtonMouseAdapter(this));
        titleLabel.addMouseListener(new HeaderHoverListener(this));
    }

    public BalloonContentPanel(String message, String title, ImageIcon image, int width, int height) {

        // Delegates to the sized constructor, then adds the image to the title label and aligns
        // its icon and text to the trailing edge.
        this(message, title, width, height);
        titleLabel.setIcon(image);
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        headerPanel = new JPanel();
        titleLabel = new JLabel();
        closeButton = new JButton();
        scrollPane = new JScrollPane();
        messageArea = new JTextArea();

        // Outer grid: header at row 0 stretched horizontally, scroll pane at row 1 taking all
        // spare space through weights of 1 in both directions.
        setLayout(new GridBagLayout());

        headerPanel.setLayout(new GridBagLayout());

        // Placeholder replaced by the title in the sized constructors.
        titleLabel.setText("jLabel1");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Title in column 0 anchored top-left and close button in column 1 anchored top-right;
        // equal weightx splits spare width between the columns, pushing them to opposite sides.
        gridBagConstraints.weightx = 1.0;
        headerPanel.add(titleLabel, gridBagConstraints);

        closeButton.setBorder(null);
        closeButton.setBorderPainted(false);
        closeButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        closeButton.setMaximumSize(new java.awt.Dimension(16, 16));
        closeButton.setMinimumSize(new java.awt.Dimension(16, 16));
        closeButton.setPreferredSize(new java.awt.Dimension(16, 16));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        headerPanel.add(closeButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        add(headerPanel, gridBagConstraints);

        // Line and word wrapping break text between words at the viewport's width; 20 columns and
        // 1 row only set the area's own preferred size.
        messageArea.setColumns(20);
        messageArea.setEditable(false);
        messageArea.setLineWrap(true);
        messageArea.setRows(1);
        messageArea.setTabSize(4);
        messageArea.setWrapStyleWord(true);
        scrollPane.setViewportView(messageArea);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollPane, gridBagConstraints);
    }
}
