/*
 * Sends distribution settings, either stored by the long constructor and setters or passed as
 * arguments, to the service object built from an access key pair. It records the returned domain
 * names and ids in controller.serviceHolder.cache, where each key maps to an inner Hashtable of
 * domain name to id. setController has to be called before the create, list and delete methods,
 * because they read that cache or report through controller.showMessage. Failures never propagate
 * from most instance methods: they return null or false after showing the error text, cut to 100
 * characters, or after logging the stack trace through the logger. The static helpers are
 * independent of any instance. They clear table models, keep an XML file shaped as root, CacheList
 * and Cache elements, strip elements from the config file, and format byte counts.
 */
package com.lordara.main;

import static com.lordara.util.LogUtil.stackTraceToString;

import com.lordara.util.AppConfig;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.a_2;
import org.jets3t.service.b_2;
import org.jets3t.service.c.a.a;
import org.jets3t.service.c.a.b;
import org.jets3t.service.c.a.d;
import org.jets3t.service.c.a.j;
import org.jets3t.service.c.a.m;
import org.jets3t.service.c.a.n;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the settings for one distribution request and records each result in
 * controller.serviceHolder.cache, a table keyed by bucket name. It also hosts static
 * helpers for tables, the cache XML file and byte-size text.
 */
public class AwsDistribution {

	//Components declaration
	public a_2 service = null;	
	/**
	 * Set to bucketName plus ".s3.amazonaws.com" by createDistribution,
	 * createStreamingDistribution and updateStreamingDistribution, then passed with
	 * originAccessIdentity to new m(...).
	 */
	private String originDomain = null;		
	private String bucketName = null;
	private String comment = null;
	private String [] cnames = null;
	private Boolean enabled = true;
	private Boolean httpsEnabled = false;
	
	private MainController  logger = null;
	private CredentialsHelper connector = null;
	private BucketOperationEvent controller = null;
	/**
	 * Filled with the current time in milliseconds by the first create or update call that finds
	 * it blank, then reused unchanged by every later call on this instance.
	 */
	private String callerReference = null;
	private String originAccessIdentity = null;
	/**
	 * When set through setOrigin, createDistribution and updateStreamingDistribution pass it as
	 * the only array element instead of building one from bucketName.
	 */
	private b origin = null;
	/**
	 * Copied into a String array before each call, so every element must be a String or toArray
	 * throws ArrayStoreException, which the generic catch reports.
	 */
	private Vector aliases = null;
	private boolean loggingEnabled = false;
	private String defaultRootObject = null;
	private String loggingPrefix = null;
	private int minimumTtl = -1;
	private a [] trustedSigners = null;
	private String originPath = null;

	
	//Constructor creates the connection to AWS
	public AwsDistribution(MainController logger, String accessKeyId, String secretAccessKey){
		// If credential creation throws, the exception is reported through logger.removeEntry and
		// service stays null, which getDistributionInfo checks for.
		try{
			//initialize the global variables
			this.logger = logger;

			connector = new CredentialsHelper();
			connector.setLogger(this.logger);
			
			service = connector.createAwsCredentials(accessKeyId,secretAccessKey);

		} 
		catch (Exception e) {
			String exception = stackTraceToString(e);
			this.logger.removeEntry("Exception in construstor"+e.getMessage()+"Stacktrace "+exception);
		}
	}
	
	//Constructor creates the connection to AWS and stores the distribution settings
	public AwsDistribution(MainController logger, String bucketName, String [] cnames, String comment_String, Boolean enabled,String defaultRoot,String accessKeyId, String secretAccessKey, Boolean Https,String loggingPrefix,String originPath){
		try{
			//initialize the global variables
			this.logger = logger;
			connector = new CredentialsHelper();
			connector.setLogger(this.logger);
			service = connector.createAwsCredentials(accessKeyId,secretAccessKey);
			// A null cnames throws here, so bucketName and the later fields stay unset and only
			// the report is made.
			this.cnames = new String[cnames.length];
			this.bucketName = bucketName;
			this.comment = comment_String;
			this.enabled = enabled;
			this.defaultRootObject = defaultRoot;
			this.cnames = cnames;
			this.httpsEnabled = Https; 
			this.loggingPrefix = loggingPrefix;
			this.originPath = originPath;
		} 
		catch (Exception e) {
			String exception = stackTraceToString(e);
			this.logger.removeEntry("Exception in construstor"+e.getMessage()+"Stacktrace "+exception);
		}
	}
	
