package com.lordara.main;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Class which handles the drop action to be performed on the OS files dropped
 * on bucket or object explorer.   
 */
public final class FileDropHandler extends TransferHandler {

	/** Data flavor used for URI lists */
	private static DataFlavor uriListFlavor;
	
	/** Data flavor used for Hashtable within the JVM */
	public static DataFlavor localHashtableFlavor;
	
	/** Data flavor used for hashtable */
	public static DataFlavor hashtableFlavor;
	
	/** Instance of DropCallback */
	private DropCallback dropCallback;
	
	/** Instance of transferable resource */
	private TransferableSource transferSource;
	
	/** Controller whose logger records the drop progress and errors */
	private BucketObjectController logger;
	
	/** 
	 * Constructor for FileDropHandler
	 * @param dropCallback instance of DropCallback
	 * @param transferSource source of the transferable created on drag
	 * @param logger controller whose logger records the drop progress and errors
	 */
	public FileDropHandler(DropCallback dropCallback, TransferableSource transferSource, BucketObjectController logger){
		this.dropCallback = dropCallback;
		this.transferSource = transferSource;
		this.logger = logger;
		try{
			localHashtableFlavor = new DataFlavor(
					"application/x-java-jvm-local-objectref;class=java.util.Hashtable");
			uriListFlavor = new DataFlavor("text/uri-list;class=java.lang.String");
		}
		catch(ClassNotFoundException cnfe){
			this.logger.app.error("Exception occurred while creating hash table data flavor. " + cnfe.toString());
		}
		hashtableFlavor = new DataFlavor(
				Hashtable.class, "Hashtable");
	}
	
    /**
     * Returns the actions supported by this handler.
     * @param c JComponent instance
     * @return COPY_OR_MOVE
     */
    @Override
    public final int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    /**
     * When a drag is initiated, we create a transferable object from the transferable source.
     * @param c the component holding the data to be transferred
	 * @return transferable of the source, or one with an empty hashtable when there is no source
	 */
	@Override
	public final Transferable createTransferable(JComponent c) { 
		
		if(transferSource == null){
			Hashtable obj = new Hashtable();
			return new CredentialTransferable(obj);
		}
		else{
			return transferSource.getTransferable();
		}
    }

    /**
     * This method is a necessary override of the base class, but we don't need to do anything here.
     * @param c the component holding the data to be transferred. This argument is provided to enable sharing 
     * of TransferHandlers by multiple components.
     * @param data The data transferred
     * @param action the 'action' describes whether of not we are copying or moving to the drop location
     */
    @Override
    public final void exportDone(JComponent c, Transferable data, int action) {
        // do nothing
	}

