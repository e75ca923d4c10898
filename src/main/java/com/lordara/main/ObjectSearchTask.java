/*
 * Turns one listing chunk into rows of a shared DefaultTableModel for a prefix and delimiter
 * search. acceptListing adds the chunk's objects when no prefix is set, then its common prefixes.
 * Unless the view lists flat, it cuts each name down to its first level under the current folder,
 * and it skips names already in the File column. The table model, controller and view must be set
 * before acceptListing runs, since each is used without a null check. A set custom thread flag
 * stops the work early, and the method returns false on every path.
 */
package com.lordara.main;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.jets3t.service.c.ab;
import org.jets3t.service.f_2;

import com.lordara.util.LogUtil;

/**
 * Fills the object table with the objects and common prefixes of a listing chunk.
 * It is used specifically for searching for a prefix and delimiter.
 */

public final class ObjectSearchTask extends ListingStatistics {
	
	private DefaultTableModel tableModel = null;
	/**
	 * Replaced by an empty Vector on each acceptListing call. Only the common-prefix loop adds to
	 * it, so it skips duplicate prefixes within one chunk, while the object loop only reads it.
	 */
	private Vector seenNames = null;
	private String prefix = "";
	private MainController logger6 = null; 
	/**
	 * Part of the listing path up to and including its last '/', or empty when the path has no
	 * slash.
	 */
	private String currentFolder = null;
	private BucketObjectController view=null;
	private String path=null;
	
	/**
	 * Sets the TableModel.
	 *
	 * @param tableModel the new table model
	 */
	public final void setTableModel(DefaultTableModel tableModel) {
		this.tableModel = tableModel;
	}
	
	/**
	 * Sets the controller.
	 *
	 * @param idc the new controller
	 */
	public final void setController(MainController idc) {
		this.logger6 = idc;
	}
	
	
	/**
	 * Sets the view.
	 *
	 * @param bucketObjectController the new bucket object
	 */
	public final void setView(BucketObjectController bucketObjectController){
		view=bucketObjectController;
	}
	
	@Override
	public final String getTitle() {
		return "Searching";
	}
	
	/**
	 * Sets the prefix.
	 * 
	 * @param prefix
	 *            the new prefix
	 */
	public final void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/*
	 * Never reports an object as the latest one.
	 */
	@Override
	public final boolean isLatestObject(ab arg0) {
		return false;
	}

