/*
 * Handles the Clear... item of the cached-path popup by asking AwsDistribution to remove all
 * CacheList elements. Failures are only logged through the panel's logger. The popup is not
 * rebuilt here, because loadCacheMenu runs again on the next dropdown press.
 */
package com.lordara.util;

import com.lordara.main.AwsDistribution;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

final class ClearCacheListener implements ActionListener {
	private TreeViewPanel panel;

	ClearCacheListener(TreeViewPanel pnl) {
		panel = pnl;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			AwsDistribution.removeAllElements("CacheList");
		}  catch (IOException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception caught while Clearing Cache in tree Error-" + ex.getMessage()+" stacktrace "+stack);
		} catch (SAXException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.setStatus("Exception caught while Clearing Cache in tree Error-" + ex.getMessage()+" stacktrace "+stack);
		} catch (TransformerException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception caught while Clearing Cache in tree Error-" + ex.getMessage()+" stacktrace "+stack);
		} catch (ParserConfigurationException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception caught while Clearing Cache in tree Error-" + ex.getMessage()+" stacktrace "+stack);
	    }
		catch (Exception ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception caught while Clearing Cache in tree Error-" + ex.getMessage()+" stacktrace "+stack);
		}
	}

}