	/**
	 * Create, list and delete methods read controller.serviceHolder.cache or call
	 * controller.showMessage, so without this a NullPointerException reaches their generic catch.
	 */
	public void setController(BucketOperationEvent controller){
		this.controller = controller;
	}

	/**
	 * Passed as the loggingEnabled argument by createDistribution, updateDistribution and the
	 * streaming methods, not by createDistributionWithOrigins, which takes its own.
	 */
	public void setLoggingEnabled(boolean arg_loggingEnabled){
		this.loggingEnabled = arg_loggingEnabled;
	}
	 
	//Creates a new distribution
	public d createDistribution(){	
		
		logger.setStatus(" AWSDistribution: createDistribution is invoked");
		// For bucket "photos" this is "photos.s3.amazonaws.com". listDistributions strips the same
		// suffix, so both methods key serviceHolder.cache by the bare bucket name.
		originDomain = bucketName + ".s3.amazonaws.com";

		
		d distributionObject = null;	
		try{
			// A blank or whitespace-only reference is replaced as well as a null one.
			if(this.callerReference == null || this.callerReference.trim().equalsIgnoreCase("")){
				this.callerReference = System.currentTimeMillis()+"";
			}
			String[] myAliases = null;
			// With no aliases, null is passed rather than an empty array.
			if(aliases == null || aliases.size() == 0){
				
			}
			else{
				int aliasesSize = aliases.size();
				myAliases = (String[])aliases.toArray(new String[aliases.size()]);
			}
			j []cfOrigin = null;
			if(this.origin == null){
				cfOrigin = new j[]{new m(originDomain, originAccessIdentity)};
			}
			else{
				cfOrigin = new j[]{origin};
			}
			
			String[] trustedSignersAwsAccountNumbers = null;
			// When httpsEnabled is true, the one-element array {"https"} goes in the argument slot
			// after the aliases; otherwise that slot gets null.
			if(this.httpsEnabled){
				String[] protocols = {"https"};
				trustedSignersAwsAccountNumbers = protocols;
			}
			
			
			distributionObject = service.a(cfOrigin,this.callerReference, this.cnames, this.comment, this.enabled, null, this.loggingEnabled, myAliases, trustedSignersAwsAccountNumbers, this.defaultRootObject, this.loggingPrefix,this.minimumTtl,this.trustedSigners,this.originPath);
			// The counter step and the cache update run only when the call returns without
			// throwing.
			SequenceCounters.nextCounterK();
			
			//add entry to serviceHolder
			Hashtable buckthash = null;
				
			if(controller.serviceHolder.cache.containsKey(bucketName) == false){
				Hashtable hash = new Hashtable();
				
				//if distribution is enabled populate the hashtable
				if(distributionObject.isEnabled()){
					hash.put(distributionObject.getDomainName(), distributionObject.getId());
				}
				
				controller.serviceHolder.cache.put(bucketName, hash);
			}
			else{
				Hashtable hash = null;
				if(distributionObject.isEnabled()){
					hash = (Hashtable)controller.serviceHolder.cache.get(bucketName);
						if(hash.containsKey(distributionObject.getDomainName()) == false){
							hash.put(distributionObject.getDomainName(), distributionObject.getId());
							controller.serviceHolder.cache.put(bucketName, hash);
						}
					
				}
				
			}
		}
		catch(b_2 e){
			// A null b() is only logged; otherwise the text is shown to the user, and anything
			// over 100 characters is cut to its first 100 plus "...", so a 150-character text
			// shows as 103.
			String exception = e.b();
			if(exception == null){
				logger.removeEntry("Exception in createDistribution " + e.toString());
				return null;
			}
			if(exception.length() > 100){
				controller.showMessage( e.b().substring(0, 100) + "...", true);
			}
			else{
				controller.showMessage( e.b(), true);
			}			
			return null;
		}
		catch(Exception e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception in createDistribution"+e.getMessage()+"Stacktrace "+exception);
			return null;
		}
		finally{
			
		}
		return distributionObject;
	}
	/**
	 * Uses only its arguments plus callerReference, passes null where createDistribution puts the
	 * https array, and records the result under the stripped d() key of every element of cfOrigin.
	 * A two-element cfOrigin therefore puts the same domain and id under two cache keys.
	 * allowedSigners is not forwarded.
	 */
	public boolean createDistributionWithOrigins(j[]cfOrigin,String[] arg_cnames,String comment_String,boolean arg_enabled,org.jets3t.service.c.a.i cloudFrontLoggingStatus,boolean loggingEnabled,String [] allowedSigners,String[] aliases,String defaultRoot,String loggingPrefix,int minimumTtl,a []trustedSigners,String originPath){
		
		try{			
			if(this.callerReference == null || this.callerReference.trim().equalsIgnoreCase("")){
				this.callerReference = System.currentTimeMillis()+"";
			}
			d distributionObject = service.a(cfOrigin, this.callerReference, arg_cnames, comment_String, arg_enabled, cloudFrontLoggingStatus, loggingEnabled, aliases, null, defaultRoot, loggingPrefix,minimumTtl,trustedSigners,originPath);
			SequenceCounters.nextCounterK();
			
			//add entry to serviceHolder
			Hashtable buckthash = null;
			for(int i=0;i<cfOrigin.length;i++){
				// The origin's d() value is used as the key with ".s3.amazonaws.com" stripped,
				// as in listDistributions.
				String originKey = LogUtil.replaceSuffix(cfOrigin[i].d(), ".s3.amazonaws.com", "");
				if(controller.serviceHolder.cache.containsKey(originKey) == false){
					Hashtable hash = new Hashtable();
					
					//if distribution is enabled populate the hashtable
					if(distributionObject.isEnabled()){
						hash.put(distributionObject.getDomainName(), distributionObject.getId());
					}
					
					controller.serviceHolder.cache.put(originKey, hash);
				}
				else{
					Hashtable hash = null;
					if(distributionObject.isEnabled()){
						hash = (Hashtable)controller.serviceHolder.cache.get(originKey);
							if(hash.containsKey(distributionObject.getDomainName()) == false){
								hash.put(distributionObject.getDomainName(), distributionObject.getId());
								controller.serviceHolder.cache.put(originKey, hash);
							}
						
					}
					
				}
			}
			
			// With an empty cfOrigin the loop above does nothing, so this is where a null result
			// gives false.
			if(distributionObject == null ){
				return false;
			}
		}
		catch(b_2 e){
			// Unlike createDistribution, a null b() still shows e.getMessage() to the user instead
			// of only logging.
			if(e.b() == null){
			  controller.showMessage( e.getMessage(), true);
			}
			else{
			  String exception = e.b();
			  if(exception.length() > 100){
				controller.showMessage( e.b().substring(0, 100) + "...", true);
			  }
			  else{
				controller.showMessage( e.b(), true);
			  }
			}		
			return false;
		}
		catch(Exception e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception in createDistribution"+e.getMessage()+"Stacktrace "+exception);
			return false;
		}
		finally{
			
		}
		return true;	
	}
	
