package com.lordara.commander;

import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Locale;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.apache.xerces.impl.dv.util.Base64;

/**
 * This class creates the panel for copying the bucket
 */

public class CopyBucketPanel {
	
	/** source bucket selection*/
	JComboBox sourceBox=null;
	/** destination bucket selection*/
	JComboBox destBox=null;
	/** Confirm pressed */
	JButton okButton=null;
	/** Not to confirm */
	JButton cancelButton=null;
	/** owner of this panel*/
	private CommanderConfigDialog context=null;
	/** Index of the row being edited*/
	int rowIndex=0;
	/** Table to store copy bucket details*/
	DefaultTableModel tableModel=null;
	/**Mode: Add or edit copy*/
	String mode=null;
	/** Log service*/
	ViewController logger=null;
	/**Whether to overwrite the destination bucket*/
	JCheckBox overwriteBox=null;
	/** Compare name and size*/
	JRadioButton nameSizeButton=null;
	/** Compare name and hash */
	private JRadioButton nameHashButton=null;
	/** Panel to hold ui*/
	private JPanel panel=null;
	
	/**
	 * Constructor which takes the copy bucket table as input that is to be modified
	 * @param model - the Copy bucket table
	 */
	public CopyBucketPanel(DefaultTableModel model){
		
		tableModel=model;
	}

	/**
	 * To set the logger object
	 * @param vc - logger
	 */
	public final void setLogger(final ViewController vc){
		logger=vc;
	}
	
	/**
	 * To set the context in which this panel is used
	 * @param cc - the context
	 */
	public final void setContext(final CommanderConfigDialog cc){
		context=cc;
	}
	
	/**
	 * To set the selected row in the table
	 * @param row - seleted row
	 */
	public final void setRowIndex(final int row){
		rowIndex=row;
	}
	
