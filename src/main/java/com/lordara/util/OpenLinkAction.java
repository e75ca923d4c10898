/*
 * Opens an http or https URL in the system browser by running a command chosen from the os.name
 * property. Windows uses rundll32, macOS uses open, and Unix-like systems run a shell chain of
 * known browsers. A URL with another scheme, with no host, or that fails to parse is ignored.
 * Launch errors are printed, not thrown.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.AbstractAction;

final class OpenLinkAction extends AbstractAction 
{
  private String url;

  OpenLinkAction(HyperlinkPanel panel, String url) 
  {
    this.url = url;
  }

  protected final void openLink() 
  {
    try 
    {
      if (!isWebUrl(this.url)) return;

      String os = System.getProperty("os.name").toLowerCase();
      Runtime runtime = Runtime.getRuntime();

      if (os.indexOf("win") >= 0)
        runtime.exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", this.url});
      else if (os.indexOf("mac") >= 0)
        runtime.exec(new String[]{"open", this.url});
      else if (os.indexOf("ix") >= 0 || os.indexOf("ux") >= 0 || os.indexOf("sun") >= 0) 
      {
        String[] browsers = {"epiphany", "firefox", "mozilla", "konqueror",
          "netscape", "opera", "links", "lynx"};

        StringBuffer cmd = new StringBuffer();

        // The URL is passed as positional parameter $1, not spliced into the script
        for (int i = 0; i < browsers.length; i++)
          cmd.append((i == 0 ? "" : " || ") + browsers[i] + " \"$1\" ");

        // The second "sh" becomes $0 and url becomes $1 in the script.
        runtime.exec(new String[]{"sh", "-c", cmd.toString(), "sh", url});
      }
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  private static boolean isWebUrl(String url)
  {
    if (url == null) return false;
    try
    {
      URI uri = new URI(url);
      String scheme = uri.getScheme();
      return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null;
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }

  // Start browser when user clicks on a link
  @Override
  public final void actionPerformed(ActionEvent e) { this.openLink(); }
}
