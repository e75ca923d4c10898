/*
 * Shows two lists side by side: tools not on the toolbar on the left, and the chosen tools in
 * toolbar order on the right, with buttons between them to move entries across and to reorder the
 * right list. The full constructor builds the form, switches both lists onto DefaultListModel
 * instances and fills them from the tool arrays it is given. The move, OK and Cancel buttons are
 * wired to separate listener classes that receive this panel and work directly on its
 * package-visible lists, models and logger. showDialog then wraps a panel in a new dialog owned by
 * the given frame.
 */
package com.lordara.main;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Lets the user choose which tool buttons are shown on a toolbar and in which order.
 * The same panel is used for the bucket toolbar as well as for the object toolbar.
 */
public class CustomizeToolbarPanel extends JPanel
{

    /**
     * Model behind remainingList once the constructor has run; MoveAllToRightListener takes its
     * loop bound from this field while reading entries through remainingList.getModel(), so both
     * must stay the same object.
     */
    DefaultListModel remainingModel = null;
    /**
     * Model behind selectedList; MoveAllToLeftListener likewise takes its loop bound from this
     * field while reading entries through selectedList.getModel().
     */
    DefaultListModel selectedModel = null;
    /** To perform all required logging */
    MainController logger = null;
    /**
     * Stays null until showDialog creates a dialog and stores it here; each call replaces it with
     * a new one.
     */
    JDialog dialog = null;
    /**
     * Every tool that may appear on the toolbar; only populateModels reads it.
     */
    private String[] allTools = null;
    /**
     * Tools currently on the toolbar, in display order; they seed the right-hand list exactly as
     * given.
     */
    private String[] selectedTools = null;
    Boolean bucketMode = false;

    /** Creates new form for CustomizeToolbar
     */
    public CustomizeToolbarPanel()
    {
        // Builds the form first, which leaves both lists on placeholder models.
        initComponents();
        // The lists are switched to DefaultListModel because every move listener casts getModel()
        // to DefaultListModel; with the placeholder models still in place, that cast would fail
        // and the move would only be reported as an error.
        remainingModel = new DefaultListModel();
        selectedModel = new DefaultListModel();
        remainingList.setModel(remainingModel);
        selectedList.setModel(selectedModel);
    }

    /**
     * Needs non-null arrays and a non-null logger: populateModels reads both array lengths, and
     * the listeners report through logger on every click.
     */
    public CustomizeToolbarPanel(MainController logger, String[] allTools, String[] selectedTools, Boolean bucketMode)
    {
        // Runs the no-argument constructor so the components and DefaultListModels exist before
        // anything below uses them.
        this();
        //Initialize main controller
        this.logger = logger;
        //Assign all variables
        this.allTools = allTools;
        this.selectedTools = selectedTools;
        this.bucketMode = bucketMode;

        // Set images to button
        moveToRightButton.setIcon(new javax.swing.ImageIcon(CustomizeToolbarPanel.class.getResource("/images/LeftToRight.png")));
        moveToLeftButton.setIcon(new javax.swing.ImageIcon(CustomizeToolbarPanel.class.getResource("/images/RightToLeft.png")));
        moveAllToRightButton.setIcon(new javax.swing.ImageIcon(CustomizeToolbarPanel.class.getResource("/images/LeftToRightAll.png")));
        moveAllToLeftButton.setIcon(new javax.swing.ImageIcon(CustomizeToolbarPanel.class.getResource("/images/RightToLeftAll.png")));
        moveUpButton.setIcon(new javax.swing.ImageIcon(CustomizeToolbarPanel.class.getResource("/images/MoveUp.png")));
        moveDownButton.setIcon(new javax.swing.ImageIcon(CustomizeToolbarPanel.class.getResource("/images/MoveDown.png")));


        // Runs after the arrays are assigned because it reads them; it only adds to the models, so
        // calling it a second time would duplicate entries.
        populateModels();



    }

    /**
     * The right list gets selectedTools in the given order, duplicates included; the left list
     * gets each allTools entry that matches no selectedTools entry, ignoring case, in allTools
     * order. For example, allTools {File, Refresh, Search} with selectedTools {search} gives right
     * [search] and left [File, Refresh]; the right list shows the selectedTools spelling.
     */
    private void populateModels()
    {
        //Populate right list with selected tools
        for (int i = 0; i < selectedTools.length; i++)
        {
            selectedModel.addElement(selectedTools[i]);
        }

        //Populate left list with the tools that are not selected
        for (int i = 0; i < allTools.length; i++)
        {
            // One linear scan of selectedTools per tool, so the work is allTools.length times
            // selectedTools.length comparisons.
            boolean matched = false;
            for (int j = 0; j < selectedTools.length; j++)
            {
                // Case-insensitive, so differently cased names still count as selected; a null
                // entry in allTools would throw here, while a null in selectedTools never matches.
                if ((allTools[i]).equalsIgnoreCase(selectedTools[j]))
                {
                    matched = true;
                    break;
                }
            }
            if (matched == false)
            {
                // Only unmatched tools are added here; a selectedTools name that is absent from
                // allTools still shows on the right, with no counterpart on the left.
                remainingModel.addElement(allTools[i]);
            }
        }
    }