	/**
	 * Adds the objects and common prefixes of the given listing chunk to the table model,
	 * skipping names that are already listed.
	 */
	@Override
	public final boolean acceptListing(f_2 listing, String path) {
		// This argument replaces any path given earlier through setPath.
		this.path=path;
		int z;
		int j;
		int m;
		ab[] objects = null;
		try{
			boolean tt=LogUtil.isCustomThreadFlagSet();
			 if(tt)
				return false;
			 Vector tempList = new Vector();
			 String [] listData1={"","","","","","","","","","","","","","","",""};
			 tempList.addAll(Arrays.asList(listData1));
			 
			 objects = null;
			 f_2 initial=null;
			 seenNames=new Vector();
			 
			 String[] prefixarr=null;
			 f_2[] tempArr;
			 // A single-element array, so the loop below runs once for this chunk.
			 tempArr=new f_2[1];
			 tempArr[0]=listing;
			 
			 // Example: path "photos/2020/a.jpg" gives lastindex 11 and currentFolder
			 // "photos/2020/"; a path without '/' gives -1 and an empty folder. A null path throws
			 // here and ends in the outer catch.
			 int lastindex=this.path.lastIndexOf("/");
			 this.currentFolder=this.path.substring(0,lastindex+1);
			 
			 for (z = 0; z < tempArr.length; z++) {
					
					 if (LogUtil.isCustomThreadFlagSet()) {
							return false;
					}

					objects = tempArr[z].a();
					// A chunk with no object array, or with no common-prefix array, adds no rows.
					if(objects != null){
						 prefixarr=tempArr[z].getCommonPrefixes();
					} else {
						return false;
					}
					if (prefixarr==null) {
						return false;
					}
					if(prefixarr.length ==0 && objects.length == 0 ){
						view.showStatus("There is no object with your specified prefix and delimeter ",false);
						return false;
					}

						if (LogUtil.isCustomThreadFlagSet()) {
							return false;
						}
						
						// Shows the folder in the path field without its trailing slash, for
						// example "photos/2020".
						if (currentFolder!=null && !currentFolder.equalsIgnoreCase("") && !view.flatListing){
							view.pathField.setText("");
							view.pathField.setText(currentFolder.substring(0,currentFolder.length()-1));
						}
								
						// Fill the table with objects in bucket
						ab[] array = null;
						 // Object rows are added only when the prefix is empty or null. The
						 // common-prefix loop below still runs when the prefix is empty.
						 if ((prefix==null || prefix.equalsIgnoreCase("")) && (array = tempArr[z].a()) != null ){
							 int length = array.length;
							 // Read once and increased only when a row is appended, so setValueAt
							 // writes into the row just added.
							 int rowCount = tableModel.getRowCount();
							 for (j = 0; j < length; j++) {
							 try {
									if (LogUtil.isCustomThreadFlagSet()) {
										return false;
									}
									
									String objecttype="File";
									Object icon=null;
									String name = array[j].getKey();
									String sizetodisplay;
									String creationtime;
							 		try{
										Double todouble=Double.parseDouble(String.valueOf(array[j].getContentLength())); 
										sizetodisplay=LogUtil.formatBytes(todouble);
										creationtime=array[j].getLastModifiedDate().toString();
							 		} catch (Exception e) {
										objecttype="Unknwon";
										name=array[j].toString();
										sizetodisplay="";
										creationtime="";
							 		}
										
										if(!view.flatListing){
											// Strip the current folder from the name
											if (currentFolder!=null && !currentFolder.equalsIgnoreCase("") && name.indexOf(currentFolder)>=0){
												int localIndex=name.indexOf(currentFolder);
												if (currentFolder.contains("/"))
													name=name.substring(localIndex+currentFolder.length(),name.length());
												else
													name=name.substring(localIndex+currentFolder.length()+1,name.length());
											}
											
											if (array[j].getKey().endsWith("/")){
												objecttype="Folder";
												sizetodisplay="";
												creationtime="";
											}else{
												objecttype="File";
											}
											// Keys deeper than one level become their first
											// segment as a Folder row, so "sub/b.txt" and
											// "sub/c.txt" both turn into "sub".
											if (name.contains("/")){
												name=name.substring(0,name.indexOf("/"));
												objecttype="Folder";
												sizetodisplay="";
												creationtime="";
											}
										}
									
										// Skip names that are already listed.
										if (seenNames==null || !seenNames.contains(name)){
											if (!name.equalsIgnoreCase("")){
												int namecolindex=-1;
												// This check on the File column is what drops the
												// second "sub" and any name from an earlier chunk,
												// because seenNames is never filled in this loop.
												if ((namecolindex = tableModel.findColumn("File"))>=0){
													if (LogUtil.findRowIndex(tableModel, namecolindex, name)>=0)
														continue;
												}
												tempList = new Vector();
												String[] listData = { "", "", "","", "", "", "", "", "", "", "", "","", "", "", "" };
												tempList.addAll(Arrays.asList(listData));
												// The new row starts as 16 empty strings. Cells are
												// then filled by column name, and findColumn returns
												// -1 for a missing column, so those columns are
												// skipped.
												tableModel.addRow(tempList);
												
												Object vtemp1=name;
												
												int colindex=-1;
												
												if ((colindex = tableModel.findColumn("File"))>=0)
													tableModel.setValueAt(vtemp1, rowCount, colindex);
												
												colindex=-1;
												if ((colindex = tableModel.findColumn("Size"))>=0)
													tableModel.setValueAt(sizetodisplay, rowCount, colindex);
												
												 colindex=-1;
												if ((colindex = tableModel.findColumn("Last Modified"))>=0)
													tableModel.setValueAt(creationtime, rowCount, colindex);
												 
												 colindex=-1;
												if ((colindex = tableModel.findColumn("objecttype"))>=0)
													tableModel.setValueAt(objecttype, rowCount, colindex);
												 
												 colindex=-1;
													if ((colindex = tableModel.findColumn("longsize"))>=0)
															tableModel.setValueAt(array[j].getContentLength(), rowCount, colindex);
													
													 colindex=-1;
														if ((colindex = tableModel.findColumn("FullPath"))>=0)
															tableModel.setValueAt("", rowCount, colindex);
													 
														 colindex=-1;
														if ((colindex = tableModel.findColumn("EndWith"))>=0)
															tableModel.setValueAt("", rowCount, colindex);
														
												
												 colindex=-1;
													if ((colindex = tableModel.findColumn("Storage-Class"))>=0)
															tableModel.setValueAt(array[j].getStorageClass(), rowCount, colindex);	
												rowCount++;
												
												 if (LogUtil.isCustomThreadFlagSet()) {
														return false;
												}
												
											}
										}
						 }catch (Exception e) {
							 String msg=e.getMessage();
							 String stack=LogUtil.stackTraceToString(e);
							 logger6.removeEntry("Exception in add Object- "+msg+"Stacktrace "+stack);
						 }
					 }
				}
					 
					if (prefix != null) {
							
							if (LogUtil.isCustomThreadFlagSet()){
								return false;
							}
							
							String[] name = null;
							// objects is known to be non-null here from the check above, so only
							// the prefix array can end the method.
							if ( (name = tempArr[z].getCommonPrefixes()) != null && (name.length != 0 || objects.length != 0)) {

								m = name.length;
							}else{
								return false;
							}
								for (j = 0; j < m; j++) {
									try {
										 if (LogUtil.isCustomThreadFlagSet()) {
											return false;
										 }
										 Object vtemp1 = null;
										 int rowCount = tableModel.getRowCount();
										try{	
											String temp1 = name[j];
											String sizetodisplay="";
											String creationtime="";
											String objecttype="File";
											
											
											if(!view.flatListing){
												if (currentFolder!=null && !currentFolder.equalsIgnoreCase("") && temp1.indexOf(currentFolder)>=0){
													int localIndex=temp1.indexOf(currentFolder);
													if (currentFolder.contains("/"))
														temp1=temp1.substring(localIndex+currentFolder.length(),temp1.length());
													else
														temp1=temp1.substring(localIndex+currentFolder.length()+1,temp1.length());
												}
												
												// Example: prefix "photos/2020/sub/" becomes "sub/"
												// after stripping, then "sub" as a Folder row.
												if (temp1.contains("/")){
													temp1=temp1.substring(0,temp1.indexOf("/"));
													objecttype="Folder";
													sizetodisplay="";
													creationtime="";
												}
											}
											
											
											
											
											// A prefix repeated within the chunk is skipped. The
											// File column check below also skips a folder the
											// object loop already added.
											if (seenNames!=null){
												if (seenNames.contains(temp1))
													continue;
												else
													seenNames.add(temp1);
											}
											
											int namecolindex=-1;
											if ((namecolindex = tableModel.findColumn("File"))>=0){
												if (LogUtil.findRowIndex(tableModel, namecolindex, temp1)>=0)
													continue;
											}
											
											  tempList = new Vector();
											  String[] listData = { "", "", "","", "", "", "", "", "", "", "", "","","", "", "" };
											  tempList.addAll(Arrays.asList(listData));
											  tableModel.addRow(tempList);
											  
											  vtemp1=temp1;

												 int colindex=-1;
												if ((colindex = tableModel.findColumn("File"))>=0)
													tableModel.setValueAt(vtemp1, rowCount, colindex);
												
												colindex=-1;
												if ((colindex = tableModel.findColumn("Size"))>=0)
													tableModel.setValueAt(sizetodisplay, rowCount, colindex);
												
												 colindex=-1;
												if ((colindex = tableModel.findColumn("Last Modified"))>=0)
													tableModel.setValueAt(creationtime, rowCount, colindex);
												 
												 colindex=-1;
												if ((colindex = tableModel.findColumn("objecttype"))>=0)
													tableModel.setValueAt(objecttype, rowCount, colindex);
												 
												 colindex=-1;
													if ((colindex = tableModel.findColumn("longsize"))>=0){
														// The two sides are equal, so common-prefix rows
														// always get an empty longsize cell.
														if (-1!=-1L)
															tableModel.setValueAt(-1L, rowCount, colindex);
														else
															tableModel.setValueAt("", rowCount, colindex);
													}
												 
												// checking for full path
													colindex=-1;
													if ((colindex = tableModel.findColumn("FullPath"))>=0)
														tableModel.setValueAt("", rowCount, colindex);
												
												// checking for EndWith
													colindex=-1;
													if ((colindex = tableModel.findColumn("EndWith"))>=0)
														tableModel.setValueAt("", rowCount, colindex);
												//Storage class
												 colindex=-1;
													if ((colindex = tableModel.findColumn("Storage-Class"))>=0)
															tableModel.setValueAt("", rowCount, colindex);	
												 if (LogUtil.isCustomThreadFlagSet()) {
														return false;
													}
											
											}catch (Exception e) {
												logger6.setStatus("Exception caught while getting objects from chunk and adding row "+e.getMessage());
											}
									} catch (Exception e) {
										 String msg=e.getMessage();
										 String stack=LogUtil.stackTraceToString(e);
										 logger6.removeEntry("Exception in add Object- "+msg+"Stacktrace "+stack);
									}
								}
					 }
			 }
			// The total counts every row in the table, including rows added from earlier chunks.
			count=tableModel.getRowCount();
			

		}catch(Exception es){
			 String msg=es.getMessage();
			 String stack=LogUtil.stackTraceToString(es);
			 logger6.removeEntry("Exception in add Object- "+msg+"Stacktrace "+stack);
		}
		// The result is false whether or not rows were added.
		return false;
		
	}

	/**
	 * Sets the path.	
	 *
	 * @param path the new path
	 */
	public final void setPath(String path) {
		// acceptListing overwrites this value with its own path argument.
		this.path=path;
	}

}
