/*
 * Shows a centered 400 by 150 white box with a blue border that holds an animated icon, a bold
 * status line and a hint line, on a transparent background. The package-private fields waitText,
 * dots, dotCount and stopped are the state that WaitAnimator reads and updates. Each call to
 * startAnimation starts a new thread for it.
 */
package com.lordara.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WaitPanel extends JPanel
{
    String waitText="Wait";
    private static ImageIcon processIcon = new ImageIcon(WaitPanel.class.getResource("/images/process.gif"));
    private JLabel iconLabel = null;
    JLabel statusLabel = null;
    private JLabel hintLabel = null;

    String dots = "";
    int dotCount = 0;
    /**
     * Setting this true ends the animator loop, which then sets it back to false.
     */
    boolean stopped = false;

    private JPanel contentPanel = null;

    static
    {
        new Color(0x333333);
    }

    public WaitPanel()
    {
        iconLabel = new JLabel();
        statusLabel = new JLabel();
        hintLabel = new JLabel();
        statusLabel.setHorizontalTextPosition(JLabel.LEFT);
        statusLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        iconLabel.setIcon(processIcon);

        setLayout(new GridBagLayout());
        contentPanel = new JPanel(new GridBagLayout());
        contentPanel.setBorder(BorderFactory.createLineBorder(Color.BLUE, 3));
        contentPanel.setBackground(Color.WHITE);
        contentPanel.setPreferredSize(new Dimension(400, 150));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10,3,3,3);
        contentPanel.add(iconLabel, gbc);
        gbc.anchor = GridBagConstraints.WEST;
        // The west anchor and the 170-pixel left inset fix where the text starts, so added dots
        // grow to the right without moving it.
        gbc.insets = new Insets(0,170,0,0);
         contentPanel.add(statusLabel, gbc);

        gbc.insets = new Insets(3,3,3,3);
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        contentPanel.add(hintLabel, gbc);

        gbc.anchor = GridBagConstraints.CENTER;
        // The weights return to zero so the box keeps its preferred size and stays centered in
        // this panel.
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        add(contentPanel, gbc);
        setOpaque(false);
    }

    public final void startAnimation()
    {
        (new Thread(new WaitAnimator(this))).start();
    }
}
