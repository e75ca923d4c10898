/*
 * A panel fixed at 300 by 40 pixels that holds a progress bar followed by a container of per-task
 * panels, all inside a scroll pane. The nesting is: this panel holds contentPanel, contentPanel
 * holds the scroll pane, and the scroll pane's view is barPanel, which holds the bar and
 * panelsContainer. The container starts hidden; addPanel shows it and stacks each added panel in
 * its own row, and removePanel takes a panel out and can hide the container again.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

public final class ProgressPanel extends JPanel {

    private JProgressBar progressBar;
    private JScrollPane scrollPane;
    private JPanel barPanel;    
    private JPanel contentPanel;
    private JPanel panelsContainer;

    public ProgressPanel() {
        contentPanel = new JPanel();
        scrollPane = new JScrollPane();
        barPanel = new JPanel();
        progressBar = new JProgressBar();
        panelsContainer = new JPanel();

        // Minimum, preferred and maximum sizes are equal, so layouts that honour them keep the
        // panel at 300 by 40 and extra content scrolls.
        this.setMaximumSize(new Dimension(300, 40));
        this.setMinimumSize(new Dimension(300, 40));
        this.setPreferredSize(new Dimension(300, 40));

        this.setLayout(new GridBagLayout());

        contentPanel.setMinimumSize(new Dimension(300, 40));
        contentPanel.setPreferredSize(new Dimension(300, 40));
        contentPanel.setLayout(new GridBagLayout());
        barPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints gridBagConstraintsMessage = new java.awt.GridBagConstraints();
        // REMAINDER ends the row after the bar, so panelsContainer is placed on the row below it.
        gridBagConstraintsMessage.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraintsMessage.anchor = GridBagConstraints.WEST;
        gridBagConstraintsMessage.weightx = 1.0;
        gridBagConstraintsMessage.insets = new Insets(4, 4, 0, 0);
        barPanel.add(progressBar, gridBagConstraintsMessage);

        panelsContainer.setLayout(new GridBagLayout());        
        GridBagConstraints gridBagConstraintsPanel = new java.awt.GridBagConstraints();
        gridBagConstraintsPanel.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraintsPanel.weightx = 1.0;
        gridBagConstraintsPanel.weighty = 1.0;
        gridBagConstraintsPanel.insets = new Insets(0, 4, 0, 0);
        barPanel.add(panelsContainer,gridBagConstraintsPanel);
        
        // barPanel is the scroll pane's view, so added rows that grow past 40 pixels can be
        // scrolled.
        scrollPane.setViewportView(barPanel);

        GridBagConstraints gridBagConstraintsPbar = new java.awt.GridBagConstraints();
        gridBagConstraintsPbar.fill = GridBagConstraints.BOTH;
        gridBagConstraintsPbar.anchor = GridBagConstraints.WEST;
        gridBagConstraintsPbar.weightx = 1.0;
        gridBagConstraintsPbar.weighty = 1.0;
        contentPanel.add(scrollPane, gridBagConstraintsPbar);

        GridBagConstraints consConstraints = new java.awt.GridBagConstraints();
        consConstraints.fill = GridBagConstraints.BOTH;
        consConstraints.anchor = GridBagConstraints.WEST;
        consConstraints.weightx = 1.0;
        consConstraints.weighty = 1.0;
        this.add(contentPanel, consConstraints);
        
        // Invisible components take no layout space, so the empty container adds no height until
        // the first addPanel.
        panelsContainer.setVisible(false);
    }

    public final void setBarVisible(boolean flag){
        progressBar.setVisible(flag);
    }

    public final JProgressBar getProgressBar(){
        return progressBar;
    }

    /**
     * Gives each panel a full-width row with 5-pixel gaps above and below, capped at 40 pixels
     * high. Failures are rethrown as a plain Exception that carries only the original message.
     */
    public final void addPanel(JPanel panel) throws Exception{
        try{
            panelsContainer.setVisible(true);
            GridBagConstraints gridBagConstraintsLabel = new java.awt.GridBagConstraints();
            gridBagConstraintsLabel.fill = GridBagConstraints.BOTH;
            gridBagConstraintsLabel.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraintsLabel.anchor = GridBagConstraints.WEST;
            gridBagConstraintsLabel.gridheight = 1;
            gridBagConstraintsLabel.insets = new Insets(5, 0, 5, 0);
             // getWidth is the panel's current width, which is 0 if the panel has not been laid
             // out yet.
             panel.setMaximumSize(new Dimension(panel.getWidth(),40));
             panel.setMinimumSize(new Dimension(panel.getWidth(),40));
            panelsContainer.add(panel, gridBagConstraintsLabel);
            // revalidate schedules a new layout so the added row appears without further calls.
            panelsContainer.revalidate();
        }catch(Exception e){
            throw new Exception("Exception caught while adding single progress panel "+e.getMessage());
        }
    }

    public final JPanel getContentPanel(){
        return contentPanel;
    }

    public final JPanel getPanelsContainer(){
        return panelsContainer;
    }

    /**
     * With replacePanel true, the whole container is hidden after the removal, even if other
     * panels are still in it.
     */
    public final void removePanel(JPanel panel,boolean replacePanel) throws Exception{
        try{
            panelsContainer.remove(panel);
            if(replacePanel){
                panelsContainer.setVisible(false);
            }
            contentPanel.repaint();
            // validate lays contentPanel out again so the freed row closes up.
            contentPanel.validate();
        }catch(Exception e){
            throw new Exception("Exception caught while removing single progress panel "+e.getMessage());
        }
    }

}
