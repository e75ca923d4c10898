/*
 * A Swing form that takes a bucket name and a location and checks the user's permission and the
 * name's length. It creates the bucket through the service object, then looks the name up again to
 * confirm it. CreateButtonListener starts a CreateBucketThread, which calls createBucket; that
 * method reports through browser.showStatus and log. When the name is taken or rejected, it fills
 * the hidden suggestion panel via showNameSuggestion or showInvalidNameSuggestion, and these also
 * resize and recentre the dialog. SuggestedNameListener swaps the name field between that
 * suggestion and typedName. setService and setBrowser must be called before a create runs, because
 * browser is used without a null check.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXHyperlink;
import org.jets3t.service.S3Service;
import org.jets3t.service.S3ServiceException;
import org.jets3t.service.ServiceException;

public final class CreateBucketPanel extends JPanel {

    /**
     * Trimmed name from the latest createBucket call that got past the empty check;
     * SuggestedNameListener puts it back into bucketNameField when the suggestion box is unticked.
     */
    String typedName = "";
    /**
     * Controller used for status logging, for the permission check in createBucket, and for the
     * removeEntry calls that record exceptions.
     */
    MainController log = null;
    /**
     * Assigned only through setService. While it is null, bucketExists returns false without a
     * request, and createBucket's create call then throws into its generic Exception handler.
     */
    private org.jets3t.service.g_2 service = null;
    /**
     * Receives every user-facing status message, and CreateBucketThread reloads and selects
     * buckets through it after a success; it is dereferenced without a null check.
     */
    BucketOperationEvent browser = null;
    /**
     * Set by bucketExists when its last lookup ended in a service error rather than an answer.
     */
    private boolean lookupFailed = false;

    /**
     * initComponents must run first because every component field is null until it builds them.
     * Selecting "US" changes the combo only if regionEndpoints has a "US" key, since an uneditable
     * JComboBox ignores an item that is not in its list. The suggestion panel starts hidden and
     * only the two suggestion methods show it.
     */
    public CreateBucketPanel(MainController logg) {
        initComponents();
        locationCombo.setSelectedItem("US");
        suggestedNameField.setEditable(false);
        log = logg;
        suggestionPanel.setVisible(false);

    }

    public final void setService(org.jets3t.service.g_2 i) {
        service = i;
    }

    public final void setBrowser(BucketOperationEvent senBrowser) {
        this.browser = senBrowser;
    }

    /**
     * Validates the entered name and creates the bucket in the selected
     * location. Returns true when the bucket can be fetched afterwards.
     */
    final boolean createBucket() {
        try {
            log.setStatus("CreateBucket: createBkt() is invoked");
            // Unticking here does not fire SuggestedNameListener, because setSelected raises no
            // action event, so the name field keeps whatever text it already holds.
            suggestNameCheckBox.setSelected(false);
            // Disabled for the whole attempt; CreateBucketThread re-enables it on any false
            // return, including the early permission and validation returns, and disposes the
            // dialog on true.
            createButton.setEnabled(false);
            // Permission is checked before the name is read, so a denied user gets the refusal
            // even when the field is empty.
            if (!log.isActionAllowed(null, S3Operation.CreateBucket)) {
                browser.showStatus("You do not have Permission to Create Bucket", true);
                return false;
            }

            String bucketName = bucketNameField.getText().trim();

            if (bucketName.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog((Dialog) LogUtil.findParentWindow(createButton), "Specify a bucket name to create bucket." ,"Create Bucket", JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                // Recorded before the length and existence checks so the typed name can be
                // restored even when one of those checks rejects it.
                typedName = bucketName;

                // The length range is chosen by contains("US"), while the endpoint below is
                // skipped only for an exact "US" match ignoring case. A location whose name merely
                // contains US therefore gets the 3 to 255 range yet still has its endpoint looked
                // up. Example: a 100-character name passes under "US" but fails the 3 to 63 check
                // under any location without US in its name.
                if (locationCombo.getSelectedItem().toString().trim().contains("US")) {
                    if (bucketName.length() > 255 || bucketName.length() < 3) {
                        browser.showStatus("Bucketname should be 3 to 255 characters long", true);
                        log.setStatus("CreateBucket: return from createBkt() when the Bucketname is less than 3 and greater than 255 characters");
                        return false;

                    }
                } else {

                    if (bucketName.length() > 63 || bucketName.length() < 3) {
                        browser.showStatus("Bucketname should be 3 to 63 characters long", true);
                        log.setStatus("CreateBucket: return from createBkt() when the Bucketname is less than 3 and greater than 63 characters");
                        return false;
                    }

                }

                // Pre-check with bucketExists: a found name stops here with the taken-name
                // suggestion. A lookup that ends in a service error returns false here, so
                // creation still goes ahead.
                if (bucketExists(bucketName)) {
                    browser.showStatus("Bucket " + bucketName + " already exists", true);
                    showNameSuggestion();

                    return false;
                }

                // Stays null for the "US" location; any other location is mapped through
                // LogUtil.regionEndpoints, and a location missing from that map also yields null.
                String endPoint = null;
                String location = locationCombo.getSelectedItem().toString().trim();
                if (!location.equalsIgnoreCase("US")) {
                    endPoint = (String) LogUtil.regionEndpoints.get(location);
                }
                org.jets3t.service.g_2 objService = service;

                org.jets3t.service.c.x createdBucket = objService.b(bucketName, endPoint);
                // Counted right after the create call returns, before the result is confirmed; an
                // exception from the call skips the count.
                SequenceCounters.recordCreateRequest();

                // bucketExists resets lookupFailed before each lookup, so the flag here reflects
                // only this follow-up lookup of the returned name. The create is reported as done
                // when that lookup finds the name or ended in a service error; only a plain "not
                // found" reports failure.
                if (bucketExists(createdBucket.getName()) || lookupFailed) {
                    browser.showStatus("Bucket " + createdBucket.getName() + " has been created successfully.", true);
                    log.setStatus("CreateBucket: return successfully from createBkt()");
                    return true;
                } else {
                    browser.showStatus("Bucket " + createdBucket.getName() + " has not been created.", true);
                    return false;
                }
            }
        } catch (org.jets3t.service.h_2 exception) {
            // The error code is read from the caught exception; with no code, the plain message is
            // shown and the method returns before any suggestion is offered.
            String stackTrace = LogUtil.stackTraceToString(exception);
            String errorCode = exception.getErrorCode();
            if (errorCode == null) {
                browser.showStatus(exception.getMessage(), false);
                log.removeEntry("Exception while creating bucket Error " + exception.getMessage() + " Stacktrace " + stackTrace);
                return false;
            } else if (errorCode.equalsIgnoreCase("BucketAlreadyExists")) {
                showNameSuggestion();
            } else if (errorCode.equalsIgnoreCase("InvalidBucketName")) {
                showInvalidNameSuggestion(exception.getErrorMessage());
            }
            // Checked separately from the chain above. AccessDenied gets the team-admin message
            // only when AppConfig.teamMember is true; every other code, including the two handled
            // above, shows getErrorMessage and logs the unsuccessful return.
            if (errorCode.equalsIgnoreCase("AccessDenied") && AppConfig.teamMember) {
                browser.showStatus("You do not have permission to create Bucket, ask your Team Admin to create bucket and provide you permission to perform operation.", true);
                return false;
            } else {
                browser.showStatus(exception.getErrorMessage(), false);
                log.setStatus("CreateBucket: return unsuccessfully from createBkt()");
                return false;
            }
        } catch (Exception ex) {
            // Any other exception: when LogUtil.getUserFriendlyMessage gives a non-null result,
            // the exception is treated as a bad name and the invalid-name suggestion is shown with
            // its message; otherwise it is only logged. Either way the method falls through to
            // return false.
            StackTraceFormatter stf = new StackTraceFormatter();
            String stackTrace = stf.stackTraceOf(ex);
            String exceptionType;
            exceptionType = LogUtil.getUserFriendlyMessage(ex);
            if (exceptionType != null) {
                browser.showStatus("Invalid bucket name", false);
                showInvalidNameSuggestion(ex.getMessage());
                log.setStatus("Exception while Creating Bucket  error" + ex.getMessage() + "Stacktrace " + stackTrace);
            } else {
                log.removeEntry("Exception while Creating Bucket  error" + ex.getMessage() + "Stacktrace " + stackTrace);
            }
            log.setStatus("CreateBucket: return unsuccessfully from createBkt()");
        }
        return false;
    }

    /**
     * Builds a suggestion for a taken name. It drops every character other than letters, digits,
     * underscore, dot and dash, lowercases the result for a location without US in its name, and
     * appends today's date as eight yyyyMMdd digits. Example: "My Bucket!" under a non-US location
     * becomes "mybucket" followed by the date. The panel is then shown and the dialog resized; an
     * exception is only logged.
     */
    private void showNameSuggestion() {
        try {
            String bktName = bucketNameField.getText().trim();
            String suggestedBcktName = bktName.replaceAll("[^\\w.-]", "");

            String location = locationCombo.getSelectedItem().toString().trim();
            if (!location.contains("US")) {
                suggestedBcktName = suggestedBcktName.toLowerCase(Locale.ENGLISH);
            }
            // The message quotes the name field as typed, not the cleaned suggestion.
            messageArea.setText("Bucket '" + bucketNameField.getText().trim() + "' already exists. Bucket names are globally unique. If some other Amazon user has created a bucket with this name, CloudShelf can not create one with the same name. Suggested name by CloudShelf:");
            String date = LogUtil.formatNow("yyyyMMdd");
            suggestedBcktName = suggestedBcktName + date;
            suggestedNameField.setText(suggestedBcktName);
            suggestionPanel.setVisible(true);
            this.resizeDialog(620, 650);

        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            log.removeEntry("Exception while getting new name with date if already exist open :Error " + ex.getMessage() + " Stacktrace " + stackTrace);
        }
    }

    /**
     * Same cleanup as showNameSuggestion, plus removal of underscores for a location without US,
     * because the regex keeps them as word characters. Example: "My_Bkt" under a non-US location
     * becomes "mybkt" followed by the yyyyMMdd date. A null or empty msg is replaced by a fixed
     * pointer to the guidelines text.
     */
    private void showInvalidNameSuggestion(String msg) {
        try {
            String bktName = bucketNameField.getText().trim();

            String suggestedBcktName = bktName.replaceAll("[^\\w.-]", "");

            String location = locationCombo.getSelectedItem().toString().trim();
            if (!location.contains("US")) {
                suggestedBcktName = suggestedBcktName.toLowerCase(Locale.ENGLISH);
                suggestedBcktName = suggestedBcktName.replace("_", "");
            }

            if (msg != null && !msg.equalsIgnoreCase("")) {
                messageArea.setText(msg);
            } else {
                messageArea.setText("Bucket Name is not valid. Read guidelines given below :");
            }
            String date = LogUtil.formatNow("yyyyMMdd");
            suggestedBcktName = suggestedBcktName + date;
            suggestedNameField.setText(suggestedBcktName);
            suggestionPanel.setVisible(true);
            this.resizeDialog(620, 650);

        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            log.removeEntry("Exception while getting new name if Bucket name is invalid :Error " + ex.getMessage() + " Stacktrace " + stackTrace);
        }
    }

    /**
     * Gives the parent dialog a fixed 620 by 650 preferred size, packs it, centres it, locks its
     * size and revalidates this panel. The cast throws if the panel is not inside a JDialog; that
     * exception, like any other here, is only logged.
     */
    private void resizeDialog(int width, int height) {
        try {
            JDialog dialog = (JDialog) LogUtil.findParentWindow(createButton);
            dialog.setPreferredSize(new Dimension(620, 650));
            dialog.pack();

            int cX = dialog.getWidth();
            int cY = dialog.getHeight();
            // computeCenterLocation is given the packed size, and the position is read back from
            // the static LogUtil.centerX and centerY fields, so those reads must follow the call
            // directly.
            LogUtil.computeCenterLocation(cX, cY);
            cX = LogUtil.centerX;
            cY = LogUtil.centerY;

            dialog.setLocation(cX, cY);


            dialog.setResizable(false);
            this.validate();
            this.repaint();


        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            log.removeEntry("Exception while resizing dialog :Error " + ex.getMessage() + " Stacktrace " + stackTrace);
        }
    }

    /**
     * Checks whether the service returns a bucket with the given name.
     *
     * @param bucketName
     * @return true if the bucket was found
     */
    private boolean bucketExists(String bucketName) {
        // A null service returns false without a request. A found and a missing bucket both count
        // one get request. A ServiceException counts none and also returns false, so a failed
        // lookup reads as "absent" and sets lookupFailed.
        lookupFailed = false;
        // Only the exception type caught below turns into a false result; any other exception from
        // the lookup propagates to createBucket's handlers.
        try {
            log.setStatus("CreateBucket: getDetails() is invoked");
            org.jets3t.service.g_2 objService = service;
            if (objService != null) {
                org.jets3t.service.c.x bucket = objService.b(bucketName);
                if (bucket != null) {
                    SequenceCounters.recordGetRequest();
                    return true;
                } else {
                    SequenceCounters.recordGetRequest();
                }
            } else {
                log.setStatus("CreateBucket-while getting detail: return unsuccessfully  from getDetails() due to objService found null");
                return false;
            }
        } catch (org.jets3t.service.i exception) {
            lookupFailed = true;
            String stackTrace = LogUtil.stackTraceToString(exception);
            log.setStatus("CreateBucket: return unsuccessfully from getDetails() :Error " + exception.getMessage() + " Stacktrace " + stackTrace);
        }
        return false;
    }

    /**
     * Builds the panel's components and layout.
     */
    private void initComponents() {
        formPanel = new JPanel();
        bucketNameLabel = new JLabel();
        bucketNameField = new JTextField();
        locationLabel = new JLabel();
        // Combo items are the keys of LogUtil.regionEndpoints in that map's key-set order, so the
        // same map supplies both the choices and the endpoints that createBucket looks up.
        locationCombo = new JComboBox(LogUtil.regionEndpoints.keySet().toArray());
        suggestionPanel = new JPanel();
        warningScroll = new JScrollPane();
        messageArea = new JTextArea();
        suggestedNameField = new JTextField();
        suggestNameCheckBox = new JCheckBox();
        guidelinesPanel = new JPanel();
        guidelinesScroll = new JScrollPane();
        guidelinesArea = new JTextArea();
        buttonPanel = new JPanel();
        helpLink = new JXHyperlink();
        createButton = new JButton();
        cancelButton = new JButton();
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        // The panel stacks form, suggestion panel and guidelines, each added with a REMAINDER
        // gridwidth that ends its row, so the button bar lands on a fourth row.
        this.setLayout(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createTitledBorder(""));
        formPanel.setLayout(new GridBagLayout());
        bucketNameLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        bucketNameLabel.setText("Bucket Name");
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(7, 7, 4, 7);
        formPanel.add(bucketNameLabel, gridBagConstraints11);
        gridBagConstraints18.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.weightx = 1.0D;
        gridBagConstraints18.insets = new Insets(7, 7, 4, 7);
        formPanel.add(bucketNameField, gridBagConstraints18);
        locationLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        locationLabel.setText("Location");
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(4, 7, 7, 7);
        formPanel.add(locationLabel, gridBagConstraints10);
        locationCombo.setMinimumSize(new Dimension(200, 23));
        locationCombo.setPreferredSize(new Dimension(200, 23));
        gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(4, 7, 7, 7);
        formPanel.add(locationCombo, gridBagConstraints9);
        gridBagConstraints13.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.weightx = 1.0D;
        gridBagConstraints13.insets = new Insets(7, 7, 4, 7);
        this.add(formPanel, gridBagConstraints13);
        suggestionPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(255, 0, 0)));
        suggestionPanel.setLayout(new GridBagLayout());
        warningScroll.setBorder(null);
        messageArea.setColumns(20);
        messageArea.setEditable(false);
        messageArea.setForeground(new Color(255, 0, 51));
        messageArea.setLineWrap(true);
        messageArea.setRows(2);
        messageArea.setWrapStyleWord(true);
        messageArea.setOpaque(false);
        warningScroll.setViewportView(messageArea);
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.weighty = 1.0D;
        gridBagConstraints1.insets = new Insets(4, 7, 4, 7);
        suggestionPanel.add(warningScroll, gridBagConstraints1);
        // Row 1 of the suggestion panel puts the checkbox at column 0 and the suggested-name field
        // at column 1, below the message area that fills row 0.
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.weightx = 1.0D;
        gridBagConstraints6.insets = new Insets(7, 4, 4, 7);
        suggestionPanel.add(suggestedNameField, gridBagConstraints6);
        suggestNameCheckBox.setFont(new Font("Tahoma", Font.BOLD, 11));
        suggestNameCheckBox.setText("Suggested Name");
        // Ticking or unticking swaps the name field between the suggestion and typedName.
        suggestNameCheckBox.addActionListener(new SuggestedNameListener(this));
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new Insets(0, 7, 0, 0);
        suggestionPanel.add(suggestNameCheckBox, gridBagConstraints7);
        gridBagConstraints12.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.weightx = 1.0D;
        gridBagConstraints12.weighty = 1.0D;
        gridBagConstraints12.insets = new Insets(3, 6, 3, 6);
        this.add(suggestionPanel, gridBagConstraints12);
        guidelinesPanel.setBorder(BorderFactory.createTitledBorder(""));
        guidelinesPanel.setMinimumSize(new Dimension(620, 360));
        guidelinesPanel.setPreferredSize(new Dimension(620, 360));
        guidelinesPanel.setLayout(new GridBagLayout());
        guidelinesScroll.setBorder(null);
        guidelinesArea.setColumns(20);
        guidelinesArea.setEditable(false);
        guidelinesArea.setRows(5);
        // Guidance text only; createBucket enforces just the length ranges (3 to 255 for locations
        // containing US, 3 to 63 otherwise) and leaves other name rules to the service's error
        // codes.
        guidelinesArea.setText("- Bucket names can only contain lowercase letters, numbers,\n  periods (.), underscores (_), and dashes (-)\n- Must start with a number or letter\n- Must be between 3 and 255 characters long\n- Should not be in an IP address style (e.g., \"192.168.5.4\")\n\nTo confirm DNS  requirements, further restrictions are suggested:\n- Bucket names should not contain underscores (_)\n- Bucket names should be between 3 and 63 characters long\n- Bucket names should not end with a dash\n- Bucket names cannot contain dashes next to periods\n  (e.g., \"my-.bucket.com\" and \"my.-bucket\" are invalid)\n\nNote: European Bucket allows only lower case letters. Although, \nfor backward compatibility, a bucket created in the US may contain \nupper case letters, Amazon recommends that you use all lower case\nletters and keep it DNS compatible like EU buckets.");
        guidelinesArea.setAutoscrolls(false);
        guidelinesArea.setFocusable(false);
        guidelinesArea.setOpaque(false);
        guidelinesArea.setSelectionColor(new Color(255, 255, 255));
        guidelinesScroll.setViewportView(guidelinesArea);
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0D;
        gridBagConstraints2.weighty = 1.0D;
        gridBagConstraints2.insets = new Insets(4, 7, 4, 7);
        guidelinesPanel.add(guidelinesScroll, gridBagConstraints2);
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0D;
        gridBagConstraints3.insets = new Insets(4, 7, 4, 7);
        this.add(guidelinesPanel, gridBagConstraints3);
        buttonPanel.setLayout(new GridBagLayout());
        helpLink.setText("Help");
        helpLink.setFocusPainted(false);
        helpLink.setFocusable(false);
        helpLink.addActionListener(new CreateBucketHelpLinkListener(this));
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0D;
        gridBagConstraints4.insets = new Insets(0, 7, 0, 0);
        buttonPanel.add(helpLink, gridBagConstraints4);
        createButton.setText("Create Bucket");
        // Each click starts a new CreateBucketThread, which runs createBucket off the event
        // thread.
        createButton.addActionListener(new CreateButtonListener(this));
        gridBagConstraints5.insets = new Insets(4, 7, 0, 4);
        buttonPanel.add(createButton, gridBagConstraints5);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CreateBucketCancelListener(this));
        gridBagConstraints14.insets = new Insets(4, 4, 0, 0);
        buttonPanel.add(cancelButton, gridBagConstraints14);
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        gridBagConstraints15.insets = new Insets(4, 7, 4, 7);
        this.add(buttonPanel, gridBagConstraints15);
    }
    /**
     * This method declares components
     */
    private JLabel bucketNameLabel;
    /**
     * Public so that CreateBucketThread can read the created name after a success;
     * SuggestedNameListener also writes it.
     */
    public JTextField bucketNameField;
    /**
     * Package-visible for SuggestedNameListener, which reads its state on every action.
     */
    JCheckBox suggestNameCheckBox;
    private JLabel locationLabel;
    private JComboBox locationCombo;
    /**
     * Made read-only in the constructor; the suggestion methods fill it, and SuggestedNameListener
     * copies it into the name field.
     */
    JTextField suggestedNameField;
    private JTextArea messageArea;
    private JScrollPane warningScroll;
    private JPanel suggestionPanel;
    private JPanel formPanel;
    private JXHyperlink helpLink;
    /**
     * Public because CreateBucketThread re-enables it and uses it to find the enclosing dialog;
     * resizeDialog and the empty-name error also locate the window through it.
     */
    public JButton createButton;
    private JButton cancelButton;
    private JPanel guidelinesPanel;
    private JScrollPane guidelinesScroll;
    private JTextArea guidelinesArea;
    private JPanel buttonPanel;
}