	//Lists all distribution
	public d [] listDistributions() throws b_2{

		d [] distributions = null;
		try{		
			logger.setStatus(" AWSDistribution: listDistribution is invoked");
			distributions = service.a();
			SequenceCounters.nextCounterJ();
			logger.setStatus(" AWSDistribution: Exit from listDistribution");
			if (distributions != null) {
				for (int i = 0; i < distributions.length; i++) {
					
					// Every element of distributions[i].e() is keyed by its d() value with the
					// ".s3.amazonaws.com" suffix removed, and a null d() is skipped. A failure on
					// one element is logged and the loop goes on with the next.
					if(distributions[i].e().length > 0){
						for(int j=0;j<distributions[i].e().length;j++){
							j origin = distributions[i].e()[j];
							String domainName = origin.d();
							if(domainName != null){
								try{
									domainName = LogUtil.replaceSuffix(domainName, ".s3.amazonaws.com", "");
									Hashtable buckthash = null;
									// Same insertion rule as createDistribution, so listing again
									// adds nothing once each domain name is stored under its key.
									if(controller.serviceHolder.cache.containsKey(domainName) == false){
										Hashtable hash = new Hashtable();
										
										//if distribution is enabled populate the hashtable
										if(distributions[i].isEnabled()){
											hash.put(distributions[i].getDomainName(), distributions[i].getId());
										}
										
										controller.serviceHolder.cache.put(domainName, hash);
									}
									else{
										Hashtable hash = null;
										if(distributions[i].isEnabled()){
											hash = (Hashtable)controller.serviceHolder.cache.get(domainName);
												if(hash.containsKey(distributions[i].getDomainName()) == false){
													hash.put(distributions[i].getDomainName(), distributions[i].getId());
													controller.serviceHolder.cache.put(domainName, hash);
												}
											
										}
										
									}
								}
								catch(Exception e){
									logger.setStatus("Exception in list distribution - awsDistribution while replacing .s3.amazonaws.com" + domainName + " :" + e.toString());
								}
								
								
							}
						}
					}
				}
			}
		}
		catch(RuntimeException  e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception while getting distribution list"+e.getMessage()+"Stacktrace "+exception);
		}
		finally{
			
		}
		return distributions;	
	}
	//Deletes the specified distribution
	public boolean deleteDistribution(String distributionId){
		try{
			logger.setStatus(" AWSDistribution: deleteSelectedDistribution() is invoked");
				
			service.f(distributionId);
			SequenceCounters.nextCounterL();
			controller.showMessage("Distribution has been deleted.", false);
		}
		catch(b_2 e){
			String exception = e.b();
			if(exception == null){
				logger.removeEntry("Exception in deleteSelectedDistribution " + e.toString());
				return false;
			}
			if(exception.length() > 100){
				controller.showMessage( e.b().substring(0, 100) + "...", true);
			}
			else{
				controller.showMessage( e.b(), true);
			}	
			return false;
		}
		catch(Exception e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception in deleteSelectedDistribution"+e.getMessage()+"Stacktrace "+exception);
			return false;
		}
		finally{
			
		}
		return true;
	}
	

