/*
 * Builds the labels for a queue statistics display: total and remaining file counts, start time
 * and current status, plus a Retry button that starts hidden. The constructor lays them out in
 * statsPanel, and setQueuedText and updateCounts later rewrite the two count labels. Each method
 * catches runtime exceptions and passes the message and stack trace to the parent's removeEntry.
 */
package com.lordara.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays queue statistics: total files, remaining files, start time
 * and current status, with a retry button that is hidden by default.
 */
public class QueueStatisticsPanel extends JPanel
{
    public JPanel mainPanel = null;

    /* All the Stats will be displayed in this panel with all labels */
    public JPanel statsPanel = null;
    private JLabel totalFilesTitle = null;
    private JLabel remainingFilesTitle = null;

    private JLabel totalFilesValue = null;
    private JLabel remainingFilesValue = null;
    private JLabel startTimeTitle = null;
    public JLabel startTimeValue = null;

    public JLabel statusTitle= null;
  
    public JLabel statusValue = null;
    public JButton retryButton = null;
    /**
     * Receives the status message during construction and the error reports from every catch
     * block.
     */
    private ViewController parent = null;

    public QueueStatisticsPanel(ViewController parent)
    {
        this.parent = parent;
        try
        {
            Font fl = new Font("Arial", Font.BOLD, 14);
            JPanel pane = new JPanel(new GridLayout(6,1));

            parent.setStatus("initialize the components in QueueStatisticsNew");

            //Initalize StatsPanel
            statsPanel = new JPanel();
            // Rows are fixed at 2, so GridLayout works out the columns from the component count:
            // nine components give ceil(9/2) = 5. The two count pairs and the button fill row one,
            // and the last cell of row two stays empty.
            statsPanel.setLayout(new GridLayout(2,5));
            totalFilesTitle = new JLabel("Total Files:");
            // styleLabel sets black text and a plain 11-point Arial font, but the bold 14-point
            // font set next replaces that font, so only the colour remains.
            styleLabel(totalFilesTitle);
            totalFilesTitle.setFont(fl);

            totalFilesValue = new JLabel("");
            styleLabel(totalFilesValue);
            totalFilesValue.setFont(fl);

            remainingFilesTitle = new JLabel("Remaining Files:");
            styleLabel(remainingFilesTitle);
            remainingFilesTitle.setFont(fl);

            remainingFilesValue = new JLabel("");
            styleLabel(remainingFilesValue);
            remainingFilesValue.setFont(fl);

            // A missing image makes getResource return null and the ImageIcon constructor throw,
            // so the catch runs and every label built after this point stays null.
            URL url = QueueStatisticsPanel.class.getResource("/images/retry.png");
            ImageIcon icon = new ImageIcon(url);
            retryButton = new JButton("Retry", icon);
            retryButton.setPreferredSize(new Dimension(100,25));
            // The hidden button still takes its grid cell.
            retryButton.setVisible(false);

            startTimeTitle = new JLabel("Start Time:");
            styleLabel(startTimeTitle);
            startTimeTitle.setFont(fl);

            startTimeValue = new JLabel("");
            styleLabel(startTimeValue);
            startTimeValue.setFont(fl);

            statusTitle = new JLabel("Current Status:");
            styleLabel(statusTitle);
            statusTitle.setFont(fl);

            statusValue = new JLabel("");
            styleLabel(statusValue);
            statusValue.setFont(fl);

            statsPanel.add(totalFilesTitle);
            statsPanel.add(totalFilesValue);

            statsPanel.add(remainingFilesTitle);
            statsPanel.add(remainingFilesValue);
            statsPanel.add(retryButton);

            statsPanel.add(startTimeTitle);
            statsPanel.add(startTimeValue);

            statsPanel.add(statusTitle);
            statsPanel.add(statusValue);
        }
        catch(RuntimeException re)
        {
            String  sourceStackTrace = LogUtil.stackTraceToString(re);
            parent.removeEntry("Exception while initializing components"+re.getMessage()+" stacktrace "+sourceStackTrace);
        }
        // Built outside the try, so mainPanel exists even when building the labels failed.
        mainPanel = new JPanel(new GridLayout(6,1));
    }

    private void styleLabel(JLabel label)
    {
        try
        {
            Font fl = new Font("Arial", Font.PLAIN, 11);
            label.setForeground(Color.black);
            label.setFont(fl);
        }
        catch(RuntimeException re)
        {
            String  sourceStackTrace = LogUtil.stackTraceToString(re);
            parent.removeEntry("Exception in setting Allignment Labelvalue"+re.getMessage()+" stacktrace "+sourceStackTrace);
        }
    }

    /**
     * Writes the same text into both the total and the remaining value labels.
     */
    public final void  setQueuedText(String text)
    {
        try
        {
            totalFilesValue.setText(text);
            remainingFilesValue.setText(text);
        }
        catch(RuntimeException re)
        {
            String  sourceStackTrace = LogUtil.stackTraceToString(re);
            parent.removeEntry("Exception in setting Queued"+re.getMessage()+" stacktrace "+sourceStackTrace);
        }
    }
    
    /**
     * Each count gets its size in parentheses unless the size string is 0.00 B, compared ignoring
     * case. For example, 12 with 3.50 MB shows "12 (3.50 MB)", while 12 with 0.00 B shows "12". A
     * null size string throws and is reported through removeEntry.
     */
    public final void updateCounts(long totalFiles,long remainingFiles,String remainingContentLen,String totalContentLen )
    {	
    	 try
         {
    		 if(totalContentLen.equalsIgnoreCase("0.00 B"))
    		 {
    			 totalFilesValue.setText(String.valueOf(totalFiles));
    		 }
    		 else
    		 {	    		 
    			 totalFilesValue.setText(String.valueOf(totalFiles)+" ("+totalContentLen+")");
    		 }
    		 
    		 if(remainingContentLen.equalsIgnoreCase("0.00 B"))
    		 {
    			 remainingFilesValue.setText( String.valueOf(remainingFiles));
    		 }
    		 else
    		 {	    		 
    			 remainingFilesValue.setText( String.valueOf(remainingFiles)+" ("+remainingContentLen+")");
    		 }
         	 
         }
         catch(RuntimeException re)
         {
             String  sourceStackTrace = LogUtil.stackTraceToString(re);
             parent.removeEntry("Exception in setting Queued"+re.getMessage()+" stacktrace "+sourceStackTrace);
         }
    }

}
