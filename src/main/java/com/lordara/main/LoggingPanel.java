/*
 * Builds a Swing panel where the user switches logging on, picks a log bucket from a combo box and
 * types a prefix, and reads those values back for a streaming distribution. The constructor lays
 * out the controls, wires the check box to setLoggingEnabled through LoggingCheckListener, then
 * fills the combo from bucketLister. applyLoggingStatus pushes an existing status into the
 * controls, while getLogBucket and getLogPrefix return values only while the check box is
 * selected. Progress goes to the MainController through setStatus, and exception text goes to it
 * through removeEntry.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.lordara.util.LogUtil;
import org.jets3t.service.g_2;

/**
 * Panel holding the logging settings (log bucket and prefix) of a streaming
 * distribution.
 */
public final class LoggingPanel extends JPanel
{
	private MainController logger								= null;
	private g_2 service											= null;
    /**
     * Package-private so that LoggingCheckListener can read its selection state directly.
     */
    JCheckBox loggingCheckBox;
    private JComboBox bucketCombo;
    private JLabel bucketLabel;
    private JLabel prefixLabel;
    private JPanel bucketPanel;
    private JTextField prefixField;
    /**
     * Consulted once, when the constructor calls populateBucketNames, so the combo is not
     * refreshed afterwards.
     */
    private BucketOperationEvent bucketLister;
    public LoggingPanel(MainController logger, g_2 service, BucketOperationEvent bucketLister )
    {
    	this.logger = logger;
    	this.bucketLister = bucketLister;
    	this.service = service;
        bucketPanel = new JPanel();
        
        loggingCheckBox = new JCheckBox();
        bucketLabel = new JLabel();
        bucketCombo = new JComboBox();
        prefixLabel = new JLabel();
        prefixField = new JTextField();

        setMinimumSize(new Dimension(230, 145));
        setPreferredSize(new Dimension(230, 145));
        setLayout(new GridBagLayout());

        bucketPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
        bucketPanel.setMinimumSize(new Dimension(220, 145));
        bucketPanel.setPreferredSize(new Dimension(220, 145));
        bucketPanel.setRequestFocusEnabled(false);
        bucketPanel.setLayout(new GridBagLayout());

        loggingCheckBox.setText(" Enable Logging");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 5, 5);
        bucketPanel.add(loggingCheckBox, gridBagConstraints);

        bucketLabel.setText("Bucket Name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 7, 5, 5);
        bucketPanel.add(bucketLabel, gridBagConstraints);

        // The combo and the prefix field start disabled to match the unchecked box;
        // setLoggingEnabled switches both together.
        bucketCombo.setEnabled(false);
        bucketCombo.setMinimumSize(new Dimension(170, 23));
        bucketCombo.setPreferredSize(new Dimension(170, 23));
        // The attached listener's actionPerformed is empty, so choosing a bucket changes no other
        // state.
        bucketCombo.addActionListener( new BucketComboListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        bucketPanel.add(bucketCombo, gridBagConstraints);

        prefixLabel.setText("Prefix");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 7, 5, 5);
        bucketPanel.add(prefixLabel, gridBagConstraints);

        prefixField.setEnabled(false);
        prefixField.setMinimumSize(new Dimension(120, 23));
        prefixField.setPreferredSize(new Dimension(120, 23));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        bucketPanel.add(prefixField, gridBagConstraints);

        // The titled inner panel takes one cell of the outer grid and, with fill BOTH and both
        // weights at 1.0, stretches over any spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add( bucketPanel, gridBagConstraints);

        // Added only after every control exists, because each state change calls
        // setLoggingEnabled, which touches the combo and the prefix field.
        loggingCheckBox.addItemListener(new LoggingCheckListener(this));
    	
    	// Runs last so the combo already exists; failures are caught inside, so construction still
    	// completes with no names added.
    	populateBucketNames();
    }

