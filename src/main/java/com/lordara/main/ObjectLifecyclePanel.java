/*
 * Builds a Swing panel for editing a bucket's lifecycle rules and shows it in a modal dialog. The
 * three-argument constructor lays out the controls and installs a six-column table model whose
 * sixth column, named by LifecycleField.config, is shrunk to zero width. It also registers a
 * listener object on the two section checkboxes, the four Days/Date options and the four buttons,
 * and leaves every day and date input disabled. setLifecycleConfigs appends rows from a vector of
 * row vectors, and containsPrefix scans the same model by its prefix column. The static handlers
 * take the panel as an argument, switch which of a days field or date picker is enabled, and
 * record the choice in expirationUsesDate or transitionUsesDate.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.LogUtil;

/**
 * Controls that are not private can be read and set by the static handlers below and by other
 * classes in this package; pure layout containers and labels stay private.
 */
public final class ObjectLifecyclePanel extends javax.swing.JPanel {

    /**
     * Builds only the component tree. The logger, table model, listeners and default enabled
     * states are left unset, and the three-argument constructor runs this first through this().
     */
    public ObjectLifecyclePanel() {

        initComponents();
    }

    /**
     * Calls this() first so every component exists before titleLabel and lifecycleTable are
     * touched. Table setup sits in its own try, while listener registration and the default
     * disabled state come after it, so they still run if a column lookup throws.
     */
    public ObjectLifecyclePanel(MainController mainLoggerRef, BucketOperationEvent bopEvent, String bucketName) {
        this();
        logger = mainLoggerRef;
        this.controller = bopEvent;
        this.bucketName = bucketName;
        titleLabel.setText(bucketName);

        try {
//          Set the Table headers.
            tableModel = new DefaultTableModel(null, new String[]{LifecycleField.Sr.toString(),
                        LifecycleField.Prefix.toString(), LifecycleField.ExpirationPeriod.toString(), LifecycleField.TransitionPeriod.toString(), LifecycleField.Enable.toString(),
                         LifecycleField.config.toString() // add a dymmy columns to store Lifecycle as vector
                    }
            );
            
            // Replaces the placeholder LifecycleTableModel set in initComponents. The column order
            // is Sr 0, Prefix 1, ExpirationPeriod 2, TransitionPeriod 3, Enable 4 and config 5,
            // and both containsPrefix (index 1) and the hiding code below (index 5) depend on it.
            lifecycleTable.setModel(tableModel);
            lifecycleTable.setEditable(false);

            // getColumn finds a column by its header identifier, so each name here must match a
            // string passed to the model above; a missing one throws IllegalArgumentException,
            // which the catch logs. Equal minimum and maximum fix Sr at 20 px.
            lifecycleTable.getColumn(LifecycleField.Sr.toString()).setMinWidth(20);
            lifecycleTable.getColumn(LifecycleField.Sr.toString()).setMaxWidth(20);
            

            // Prefix is the only sized column without a maximum: at least 100 px, 180 preferred,
            // so it is the one that can be widened.
            lifecycleTable.getColumn(LifecycleField.Prefix.toString()).setMinWidth(100);
            lifecycleTable.getColumn(LifecycleField.Prefix.toString()).setPreferredWidth(180);

            // Both period columns are fixed at 180 px and Enable at 50. With Prefix at its
            // preferred 180, the visible columns total 20+180+180+180+50 = 610 px, more than the
            // 600 px dialog, so the scroll pane can scroll sideways.
            lifecycleTable.getColumn(LifecycleField.ExpirationPeriod.toString()).setMinWidth(180);
            lifecycleTable.getColumn(LifecycleField.ExpirationPeriod.toString()).setMaxWidth(180);

            lifecycleTable.getColumn(LifecycleField.TransitionPeriod.toString()).setMinWidth(180);
            lifecycleTable.getColumn(LifecycleField.TransitionPeriod.toString()).setMaxWidth(180);

            lifecycleTable.getColumn(LifecycleField.Enable.toString()).setMinWidth(50);
            lifecycleTable.getColumn(LifecycleField.Enable.toString()).setMaxWidth(50);
            // Six hidden column for the lifecycle config as vector
        } catch (Exception e) {
            String st = LogUtil.getStackTrace(e);
            // Joins the message, the stack trace text from LogUtil and the cause into one string
            // for logger.e.
            logger.e("Exception while set table details object life cycle policy error log " + e.getMessage() + "Stacktrace " + st +" Cause - "+e.getCause());
        }
        // Each listener is given this panel rather than a single control, so it can reach any
        // package-private control and field.
        expirationCheck.addActionListener(new ExpirationToggleListener(this));
        transitionCheck.addActionListener(new TransitionToggleListener(this));
        expirationDaysOption.addActionListener(new ExpirationUpdateListener(this));
        expirationDateOption.addActionListener(new ExpirationSelectListener(this));
        transitionDaysOption.addActionListener(new TransitionResetListener(this));
        transitionDateOption.addActionListener(new TransitionSelectListener(this));
        addButton.addActionListener(new AddLifecycleRuleListener(this));
        deleteButton.addActionListener(new DeleteRuleListener(this));
        applyButton.addActionListener(new ApplyLifecycleListener(this));
        cancelButton.addActionListener(new CancelExpirationListener(this));

        //disable it by default
        expirationDatePicker.setEnabled(false);
        expirationDaysField.setEnabled(false);
        transitionDatePicker.setEnabled(false);
        transitionDaysField.setEnabled(false);

        // Unchecked section boxes and four disabled options, together with the disabled fields and
        // pickers, mean no day or date input is usable at start; neither ButtonGroup has a
        // selection yet either.
        expirationCheck.setSelected(false);
        transitionCheck.setSelected(false);

        expirationDateOption.setEnabled(false);
        expirationDaysOption.setEnabled(false);
        transitionDateOption.setEnabled(false);
        transitionDaysOption.setEnabled(false);
        
 // hide the LifecycleConfig table column 
        
        JXTable configTable = lifecycleTable;
        // Index 5 is the config column. Setting preferred, minimum and maximum width to 0 keeps
        // the column in the model and column model but gives it no visible width. getColumn(5)
        // throws on a model with fewer than six columns, which this catch logs.
        int columnNo =5;
        try {
            configTable.getColumnModel().getColumn(columnNo).setPreferredWidth( 0 );
            configTable.getColumnModel().getColumn(columnNo).setMinWidth( 0 );
            configTable.getColumnModel().getColumn(columnNo).setMaxWidth( 0 );
        } catch(RuntimeException e) {
            String st = LogUtil.getStackTrace(e);
            logger.e(" Exception caught while hiding the column of lifecycle panel-  "+e.getMessage()+ " Stacktrace"+st+" Cause "+e.getCause());
        }
        
    }
    /**
     * Field initializers run before any constructor body, so this null is set before the
     * constructor assigns the real model, even though the field is declared below the constructor.
     */
    DefaultTableModel tableModel = null;
    
