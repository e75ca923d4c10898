/*
 * Shows a form for confirming a pending SNS subscription: the user picks a topic ARN from a combo
 * filled from the caller's Topic list and pastes a token. Clicking confirm builds a
 * NotificationManager for the account key and calls confirmSubscription. On success the enclosing
 * JDialog is closed; on failure or exception the result is reported through the MainController.
 * Cancel only disposes the dialog. The constructor must fill the combo before preselecting the
 * given ARN, because a non-editable JComboBox ignores setSelectedItem for an item that is not in
 * its model.
 */
package com.lordara.main.sns;

import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.MainController;
import com.lordara.main.StackTraceFormatter;
import com.lordara.util.LogUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class ConfirmSubscriptionPanel extends JPanel
{
	/**
	 * Receives every status, flag and entry message from this panel, and is also handed to each
	 * NotificationManager the panel creates.
	 */
	MainController statusBar=null;
	JButton confirmButton;
	JTextArea tokenArea;
	JComboBox topicCombo;
	/**
	 * Raw list whose elements loadTopics casts to Topic. An element of another type throws
	 * ClassCastException, which loadTopics catches, so the ARNs added before it stay in the combo.
	 */
	private List topics=null;
	/**
	 * Passed to NotificationManager.setEndpoint before the confirm call.
	 */
	String accountKey;
	/**
	 * topicArn may be null or empty. The combo then keeps its default selection, the first ARN
	 * loaded, because adding the first item to an empty combo model selects it.
	 */
	public ConfirmSubscriptionPanel(MainController inObj,List topics,String topicArn,String inaccountKey)
	{
		this.statusBar=inObj;
		this.topics=topics;
		this.accountKey=inaccountKey;
		// Alias the anonymous listeners capture to reach this panel's fields; it is effectively
		// final, so it can be used inside them.
		ConfirmSubscriptionPanel obj=this;
		buttonPanel = new JPanel();
		confirmButton = new JButton();
		cancelButton = new JButton();
		borderPanel = new JPanel();
		fieldsPanel = new JPanel();
		topicLabel = new JLabel();
		topicCombo =new JComboBox();
		tokenLabel = new JLabel();
		tokenScroll = new JScrollPane();
		tokenArea =new JTextArea();

		setMinimumSize(new Dimension(181, 103));
		setPreferredSize(new Dimension(181, 103));
		setLayout(new GridBagLayout());

		buttonPanel.setLayout(new GridBagLayout());

		confirmButton.setText("Confirm Subscription");
		
		confirmButton.addActionListener(new java.awt.event.ActionListener()
		{
			// Reads the selected ARN and the trimmed token, rejects an empty token without calling
			// the service, and otherwise runs the confirm request and reports its result.
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				obj.statusBar.setStatus("Confirming subscription. ");
				boolean flag=false;


                    	    try
                    		{
        							// The combo only ever receives String ARNs from loadTopics, so
        							// the cast holds. If the combo is empty the selection is null,
        							// and that null is what reaches confirmSubscription.
        							String topicArn=(String)obj.topicCombo.getSelectedItem();
									// Trimming makes a whitespace-only token count as empty. For
									// example, "  \n" becomes "", takes the error branch below and
									// returns before any request is made.
									String token=obj.tokenArea.getText().trim();
			                    	if(token.equalsIgnoreCase(""))
			                    	{
			                    		obj.statusBar.setFlagValue("Enter token.",true,JOptionPane.ERROR_MESSAGE);
										// Returning here leaves the status at "Confirming
										// subscription." and does not enter the catch block.
										return;
			                    	}
                            		 obj.statusBar.selectEntry("Confirming subscription. ");

                            		  // A new NotificationManager is created on every click,
                            		  // parented to the window found from the confirm button. The
                            		  // account key is set on it before the confirm call is made.
                            		  NotificationManager noticeMgr= new NotificationManager(obj.statusBar,LogUtil.findParentWindow((Container)obj.confirmButton)); noticeMgr.setEndpoint(obj.accountKey);
                            		  flag= noticeMgr.confirmSubscription(topicArn,token);
                                       if(flag)
                                       {
                                    	   obj.statusBar.setFlagValue("Subscription have been confirmed subscription",true,JOptionPane.ERROR_MESSAGE);
                                    	   // If the window found is not a JDialog, the cast throws
                                    	   // ClassCastException and the catch block below reports
                                    	   // it like any other failure.
                                    	   JDialog jd=(JDialog)LogUtil.findParentWindow(obj.confirmButton.getParent());
                                    	   if(jd!=null)
	                    				   {
	                    					   jd.dispose();
	                    				   }
                                       }
                                       else
                                       {
                   		                   String[] args ={ "remove",topicArn};
                                    	   obj.statusBar.setFlagValue("Unable to confirm subscription",false,JOptionPane.ERROR_MESSAGE);
                                       }
                                       // Reached after both the success and the failure branch,
                                       // but not after the empty-token return or an exception.
                                       obj.statusBar.setStatus("End:Confirmed subscription ");
							}
							 catch (Exception e)
							{
								// A non-null friendly message selects the short flag message. Null
								// selects the full stack-trace dialog instead.
								String exceptionObj=LogUtil.getUserFriendlyMessage(e);
			                     if(exceptionObj!=null)
								{
				                      obj.statusBar.setStatus("Unable to remove permission- "+ e.toString());
									  obj.statusBar.setFlagValue("Unable to confirm subscription-"+exceptionObj,true,JOptionPane.ERROR_MESSAGE);
								}
								else
								{
									// This panel is passed as the component the stack-trace dialog
									// belongs to.
									StackTraceFormatter stf=new StackTraceFormatter("Amazon Service Exception caught while confirming subscription: "+e.getMessage(),e.toString(),e,obj);
									  stf.showDialog();
				                      obj.statusBar.setStatus("Unable to remove permission."+ e.toString());
				                      obj.statusBar.removeEntry("Amazon Service Exception caught while confirming subscription. "+e.toString());
				             	 }
							}
			   }

		});

		cancelButton.setText("Cancel");
		
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				try
				{
					obj.statusBar.setStatus("Closing confirm subscription panel.");
					// Looks up the window from the confirm button's parent, the button row, so
					// cancel disposes the same dialog that a successful confirm would.
					JDialog jd=(JDialog)LogUtil.findParentWindow(obj.confirmButton.getParent());
					if(jd!=null)
					{
						jd.dispose();
					}
					obj.statusBar.setStatus("closed confirm subscription panel.");
				}
				catch(Exception e)
				{
					obj.statusBar.removeEntry("Exception caught while confirm subscription panel ."+e.getMessage());
				}
			}
		});

		// Column 0 takes all the extra width and anchors confirm to the east. Both buttons
		// therefore sit together at the right edge, with the spare space to the left of confirm.
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(confirmButton, gridBagConstraints);

		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(cancelButton, gridBagConstraints1);

		// The button row goes in grid row 2 and the bordered fields in row 0. Row 1 holds nothing,
		// so GridBagLayout gives it no height.
		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		add(buttonPanel, gridBagConstraints2);

		borderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Confirm subscription"));
		borderPanel.setMinimumSize(new Dimension(167, 50));
		borderPanel.setPreferredSize(new Dimension(171, 50));
		borderPanel.setLayout(new GridBagLayout());

		fieldsPanel.setLayout(new GridBagLayout());

		topicLabel.setText("Topic");
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		fieldsPanel.add(topicLabel, gridBagConstraints3);

		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
		fieldsPanel.add(topicCombo, gridBagConstraints4);
		tokenLabel.setText("Token");
		tokenLabel.setMaximumSize(new Dimension(75, 25));
		tokenLabel.setMinimumSize(new Dimension(75, 25));
		tokenLabel.setPreferredSize(new Dimension(75, 25));
		tokenLabel.setRequestFocusEnabled(false);

		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
		fieldsPanel.add(tokenLabel, gridBagConstraints5);

		// The token scroller has fixed minimum and maximum sizes of 164x94, so the layout cannot
		// shrink it below that.
		tokenScroll.setAutoscrolls(true);
		tokenScroll.setMaximumSize(new Dimension(164, 94));
		tokenScroll.setMinimumSize(new Dimension(164, 94));
		tokenScroll.setOpaque(false);

		// Three visible rows of twenty columns, wrapping at word boundaries, so a long pasted
		// token is shown over several lines instead of one wide line.
		tokenArea.setColumns(20);
		tokenArea.setLineWrap(true);
		tokenArea.setRows(3);
		tokenArea.setWrapStyleWord(true);
		tokenArea.setMinimumSize(new Dimension(160, 54));
		tokenScroll.setViewportView(tokenArea);

		GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
		fieldsPanel.add(tokenScroll, gridBagConstraints6);

		GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 0;
		gridBagConstraints7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.weighty = 1.0;
		gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
		// The fields panel fills the bordered panel in both directions.
		borderPanel.add(fieldsPanel, gridBagConstraints7);

		GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.weighty = 1.0;
		gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
		// Only the bordered panel has weighty, so all extra height goes to the fields. The button
		// row only stretches horizontally.
		add(borderPanel, gridBagConstraints8);
		// Loading comes before the preselection below; otherwise setSelectedItem would find no
		// matching item and change nothing.
		loadTopics();
		if(topicArn!=null && !"".equalsIgnoreCase(topicArn))
		{
			topicCombo.setSelectedItem(topicArn);
		}
	}
	/**
	 * Adds each Topic's ARN to the combo in list order. A null or empty list leaves the combo
	 * empty. Any exception stops the loop, keeps the ARNs already added and is reported through
	 * removeEntry.
	 */
	private void loadTopics()
	{
		try
		{
			if(topics !=null && topics.size()>0)
			{
				for(int i=0;i<topics.size();i++)
				{
					Topic topicObj=(Topic)topics.get(i);
					topicCombo.addItem(topicObj.getTopicArn());
				}
			}
		}
		catch(Exception e)
		{
			statusBar.removeEntry("Exception caught while listing topics : "+e.getMessage());
		}
	}
	/**
	 * Components referenced only while the constructor builds the layout.
	 */
	private JButton cancelButton;
	private JPanel borderPanel;
	private JLabel tokenLabel;
	private JLabel topicLabel;
	private JPanel fieldsPanel;
	private JPanel buttonPanel;
	private JScrollPane tokenScroll;
}
