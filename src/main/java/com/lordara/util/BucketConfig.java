/*
 * Holds application-wide settings in static fields and reads bucket and region lists from the XML
 * file at AppConfigBase.lordaRaConfigFile. The log level, current name and hidden-bucket set are
 * shared static state that any caller can change, while the log size and log-file names have
 * getters only. Each reader builds its own parser and parses the whole file again, so nothing is
 * cached between calls.
 */
package com.lordara.util;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class BucketConfig {
    /**
     * Default "off"; setLogLevel stores any string without checking it.
     */
    private static String logLevel = "off";
    
    /**
     * Defaults to the four-letter string "null", not a null reference, so a null check will not
     * detect it as unset.
     */
    private static String currentName = "null";
    private static String maxLogSize = "1MB";
    private static String infoLogName = "LordaRaInfo";
    private static String debugLogName = "LordaRaDebug";
    private static String errorLogName = "LordaRaError";
    /**
     * Raw Vector of names. add keeps duplicates and remove drops only the first match, so adding
     * "x" twice and removing it once leaves it hidden.
     */
    private static Vector hiddenBuckets = new Vector();
    /**
     * Shared frame reference; it is not assigned in this class.
     */
    public static JFrame mainFrame;


    public static String getLogLevel() {
	return logLevel;
    } 

    public static void setLogLevel(String arg) {
	logLevel = arg;
    } 

    public static void setCurrentName(String arg) {
	currentName = arg;
    } 

    public static String getCurrentName() {
	return currentName;
    } 

    public static String getMaxLogSize() {
	return maxLogSize;
    } 

    public static String getInfoLogName() {
	return infoLogName;
    } 

    public static String getDebugLogName() {
	return debugLogName;
    } 

    public static String getErrorLogName() {
	return errorLogName;
    } 

    public static void addHiddenBucket(String name) {hiddenBuckets.add(name);
    } 

    public static void removeHiddenBucket(String name) {hiddenBuckets.remove(name);
    } 

    public static boolean containsHiddenBucket(String bucketName) {
	return hiddenBuckets.contains(bucketName);
    } 

    public static void clearHiddenBuckets() {hiddenBuckets.removeAllElements();
    } 

    /**
     * Returns null when the file is missing, empty or has no BucketList element. Otherwise it
     * returns the Name attribute of each element child of the first BucketList, in document order.
     */
    public static Vector readHiddenBuckets() throws Exception {
	Vector hBuckets = null;
	try {
	    hBuckets = new Vector();
	    if (!new File(AppConfigBase.lordaRaConfigFile).exists()) {
		return null;
	    } 
	    if (new File(AppConfigBase.lordaRaConfigFile).length() == 0) {
		return null;
	    } 
            
	    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	    // Turning off external general and parameter entities stops the parser from loading
	    // content referenced from outside the file.
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	    Document doc = docBuilder.parse(new File(AppConfigBase.lordaRaConfigFile));
	    NodeList listTag = doc.getElementsByTagName("BucketList");
	    if (listTag.item(0) == null) {
		return null;
	    } 
            
	    Node listNode = listTag.item(0);
	    NodeList listChildren = listNode.getChildNodes();
	    for (int i = 0;i < listChildren.getLength();i++) {
		Node child = listChildren.item(i);
		// Only element children count, so whitespace text between entries is skipped; an entry
		// with no Name attribute adds an empty string.
		if (child.getNodeType() == Node.ELEMENT_NODE) {
		    Element rowElement = (Element)child;
		    hBuckets.add(rowElement.getAttribute("Name"));
		} 
	    } 
	} catch (RuntimeException runtimeException) {
	    // Only runtime exceptions are wrapped with a message and stack trace; checked parser and
	    // I/O exceptions leave through the throws clause unchanged.
	    String stackTrace = LogUtil.stackTraceToString(runtimeException);
	    throw new Exception("Exception while getting Hidden Buckets Error- "+ runtimeException+" StackTrace "+ stackTrace);	
	} 
	return hBuckets;
    }
       	/** Method to configure endpoints and regional constraint values **/
       	public static Vector readEdgeLocations() throws Exception {
       		// Results go into LogUtil.regionEndpoints and regionConstraints. The Vector
       		// returned after a parse is always empty, and null means the file is missing or empty.
       		Vector edgeLocations = null;
       		try {
       			edgeLocations = new Vector();
       			if (!new File(AppConfigBase.lordaRaConfigFile).exists()) {
       				return null;
       			} 
       			if (new File(AppConfigBase.lordaRaConfigFile).length() == 0) {
       				return null;
       			} 
       			
       			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
       			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
       			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();		
       			Document doc = docBuilder.parse(new File(AppConfigBase.lordaRaConfigFile));
       			
       			NodeList listTag = doc.getElementsByTagName("EdgeLocations");
       			Node listNode = null;
       			NodeList listChildren = null;
       			NodeList locationTag = null;
       			NodeList locationChildren = null;
       			String region = "";
       			String constraint = "";
       			String bucket = "";
       			// Unlike the bucket lists, every EdgeLocations element is walked, and within each
       			// one every child named EdgeLocation in any letter case.
       			for (int i = 0; i < listTag.getLength(); i++) {
       				listNode = listTag.item(i);				
       				listChildren = listNode.getChildNodes();
       				for (int j = 0; j < listChildren.getLength(); j++){
       					locationTag = listChildren.item(j).getChildNodes();		
       					if(listChildren.item(j).getNodeName().equalsIgnoreCase("EdgeLocation")){
       						// Reset per entry so a field missing from one EdgeLocation does not
       						// carry over from the previous one.
       						region = ""; constraint = ""; bucket = ""; 						
       						for (int k = 0; k < locationTag.getLength(); k++) {
       							locationChildren = locationTag.item(k).getChildNodes();
       							String actualTag = locationTag.item(k).getNodeName();
       							
       							// Each child node of the field overwrites the value, so the last
       							// one wins; for a plain text field that is its text.
       							for (int m=0; m < locationChildren.getLength() ; m++){	    							
       								if(actualTag.equalsIgnoreCase("Region")){		    								
       									region = locationChildren.item(m).getNodeValue();
       								}
       								if(actualTag.equalsIgnoreCase("LocationConstraint")){		    								
       									constraint = locationChildren.item(m).getNodeValue();
       								}
       								if(actualTag.equalsIgnoreCase("SystemBucket")){
       									bucket = locationChildren.item(m).getNodeValue();
       								}	    							
       							}
       							
       						}
       						// Add the region and its location constraint to the maps
       						if(!region.isEmpty() && !constraint.isEmpty() && !LogUtil.regionEndpoints.containsValue(constraint) && !region.equalsIgnoreCase("region-display-name")){
       							// Example: Region X with LocationConstraint Y and no SystemBucket
       							// stores X to Y in regionEndpoints and Y to the empty string in
       							// regionConstraints. A later entry that reuses Y is skipped, as is
       							// the placeholder region "region-display-name".
       							LogUtil.regionEndpoints.put(region, constraint);
       							LogUtil.regionConstraints.put(constraint, bucket);
       						}
       					}
       				}
       			}
       		} catch (RuntimeException runtimeException) {
       			String stackTrace = LogUtil.stackTraceToString(runtimeException);
       			throw new Exception("Exception while getting Hidden Buckets Error- "+ runtimeException+" StackTrace "+ stackTrace);	
       		} 
       		return edgeLocations;
       	}
    /**
     * Unlike readHiddenBuckets, a missing file or an absent ThirdPartBucketList gives an empty
     * Vector rather than null. There is no empty-file check, so an empty file reaches the parser
     * and its exception passes to the caller.
     */
    public static Vector readThirdPartyBuckets() throws Exception {
	Vector hBuckets = null;
	try {
	    hBuckets = new Vector();
	    if (!new File(AppConfigBase.lordaRaConfigFile).exists()) {
		return hBuckets;
	    } 
            
	    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	    Document doc = docBuilder.parse(new File(AppConfigBase.lordaRaConfigFile));
	    NodeList listTag = doc.getElementsByTagName("ThirdPartBucketList");
	    // Only the first ThirdPartBucketList element is read.
	    if (listTag.item(0) == null) {
		return hBuckets;
	    } 
	    Node listNode = listTag.item(0);
	    NodeList listChildren = listNode.getChildNodes();
	    for (int i = 0;i < listChildren.getLength();i++) {
		Node child = listChildren.item(i);
		if (child.getNodeType() == Node.ELEMENT_NODE) {
		    Element rowElement = (Element)child;
		    hBuckets.add(rowElement.getAttribute("Name"));
		} 
	    } 
	} catch (RuntimeException runtimeException) {
	    String stackTrace = LogUtil.stackTraceToString(runtimeException);
	    throw new Exception("Exception while getting ThirdPartyBuckets Error- "+ runtimeException+" StachTrace "+ stackTrace);	
	} 
	return hBuckets;
    } 
}
