/*
 * On its own thread, syncs parent and service, then opens mime type editing on the bucket panel.
 * Any exception is logged through window.logger with its message and stack trace.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class MimetypeEditThread  extends Thread {

	private MimetypeEditListener listener;

        MimetypeEditThread(MimetypeEditListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
        public final void run() {
                try {
                    // If this call throws, editMimeTypes is skipped and the error is only logged.
                    listener.window.syncParentAndService();
                    listener.window.bucketPanel.editMimeTypes();
                }
                catch (Exception e22) {
                    String mesg = e22.getMessage();
                    String stackTrace = LogUtil.stackTraceToString(e22);
                    listener.window.logger.error("Error while editing mimetypes" + mesg + "Stacktrace " + stackTrace);
                }
            }
    }