    /**
     * Holds the same vector reference last passed to setLifecycleConfigs, not a copy; null until
     * then and left unchanged by a null argument.
     */
    Vector lifecycleConfigs = null;
    /**
     * Returns the stored reference itself, so changes made through it are changes to the caller's
     * vector.
     */
    public final Vector getLifecycleConfigs() {
         return lifecycleConfigs;
    }
    
    /**
     * Appends and never clears, so each call adds rows after those already in the table. Every
     * element must itself be a Vector holding one row in column order; a non-Vector element throws
     * ClassCastException, which is caught and logged, and rows added before it stay.
     * DefaultTableModel pads or trims each added row to the six columns.
     */
    public final void setLifecycleConfigs(Vector lifecycleConfigsVec) {
        try{
            if(lifecycleConfigsVec != null) {
                lifecycleConfigs = lifecycleConfigsVec;
                    for(int i=0; i<lifecycleConfigsVec.size(); i++) {
                        Vector lifecycleConf = (Vector)lifecycleConfigsVec.get(i);                       
                        tableModel.addRow(lifecycleConf); 
                    }
            }
            
        }catch (Exception e1) {
            logger.e("Exception caught while adding lifecycle config to table, Error " + e1.toString());
        }
    }
    /**
     * Set only by the three-argument constructor; every catch block in this class reports through
     * its e method.
     */
    MainController logger = null;
    /**
     * Created anew by each showDialog call; close disposes whichever dialog was created last.
     */
    private JDialog dialog = null;
    BucketOperationEvent controller = null;
    /**
     * Copied into titleLabel by the constructor; assigning it later does not update the label.
     */
    public String bucketName = "";