    /**
     * 
     * @param loggingStatus
     * 		the logging status of a distribution, shown in this panel
     */
    public final void applyLoggingStatus( final org.jets3t.service.c.a.i loggingStatus )
    {

        // A null bucket or prefix throws here and lands in the outer catch, skipping the remaining
        // steps.
        try
        {
        	logger.setStatus(	"Starting setting logging status to streaming UI" );
        	
        	String logbucket = loggingStatus.getBucket();
        	// An empty bucket name leaves the combo's current selection untouched.
        	if( !logbucket.equalsIgnoreCase("") )
            {
            	try
            	{
            		String replacable = ".s3.amazonaws.com";
            		String replacement = "";
            		// For example "logs.s3.amazonaws.com" is handed over with that suffix and an
            		// empty replacement; if this throws, only the bucket selection is skipped and
            		// the prefix and check box are still applied.
            		logbucket = LogUtil.replaceSuffix( logbucket, replacable, replacement);
                	// A non-editable JComboBox ignores setSelectedItem for a value absent from its
                	// list, so the combo is made editable briefly to show a bucket bucketLister
                	// did not return, then locked again.
                	bucketCombo.setEditable(true);
                	bucketCombo.setSelectedItem(logbucket);
                	bucketCombo.setEditable(false);
            	}
            	catch (Exception r)
            	{
            		logger.setStatus(	"Exception caught while replacing suffix from log bucket. "+r.toString() );	
            	}
            }
            if(!loggingStatus.getPrefix().equalsIgnoreCase(""))
            {
            	prefixField.setText(loggingStatus.getPrefix());
            }
            // This only ever selects, never clears; selecting fires LoggingCheckListener, which
            // enables the combo and field, while a disabled status leaves the box as it was.
            if(loggingStatus.isEnabled())
            {
            	loggingCheckBox.setSelected(loggingStatus.isEnabled());
            }

            logger.setStatus(	"Ended setting logging status to streaming UI" );
        }
        catch (Exception e)
        {
            // The full stack trace is appended to the message so the report keeps where the
            // failure came from.
            final String exceptionStackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry(	"Exception caught while setting logging status to streaming distribution UI"+e.toString()+"stacktrace: "+exceptionStackTrace	);
        }

    }
    /**
     * 
     * @return
     * 		the selected log bucket name, or an empty string when logging is disabled
     */
    public final String getLogBucket()
    {
    	String logBucket = "";
    	// While unchecked this returns an empty string whatever the combo still shows.
    	if( loggingCheckBox.isSelected() )
    		logBucket = bucketCombo.getSelectedItem().toString();
    	return logBucket;
    }
    /**
     * 
     * @return
     * 		the log prefix, or an empty string when logging is disabled
     */
    public final String getLogPrefix()
    {
    	String logPrefix = "";
    	// While unchecked this returns an empty string; setLoggingEnabled(false) has already
    	// emptied the field anyway.
    	if( loggingCheckBox.isSelected() )
    		logPrefix = prefixField.getText().toString();
    	return logPrefix;
    }
    /**
     * 
     * @return
     * 		whether the logging check box is selected
     */
    public final boolean isLoggingEnabled()
    {
    	return 	loggingCheckBox.isSelected();
    }
    /**
     * 
     * @param enable
     * 		whether the bucket and prefix controls are enabled
     * @see {@link LoggingCheckListener} this listener uses this method with a boolean parameter.
     */
    public final void setLoggingEnabled ( boolean enable )
    {
    	// Called by LoggingCheckListener on each check box change, whether selected or cleared.
    	logger.setStatus(	"Enabling logging panel on streaming UI" );;
    		/**
    		 * when logging is disabled the prefix is cleared as well
    		 */
    	if(!enable)
    	{
    		// On disable both controls are greyed and the prefix emptied, so re-enabling starts
    		// with a blank prefix while the combo keeps its last selection.
    		prefixField.setEnabled(enable);
    		prefixField.setText("");
        	bucketCombo.setEnabled(enable);
    	}
    	else
    	{
    		// On enable both controls become editable again; earlier prefix text is not restored.
    		prefixField.setEnabled(enable);
        	bucketCombo.setEnabled(enable);
    	}
    	logger.setStatus(	"Enabled logging panel on streaming UI" );;
    }
    /**
     * This method is used here to call {@link BucketOperationEvent#listVisibleBuckets(g_2, Vector)}
     * to populate the combo box of bucket names for a particular Logging panel.
     */
    private void populateBucketNames()
    {
    	try
    	{
	    	String bucketName = null;
	    	Vector<String> bucketNames = new Vector<String>( );

	    	logger.setStatus(	"Getting visible bucket names to add them in combo boxes." );
	    	// bucketLister fills the vector passed in, and the names are added to the combo in
	    	// that order.
	    	bucketLister.listVisibleBuckets( service, bucketNames );

	    	for( int i = 0; i < bucketNames.size(); i++ )
	    	{
	    		bucketName 	= bucketNames.elementAt(i);
	    		// Adding the first item to an empty JComboBox selects it, so getLogBucket returns
	    		// the first listed name until the user picks another.
	    		bucketCombo.addItem(bucketName);
	    	}
    	}
    	catch(Exception ex)
    	{
            // A failure keeps any names already added before it, and the rest of the panel still
            // works.
            final String exceptionStackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry(	"Exception caught while adding visible bucket names to logging bucket combo at streaming panel."+ex.toString()+"stacktrace: "+exceptionStackTrace	);
    	}
    }
}