	//Deletes the specified distribution for streaming
	public boolean deleteStreamingDistribution(String distributionId){
		try{
			logger.setStatus(" AWSDistribution: deleteSelectedDistribution() is invoked");
				
			service.g(distributionId);
			SequenceCounters.nextCounterL();
			controller.showMessage("Distribution has been deleted.", false);
		}
		catch(b_2 e){
			String exception = e.b();
			if(exception == null){
				logger.removeEntry("Exception in deleteSelectedDistribution " + e.toString());
				return false;
			}
			if(exception.length() > 100){
				controller.showMessage( e.b().substring(0, 100) + "...", true);
			}
			else{
				controller.showMessage( e.b(), true);
			}	
			
			return false;
		}
		catch(Exception e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception in deleteSelectedDistribution"+e.getMessage()+"Stacktrace "+exception);
			return false;
		}
		finally{
			
		}
		return true;
	}

	//Updates the current distribution
	public boolean updateDistribution(String distributionId, String [] cnames, String comment_String, Boolean enabled,String defaultRoot,org.jets3t.service.c.a.i cloudFrontLoggingStatus,j [] cloudFrontOriginRestoredArray,int minimumTtl,a [] trustedSigners,String originPath){	
		
		try{
			logger.setStatus(" AWSDistribution: updateselectedDistribution is invoked");
			if(this.callerReference == null || this.callerReference.trim().equalsIgnoreCase("")){
				this.callerReference = System.currentTimeMillis()+"";
			}	
			
			// update selected distribution
			org.jets3t.service.c.a.e distributionObject = service.a(distributionId, cloudFrontOriginRestoredArray, cnames , comment_String, enabled, cloudFrontLoggingStatus,this.loggingEnabled, null ,null, defaultRoot,"0",minimumTtl,trustedSigners,originPath);
			SequenceCounters.nextCounterK();
			
			if(distributionObject == null) {
				return true;
			}else{
				controller.showMessage("Distribution has been updated", false);
			}
		}
		catch(b_2 e){
			
			String exception = e.b();
			if(exception == null){
				logger.removeEntry("Exception in updateselectedDistribution " + e.toString());
				return false;
			}
			if(exception.length() > 100){
				controller.showMessage( e.b().substring(0, 100) + "...", true);
			}
			else{
				controller.showMessage( e.b(), true);
			}	
			return false;
		}
		catch(Exception e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception in updateselectedDistribution"+e.getMessage()+"Stacktrace "+exception);
			return false;
		}
		finally{
			
		}
		return true;	
	}
	
