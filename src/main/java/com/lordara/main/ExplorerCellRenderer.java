/*
 * Chooses the icon shown beside each row of a table from that row's column 0 key and column 2
 * type. Folders get a fixed folder icon. Bucket rows get one of three bucket icons, picked by
 * comparing the key with the session's endpoints and cache. Any other type gets the platform's
 * icon for its file name: an empty file with that name is made in a temp directory, its system
 * icon is read, and the file is deleted. Icons and the temp directory are set up once in the
 * constructors, and problems are reported through the controller's status methods.
 */
package com.lordara.main;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.io.FileUtils;

public final class ExplorerCellRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Last system icon obtained; it is kept across calls and reused whenever no new temp file
	 * could be created for a row.
	 */
	private Icon fileIcon=null;
	private ImageIcon folderIcon;
	private ImageIcon bucketIcon;
	private ImageIcon systemBucketIcon;

	private ImageIcon distributionBucketIcon;
	private URL folderIconUrl=null;
	private URL bucketIconUrl=null;
	private URL systemBucketIconUrl=null;
	
	private URL distributionBucketIconUrl=null;

	/**
	 * Folder named Temp under the lordara.temp.home system property; if that property is unset,
	 * the path is just the relative Temp.
	 */
	private File tempDir=null;
	private MainController log;
	private S3Authenticator session=null;
	
    /**
     * With this constructor log and session stay null.
     */
    public ExplorerCellRenderer() {
		 super();
			folderIconUrl = FileNameCellRenderer.class.getResource("/images/folder.png");
			 folderIcon = new ImageIcon(folderIconUrl);
			 systemBucketIconUrl=BucketCellRenderer.class.getResource("/images/system_bucket.png");
			systemBucketIcon =new ImageIcon(systemBucketIconUrl);
			 distributionBucketIconUrl = BucketCellRenderer.class.getResource("/images/distribution_bucket_small.png");
			 distributionBucketIcon = new ImageIcon(distributionBucketIconUrl);
		     bucketIconUrl=BucketCellRenderer.class.getResource("/images/bucket.png");
		     bucketIcon =new ImageIcon(bucketIconUrl);
		     tempDir = new File(System.getProperty("lordara.temp.home"), "Temp");
	  }

	public ExplorerCellRenderer(S3Authenticator session, MainController log) {
		 super();
		 this.session=session;
 		 this.log=log;	
 			folderIconUrl = FileNameCellRenderer.class.getResource("/images/folder.png");
			 folderIcon = new ImageIcon(folderIconUrl);
			 systemBucketIconUrl=BucketCellRenderer.class.getResource("/images/system_bucket.png");
			systemBucketIcon =new ImageIcon(systemBucketIconUrl);
			 distributionBucketIconUrl = BucketCellRenderer.class.getResource("/images/distribution_bucket_small.png");
			 distributionBucketIcon = new ImageIcon(distributionBucketIconUrl);
		     bucketIconUrl=BucketCellRenderer.class.getResource("/images/bucket.png");
		     bucketIcon =new ImageIcon(bucketIconUrl);
		     tempDir = new File(System.getProperty("lordara.temp.home"), "Temp");
		 	    }

		 @Override
		 public final Component getTableCellRendererComponent(JTable table, Object objectvalue,boolean isSelected, boolean hasFocus, int row, int column) {
		  JLabel tempLabel =null;
		  try {
			   String value=null;
			   
			   // A null or empty table yields a null component.
			   if (table == null || table.getRowCount() <= 0) {
		   		    return tempLabel;
		   		}
			 // Both columns are cast to String, so a value of another type ends in the generic
			 // catch below.
			 String key=(String)table.getValueAt(row,0);   
			 String filetype=(String)table.getValueAt(row,2);
			
			 if(key==null || key.equalsIgnoreCase("")){
				   tempLabel= (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
				   tempLabel.setIcon(null);
				   return tempLabel;
			   }
			 if(filetype==null || filetype.equalsIgnoreCase("")){
				   tempLabel= (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
				   tempLabel.setIcon(null);
				   return tempLabel;
			   }
			
			 
		        if (filetype.equalsIgnoreCase("Folder")) {
		        	tempLabel= (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
		        	tempLabel.setIcon(folderIcon);
		        	return tempLabel;
		        }
		        if (!filetype.equalsIgnoreCase("Bucket")) {
		        	
		        	
					// The directory is created on demand before each file row; mkdirs reports
					// failure by returning false, not by throwing.
					if (!tempDir.exists()) {
		        		try{
		        		    tempDir.mkdirs();
		        		}catch(Exception e){
		        			log.setStatus("Exception caught while making directory "+e.getMessage());
		        		}

					}

					String name="";
					try{
					 name = key.toString();
					}catch(Exception e){
						log.setStatus("Exception caught while getting keys "+e.getMessage());
					}

					// Keeps only the last path segment, e.g. key "photos/cat.jpg" gives "cat.jpg".
					// A key ending in '/' gives an empty segment, so the full key is kept.
					String str="";
					if (name != null && !name.equalsIgnoreCase("")) {
						if (name.indexOf('/') >= 0) {

							str = name.substring(name.lastIndexOf('/') + 1,name.length());

						} else {

							str = name;
						}
		
					}

					if (!str.equalsIgnoreCase("")) {
						name = str;
					}

					// Create a temporary empty file so the system can supply its icon
					File sharedFile = new File(tempDir, name);
					// A name such as ".." resolves outside tempDir, so no file is made for it and
					// the previous fileIcon is shown.
					boolean inTempDir = isInsideDir(tempDir, sharedFile);
					try{
						// createNewFile returns false when the file already exists, and then
						// fileIcon is not refreshed.
						if (inTempDir && sharedFile.createNewFile()) {

							fileIcon = FileSystemView.getFileSystemView().getSystemIcon(sharedFile);

						}
					 }catch(Exception e){
						 log.setStatus("Exception caught while creating new file "+e.getMessage());
					 }
					
					tempLabel = (JLabel) super
							.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
					
					// Still null when no temp file has ever been created.
					tempLabel.setIcon(fileIcon);
					// Deleting right after reading the icon keeps the temp directory from filling
					// up. A failed delete throws into the outer catch, which still returns this
					// label.
					if (inTempDir && !name.equalsIgnoreCase("") && sharedFile.exists()) {

						FileUtils.forceDelete(sharedFile);

					}
		        	
		        	return tempLabel;
		        }
				
				
               super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
			
					try {
						value=(String)table.getValueAt(row,0);
					} catch (Exception e) {
						log.setStatus("Exception caught while getting values from table "+e.getMessage());
					}
			   // DefaultTableCellRenderer returns itself, so this is the same component that was
			   // configured on the line above.
			   JLabel tempLabel1 = (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
			  if(value!=null){
				  // Endpoint keys, compared ignoring case, get the system icon. Keys present in
				  // the session cache get the distribution icon, and all others get the plain
				  // bucket icon.
				  if(value.equalsIgnoreCase(session.getUsEndpoint())||value.equalsIgnoreCase(session.getEuEndpoint())){
					  tempLabel1.setIcon(systemBucketIcon);
				  }else {
					   if(session.cache.containsKey(value)){
							 tempLabel1.setIcon(distributionBucketIcon); 
						  }else {
				           tempLabel1.setIcon(bucketIcon);
						  }


				  }
				  
			    }
			  
			  
			  return tempLabel1;
		  }catch(ArrayIndexOutOfBoundsException e){
			  return tempLabel;
		  }catch (Exception e) {
			  log.removeEntry("Exception caught while getting get table cell renderer component "+e.getMessage());
			  return tempLabel;
		  }
				  
		    
		 }

		/**
		 * Checks that file's canonical path lies under dir. A separator is appended so that
		 * "/x/Temp2/a" is not counted as inside "/x/Temp". If either path cannot be resolved, the
		 * result is false.
		 */
		private static boolean isInsideDir(File dir, File file) {
			try {
				String base = dir.getCanonicalPath();
				String path = file.getCanonicalPath();
				if (!base.endsWith(File.separator)) {
					base = base + File.separator;
				}
				return path.startsWith(base);
			} catch (IOException e) {
				return false;
			}
		}

		
}
