package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jets3t.service.g_2;
import org.jets3t.service.a.a_2;
import org.jets3t.service.a.b;
import org.jets3t.service.a.c;
import org.jets3t.service.a.d;
import org.jets3t.service.a.e;

import com.lordara.util.S3Operation;
import com.lordara.util.LogUtil;

public final class BucketSharingPanel extends Thread implements ActionListener {
	JButton okButton=null;
	JButton cancelButton=null;
	//Set up a service connection, under the global class
	g_2 service=null;
	//A vector for all buckets names.
	private Vector bucketNames = null;
	//Table to show all buckets in a choice manner.
	JTable bucketTable=null;
	//Its default table model to custom the contents.
	private DefaultTableModel tableModel=null;
	MainController frame=null;
	/* Class constructor, 
	 * initializing the vector for the object to point to some memory.*/
	public BucketSharingPanel(){
		bucketNames=new Vector();
	}
	/*
	 * Just to set up the connection
	 */ 
	public final void setService(g_2 serviceSet){
		service=serviceSet;
	}
	public final void setFrame(MainController frameSet){
		frame=frameSet;
	}
	/*
	 * To copy the passed bucketList to the vector.
	 */ 
	public final void setBucketList(org.jets3t.service.c.x[] buckets){
		if(buckets==null){
			return;
		}
		try{
		int intBucketCount=buckets.length;
		for (int i=0;i<intBucketCount;i++){
			if(buckets[i] == null)
				continue;
			bucketNames.add(buckets[i].getName());
		}
		}catch (RuntimeException e) {
			String str = LogUtil.stackTraceToString(e);
			frame.removeEntry("Exception in setting BucketList Error- "+e.getMessage() +" Stacktrace "+ str +" Cause "+e.getCause());
		}
	}

	/*
	 * Creates the panel which has to be shown to the user for choosing a bucket.
	 * And it depends also upon the permissions.
	 */ 
	public final JPanel createPanel(){
		if(!frame.isActionAllowed(null, S3Operation.BucketSharing))
		{
			frame.setIntValue("You do not have the permission for Bucket Sharing.",0);
			return null;
		}
		JPanel basePanel=new JPanel();
		try{
		//Those buttons appear at the end of Panel.
		try{
			okButton=new JButton();
			okButton.setText(" OK ");
			okButton.addActionListener(new ExecuteButtonListener(this));
			cancelButton=new JButton();
			cancelButton.setText("Cancel");
			cancelButton.addActionListener(new BucketSharingCancelListener(this));
		}catch (RuntimeException e) {
			String str = LogUtil.stackTraceToString(e);
			frame.removeEntry(" Exception in initializing Components Error- "+e.getMessage() +" Stacktrace "+ str +" Cause "+e.getCause());
		}		
		//Sets the layout.
		basePanel.setLayout(new BorderLayout());
		basePanel.setBorder(BorderFactory.createTitledBorder(""));
		//creating the default table model for the internal table.
				
		Object[] columnNames={"","Bucket Name"};
		tableModel=new BucketSharingTableModel(this,null,columnNames);
		bucketTable=new JTable(tableModel);
		//adds checkboxes courtesy to the table.
		bucketTable.setModel(tableModel);
		TableColumn fileNameColumn = bucketTable.getColumn("");
		fileNameColumn.setCellRenderer(new TrueFalseRadioButtonRenderer());
		int intBucketCount=bucketNames.size();
			
		for(int i=0;i<intBucketCount;i++){
			String strLocationName=(bucketNames.elementAt(i)).toString();
			Vector obj=new Vector();
			obj.add(false);
			obj.add(strLocationName);
			tableModel.addRow(obj);
		}
		/*The mouse listener keeps only one row of the table checked at a time.*/
		bucketTable.addMouseListener(new BucketSharingTableMouseListener(this));
		//Set the size of the columns.
		TableColumnModel tcm = bucketTable.getColumnModel();
		tcm.getColumn(0).setWidth(40);
		tcm.getColumn(0).setMinWidth(40);
		tcm.getColumn(0).setMaxWidth(40);
		JScrollPane myScroll=new JScrollPane(bucketTable);
		myScroll.setPreferredSize(new Dimension(300,50));
		Font labelsFont=new Font("Arial", Font.PLAIN, 14);
		//This textArea provides user with a message on beginning.
		JTextArea anArea=new JTextArea(); 
		anArea.setText("Choose one bucket from the list");
		anArea.setFont(labelsFont);
		anArea.setEditable(false);
		//Set jtextarea's border to null and color will etc.
		anArea.setBorder(null);
		anArea.setBackground(Color.WHITE);
		anArea.setLineWrap(true);
		anArea.setWrapStyleWord(true);
		anArea.setOpaque(false);
		//Adds the text area on top.
		basePanel.add(anArea, BorderLayout.NORTH);
		//Adds the scroll pane on center.
		basePanel.add(myScroll,BorderLayout.CENTER);
		Box buttonsPanel;	
		//Creates a Horizontal box.
		
		buttonsPanel = Box.createHorizontalBox();		
		//Attaches the two buttons.
		buttonsPanel.add(Box.createGlue());
		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);
		Box.createGlue();
		
		//To south of the panel add this box of buttons.
		basePanel.add(buttonsPanel,BorderLayout.SOUTH);
		}catch (RuntimeException e) {
			String str = LogUtil.stackTraceToString(e);
			frame.removeEntry("Exception in initializing Panel Error- "+e.getMessage() +" Stacktrace "+ str +"Cause "+e.getCause());
		}
		return basePanel;
	}
	/*
	 * Returns whether the current bucket is 
	 * either publicly or privately shared.
	 */
	public final boolean isBucketShared(a_2 bucketACL){
		/*
		 * Becomes true as soon as anyone other than the owner has a grant.
		*/
		boolean remove_yourown=false;
		try{
		frame.setStatus("Enter-Check bucket shared invoked.");
		if(bucketACL==null){
			return false;
		}
		d[] bucketGrants=bucketACL.b();
		String owner_ID=(bucketACL.a()).a();
		for(int i=0;i<bucketGrants.length;i++){
			d oneGrant=bucketGrants[i];
			e oneGrantee=oneGrant.a();
			/*
			 * A grantee other than the owner, or a group grantee, means the bucket is shared.
			 */
			if(oneGrantee instanceof b){
				b oneOtherGrantee=(b)oneGrantee;
				String grantee_ID=oneOtherGrantee.getIdentifier();
				if(!grantee_ID.equalsIgnoreCase(owner_ID)){
					//someone other than the owner has a grant.
					remove_yourown=true;
					break;
				}
			}
			else if (oneGrantee instanceof c){
				remove_yourown=true;
				break;
			}
			
		}
		frame.setStatus("Exit-Returned from check bucket shared.");
		return remove_yourown;
		}catch (RuntimeException e) {
			String str = LogUtil.stackTraceToString(e);
			frame.removeEntry(" Exception in checking BucketShared Error- "+e.getMessage() +" Stacktrace "+ str +" Cause "+e.getCause());
		}
			return remove_yourown;
	}

	public final void actionPerformed(ActionEvent arg0) {			
	}		
}