	/**
	 * To set the mode either Edit copy or Add copy
	 * @param m- mode of operation
	 */
	public final void setMode(final String m){
		mode=m;
	}
	/**
	 * To load the copy bucket information into the form.
	 * @param table the Copy bucket JTable whose contents has to be loaded in the copu panel components
	 */
	public final void loadRowIntoForm(final JTable table) {
		try {
			//Vector which contains the data in the copy bucket table
			final DefaultTableModel model = (DefaultTableModel) table.getModel();
			@SuppressWarnings("unchecked")
			final Vector<String> vec = ((Vector<String>) model.getDataVector().elementAt(rowIndex));
			try {
				//Determine the source bucket from the selected row
				String src = vec.elementAt(0);
				if(src ==  null){
					src="";
				}
				sourceBox.setSelectedItem(src);
				//Set the destination bucket value in combo 
				destBox.setSelectedItem(vec.elementAt(1));
				//Represent whether overwrite is set or not 
				String overwrite = vec.elementAt(2).toString();
				if (overwrite.equalsIgnoreCase("true")) {
					overwriteBox.setSelected(true);
				}
				//Determine if to compare name and size or hash
				String nameSize = vec.elementAt(3).toString();
				if (nameSize.equalsIgnoreCase("true")) {
					nameSizeButton.setSelected(true);
				} else {
					nameHashButton.setSelected(true);
				}
			} catch(RuntimeException e) {
				String stackTrace =LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception while showing copy config values in edit form()" + 
						"  Error - " + e.getMessage() + " stacktrace "+ stackTrace);
			}
		} catch(RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception while getting Copy bucket config table values" + 
					" Error - " + e.getMessage() + " stacktrace " + stackTrace);
		}
	}

	public CopyBucketPanel() {}
	
	/**
	 * To build the panel that will show the required components.
	 * @throws Exception when the panel components cannot be initialized
	 */
	public final void buildPanel() throws Exception{
	    try{
			Box box1 = Box.createHorizontalBox();
			Box box2 = Box.createHorizontalBox();
			Box box3 = Box.createHorizontalBox();
			Box box4 = Box.createHorizontalBox();
	    
			JLabel sourceLabel = new JLabel("Source Bucket");
			JLabel destLabel = new JLabel("Destination Bucket");
			overwriteBox = new JCheckBox("Overwrite");
			LogUtil.setFixedSize(overwriteBox,new Dimension(110,25));
			LogUtil.setFixedSize(sourceLabel,new Dimension(150,25));
			LogUtil.setFixedSize(destLabel,new Dimension(150,25));
	
			//source and dest combo
			@SuppressWarnings("unchecked")
			final Vector<String> sourceDestCombo = (Vector<String>) context.getBucketNames();
			sourceBox = sourceDestCombo == null ? new JComboBox() : new JComboBox(sourceDestCombo);
			LogUtil.setFixedSize(sourceBox,new Dimension(280,23));
			if(sourceDestCombo == null){
				sourceBox.setEditable(true);
			} else if(sourceDestCombo != null && sourceDestCombo.isEmpty()){
				sourceBox.setEditable(true);
			}
			//Destination bucket
			destBox = sourceDestCombo == null ? new JComboBox() : new JComboBox(sourceDestCombo);
			LogUtil.setFixedSize(destBox,new Dimension(280,23));
			if(sourceDestCombo == null){
				destBox.setEditable(true);
			} else if(sourceDestCombo != null && sourceDestCombo.isEmpty()){
				destBox.setEditable(true);
			}  
			
			//Radio buttons to choose comparing source and destination by name and size or by name and hash
			nameSizeButton = new JRadioButton("Compare Name and Size");
			LogUtil.setFixedSize(nameSizeButton,new Dimension(200,25));
			
			nameHashButton = new JRadioButton("Compare Name and Hash");
			LogUtil.setFixedSize(nameHashButton,new Dimension(200,25));
			nameSizeButton.setSelected(true);
			final ButtonGroup group = new ButtonGroup();
			group.add(nameSizeButton);
			group.add(nameHashButton);
			sourceLabel.setLabelFor(sourceBox);
			destLabel.setLabelFor(destBox);
			//BOX 1
			box1.add(sourceLabel);
			box1.add(Box.createHorizontalStrut(20));
			box1.add(sourceBox);
			/**
			*Box 2
			*/
			box2.add(destLabel);
			box2.add(Box.createHorizontalStrut(20));
			box2.add(destBox);
			//Border for the radio buttons
			final Border radioborder = BorderFactory.createTitledBorder("Comparison Type");
			//Box 3
			box3.setBorder(radioborder);
			box3.add(Box.createHorizontalGlue());
			box3.add(nameSizeButton);
			box3.add(Box.createHorizontalStrut(3));
			box3.add(nameHashButton);
			box3.add(Box.createHorizontalGlue());
			/**
			* Box4 - Ok cancel
			*/
			okButton = new JButton("Ok");
			final Dimension probablyDim = new Dimension(70, 23);
			final Dimension probablyMacDim = new Dimension(80, 23);
			if (System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC") != -1) {
				LogUtil.setFixedSize(okButton,probablyMacDim);
			} else {
				LogUtil.setFixedSize(okButton,probablyDim);
			}
			okButton.setToolTipText("OK");
		
			cancelButton = new JButton("Cancel");
			final Dimension probablyDim1 = new Dimension(70, 23);
			final Dimension probablyMacDim1 = new Dimension(100, 23);
			if (System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC") != -1) {
				LogUtil.setFixedSize(cancelButton,probablyMacDim1);
			} else {
				LogUtil.setFixedSize(cancelButton,probablyDim1);
			}
			cancelButton.setToolTipText("Cancel");
		
			box4.add(Box.createHorizontalStrut(10));
			box4.add(overwriteBox);
			box4.add(Box.createHorizontalStrut(170));
			box4.add(okButton);
			box4.add(Box.createHorizontalStrut(10));
			box4.add(cancelButton);
			box4.add(Box.createHorizontalGlue());
		
			//add all boxes to a vertical box
			final Box mainBox = Box.createVerticalBox();
			mainBox.setBorder(BorderFactory.createTitledBorder(""));
			mainBox.add(Box.createVerticalGlue());
			mainBox.add(box1);
			mainBox.add(Box.createVerticalStrut(4));
			mainBox.add(box2);
			mainBox.add(Box.createVerticalGlue());
			mainBox.add(box3);
			mainBox.add(Box.createVerticalStrut(4));
			mainBox.add(box4);
			mainBox.add(Box.createVerticalStrut(4));
			panel=new JPanel();
			panel.add(mainBox); 
		}catch (Exception e) {
			throw new Exception("Exception caught while initializing copy panel error "+e.toString());
		} 
	}
	
	/**
	 * Shows the copy bucket panel in a modal dialog.
	 */
	public final void showDialog(){
		/**This creates a new dialog */
		try {
			final JDialog dialog=new JDialog(context.dialog, true);
			/** Sets title */
			dialog.setTitle("Copy Bucket");
			dialog.setLayout(new BorderLayout());
			
			/** Adding whole panel to dialog */
			dialog.add(panel,BorderLayout.CENTER);
			LogUtil.bindEscapeKey(panel);
			dialog.pack();
			/** Locates dialog */
			dialog.setLocationRelativeTo(context.dialog);
			dialog.setResizable(true);
			okButton.addActionListener(new OkListener(this));
			cancelButton.addActionListener(new CopyBucketCancelListener(this));
			/** Invoking dialog */
			dialog.setVisible(true);
		} catch(RuntimeException e) {
			final String s1 = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception while iniitialising Copy Components" + 
					" Error- " + e.getMessage() + " stacktrace " + s1);
		}
	}
	
	/**
	 * Private key is used to decode the done querry string data
	 * String is received in the format encodedData###privateKey
	 * @param data ,String to decrypt
	 * @return the decrypted string 
	 * @throws Exception when the format is not proper or decoding fails
	 */
    public static String decodeData(final String data) throws  Exception  {
    	String s=null;
    	try {
    		if(data == null){
    			return null;
    		}
	        //format data###key
	        final int i=data.indexOf("###");
	        if (i == -1) {
	            throw new IOException("Unable to retrieve the key");
	        }
	        final byte[] enckey= Base64.decode(data.substring(0, i));
	        final String data1=data.substring(i + 3);
	        final String sec = decryptWithPrivateKey(data1, enckey);
	        return sec;
    	} catch(Exception e) {
    		s = LogUtil.stackTraceToString(e);
    		throw new Exception("Exception in decoding_data "+e.getMessage()+" Stacktrace "+s);
    	}
	}
	
	/**
	 * Function to decode the given string/querry string with the private key
	 * The String received is in the format DesKey and IV bytes are first encoded with public key and then the actual string encoded with DesKey
	 * @param privateKey - the private key to use for decoding
	 * @param data - bytes to decrypt using the private key (has the des key and IV and actual string)
	 * @return - Decoded String
	 */
	public static String decryptWithPrivateKey(final String privateKey, final byte[] data) throws Exception {
		InputStream inputStream = null;
		ByteArrayOutputStream bao = null;
		CipherInputStream cipherInputStream=null;
		final int keysize = 128;
		String str=null;
		try {
			
			final PrivateKey key = loadPrivateKey(privateKey);
			//Byte array input stream to read the encypted string
			final byte[] inputbytes = data;
			inputStream = new ByteArrayInputStream(inputbytes);
			bao = new ByteArrayOutputStream();
			final byte[] enckey = new byte[keysize];
			//first read the encoded Key from the inputstream
			inputStream.read(enckey);
			final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			//Initialise the cipher in decrypt mode
			cipher.init(Cipher.DECRYPT_MODE, key);
			//decrypt the key by private key
			final byte[] rawRSA = cipher.doFinal(enckey);
			final byte[] trueDesKey = new byte[8];
			//Copy des key bytes and IV bytes in 2 difrrent buffers
			System.arraycopy(rawRSA, 0, trueDesKey, 0, 8);
			final byte[] ivps = new byte[8];
			System.arraycopy(rawRSA, 8, ivps, 0, 8);
			//Set IV bytes to spec
			final IvParameterSpec iv = new IvParameterSpec(ivps);
			final DESKeySpec ks = new DESKeySpec(trueDesKey);
			//Produce deskey spec
			final SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			//Produce a secret key from the key spec
			final SecretKey sk = skf.generateSecret(ks);
			//Produce a cipher with algo CBC pkcs5 padding
			final Cipher cipher2 = Cipher.getInstance("DES/CBC/PKCS5Padding");
			//Initialise it with decrypt mode ,secret key that is produced from the des key bytes and iv bytes
			cipher2.init(Cipher.DECRYPT_MODE, sk, iv);
			cipherInputStream = new CipherInputStream(inputStream, cipher2);
			final byte[] buffer = new byte[8];
			int in = cipherInputStream.read(buffer);
			while (in !=  -1) {
				bao.write(buffer, 0, in);
				in = cipherInputStream.read(buffer);
			}
			str=new String(bao.toByteArray(), Charset.forName("UTF-8"));
		} catch(Exception e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception in decoding_data_with_private_key "+e.getMessage()+" Stacktrace "+stackTrace);
		} finally {
			if (inputStream !=  null) {
				inputStream.close();
			}
			if(cipherInputStream!=null) {
				cipherInputStream.close();
			}
			if(bao!=null) {
				bao.close();
			}
		}
		return str;
	}
	
	/**
	 * To load the private key
	 * @param privateKeyString1 - Base64 encoded PKCS8 private key
	 * @return Private key
	 */
	public static PrivateKey loadPrivateKey(final String privateKeyString1) throws Exception{
		String s=null;
	   
	    try {
	        final byte[] keyBytes = Base64.decode(privateKeyString1);
	        final PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
	        final KeyFactory kf = KeyFactory.getInstance("RSA");
	        return(kf.generatePrivate(spec));
	    } catch (NoSuchAlgorithmException e) {
	    	s = LogUtil.stackTraceToString(e);
            throw new Exception("Exception in reading_private_key_string,"+
            		"Unable to initialize the key generator "+e.getMessage()+" Stacktrace "+s); 
	    } catch(InvalidKeySpecException e) {
    		s = LogUtil.stackTraceToString(e);
    		throw new Exception("Exception in reading_private_key_string,"+
    				"It seems an invalid key in file "+e.getMessage()+" Stacktrace "+s);
    	} catch(Exception e) {
    		s = LogUtil.stackTraceToString(e);
    		throw new Exception("Exception in reading_private_key_string,"+
    				"Problems reading the key file "+e.getMessage()+" Stacktrace "+s);
    	}
	}
		
}
