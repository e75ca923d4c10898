/*
 * Streams a listing of storage objects into a CSV file. writeHeader must be called first, because
 * it opens the writer that acceptObjects and isLatestObject write through. acceptObjects writes
 * one line per object, with one field for each recognised column, in the order of the columns
 * array. flush and closeWriter finish the file. Errors are logged through logger and reported as
 * false return values, never thrown.
 */
package com.lordara.main;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import org.jets3t.service.c.ab;

import com.lordara.util.LogUtil;

public final class CsvExporter extends ListingStatistics {
	
	/** Represents the path of CSV file to be exported */
	String filePath = null;
	
	/** Represents the Quote character */
	String quote =null; 
	
	/** Represents the Column Separator */
	String separator =null; 
	
	/**
	 * Column names are matched case-insensitively against ObjectName, Size, LastModifiedDate and
	 * ETAG. Empty entries are skipped. Any other name produces no field.
	 */
	String[] columns =null;	
	
	MainController logger =null;
	
	/**
	 * Incremented once per line written by acceptObjects, so it counts the objects exported so
	 * far.
	 */
	int objectCount2 =0;
	
	/**
	 * Stays null until writeHeader runs. Before that, writes throw inside acceptObjects, which
	 * then returns false.
	 */
	private OutputStreamWriter writer =null;

	public void writeHeader(){
		try {
			this.logger.setStatus("Enter in Process Objects to process objects for export");
			// The stream opens in append mode, so an existing file keeps its content and the new
			// rows follow it. If columns is null the writer is still opened, but no header is
			// written.
			writer = new OutputStreamWriter(new FileOutputStream(filePath,true),Charset.forName("UTF-8").newEncoder());  
			try{				
				if (null == columns) {
					return;
				}
				// The separator goes before every non-empty name after index 0. For example,
				// {"ObjectName","Size"} with "," gives ObjectName,Size.
				for (int m = 0; m < columns.length; m++) {					
					if(!columns[m].equalsIgnoreCase("")){						
						if (m == 0){
							writer.write(columns[m]);							
						}
						else{
							writer.write(separator+columns[m]);
						}
					}
				}
				writer.write(System.getProperty("line.separator"));
			}catch(Exception e){
				String stacktrace = LogUtil.stackTraceToString(e);
				this.logger.removeEntry("Exception in getting heading of column- " + e.getMessage()+ "Stacktrace "+stacktrace);
				return;
			}
		}catch(IOException ex){
			// When no user-friendly text is available, only the raw exception text is logged.
			// Otherwise the friendly text goes to selectEntry and the raw text goes to setStatus.
			String message = LogUtil.getUserFriendlyMessage(ex);	
			if(null == message){
				this.logger.removeEntry("Exception in getting heading of column- " + ex.toString());
				return;
			}			
			this.logger.selectEntry(message);					
			this.logger.setStatus("Exception in getting heading of column- " + ex.toString());				
		}
	}


	@Override
	public boolean acceptObjects(ab[] objects) {	
		
		this.logger.setStatus("Enter in Process Objects to process objects for export");
		this.logger.selectEntry("Processing for next "+objects.length+" objects");
		try{
			for (int i = 0; i < objects.length; i++) {			
				StringBuffer writeBuffer = new StringBuffer();
				String name = null;
				String size = null;
				String md5_tag = null;
				String lastModifiedDate =null;
				// The four names differ even when case is ignored, so each column adds at most one
				// field. Missing metadata is written as the text null between the quotes.
				for (int j = 0; j < columns.length; j++) {
					if(! columns[j].equalsIgnoreCase("")){
						/*** Get only Object Name**/
						if(columns[j].equalsIgnoreCase("ObjectName")){						
							name = objects[i].getKey();
							writeBuffer.append(quote + name + quote	+ separator);
						}											
						/*** All keys for content length will contain object size**/
						if(columns[j].equalsIgnoreCase("Size")){
							// The cast means non-String Content-Length metadata throws here. The
							// catch below then ends the batch and returns false.
							size = (String) objects[i].getMetadata("Content-Length");
							writeBuffer.append(quote + size + quote	+ separator);
						}						
						/*** Last-Modified Date **/
						if(columns[j].equalsIgnoreCase("LastModifiedDate")){
							lastModifiedDate = String.valueOf( objects[i].getMetadata("Last-Modified"));
							writeBuffer.append(quote + lastModifiedDate + quote	+ separator);
						}
						/*** ETag value ****/
						if(columns[j].equalsIgnoreCase("ETAG")){
							md5_tag = String.valueOf( objects[i].getMetadata("ETag"));
							writeBuffer.append(quote + md5_tag + quote + separator);
						}
					}
				}
				// The trailing separator is removed. For example, with quote " and separator , the
				// buffer "a.txt","12", becomes "a.txt","12". If no column matched, the line stays
				// empty and a blank line is written.
				String line = "";
				if (writeBuffer.toString().endsWith(separator)) {
					line = writeBuffer.toString().substring(0,writeBuffer.toString().length()- separator.length()	);
				}
				writer.write(line);
				writer.write(System.getProperty("line.separator"));
				this.objectCount2++;
			}
			this.logger.selectEntry("Processed for next "+objects.length+" objects");
			this.logger.setStatus("Exit from ProcessObjects  after processing objects for export");
			// A failure partway through leaves the lines already written in the writer, and the
			// method returns false.
			return true;
		}catch(Exception e){
			String stacktrace = LogUtil.stackTraceToString(e);
			this.logger.removeEntry("Exception in processObjects- " + e.getMessage()+"Stacktrace "+stacktrace);			
			return false;
		}
	}
	

	@Override
	public boolean isLatestObject(ab object) {
		try{
			// Objects without a non-empty Content-Length are skipped and return false. For the
			// others, true is returned even if acceptObjects reports a failure.
			String size =(String) object.getMetadata("Content-Length");
			if(null == size || size.equalsIgnoreCase("")) return false;
			ab[] objects = new ab[1];
			objects[0] = object;
			this.acceptObjects(objects);			
			return true;
		}catch(Exception e){
			String stacktrace = LogUtil.stackTraceToString(e);
			this.logger.removeEntry("Exception in processObject- " + e.getMessage()+"Stacktrace "+stacktrace);			
			return false;
		}
	}

	/**
	 * Writes out the lines the writer still buffers. Flush errors are logged, not thrown.
	 */
	public void flush(){
		if(writer!=null){
			try {
				writer.flush();
			} catch (Exception e) {
				this.logger.addEntry("Exception caught while flushing the buffered writer error:", e.toString());
			}
		}
	}

	/**
	 * Closing the writer also flushes any buffered lines. Close errors are logged, not thrown.
	 */
	public void closeWriter(){				
		if(writer!=null){
			try {
				writer.close();				
			} catch (Exception e) {
				this.logger.addEntry("Exception caught while closing the buffered writer error:", e.toString());
			}
		}
	}
		
	@Override
	public String getTitle(){
		return "Export to CSV";
	}
	
}
