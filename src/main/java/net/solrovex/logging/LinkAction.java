/*
 * Swing action that hands a stored URL to the platform's browser by running an external command,
 * chosen by matching markers in the lowercased os.name property. Both actionPerformed and
 * LinkClickListener end in open.
 */
package net.solrovex.logging;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LinkAction extends AbstractAction {

	private String url ;
	LinkAction(LinkTextPanel linkTextPanel, String url) {
		this.url = url ;
	}

	protected final void open() {
			
		try {
			
			String osName = System.getProperty("os.name").toLowerCase();
			Runtime rt = Runtime.getRuntime();
			if (osName.indexOf("win") >= 0) {
				rt.exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", url });
			} else if (osName.indexOf("mac") >= 0) {
				rt.exec(new String[] { "open", url });
			} else if (osName.indexOf("ix") >= 0 || osName.indexOf("ux") >= 0
					|| osName.indexOf("sun") >= 0) {
				String[] browsers = { "epiphany", "firefox", "mozilla", "konqueror",
						"netscape", "opera", "links", "lynx" };

				// try each browser in turn; the URL is passed as "$1" so the shell never parses it
				StringBuffer cmd = new StringBuffer();
				for (int i = 0; i < browsers.length; i++) {
					// Joins the commands with "||", so the shell tries the next browser only when
					// the previous one fails, giving e.g. epiphany "$1" || firefox "$1" and so on.
					cmd.append((i == 0 ? "" : " || ") + browsers[i] + " \"$1\" ");
				}
				// The extra "sh" becomes $0 and url becomes $1 inside the command string.
				rt.exec(new String[] { "sh", "-c", cmd.toString(), "sh", url });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		open() ;
	}

}
