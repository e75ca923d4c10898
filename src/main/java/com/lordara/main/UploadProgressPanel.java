/*
 * Shows one file's transfer state in a white titled box. One row holds the file name, size, a
 * percent-labelled progress bar and the status, and a message line sits below. The bar's range
 * comes from setProgressRange and its value from updateProgress, which also logs the file name and
 * percentage. setFileInfo replaces the labels and tooltips and can log them too. Logging goes to
 * the ViewController given to setLogger. That logger must be set before updateProgress or a
 * logging setFileInfo runs, since both call it without a null check.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import com.lordara.util.ViewController;

public final class UploadProgressPanel extends JPanel {
    /**
     * Stays null until setLogger is called.
     */
    private ViewController logger = null;

    public UploadProgressPanel() {
        initComponents();
        // Makes the bar draw its own percentage text.
        progressBar.setStringPainted(true);
    }

    public final void setLogger(ViewController logger) {
        this.logger = logger;
    }

    /**
     * Sets the bar value, then logs that value as a share of the bar's maximum, to two decimals.
     * For example, value 250 with maximum 1000 gives 250/1000*100 = 25.00, logged as "25.00%
     * completed" followed directly by speed with no space between. The share uses the value after
     * JProgressBar clamps it into its range, not the raw argument. With a maximum of 0 the share
     * is not a number.
     */
    public final void updateProgress(int current, String speed) {
        progressBar.setValue(current);

        DecimalFormat dc = new DecimalFormat("0.00");
        Double prog = (Double.valueOf(progressBar.getValue()) / progressBar
                .getMaximum()) * 100;

        logger.selectEntry("FileName : "+fileNameLabel.getText() +" "
                + dc.format(prog) + "% completed" + speed);
    }

    /**
     * Sets the bar to run from 0 to max, and max is the denominator updateProgress divides by.
     */
    public final void setProgressRange(int min, int max) {
        progressBar.setMinimum(0);
        progressBar.setMaximum(max);
    }

    /**
     * The labels get the texts and the same texts as tooltips, so values cut off in the narrow
     * labels can still be read by hovering. A log line is written only when log is true.
     */
    public final void setFileInfo(String fileName,String status,String fileSize,boolean log) {
        fileNameLabel.setText(fileName);
        sizeLabel.setText(fileSize);
        statusLabel.setText(status);

        fileNameLabel.setToolTipText(fileName);
        sizeLabel.setToolTipText(fileSize);
        statusLabel.setToolTipText(status);
        if(log)
            logger.selectEntry("FileName : "+fileName + " Size: "+fileSize +" Status: "+status);
    }

    /**
     * Null or empty text keeps the current message, which starts as the preparing text set in
     * initComponents.
     */
    public final void setMessage(String mess){
        if(mess!=null && !mess.equalsIgnoreCase("")){
            messageLabel.setText(mess);
        }
    }

    /**
     * detailsPanel fills this panel. Inside it, the row puts the name in column 0, size in 1, the
     * bar in 2 and status in 3, and weights 0.25, 0.10, 0.3 and 0.25 share the spare width. The
     * message label spans the remaining columns.
     */
    private void initComponents() {

        detailsPanel = new javax.swing.JPanel();
        fileNameLabel = new javax.swing.JLabel();
        statusLabel = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        sizeLabel = new javax.swing.JLabel();
        messageLabel = new javax.swing.JLabel();

        GridBagConstraints gridBagConstraints5;
        GridBagConstraints gridBagConstraints6;
        GridBagConstraints gridBagConstraints7;
        GridBagConstraints gridBagConstraints8;
        GridBagConstraints gridBagConstraints9;

        setLayout(new GridBagLayout());

        detailsPanel.setBackground(new Color(255, 255, 255));
        detailsPanel.setBorder(BorderFactory.createTitledBorder(""));
        detailsPanel.setLayout(new GridBagLayout());

        fileNameLabel.setMinimumSize(new Dimension(34, 24));
        fileNameLabel.setPreferredSize(new Dimension(34, 24));
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 0.25;
        gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
        detailsPanel.add(fileNameLabel, gridBagConstraints5);

        statusLabel.setMinimumSize(new Dimension(34, 24));
        statusLabel.setPreferredSize(new Dimension(34, 24));
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 3;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.weightx = 0.25;
        gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
        detailsPanel.add(statusLabel, gridBagConstraints6);

        progressBar.setPreferredSize(new Dimension(146, 24));
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.weightx = 0.3;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        detailsPanel.add(progressBar, gridBagConstraints7);

        sizeLabel.setMinimumSize(new Dimension(34, 24));
        sizeLabel.setPreferredSize(new Dimension(34, 24));
        gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 0.10;
        gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
        detailsPanel.add(sizeLabel, gridBagConstraints8);

        messageLabel.setFont(new Font("Times New Roman", Font.PLAIN, 14)); // NOI18N
        messageLabel.setForeground(new Color(51, 51, 255));
        messageLabel.setText("Preparing large files for upload...");
        gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        detailsPanel.add(messageLabel, gridBagConstraints9);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.weightx = 1.0;
        gridBagConstraints21.weighty = 1.0;
        gridBagConstraints21.insets = new Insets(4, 4, 4, 4);
        add(detailsPanel, gridBagConstraints21);
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel fileNameLabel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JLabel sizeLabel;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JPanel detailsPanel;
    private javax.swing.JLabel messageLabel;

    // End of variables declaration

}
