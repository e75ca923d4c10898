/*
 * Calls bucketPanel.loadProperties on the listener's window, on its own thread.
 */
package com.lordara.main;

final class ObjectPropertiesThread  extends Thread {

	private ObjectPropertiesListener listener;

        ObjectPropertiesThread(ObjectPropertiesListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
        public final void run() {
            listener.window.bucketPanel.loadProperties();
        }
    }