	//Updates the current distribution for StreamingInfo
	public boolean updateStreamingDistribution(String distributionId,String [] cnames, String comment, Boolean enabled,org.jets3t.service.c.a.i loggingStatus, Boolean Https,boolean loggingEnabled,String defaultRoot){	
		
		try{
				logger.setStatus(" AWSDistribution: updateselectedDistribution is invoked");
				String[] myAliases = null;
				if(aliases == null || aliases.size() == 0){
				
				}
				else{
					int aliasesSize = aliases.size();
					myAliases = (String[])aliases.toArray(new String[aliases.size()]);
				}
				
				j [] cfOrigin = null;
				// With no preset origin and loggingEnabled true, cfOrigin stays null and null is
				// passed in its place.
				if(this.origin == null){
					if(!loggingEnabled){
					originDomain = bucketName + ".s3.amazonaws.com";
					cfOrigin =  new j[]{new m(originDomain, originAccessIdentity)};
					}
				}
				else{
					cfOrigin =  new j[]{origin};
				}
			// A null Https throws here and returns false through the generic catch.
			if(Https.equals(true)){
				controller.showMessage("Streaming Distribution has been not support Https", false);
			}
			
			// update selected distribution
			org.jets3t.service.c.a.o distributionObject = service.a(distributionId, cfOrigin, cnames , comment, enabled, loggingStatus,this.loggingEnabled, myAliases, defaultRoot);
			SequenceCounters.nextCounterK();
			
			if(distributionObject == null) {
				return true;
			}else{
				controller.showMessage("Distribution has been updated", false);
			}
		}
		catch(b_2 e){
					
			String exception = e.b();
			// Unlike the other methods, a null b() returns false without any log entry.
			if(exception == null){
				return false;
			}
			if(exception.length() > 100){
				controller.showMessage( e.b().substring(0, 100) + "...", true);
			}
			else{
				controller.showMessage( e.b(), true);
			}	
			return false;
		}
		
		catch(Exception e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception in updateselectedDistribution"+e.getMessage()+"Stacktrace "+exception);
			return false;
		}
		finally{
			
		}
		return true;	
	}
	
	
	//Returns the specified distribution
	public d getDistributionInfo(String distributionId){
		
		try{
			
			if (service == null) {
				return null;
			}
			
			if (distributionId == null) {
				return null;
			}
			d distribution = null;
			logger.setStatus(" AWSDistribution: distributionInfo is invoked");
			distribution = service.b(distributionId);
			return distribution;
		}
		catch(b_2 e){
			String exception = e.b();
			if(exception == null){
				logger.removeEntry("Exception while getting distribution information " + e.toString());
			}
			else if(e.b().contains("The specified distribution does not exist")){
				logger.setFlagValue(e.b(), false, 0);
			}
			else if(exception.length() > 100){
				logger.setFlagValue(e.b().substring(0, 100) + "...", true, 0);
			}
			else{
				logger.setFlagValue(e.b(), true, 0);
			}	
			
			return null;
		}
		catch(Exception e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception in distributionInfo"+e.getMessage()+"Stacktrace "+exception);
			return null;
		}
		finally{
			
		}
	}
	//Returns the specified streaming distribution
	public d getStreamingDistributionInfo(String distributionId){
			
			try{
				
				if (service == null) {
					return null;
				}
				
				if (distributionId == null) {
					return null;
				}
				n distribution = null;
				logger.setStatus(" AWSDistribution: distributionInfo is invoked");
				distribution = service.c(distributionId);
				return distribution;
			}
			
			catch(b_2 e){
				String exception = e.b();
				if(exception == null){
					logger.removeEntry("Exception while getting distribution information " + e.toString());
				}
				else if(exception.length() > 100){
					controller.showMessage( e.b().substring(0, 100) + "...", true);
				}
				else{
					controller.showMessage( e.b(), true);
				}	
				
				return null;
			}
			catch(Exception e){
				String exception = stackTraceToString(e);
				logger.removeEntry("Exception in distributionInfo"+e.getMessage()+"Stacktrace "+exception);
				return null;
			}
			finally{
				
			}

			
	}

	/**
	 * Passed with originDomain to each new m built by the create and streaming-update methods;
	 * when unset, null is passed.
	 */
	public void setOriginAccessIdentity(String originAccessIdentity){
		this.originAccessIdentity = originAccessIdentity;
	}
	
	public void setOrigin(b origin){
		this.origin = origin;
	}
	
	public void setAliases(Vector aliases){
		this.aliases = aliases;
	}

