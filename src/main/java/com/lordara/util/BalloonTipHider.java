/*
 * Hides a balloon tip on its own thread once a delay in seconds has passed, unless the tip is null
 * or already hidden before then.
 */
package com.lordara.util;

import net.java.balloontip.BalloonTip;

final class BalloonTipHider extends Thread{

	/**
	 * Delay in seconds.
	 */
	private int delaySeconds;
	
	/**
	 * Balloon tip to hide.
	 */
	private BalloonTip tip;
	
	BalloonTipHider(int delay,BalloonTip balloonTip){
		delaySeconds=delay;
		tip=balloonTip;
	}
	public final void run() {
		try {
			long startAt = System.currentTimeMillis();
			// Seconds become milliseconds: a delay of 3 ends the wait 3000 ms after the start.
			long endWaitAt = startAt+1000*delaySeconds;
			for(;;){
				
				if(tip == null || ! tip.isVisible()){
					return ;
				}
				long now = System.currentTimeMillis();
				
				if(now > endWaitAt){
					tip.setVisible(false);
					tip.removeAll();
					break;
				}				
			}
		} catch (Exception e) {
			
		}
	}
}
