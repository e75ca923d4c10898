/*
 * On its own thread, prepares the view, builds the popup menus and loads settings, then repaints
 * the split pane. Each of the four checked exceptions from loadSettings is reported as "Exception
 * - " followed by the message and stack trace. A SAXException goes to setStatus, and the other
 * three go to removeEntry.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

final class ObjectLoadThread extends Thread {
    private MainController window;

    ObjectLoadThread(MainController mainController) {
        window = mainController;
    }

    @Override
    public final void run() {
        // The view and popup menus are set up before settings load, so they exist even when
        // loadSettings fails.
        window.prepareView();
        window.initPopupMenus();
        try {
            window.loadSettings();
        }
        catch (XPathExpressionException xpe) {
            String mesg = xpe.getMessage();
            String stackTrace = LogUtil.stackTraceToString(xpe);
            window.removeEntry("Exception - " + mesg + "Stacktrace " + stackTrace);
        }
        catch (SAXException se) {
            String mesg = se.getMessage();
            String stackTrace = LogUtil.stackTraceToString(se);
            window.setStatus("Exception - " + mesg + "Stacktrace " + stackTrace);
        }
        catch (IOException ioe) {
            String mesg = ioe.getMessage();
            String stackTrace = LogUtil.stackTraceToString(ioe);
            window.removeEntry("Exception - " + mesg + "Stacktrace " + stackTrace);
        }
        catch (ParserConfigurationException pce) {
            String mesg = pce.getMessage();
            String stackTrace = LogUtil.stackTraceToString(pce);
            window.removeEntry("Exception - " + mesg + "Stacktrace " + stackTrace);
        }
        // The repaint runs whether or not loadSettings threw, because every exception it declares
        // is caught above.
        window.splitPane.repaint();
    }
}