    /**
     * This method shows the panel in a dialog on the screen
     * @param dialog - Panel to be shown in the dialog
     * @param parent - Owner frame of the dialog
     */
    public final void showDialog(CustomizeToolbarPanel dialog, JFrame parent)
    {
        // A new dialog owned by parent is created on every call and stored in the field.
        this.dialog = new javax.swing.JDialog(parent);
        // Preferred and minimum sizes are both 500 by 450, so pack below gives the dialog at least
        // that size.
        this.dialog.setPreferredSize(new java.awt.Dimension(500, 450));
        this.dialog.setMinimumSize(new java.awt.Dimension(500, 450));
        com.lordara.util.LogUtil.findParentWindow(dialog);
        // Here dialog is the panel parameter, which shadows the field, so the panel passed in, not
        // necessarily this one, becomes the dialog content.
        this.dialog.add(dialog);
        this.dialog.pack();
        this.dialog.setTitle("Customize Toolbar");
        this.dialog.setLocationRelativeTo(parent);
        // JDialog(Frame) builds a modeless dialog, so this call returns as soon as the dialog is
        // shown.
        this.dialog.setVisible(true);
    }

    /** This method is called from within the constructor to initialize the form.*/
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        new javax.swing.ButtonGroup();
        new javax.swing.ButtonGroup();
        placeholderButton = new javax.swing.JButton();
        listsPanel = new javax.swing.JPanel();
        remainingScrollPane = new javax.swing.JScrollPane();
        remainingList = new javax.swing.JList();
        selectedScrollPane = new javax.swing.JScrollPane();
        selectedList = new javax.swing.JList();
        moveButtonPanel = new javax.swing.JPanel();
        moveToRightButton = new javax.swing.JButton();
        moveToLeftButton = new javax.swing.JButton();
        moveAllToLeftButton = new javax.swing.JButton();
        moveAllToRightButton = new javax.swing.JButton();
        moveDownButton = new javax.swing.JButton();
        moveUpButton = new javax.swing.JButton();
        dialogButtonPanel = new javax.swing.JPanel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();

        placeholderButton.setText("jButton1");

        setLayout(new java.awt.GridBagLayout());

        listsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Customize Toolbar Details"));
        listsPanel.setLayout(new java.awt.GridBagLayout());

        remainingScrollPane.setViewportBorder(javax.swing.BorderFactory.createTitledBorder("Remaining Tool Buttons"));
        remainingScrollPane.setPreferredSize(new java.awt.Dimension(39, 53));

        remainingList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Placeholder entries only: the constructor replaces this model right after initComponents
        // returns.
        remainingList.setModel(new ToolNameListModel(this));
        remainingList.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        remainingList.setMinimumSize(new java.awt.Dimension(90, 106));
        remainingList.setPreferredSize(new java.awt.Dimension(90, 106));
        remainingList.setVisibleRowCount(15);
        remainingScrollPane.setViewportView(remainingList);

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        // No gridx or gridy is set, so this first component lands in column 0; the move buttons
        // take column 1 and the selected list takes column 2.
        listsPanel.add(remainingScrollPane, gridBagConstraints);

        selectedScrollPane.setViewportBorder(javax.swing.BorderFactory.createTitledBorder("Selected Tool Buttons"));
        selectedScrollPane.setPreferredSize(new java.awt.Dimension(39, 53));

        selectedList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Also a placeholder, replaced by a DefaultListModel in the constructor.
        selectedList.setModel(new ObjectNameListModel(this));
        selectedList.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        selectedList.setMinimumSize(new java.awt.Dimension(90, 106));
        selectedList.setPreferredSize(new java.awt.Dimension(90, 106));
        selectedList.setVisibleRowCount(15);
        selectedScrollPane.setViewportView(selectedList);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // Both lists have weightx 1.0 while the button column has none, so extra width is split
        // evenly between the two lists.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        listsPanel.add(selectedScrollPane, gridBagConstraints);

        moveButtonPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        moveButtonPanel.setMaximumSize(new java.awt.Dimension(65, 106));
        moveButtonPanel.setMinimumSize(new java.awt.Dimension(65, 106));
        moveButtonPanel.setPreferredSize(new java.awt.Dimension(65, 106));
        moveButtonPanel.setLayout(new java.awt.GridBagLayout());

