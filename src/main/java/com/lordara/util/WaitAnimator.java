/*
 * Runs until the panel's stopped flag is set, repainting the panel and cycling the status text
 * through Wait, Wait., Wait.. and Wait... once a second. On stopping it clears the flag so a later
 * animation can run.
 */
package com.lordara.util;

final class WaitAnimator implements Runnable
{
    private WaitPanel panel=null;

    WaitAnimator(WaitPanel panel) {
        this.panel=panel;
    }

    public final void run() 
    {
        for(;;){
            panel.repaint();
            try {
                if (!panel.stopped) {
                    if (panel.dotCount > 3) {
                        panel.dots = "";
                        panel.dotCount = 0;
                    }
                    //Update and increment the dots.
                    panel.statusLabel.setText(panel.waitText + panel.dots);
                    panel.dotCount++;
                    Thread.sleep(1000);
                    panel.dots+=".";
                } else {
                    panel.stopped = false;
                    break;
                }
            } catch (InterruptedException e1) {
                // An interrupted sleep skips appending the dot but keeps the raised count.
                continue;
            }
        }
    }
}