	//Lists all streaming distributions
	public d [] listStreamingDistributions() throws b_2{

		n [] distributions = null;
		try{		
			logger.setStatus(" AWSDistribution: listDistribution is invoked");
			distributions = service.b();
			SequenceCounters.nextCounterJ();
			logger.setStatus(" AWSDistribution: Exit from listDistribution");
			if (distributions != null) {
				for (int i = 0; i < distributions.length; i++) {
					String domainName = "";
					j origin = distributions[i].e()[0];
					String sourceDomain = origin.d();
					try{
						domainName = LogUtil.replaceSuffix(sourceDomain, ".s3.amazonaws.com", "");
						Hashtable buckthash = null;
						if(controller.serviceHolder.cache.containsKey(domainName) == false){
							Hashtable hash = new Hashtable();
							controller.serviceHolder.cache.put(domainName, hash);
						}
						
					}
					catch(Exception e){
						logger.setStatus("Exception in list distribution - awsDistribution while replacing .s3.amazonaws.com" + domainName + " :" + e.toString());
					}
				}
			}
		}
		catch(RuntimeException  e){
			String exception = stackTraceToString(e);
			logger.removeEntry("Exception while getting distribution list"+e.getMessage()+"Stacktrace "+exception);
		}
		finally{
			
		}
		return distributions;
	}
	
	
	//Creates a new distribution for streaming
		public d createStreamingDistribution(org.jets3t.service.c.a.i cloudFrontLoggingStatus){	
			
			logger.setStatus(" AWSDistribution: createDistribution is invoked");
			originDomain = bucketName + ".s3.amazonaws.com";

			
			n StreamingDistributionObject = null;	
			try{
				if(this.callerReference == null || this.callerReference.trim().equalsIgnoreCase("")){
					this.callerReference = System.currentTimeMillis()+"";
				}
				String[] myAliases = null;
				if(aliases == null || aliases.size() == 0){
					
				}
				else{
					int aliasesSize = aliases.size();
					myAliases = (String[])aliases.toArray(new String[aliases.size()]);
				}
				
				j []cfOrigin =  new j[]{new m(originDomain, originAccessIdentity)};
				org.jets3t.service.c.a.i streamingLoggingStatus;
				if (cloudFrontLoggingStatus.isEnabled()) {
					streamingLoggingStatus = new org.jets3t.service.c.a.i(cloudFrontLoggingStatus);
				} else {
					streamingLoggingStatus = new org.jets3t.service.c.a.i();
				}
				StreamingDistributionObject = service.a(cfOrigin,this.callerReference, this.cnames, this.comment, this.enabled, streamingLoggingStatus, this.loggingEnabled, myAliases,this.originPath);
				SequenceCounters.nextCounterK();
				
				//add entry to serviceHolder
				Hashtable buckthash = null;
					
				// Only an empty inner table is stored under bucketName, so the new domain name and
				// id are not recorded here.
				if(controller.serviceHolder.cache.containsKey(bucketName) == false){
					Hashtable hash = new Hashtable();
					
					controller.serviceHolder.cache.put(bucketName, hash);
				}
				
			}
			catch(b_2 e){
				String exception = e.b();
				if(exception == null){
					logger.removeEntry("Exception in createDistribution " + e.toString());
					return null;
				}
				if(exception.length() > 100){
					controller.showMessage( e.b().substring(0, 100) + "...", true);
				}
				else{
					controller.showMessage( e.b(), true);
				}	
				return null;			
			}
			catch(Exception e){
				String exception = stackTraceToString(e);
				logger.removeEntry("Exception in createDistribution"+e.getMessage()+"Stacktrace "+exception);
				return null;
			}
			finally{
				
			}
			return StreamingDistributionObject;
		}

	/**
	 * Leaves service, logger and controller null. getDistributionInfo then returns null, while
	 * methods that touch logger throw NullPointerException.
	 */
	public AwsDistribution() {}

	
	/**
	 * The model must be a DefaultTableModel, otherwise the ClassCastException is rethrown as a
	 * checked Exception carrying the stack trace text. Removing row 0 until the count reaches zero
	 * clears a table of any size and does nothing on an empty one.
	 */
	public static void emptyTable(JXTable myTable) throws Exception {
		try {
			DefaultTableModel dtm = (DefaultTableModel) myTable.getModel();
			while (dtm.getRowCount() > 0) {
				dtm.removeRow(0);
			}
		} 
		catch (RuntimeException e) {
			String exception = stackTraceToString(e);
			throw new Exception("Exception while Emptying Table Error- " + e.getMessage() + " stacktrace " + exception);
		} 
	}
	
	
	/**
	 * Removes the first row whose first column holds "..."
	 * @param model
	 * @return true if such a row was found and removed
	 * @throws Exception
	 */
	public static boolean moveRowUp (DefaultTableModel model) throws Exception {
		try {
			int totalRows = model.getRowCount();
			String objname = "";
			for(int i=0 ; i<totalRows; i++) {
				objname = (String) model.getValueAt(i,0);
				if(objname.equalsIgnoreCase("...")) {
					//this is the row holding "..."
					model.removeRow(i);	
					return true;
				}
			}
			return false;
		} 
		catch (RuntimeException e) {
			String exception = stackTraceToString(e);
			throw new Exception("Exception while moving UP Row()" + " Error-" + e.getMessage() + " stacktrace " + exception);
		}
	}