    /**
     * When dropping, we accept any of the flavors we support, then process the resulting hashtable of data.
     * @param c the component holding the data to be transferred. This argument is provided to enable sharing 
     * of TransferHandlers by multiple components
     * @param t Transferable resource to grab a chunk of text, or
	 * an image, or a list of files
     * @return boolean indicating whether the data was imported
     */
     @Override
     public final boolean importData(JComponent c, Transferable t) {

        Hashtable phasedOutObjectList=null;
                
        try{
        
	        if (!(t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) 
	                && !(t.isDataFlavorSupported(uriListFlavor)) 
	                && !(t.isDataFlavorSupported(localHashtableFlavor))
	                && !(t.isDataFlavorSupported(hashtableFlavor))) {
	        	
	        	DataFlavor df = null;
	        	try{
	        		df=t.getTransferDataFlavors()[0];
	        	}
	        	catch(Exception e){
	        		logger.app.warn("Exception occurred while getting data Flavors from Tranferable data " + e.toString());
	        	}
	            logger.app.debug("Can not import the dragged source. DataFlavor not supported: "+ df);
	            
	            return false;
	        } 
	        
	       
	        if(t.isDataFlavorSupported(localHashtableFlavor)){
	        							
	        	logger.app.debug(" Import data flavor is hash table flavor");
	            phasedOutObjectList = (Hashtable)t.getTransferData(localHashtableFlavor);
	            	
	            if(phasedOutObjectList == null){
	                logger.app.info("No data transferred to drop.");
	                logger.app.debug("Transferable data, hash table for within JVM, is null.");
	                return(false);
	            }   
	        }
	        else if(t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
	            	
	        	logger.app.debug(" Import data flavor is java file list flavor");
	            //Windows and MAC path
	            List s= (List)t.getTransferData(DataFlavor.javaFileListFlavor);
	            if(s!=null){
	                File [] fa= new File[s.size()];
	                s.toArray(fa);
	                phasedOutObjectList = new Hashtable();
	                phasedOutObjectList.put("NativeFileList",fa);
	                logger.app.info("Local files have been collected from the native file system.");
	            }
	            else{
	            	logger.app.debug("Transferable data for Windows and MAC file system, is null.");
	                return false;
	            }
            
	        }
	        else if(t.isDataFlavorSupported(uriListFlavor)){
	            	    logger.app.debug(" Import data flavor is uri list flavor");
	            	    //Linux Path            	
	            	    String data=(String)t.getTransferData(uriListFlavor);
	            	    if (data != null) {
	            	    	List list = parseUriList(data);
	            	    	if (list != null) {
	            	    		File [] fa= new File[list.size()];
	            	    		list.toArray(fa);
	            	    		phasedOutObjectList = new Hashtable();
	            	    		phasedOutObjectList.put("NativeFileList",fa);
	            	    		logger.app.info("Local files have been collected from native file system.");
	            	    	}
	            	    	else{
	            	    		return false;
	            	    	}
	            	    }
	            	    else{
	            	    	logger.app.debug("Transferable data for Linux file system, is null.");
	            	    	return false;
	            	    }
	        }
	            
	        logger.app.debug("Transferable object, hash table is being passed over for action to be performed.");
	        //the collected objects are passed to the drop callback, which determines what action to take on them
	        logger.app.info("Starting action on dropped data.");
	        dropCallback.onDataDropped(phasedOutObjectList);
	        
	        return true;
        }
        catch(Throwable e){
        	logger.app.error("Exception occurred while importing data . " + e.toString());
        	return false;
        }
	}
     
     /**
      * Checks whether any of the given flavors is supported.
      * @param c the component holding the data to be transferred. This argument is provided to enable sharing 
      * of TransferHandlers by multiple components
      * @param flavors data flavour during transfer
      * @return boolean indicating whether one of the flavors is supported 
      */
     @Override
     public final boolean canImport(JComponent c, DataFlavor[] flavors) {
		boolean isFlavorSupported = false; 
	 		for (int i = 0; i < flavors.length; i++) {
				if(flavors[i].equals(localHashtableFlavor) || flavors[i].equals(DataFlavor.javaFileListFlavor) || flavors[i].equals(uriListFlavor) || flavors[i].equals(hashtableFlavor)){
					isFlavorSupported = true;
					break;
				}
	 		}
		return isFlavorSupported;
	}
     
     /**
      * Method used to convert a list of URIs to a list of files.  
      * @param uriList list of URI
      * @return list of files converted from URI list
      */
     private List parseUriList(String uriList){
         try{
         	logger.app.debug("To convert URI list to file list, is being called. ");
         	List list = new ArrayList(1);
             StringTokenizer st = new StringTokenizer(uriList, "\r\n");
             while (st.hasMoreTokens()) {
                 String s = st.nextToken();
                 if (s.startsWith("#")) {
                     // the line is a comment
                     continue;
                 }
                 try{
	                 URI uri = new URI(s);
	                 File file = new File(uri);
	                 list.add(file);
                 }
                 catch(URISyntaxException m){
                	 logger.app.error("Exception malformed uri occurred while converting uri list to file list . " + m.toString());
                	 return null;
                 }
                 catch(IllegalArgumentException ie){
                	 logger.app.error("Exception the URI is not a valid 'file:' URI occurred while converting uri list to file list . " + ie.toString());
                	 return null;
                 }
             }
             logger.app.debug("Convert URI list to file list has been done.");
             return list;
         }
         catch(Exception e){
        	 logger.app.error("Exception occurred while converting uri list to file list . " + e.toString());
        	 return null;
         }
     }
 
}