    /**
     * Set true by the expiration Date handler and false by the Days handler, whether or not the
     * clicked option ended up selected.
     */
    boolean expirationUsesDate = false;

    /**
     * Same rule as expirationUsesDate, driven by the transition Date and Days handlers.
     */
    boolean transitionUsesDate = false;
    boolean transitionFlag = false;
    boolean expirationFlag = false;

    /**
     * Displays the lifecycle dialog.
     *
     */
    public final void showDialog(JFrame owner) {

        // Wraps this panel in a new dialog owned by the given frame. setModal is called before
        // setVisible because modality must be set before the window is shown. Because the dialog
        // is modal, setVisible(true) blocks the caller until the dialog is closed or disposed, so
        // code after showDialog runs only once the user is done.
        try {
            dialog = new JDialog(owner);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);


            // JDialog.add forwards to the content pane. A component has only one parent, so adding
            // this panel to a new dialog removes it from any earlier one.
            dialog.add(this);

            //Set up the dialog window.
            dialog.setTitle("Object Life Cycle");
            // Preferred and minimum sizes are both 600x700, so pack opens the dialog at that size
            // and the user can enlarge it but not shrink it.
            dialog.setPreferredSize(new Dimension(600, 700));

            dialog.setMinimumSize(new Dimension(600, 700));
            dialog.pack();
            // Runs after pack so the final size is known when the dialog is centered over the
            // owner; a null owner centers it on the screen.
            dialog.setLocationRelativeTo(owner);
            dialog.setModal(true);
        
            //Display the dialog.
            
            dialog.setVisible(true);
        } catch (Exception e) {
            String st = LogUtil.getStackTrace(e);
            logger.e("Exception while showing dialog of object life cycle. Error log " + e.getMessage() + "Stacktrace " +st+" Cause - "+e.getCause());
        }
    }

    public final void close(){
       // Requires showDialog to have run first, because dialog starts null.
       dialog.dispose();
    }



    
    /**
     *
     * @param prefix to check for existence
     * @return true if a rule with this prefix is already in the table
     */
    public final boolean containsPrefix(String prefix) {
       
        // Reads column 1 (Prefix) of every model row and compares with String.equals, so the match
        // is exact and case-sensitive. With prefixes logs/ and tmp/, containsPrefix("logs") is
        // false and containsPrefix("tmp/") is true. An empty table returns false at once, and
        // because model rows are read, sorting in the view does not change the result.
        int total = tableModel.getRowCount();
        for(int i=0; i<total; i++) {
          String pfx = (String) tableModel.getValueAt(i, 1);
          if(pfx.equals(prefix)) {
           return true;
          }
        }
       return false;
    }

    /**
     * Handles a click on the expiration "Days" option.
     */
    static void onExpirationDaysOption(ObjectLifecyclePanel panel) {
        // The days field follows the option's selection, and the date picker is always turned off,
        // so at most one expiration input is enabled afterwards. expirationUsesDate becomes false
        // even when the option is not selected.
        try {
            panel.expirationUsesDate = false;
            if (panel.expirationDaysOption.isSelected()) {
                panel.expirationDaysField.setEnabled(true);
            } else {
                panel.expirationDaysField.setEnabled(false);
            }
            panel.expirationDatePicker.setEnabled(false);
        } catch (Exception e) {
            String st = LogUtil.getStackTrace(e);
            panel.logger.e("Exception while clicking on option button of expiration days for object life cycle config. Error log " + e.getMessage() + "Stacktrace " + st + " Cause - " + e.getCause());
        }
    }

    /**
     * Handles a click on the expiration "Date" option.
     */
    static void onExpirationDateOption(ObjectLifecyclePanel panel) {
        // Returns right after enabling the picker, so the last line disables it only when Date is
        // not selected; the days field is off in both cases. Example: Date selected gives
        // expirationUsesDate true, picker on, days field off.
        try {
            panel.expirationUsesDate = true;
            panel.expirationDaysField.setEnabled(false);
            if (panel.expirationDateOption.isSelected()) {
                panel.expirationDatePicker.setEnabled(true);
                return;
            }
            panel.expirationDatePicker.setEnabled(false);
        } catch (Exception e) {
            String st = LogUtil.getStackTrace(e);
            panel.logger.e("Exception while clicking on option button of expiration date for object life cycle config. Error log " + e.getMessage() + "Stacktrace " + st + " Cause - " + e.getCause());
        }
    }

    /**
     * Handles a click on the transition "Days" option.
     */
    static void onTransitionDaysOption(ObjectLifecyclePanel panel) {
        // Mirrors the expiration Days handler for the transition inputs: the days field follows
        // the selection, the picker is always off, and transitionUsesDate becomes false.
        try {
            panel.transitionUsesDate = false;
            if (panel.transitionDaysOption.isSelected()) {
                panel.transitionDaysField.setEnabled(true);
            } else {
                panel.transitionDaysField.setEnabled(false);
            }
            panel.transitionDatePicker.setEnabled(false);
        } catch (Exception e) {
            String st = LogUtil.getStackTrace(e);
            panel.logger.e("Exception while clicking on option button of transition days for object life cycle config. Error log " + e.getMessage() + "Stacktrace " + st + " Cause - " + e.getCause());
        }
    }

    /**
     * Handles a click on the transition "Date" option.
     */
    static void onTransitionDateOption(ObjectLifecyclePanel panel) {
        // Mirrors the expiration Date handler: transitionUsesDate becomes true, the days field is
        // off, and the picker is on only when Date is selected.
        try {
            panel.transitionUsesDate = true;
            panel.transitionDaysField.setEnabled(false);
            if (panel.transitionDateOption.isSelected()) {
                panel.transitionDatePicker.setEnabled(true);
                return;
            }
            panel.transitionDatePicker.setEnabled(false);
        } catch (Exception e) {
            String st = LogUtil.getStackTrace(e);
            panel.logger.e("Exception while clicking on option button of transition date for object life cycle config. Error log " + e.getMessage() + "Stacktrace " + st + " Cause - " + e.getCause());
        }
    }

    // Action on the prefix field; nothing is done here.
    static void onPrefixFieldAction(ObjectLifecyclePanel panel, ActionEvent evt) {}
 
 
    /**
     * Initializes the panel with controls.
     */
    private void initComponents() {
        // Creates every control and container and places them with GridBagLayout, so it must run
        // before anything touches a component field. The top level has three rows: the details
        // panel first, the table panel at row 1 and the Apply/Cancel panel at row 2.
        GridBagConstraints gridBagConstraints;

        new org.jdesktop.swingx.JXDatePicker();
        transitionGroup = new javax.swing.ButtonGroup();
        expirationGroup = new javax.swing.ButtonGroup();
        lifecycleDetailsPanel = new javax.swing.JPanel();
        transitionPanel = new javax.swing.JPanel();
        transitionDatePicker = new org.jdesktop.swingx.JXDatePicker();
        transitionDaysField = new javax.swing.JTextField();
        transitionDaysOption = new javax.swing.JRadioButton();
        transitionDateOption = new javax.swing.JRadioButton();
        transitionDaysHint = new javax.swing.JLabel();
        transitionDateHint = new javax.swing.JLabel();
        transitionCheck = new javax.swing.JCheckBox();
        expirationCheck = new javax.swing.JCheckBox();
        expirationPanel = new javax.swing.JPanel();
        expirationDatePicker = new org.jdesktop.swingx.JXDatePicker();
        expirationDaysField = new javax.swing.JTextField();
        expirationDaysOption = new javax.swing.JRadioButton();
        expirationDateOption = new javax.swing.JRadioButton();
        expirationDateHint = new javax.swing.JLabel();
        expirationDaysHint = new javax.swing.JLabel();
        remotePathLabel = new javax.swing.JLabel();
        enableRuleBox = new javax.swing.JCheckBox();
        prefixField = new javax.swing.JTextField();
        ruleButtonPanel = new javax.swing.JPanel();
        addButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        bucketNameLabel = new javax.swing.JLabel();
        titleLabel = new javax.swing.JLabel();
        tablePanel = new javax.swing.JPanel();
        tableScroll = new javax.swing.JScrollPane();
        lifecycleTable = new org.jdesktop.swingx.JXTable();
        actionButtonPanel = new javax.swing.JPanel();
        applyButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Built ahead of use and applied at the end of this method. Constraints 59 put the
        // Apply/Cancel panel at row 2, anchored right; constraints 60 let the table panel at row 1
        // fill and take all spare width and height.
        GridBagConstraints gridBagConstraints59 = new GridBagConstraints();
        gridBagConstraints59.gridx = 0; gridBagConstraints59.gridy = 2; gridBagConstraints59.anchor = GridBagConstraints.EAST; gridBagConstraints59.insets = new Insets(4,4,4,4);
        
        
        GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
        gridBagConstraints60.gridx = 0; gridBagConstraints60.gridy = 1; gridBagConstraints60.fill = GridBagConstraints.BOTH; gridBagConstraints60.weightx = 1.0; gridBagConstraints60.weighty = 1.0; gridBagConstraints60.insets = new Insets(4,4,4,4);
        
        
        this.setLayout(new java.awt.GridBagLayout());

        lifecycleDetailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Life Cycle Details"));
        // Details grid by row: 1 has the Remote Path label and prefixField, 2 transitionCheck, 3
        // transitionPanel, 4 expirationCheck, 5 expirationPanel, and 7 enableRuleBox with the
        // Add/Delete buttons.
        lifecycleDetailsPanel.setLayout(new java.awt.GridBagLayout());

        transitionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        transitionPanel.setLayout(new java.awt.GridBagLayout());

        // Equal minimum, preferred and maximum sizes fix each date picker at 170x23.
        transitionDatePicker.setMaximumSize(new java.awt.Dimension(170, 23));
        transitionDatePicker.setMinimumSize(new java.awt.Dimension(170, 23));
        transitionDatePicker.setPreferredSize(new java.awt.Dimension(170, 23));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        // Transition grid by row: 0 has the Days option and field, 1 the days hint, 3 the Date
        // option and picker, 4 the date hint; row 2 holds nothing, so GridBagLayout gives it no
        // height.
        transitionPanel.add(transitionDatePicker, gridBagConstraints);

        transitionDaysField.setMinimumSize(new java.awt.Dimension(105, 23));
        transitionDaysField.setPreferredSize(new java.awt.Dimension(105, 23));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        transitionPanel.add(transitionDaysField, gridBagConstraints);

        // Putting both transition options in one ButtonGroup makes them exclusive: selecting Date
        // clears Days. Together with the handlers, this leaves only one transition input enabled.
        transitionGroup.add(transitionDaysOption);
        transitionDaysOption.setText("Days");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        transitionPanel.add(transitionDaysOption, gridBagConstraints);

        transitionGroup.add(transitionDateOption);
        transitionDateOption.setText("Date");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        transitionPanel.add(transitionDateOption, gridBagConstraints);

        transitionDaysHint.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        transitionDaysHint.setForeground(new java.awt.Color(51, 153, 255));
        transitionDaysHint.setText("<html>The transition period specifies the number of days from creation date (i.e. age) after which object(s) should be transition to Glacier storage (archive them) class.</html>");
        transitionDaysHint.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // The hint spans both grid columns and fills horizontally; its 30 px preferred height sets
        // its row's height.
        transitionDaysHint.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
        transitionDaysHint.setMinimumSize(new java.awt.Dimension(45, 30));
        transitionDaysHint.setPreferredSize(new java.awt.Dimension(771, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 8);
        transitionPanel.add(transitionDaysHint, gridBagConstraints);

        transitionDateHint.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        transitionDateHint.setForeground(new java.awt.Color(51, 153, 255));
        transitionDateHint.setText("<html>The transition period specifies the date (i.e. last date) after which object(s) should be transition to Glacier storage (archive them) class.</html>");
        transitionDateHint.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        transitionDateHint.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
        transitionDateHint.setMinimumSize(new java.awt.Dimension(45, 30));
        transitionDateHint.setPreferredSize(new java.awt.Dimension(650, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 8);
        transitionPanel.add(transitionDateHint, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        lifecycleDetailsPanel.add(transitionPanel, gridBagConstraints);

        transitionCheck.setText("Transition Details (Amazon S3 To Glacier)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        lifecycleDetailsPanel.add(transitionCheck, gridBagConstraints);

        expirationCheck.setText("Expiration Details (Remove Amazon S3 Object)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        lifecycleDetailsPanel.add(expirationCheck, gridBagConstraints);

        expirationPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        expirationPanel.setLayout(new java.awt.GridBagLayout());

        expirationDatePicker.setMaximumSize(new java.awt.Dimension(170, 23));
        expirationDatePicker.setMinimumSize(new java.awt.Dimension(170, 23));
        expirationDatePicker.setPreferredSize(new java.awt.Dimension(170, 23));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        // Expiration grid by row: 0 has the Days option and field, 1 the days hint, 2 the Date
        // option and picker, 3 the date hint. Here the date controls sit one row higher than in
        // the transition panel.
        expirationPanel.add(expirationDatePicker, gridBagConstraints);

        expirationDaysField.setMinimumSize(new java.awt.Dimension(105, 23));
        expirationDaysField.setPreferredSize(new java.awt.Dimension(105, 23));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        expirationPanel.add(expirationDaysField, gridBagConstraints);

        // Same exclusivity as the transition group: only one of the expiration Days and Date
        // options can be selected.
        expirationGroup.add(expirationDaysOption);
        expirationDaysOption.setText("Days");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        expirationPanel.add(expirationDaysOption, gridBagConstraints);

        expirationGroup.add(expirationDateOption);
        expirationDateOption.setText("Date");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        expirationPanel.add(expirationDateOption, gridBagConstraints);

        expirationDateHint.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        expirationDateHint.setForeground(new java.awt.Color(255, 0, 0));
        expirationDateHint.setText("<html>The expiration period specifies date  (i.e. last date) after which object(s) should be removed</html>");
        expirationDateHint.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        expirationDateHint.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 28));
        expirationDateHint.setMinimumSize(new java.awt.Dimension(48, 28));
        expirationDateHint.setPreferredSize(new java.awt.Dimension(440, 28));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 8);
        expirationPanel.add(expirationDateHint, gridBagConstraints);

        expirationDaysHint.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        expirationDaysHint.setForeground(new java.awt.Color(255, 0, 0));
        expirationDaysHint.setText("<html>The expiration period specifies the number of days from creation date (i.e. age) after which object(s) should be removed.</html>");
        expirationDaysHint.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        expirationDaysHint.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 28));
        expirationDaysHint.setMinimumSize(new java.awt.Dimension(48, 28));
        expirationDaysHint.setPreferredSize(new java.awt.Dimension(584, 28));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 8);
        expirationPanel.add(expirationDaysHint, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        lifecycleDetailsPanel.add(expirationPanel, gridBagConstraints);

        remotePathLabel.setText("Remote Path");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        lifecycleDetailsPanel.add(remotePathLabel, gridBagConstraints);

        enableRuleBox.setText("Enable lifecycle rule");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        lifecycleDetailsPanel.add(enableRuleBox, gridBagConstraints);

        prefixField.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 24));
        prefixField.setMinimumSize(new java.awt.Dimension(6, 24));
        prefixField.setPreferredSize(new java.awt.Dimension(127, 24));

        // A JTextField fires its action on Enter. That action goes to an EventForwardListener
        // built with this panel.
        prefixField.addActionListener(new EventForwardListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        lifecycleDetailsPanel.add(prefixField, gridBagConstraints);

        addButton.setText("Add");
        // Add and Delete sit in a JPanel with its default FlowLayout, which is then placed at row
        // 7, column 1, anchored right.
        ruleButtonPanel.add(addButton);

        deleteButton.setText("Delete");
        ruleButtonPanel.add(deleteButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        lifecycleDetailsPanel.add(ruleButtonPanel, gridBagConstraints);

        bucketNameLabel.setText("Bucket Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        lifecycleDetailsPanel.add(bucketNameLabel, gridBagConstraints);

        titleLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        // Placeholder text; the three-argument constructor replaces it with the bucket name.
        titleLabel.setText("Bucket Explorer");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        lifecycleDetailsPanel.add(titleLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        this.add(lifecycleDetailsPanel, gridBagConstraints);

        tablePanel.setLayout(new java.awt.GridBagLayout());

        tableScroll.setMinimumSize(new java.awt.Dimension(200, 100));
        tableScroll.setPreferredSize(new java.awt.Dimension(200, 100));

        // Placeholder four-column LifecycleTableModel. The three-argument constructor swaps in the
        // six-column DefaultTableModel, and tableModel refers only to that one.
        lifecycleTable.setModel(new LifecycleTableModel(this,
            new Object[][] {

            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        lifecycleTable.setToolTipText("");
        // With auto-resize off, the column widths set in the constructor are kept and the scroll
        // pane scrolls sideways instead of squeezing columns.
        lifecycleTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        lifecycleTable.setEditable(false);
        lifecycleTable.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // With header reordering off, view column order always matches model order, which index
        // lookups such as getColumn(5) assume.
        lifecycleTable.getTableHeader().setReorderingAllowed(false);
        tableScroll.setViewportView(lifecycleTable);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        // tableScroll fills tablePanel with weight 1 in both directions; its 200x100 minimum and
        // preferred size is only a floor before the outer constraints stretch it.
        tablePanel.add(tableScroll, gridBagConstraints);

        this.add(tablePanel, gridBagConstraints60);

        actionButtonPanel.setLayout(new java.awt.GridBagLayout());

        applyButton.setText("Apply");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        actionButtonPanel.add(applyButton, gridBagConstraints);

        cancelButton.setText("Cancel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        actionButtonPanel.add(cancelButton, gridBagConstraints);

        // Apply and Cancel sit side by side in their own GridBag panel with default centered
        // placement, and constraints 59 anchor that panel to the right.
        this.add(actionButtonPanel, gridBagConstraints59);

    }

    private javax.swing.JButton addButton;
    private javax.swing.JPanel actionButtonPanel;
    private javax.swing.JLabel bucketNameLabel;
    private javax.swing.JButton applyButton;
    private javax.swing.JButton cancelButton;
    /**
     * These package-private controls are the ones the static handlers and the constructor's
     * default state read or switch.
     */
    javax.swing.JCheckBox enableRuleBox;
    javax.swing.JCheckBox expirationCheck;
    org.jdesktop.swingx.JXDatePicker expirationDatePicker;
    javax.swing.JTextField expirationDaysField;
    javax.swing.JRadioButton expirationDateOption;
    javax.swing.JRadioButton expirationDaysOption;
    private javax.swing.JLabel expirationDaysHint;
    private javax.swing.JLabel expirationDateHint;
    private javax.swing.ButtonGroup expirationGroup;
    private javax.swing.JPanel expirationPanel;
    private javax.swing.JButton deleteButton;
    private javax.swing.JPanel lifecycleDetailsPanel;
    org.jdesktop.swingx.JXTable lifecycleTable;
    private javax.swing.JLabel remotePathLabel;
    private javax.swing.JPanel ruleButtonPanel;
    private javax.swing.JPanel tablePanel;
    private javax.swing.JScrollPane tableScroll;
    javax.swing.JTextField prefixField;
    private javax.swing.JLabel titleLabel;
    javax.swing.JCheckBox transitionCheck;
    org.jdesktop.swingx.JXDatePicker transitionDatePicker;
    javax.swing.JTextField transitionDaysField;
    javax.swing.JRadioButton transitionDateOption;
    javax.swing.JRadioButton transitionDaysOption;
    private javax.swing.JLabel transitionDaysHint;
    private javax.swing.JLabel transitionDateHint;
    private javax.swing.ButtonGroup transitionGroup;
    private javax.swing.JPanel transitionPanel;

}