        moveToRightButton.setToolTipText("Move Left To Right");
        moveToRightButton.setAlignmentX(1.0F);
        moveToRightButton.setAlignmentY(0.0F);
        moveToRightButton.setMaximumSize(new java.awt.Dimension(35, 30));
        moveToRightButton.setMinimumSize(new java.awt.Dimension(35, 30));
        moveToRightButton.setPreferredSize(new java.awt.Dimension(35, 30));
        // Moves the entries chosen on the left to the right; each listener wired below also
        // receives this panel and works on its fields directly.
        moveToRightButton.addActionListener(new MoveToRightListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        moveButtonPanel.add(moveToRightButton, gridBagConstraints);

        moveToLeftButton.setToolTipText("Move Right To Left");
        moveToLeftButton.setMaximumSize(new java.awt.Dimension(35, 30));
        moveToLeftButton.setMinimumSize(new java.awt.Dimension(35, 30));
        moveToLeftButton.setPreferredSize(new java.awt.Dimension(35, 30));
        moveToLeftButton.addActionListener(new MoveToLeftListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        moveButtonPanel.add(moveToLeftButton, gridBagConstraints);

        moveAllToLeftButton.setToolTipText("Move Right To Left All");
        moveAllToLeftButton.setMaximumSize(new java.awt.Dimension(35, 30));
        moveAllToLeftButton.setMinimumSize(new java.awt.Dimension(35, 30));
        moveAllToLeftButton.setPreferredSize(new java.awt.Dimension(35, 30));
        moveAllToLeftButton.addActionListener(new MoveAllToLeftListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows follow gridy, not the order of the add calls: move-all-right, added after this
        // button, sits above it on row 2.
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        moveButtonPanel.add(moveAllToLeftButton, gridBagConstraints);

        moveAllToRightButton.setToolTipText("Move Left to Right All");
        moveAllToRightButton.setMaximumSize(new java.awt.Dimension(35, 30));
        moveAllToRightButton.setMinimumSize(new java.awt.Dimension(35, 30));
        moveAllToRightButton.setPreferredSize(new java.awt.Dimension(35, 30));
        moveAllToRightButton.addActionListener(new MoveAllToRightListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        moveButtonPanel.add(moveAllToRightButton, gridBagConstraints);

        moveDownButton.setToolTipText("Move Down");
        moveDownButton.setMaximumSize(new java.awt.Dimension(35, 30));
        moveDownButton.setMinimumSize(new java.awt.Dimension(35, 30));
        moveDownButton.setPreferredSize(new java.awt.Dimension(35, 30));
        moveDownButton.addActionListener(new MoveDownListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Occupies rows 5 and 6, below Move Up on row 4.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        moveButtonPanel.add(moveDownButton, gridBagConstraints);

        moveUpButton.setToolTipText("Move Up");
        moveUpButton.setMaximumSize(new java.awt.Dimension(35, 30));
        moveUpButton.setMinimumSize(new java.awt.Dimension(35, 30));
        moveUpButton.setPreferredSize(new java.awt.Dimension(35, 30));
        moveUpButton.addActionListener(new MoveUpListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        moveButtonPanel.add(moveUpButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // This is the only vertical weight in the row, so it lets the row grow taller with the
        // dialog, and with fill BOTH both lists stretch to match.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        listsPanel.add(moveButtonPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        // The list area takes all spare space; the OK and Cancel row below has no weight and keeps
        // its preferred height.
        add(listsPanel, gridBagConstraints);

        dialogButtonPanel.setMaximumSize(new java.awt.Dimension(91, 106));
        dialogButtonPanel.setMinimumSize(new java.awt.Dimension(91, 106));
        dialogButtonPanel.setLayout(new java.awt.GridBagLayout());

        cancelButton.setText("Cancel");
        cancelButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        cancelButton.addActionListener(new CustomizeToolbarCancelListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        // Cancel in column 0 takes all spare width and is anchored east, which pushes it against
        // OK so that both buttons sit at the right edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        dialogButtonPanel.add(cancelButton, gridBagConstraints);

        okButton.setText("OK");
        okButton.addActionListener(new CustomizeToolbarOkButtonListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        // Default relative constraints put OK in the cell just right of Cancel in the same row.
        dialogButtonPanel.add(okButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        add(dialogButtonPanel, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel dialogButtonPanel;
    private javax.swing.JPanel listsPanel;
    private javax.swing.JButton moveAllToLeftButton;
    private javax.swing.JButton moveAllToRightButton;
    private javax.swing.JPanel moveButtonPanel;
    private javax.swing.JButton moveDownButton;
    private javax.swing.JButton moveToLeftButton;
    private javax.swing.JButton moveToRightButton;
    private javax.swing.JButton moveUpButton;
    private javax.swing.JButton okButton;
    private javax.swing.JButton placeholderButton;
    /**
     * Package-visible so the move listeners can read selections and models directly.
     */
    JList remainingList;
    private javax.swing.JScrollPane remainingScrollPane;
    /**
     * Package-visible for the same reason; the up and down listeners reorder this list.
     */
    JList selectedList;
    private javax.swing.JScrollPane selectedScrollPane;
    // End of variables declaration//GEN-END:variables
}
