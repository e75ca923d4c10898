/*
 * Clears every element of the "CacheList" cache store when its action fires. Each failure type is
 * caught separately and logged with its message and stack trace through the explorer's logger.
 * Nothing is rethrown, so a failed clear leaves the user interface running.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

import com.lordara.util.LogUtil;

final class CacheClearListener implements ActionListener {
                
                private AppConfig explorer;
	
		CacheClearListener(AppConfig explorer){
				this.explorer = explorer;
		}
		
		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			try{
				// The whole list is removed in one call, so a failure partway leaves whatever that
				// call had already written.
				AwsDistribution.removeAllElements("CacheList");		
			}catch(IOException ioex){
				String stacktrace = LogUtil.stackTraceToString(ioex);
				explorer.logger.removeEntry("Exception while Clearing Cache in explorer Error- " + ioex.getMessage()+" stacktrace "+stacktrace);
			}catch(SAXException saxex){
				String stacktrace = LogUtil.stackTraceToString(saxex);
				// This branch reports through setStatus, while the other branches use removeEntry.
				// Each branch builds the same message text.
				explorer.logger.setStatus("Exception while Clearing Cache in explorer Error- " + saxex.getMessage()+" stacktrace "+stacktrace);
			}catch(TransformerException tex){
				String stacktrace = LogUtil.stackTraceToString(tex);
				explorer.logger.removeEntry("Exception while Clearing Cache in explorer Error- " + tex.getMessage()+" stacktrace "+stacktrace);
			}catch(ParserConfigurationException Pex){
				String stacktrace = LogUtil.stackTraceToString(Pex);
				explorer.logger.removeEntry("Exception while Clearing Cache in explorer Error- " + Pex.getMessage()+" stacktrace "+stacktrace);
			}catch(Exception ex){
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry("Exception while Clearing Cache in explorer Error- " + ex.getMessage()+" stacktrace "+stacktrace);				
			}
		}
	}