	/**
	 * Makes an existing file hold a root element with a CacheList under it, then saves it. A parse
	 * that fails with the message "Premature end of file." leaves the file unchanged, and other
	 * parse errors are rethrown with the file name.
	 */
	public static void initCacheFile(String cacheFile) throws Exception {
		try {
			synchronized (cacheFile) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// external entities are never resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document xmlDoc = null;
				try {
					xmlDoc = builder.parse(new File(cacheFile));
				} catch (Exception e) {
					if ("Premature end of file.".equalsIgnoreCase(e.getMessage())) {
						return;
					}
					throw new Exception("Parse Exception :- "+"Unable to parse file: " + cacheFile + " Exception:  " +e.getMessage());
				}
				if (xmlDoc == null) {
					return;
				}
				Node root;
				// getElementsByTagName searches the whole tree, so an element named "root" or
				// "CacheList" at any depth counts as present.
				root = xmlDoc.getElementsByTagName("root").item(0);
				if (root == null) {		
					root = xmlDoc.createElement("root");
					xmlDoc.appendChild(root);
				}

				Node node;
				node = xmlDoc.getElementsByTagName("CacheList").item(0);
				if (node == null) {
					node = xmlDoc.createElement("CacheList");
					root.appendChild(node);
				}
				
				try {
					LogUtil.saveDocument(xmlDoc,cacheFile);
				} 
				catch (RuntimeException e) {
					String exception = stackTraceToString(e);
					throw new Exception("Exception while saving XML() doc for tree Error- "+ e.getMessage()+ " stacktrace "+ exception);
				}
			}
		} 
		catch (RuntimeException e) {
			if(e.getMessage().equalsIgnoreCase("Premature end of file.")) {
				return;
			}
			else {
				String exception = stackTraceToString(e);
				throw new Exception("Exception while checking XML() for tree Error- "+ " stacktrace "+ exception);
			}
		}
	}
	
	/**
	 * Creates a new xml file with a root node holding an empty CacheList node
	 * @param cacheFile
	 * @throws Exception
	 */
	public static void createNewXmlFile (String cacheFile) throws Exception {
		try {
			synchronized (cacheFile) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				
				Document cacheDoc = builder.newDocument();
				Element cacheList = cacheDoc.createElement("root");
				cacheDoc.appendChild(cacheList);
				Element node;
				node = cacheDoc.createElement("CacheList");
				cacheList.appendChild(node);
				
				try {
					LogUtil.saveDocument(cacheDoc,cacheFile);
				} 
				catch (RuntimeException e) {
					String exception = stackTraceToString(e);
					throw new Exception("Exception while saving document when creating New XML for tree Error- "+ e.getMessage()	+ " stacktrace "+exception);
				}
			}
		} 
		catch (RuntimeException e) {
			String exception = stackTraceToString(e);
			throw new Exception("Exception while creating New XML for tree Error- "+ e.getMessage()	+ " stacktrace "+exception);
		}
	}
	

	/**
	 * Adds a Cache element holding the key to the CacheList of the file
	 * @param key
	 * @param cacheFile
	 */
	public static void insertCacheElement(String key, File cacheFile) throws Exception {
		try {
			synchronized (cacheFile) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// external entities are never resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document xmlDoc = builder.parse(cacheFile);

				Node root;
				root = xmlDoc.getElementsByTagName("root").item(0);

				Node cacheList;
				cacheList = xmlDoc.getElementsByTagName("CacheList").item(0);
				if (cacheList == null) {
					cacheList = xmlDoc.createElement("CacheList");
					root.appendChild(cacheList);
				}
				
				// appendChild on a node already in the tree moves it, so CacheList ends up as the
				// last child of root on every insert.
				root.appendChild(cacheList);
				Element newNode = xmlDoc.createElement("Cache");
				XmlDocument.setNodeText(xmlDoc, newNode, key);
				cacheList.appendChild(newNode);
				LogUtil.saveDocument(xmlDoc,	cacheFile.getAbsolutePath());
			}
		} 
		catch (RuntimeException e) {
			String exception = stackTraceToString(e);
			throw new Exception("Exception while nsertElement()for tree Error- "+ e.getMessage()+" stacktrace "+ exception);
		}
	}
	
	
	/**
	 * This function removes all element nodes named by the @param nodeName from the config file
	 */
	public static void removeAllElements(String nodeName)throws Exception {		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are never resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			// parsing the document
			Document xmlDoc = builder.parse(new File(AppConfig.lordaRaConfigFile));

			// removing all the node for a documnet
			removeMatchingNodes(xmlDoc, Node.ELEMENT_NODE, nodeName);	
			LogUtil.saveDocument(xmlDoc,	AppConfig.lordaRaConfigFile);
		}
		catch (RuntimeException e) {
			String exception = stackTraceToString(e);
			throw new Exception("Exception while removing All Element for tree Error- " + e.getMessage()
					+ " stacktrace " + exception);
		}
	}

	/**
	 * This function removes nodes matching the conditions
	 */
	private static void removeMatchingNodes(Node currentNode, short nodeType,String nodeName) throws Exception {
		try {
			if ((currentNode.getNodeType() == nodeType)	&& (nodeName == null || currentNode.getNodeName().equalsIgnoreCase(nodeName))) {
				currentNode.getParentNode().removeChild(currentNode);
				return;
			}
			NodeList children = currentNode.getChildNodes();
			for (int i = children.getLength() - 1; i >= 0; i--) {
				removeMatchingNodes(children.item(i), nodeType, nodeName);
			}
		} catch (RuntimeException e) {
			String exception = stackTraceToString(e);
			throw new Exception("Exception while removing All() node for tree" + e.getMessage()
					+ " stacktrace " + exception);
		}
	}
	
	/**
	 * This method returns a formatted string in B,KB,MB,GB or TB
	 */
	public static String formatByteSize(Double sizeInBytes) throws Exception {
		try {
			String formattedSize = "";
			DecimalFormat formatter = new DecimalFormat("0.00");
			// A value exactly on a power of 1024 takes the higher unit: 1024 gives "1.00 KB"
			// and 1024^4 gives "1.00 TB". 1536 gives "1.50
			// KB". A NaN fails every test and returns "". A negative size falls to " B", and a
			// null size throws while unboxing, which surfaces as the wrapped Exception.
			if (sizeInBytes >= Math.pow(1024, 4)) {
				// Values at or above 1024^4 stay in TB: 5 * 1024^4 bytes gives "5.00 TB", and 2048
				// TB worth shows as "2048.00 TB", since the pattern has no grouping.
				Double tbSize = sizeInBytes / Math.pow(1024, 4);
				formattedSize = formatter.format(tbSize) + " TB";

			} else if ((sizeInBytes >= Math.pow(1024, 3))
					&& (sizeInBytes <= Math.pow(1024, 4))) {
				Double gbSize = sizeInBytes / Math.pow(1024, 3);
				formattedSize = formatter.format(gbSize) + " GB";

			} else if ((sizeInBytes >= Math.pow(1024, 2))
					&& (sizeInBytes <= Math.pow(1024, 3))) {
				Double mbSize = sizeInBytes / Math.pow(1024, 2);
				formattedSize = formatter.format(mbSize) + " MB";

			} else if ((sizeInBytes >= 1024)
					&& (sizeInBytes <= Math.pow(1024, 2))) {
				Double kbSize = sizeInBytes / 1024;
				formattedSize = formatter.format(kbSize) + " KB";

			} else if (sizeInBytes < 1024) {
				// Values below 1024 keep their byte count with two decimals, so 512 gives "512.00
				// B" and 0 gives "0.00 B".
				formattedSize = formatter.format(sizeInBytes) + " B";
			}

			return formattedSize;
		}

		catch (RuntimeException e) {
			String exception = stackTraceToString(e);
			throw new Exception("Exception in byteConverter()" + " Error-"
					+ e.getMessage() + " stacktrace " + exception);
		}
	}
	
	
	
}
