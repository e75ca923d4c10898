/*
 * Shows a form for subscribing an endpoint to an SNS topic. The constructor lays out the topic,
 * protocol and endpoint fields, then loadTopics asks a NotificationManager for the topic list and
 * fills the combo with ARNs, and then the given ARN is preselected. Choosing a protocol pre-fills
 * the endpoint field with a hint. Subscribe checks the topic and any email endpoint, calls
 * NotificationManager.subscribe, and treats a non-empty subscription ARN as success, closing the
 * enclosing JDialog. In team edition, a denied-access error also goes to bucketPanel, and a
 * topic-listing failure is rethrown out of the constructor.
 */
package com.lordara.main.sns;

import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.MainController;
import com.lordara.main.StackTraceFormatter;
import com.lordara.main.messages.MessageBundle;
import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public final class SubscribePanel extends JPanel
{
	MainController statusBar=null;
	JButton subscribeButton;
	JComboBox topicCombo;
	JComboBox protocolCombo;
	String accountKey;
	JTextField endpointField;
	
	/**
	 * topicArn may be null or empty, leaving the first listed topic selected. In team edition this
	 * constructor can throw whatever loadTopics rethrows, even though no throws clause is
	 * declared.
	 */
	public SubscribePanel(MainController inObj,String topicArn,String inaccountKey)
	{
		this.statusBar=inObj;
		accountKey=inaccountKey;
		// Alias the anonymous listeners capture to reach this panel's fields.
		SubscribePanel obj=this;
		topicPanel = new JPanel();
		topicLabel = new JLabel();
		endpointLabel = new JLabel();
		topicCombo = new JComboBox();            
		protocolCombo = new JComboBox();
		endpointField = new JTextField();
		protocolLabel = new JLabel();
		buttonPanel = new JPanel();
		subscribeButton = new JButton();
		cancelButton= new JButton();

		setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		setMinimumSize(new Dimension(417, 238));
		setPreferredSize(new Dimension(417, 238));
		setLayout(new GridBagLayout());

		topicPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("Subscribe Notification Topic")));
		topicPanel.setFont(new Font("Dialog", Font.PLAIN, 11));
		topicPanel.setMinimumSize(new Dimension(320, 150));
		topicPanel.setPreferredSize(new Dimension(400, 150));
		topicPanel.setLayout(new GridBagLayout());

		topicLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		topicLabel.setText("Topic");
		GridBagConstraints gridBagConstraints;
		// As the first component added with default constraints, the label lands in cell (0,0).
		// Unlike the other cells it has no insets.
		topicPanel.add(topicLabel, new GridBagConstraints());

		endpointLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		endpointLabel.setText("Endpoint");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(endpointLabel, gridBagConstraints);

		topicCombo.setFont(new Font("Dialog", Font.PLAIN, 11));
		topicCombo.setToolTipText("The ARN of topic you want to subscribe to. ");
		topicCombo.setMinimumSize(new Dimension(160, 25));
		topicCombo.setPreferredSize(new Dimension(250, 25));
		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(topicCombo, gridBagConstraints1);

		// The model is set before the listener below is registered. "http" is therefore shown at
		// start, but the endpoint field stays empty until the user picks a protocol.
		protocolCombo.setModel(new DefaultComboBoxModel(new String[] { "http", "https", "email", "email-json", "sqs" }));
		protocolCombo.setToolTipText("The protocol you want to use.");
		protocolCombo.setMinimumSize(new Dimension(160, 23));
		protocolCombo.setPreferredSize(new Dimension(250, 23));
		protocolCombo.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
					// The model is fixed and non-empty, so a selection always exists here.
					String protocol=obj.protocolCombo.getSelectedItem().toString();
					if(protocol.equalsIgnoreCase("http"))
						obj.endpointField.setText("http://");
					else if(protocol.equalsIgnoreCase("https"))
						obj.endpointField.setText("https://");
					else if(protocol.equalsIgnoreCase("email"))
						obj.endpointField.setText("Enter your email here");
					else
						obj.endpointField.setText("");
			}
		});
		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.1;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(protocolCombo, gridBagConstraints2);

		endpointField.setMinimumSize(new Dimension(160, 23));
		endpointField.setPreferredSize(new Dimension(250, 23));
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.weightx = 0.1;
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(endpointField, gridBagConstraints3);

		protocolLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		protocolLabel.setText("Protocol");
		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
		topicPanel.add(protocolLabel, gridBagConstraints4);

		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints5.weightx = 0.7;
		gridBagConstraints5.weighty = 0.7;
		gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
		add(topicPanel, gridBagConstraints5);

		buttonPanel.setLayout(new GridBagLayout());

		subscribeButton.setText("Subscribe");
		
		subscribeButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
						 // This status is set before any check, so it stays in place when a check
						 // returns early.
						 obj.statusBar.setStatus("Creating notification topic ");
						 // A topic must be selected here; with none the user is told and nothing
						 // is sent.
						 Object selectedTopic=obj.topicCombo.getSelectedItem();
						 if(selectedTopic==null)
						 {
							 obj.statusBar.setFlagValue(" Select a topic to subscribe.",true,JOptionPane.ERROR_MESSAGE);
							 obj.statusBar.setStatus("Unable to subscribe notification topic.");
							 return;
						 }
						 String topicArn=selectedTopic.toString();
                		 // Message arguments shared by the success and failure texts built from
                		 // MessageBundle.
                		 String[] args ={ "subscribed",topicArn};

                	    try
                		{
                			// The protocol model holds only Strings, so the cast holds.
                			String protocol=(String)obj.protocolCombo.getSelectedItem();
							String endpoint=obj.endpointField.getText().trim();
							if(protocol.equalsIgnoreCase("email"))
							{
								// Rejects an empty address or the unchanged hint text, compared
								// without regard to case, before any request is made.
								if(endpoint!=null &&(endpoint.equalsIgnoreCase("")||
									endpoint.equalsIgnoreCase("Enter your email here")))
								{
										obj.statusBar.setFlagValue(" Enter valid email to subscribe a topic.",true,JOptionPane.ERROR_MESSAGE);
										return;
								}
							}
                            // A new NotificationManager is created on every click, with the
                            // account key set before subscribe is called.
                            NotificationManager noticePr =new NotificationManager(obj.statusBar,LogUtil.findParentWindow((Container)obj.subscribeButton)); noticePr.setEndpoint(obj.accountKey);
                	    	String subscriptionArn=noticePr.subscribe(topicArn,protocol,endpoint);
                	    	// Success means a non-null, non-empty subscription ARN. Anything else
                	    	// reports the failure through selectEntry and leaves the dialog open.
                	    	if(subscriptionArn !=null && !subscriptionArn.equalsIgnoreCase(""))
                	    	{
                	    	obj.statusBar.setFlagValue(MessageBundle.formatMessage("topic.operation",args),true,JOptionPane.ERROR_MESSAGE);
                	    	obj.statusBar.setStatus("Notification Topic subscribed. ");

                                JDialog jd=(JDialog)LogUtil.findParentWindow(obj.subscribeButton.getParent());

                                if(jd!=null)
                                {
                                    jd.dispose();
                                }
		                	}
                	    	else
                	    	{
                	    		obj.statusBar.selectEntry(MessageBundle.formatMessage("topic.operation.failed",args));
                	    	}

                	    }
              	catch (Exception e)
				{
					String exceptionObj = LogUtil.getUserFriendlyMessage(e);

					 // The team-edition permission notice is shown in addition to the normal
					 // reporting below, not instead of it.
					 if(AppConfig.teamEdition){
						 if (exceptionObj!=null && exceptionObj.contains("denied access to the requested resource"))
						{
							 obj.statusBar.bucketPanel
								.showMessage("You do not have permission of Simple Notification Service, ask to Team Admin about permissions",true);
						}
					}

             		 // A non-null friendly message gives a short flag message. Null falls through
             		 // to the full stack-trace dialog.
             		 if(exceptionObj!=null)
					{
                    	  obj.statusBar.setStatus("Unable to subscribe topic. - "+ e.toString());
						  obj.statusBar.setFlagValue(MessageBundle.formatMessage("topic.operation.failed",args)+":"+exceptionObj,true,JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						StackTraceFormatter stf=new StackTraceFormatter("Amazon Service Exception caught while subscribing notification topic: "+e.getMessage(),e.toString(),e,obj);
						  stf.showDialog();
	                      obj.statusBar.setStatus("Unable to subscribe notification topic."+ e.toString());
	                      obj.statusBar.removeEntry("Amazon Service Exception caught while subscribing notification topic. "+e.toString());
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
					obj.statusBar.setStatus("Closing subscription notification panel.");
					 // The closed status is only set when an enclosing dialog was found and
					 // disposed.
					 JDialog jd=(JDialog)LogUtil.findParentWindow(obj.subscribeButton.getParent());
		                if(jd!=null)
		                {
		                    jd.dispose();
							obj.statusBar.setStatus("Subscription notification  panel closed.");

		                }
				}
				catch(Exception e)
				{
                            obj.statusBar.removeEntry("Exception while closing subscription notification panel."+e.getMessage());
			     }
			}
		});

		// Column 0 takes the extra width and anchors subscribe to the east, so both buttons sit
		// together at the right.
		GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(subscribeButton, gridBagConstraints6);

		GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 0;
		gridBagConstraints7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(cancelButton, gridBagConstraints7);

		// The buttons go in grid row 2 under the topic panel in row 0. Row 1 is empty and takes no
		// height.
		GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
		add(buttonPanel, gridBagConstraints8);

		// Loading precedes the preselection below, because a non-editable combo ignores
		// setSelectedItem for an ARN it does not contain.
		loadTopics();

		if(topicArn!=null && !"".equalsIgnoreCase(topicArn))
		{
			topicCombo.setSelectedItem(topicArn);
		}
	}
	 /**
	  * Uses cancelButton to find the parent window; it already exists because the constructor
	  * creates it first. On failure, team edition rethrows a new Exception carrying only
	  * e.toString(), without the original as its cause. Otherwise the failure is reported and the
	  * ARNs already added stay.
	  */
	 private void loadTopics()
     {
		try
		{
     		NotificationManager noticeMgr=  new NotificationManager(statusBar,LogUtil.findParentWindow((Container)cancelButton)); noticeMgr.setEndpoint(accountKey);
 			List topicList=noticeMgr.listTopics();

 			if(topicList !=null && topicList.size()>0)
             {
        		for(int i=0;i<topicList.size();i++)
    	  		{
    	  			Topic topicObj=(Topic)topicList.get(i);
    	  			topicCombo.addItem(topicObj.getTopicArn());
    	  		}
             }
		}
		 catch(Exception e)
		 {
			   if(AppConfig.teamEdition){
	    			 // sneakyThrow never returns. Its RuntimeException return type only lets this
	    			 // line be written as a throw statement.
	    			 throw sneakyThrow(new Exception(e.toString()));
	    		 }
               statusBar.removeEntry("Exception caught while listing topics : "+e.getMessage());
		 }
     }

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the checked exception propagates unchanged even
		// though no method declares it.
		throw (T) thrown;
	}
	/**
	 * Components referenced only while the constructor builds the layout.
	 */
	private JButton cancelButton;
	private JPanel topicPanel;
	private JLabel protocolLabel;
	private JLabel topicLabel;
	private JLabel endpointLabel;
	private JPanel buttonPanel;
}
