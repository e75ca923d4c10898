/*
 * Shows a help balloon next to the panel's help button and stores it in the panel's helpTip. If a
 * balloon from an earlier click is still visible, it is hidden first so the next click can close
 * the one stored here.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.main.messages.MessageBundle;
import com.lordara.util.LogUtil;

import net.java.balloontip.BalloonTip;

final class HelpClickListener implements ActionListener{
		
	
		private DefaultObjectPanel panel;
		HelpClickListener(DefaultObjectPanel panel){
			this.panel = panel;			
		}
		@Override
		public final void actionPerformed(ActionEvent evt){
			try{
				StringBuilder smg=new StringBuilder();
				if(panel.helpTip!=null&&panel.helpTip.isVisible()){
					panel.helpTip.setVisible(false);
					panel.helpTip.removeAll();
				}
				smg.append("<html> ");
				smg.append(MessageBundle.getMessage("default.object.help"));
		        smg.append("</html>");
				panel.helpTip=LogUtil.showBalloonTip(smg.toString(),"<html><b>Default Root Objects</b></html>", 10, panel.helpButton, BalloonTip.Orientation.RIGHT_ABOVE, BalloonTip.AttachLocation.ALIGNED, 60, 340);
			}catch(Exception e){
				// Any exception is passed to the owner's removeEntry with its message rather than
				// thrown out of the listener.
				panel.owner.removeEntry("Exception while showing ballon tool for default root objects. " + e.getMessage());
			}
		}
		
		
	}
