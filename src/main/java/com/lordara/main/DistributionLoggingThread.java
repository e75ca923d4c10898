/*
 * Sets or removes logging on one distribution from a background thread, taking all inputs from the
 * BucketLoggingManager's fields and widgets. It builds an AwsDistribution from the current
 * service's access and secret keys, applies the owner's settings, and then calls the streaming or
 * the regular update depending on useAlternateLookup. On success it disposes the dialog. On
 * failure it re-enables OK and shows an error.
 */
package com.lordara.main;

import java.util.Vector;

/**
* Thread to set distribution logging */
final class DistributionLoggingThread extends Thread{
	
	private BucketLoggingManager owner;
	/**
	 * True applies a logging target built from the dialog; false sends no target, which removes
	 * logging.
	 */
	private boolean enable;

    DistributionLoggingThread(BucketLoggingManager owner,boolean enable){
        this.owner = owner;
        this.enable = enable;
    }


    public final void run(){
		boolean statusSet;
		if(enable){
			// OK is disabled only while enabling. The failure path re-enables it in both modes.
			owner.okButton.setEnabled(false);
		}
		String accessKey = owner.explorer.serviceHolder.service.a().getAccessKey();
        String secretKey = owner.explorer.serviceHolder.service.a().getSecretKey();
        
		
		AwsDistribution awsMod = new AwsDistribution(owner.app, accessKey,
                secretKey);
        awsMod.setController(owner.explorer);
        Boolean cookieLogging;
        boolean restrictAccess = false;

        // Only the text "true", in any case, turns cookieLogging on; any other value passes false.
        if (owner.distributionEnabled.equalsIgnoreCase("true"))
            cookieLogging = Boolean.valueOf(true);
        else
            cookieLogging = Boolean.valueOf(false);
        if(owner.optionEnabled){
            restrictAccess = true;
        }
        
         // Settings apply only when the map is non-null and non-empty. A missing
         // TrustedSignerEnabled entry passes false to setLoggingEnabled.
         if(owner.settings!=null && owner.settings.size()!= 0){
            awsMod.setOriginAccessIdentity((String)owner.settings.get("OriginAccessIdentity"));
            awsMod.setAliases((Vector) owner.settings.get("TrustedSigner"));
            Object obj = null;
			obj = owner.settings.get("TrustedSignerEnabled");
			if(obj==null)
				awsMod.setLoggingEnabled(false);
			else
				awsMod.setLoggingEnabled(((Boolean) obj).booleanValue());
        }
        if(enable){
            if(owner.useAlternateLookup){
                // The target is built from the selected bucket name plus ".s3.amazonaws.com", the
                // trimmed prefix, true, and the cookies checkbox. For example, bucket "logs" gives
                // "logs.s3.amazonaws.com".
                statusSet = awsMod.updateStreamingDistribution(owner.distributionId,
                owner.aliases,owner.distributionComment, cookieLogging,new org.jets3t.service.c.a.i((owner.targetBucketCombo.getSelectedItem().toString() + ".s3.amazonaws.com"),owner.prefixField.getText().trim(),true,owner.cookiesCheckBox.isSelected()),Boolean.valueOf(restrictAccess),true,owner.rootObject);
                if(statusSet)
                owner.explorer.showMessage("Streaming Distribution Logging has been set",false);
            }
            else{
                statusSet = awsMod.updateDistribution(owner.distributionId,
                owner.aliases,owner.distributionComment, cookieLogging,owner.configReference,new org.jets3t.service.c.a.i((owner.targetBucketCombo.getSelectedItem().toString() + ".s3.amazonaws.com"),owner.prefixField.getText().trim(),true,owner.cookiesCheckBox.isSelected()),null,-1,null,owner.rootObject);
                if(statusSet)
                owner.explorer.showMessage("Distribution Logging has been set",false);
            }
        }
        else{
            if(owner.useAlternateLookup){
                // Removal passes a default-constructed argument to the streaming update and null
                // to the regular one.
                statusSet = awsMod.updateStreamingDistribution(owner.distributionId,
                owner.aliases,owner.distributionComment, cookieLogging,new org.jets3t.service.c.a.i(),Boolean.valueOf(restrictAccess),true,owner.rootObject);
                if(statusSet)
                owner.explorer.showMessage("Streaming Distribution Logging has been removed",true);
            }
            else{
                statusSet = awsMod.updateDistribution(owner.distributionId,
                owner.aliases,owner.distributionComment, cookieLogging,owner.configReference,null,null,-1,null,owner.rootObject);
                if(statusSet)
                owner.explorer.showMessage("Distribution Logging has been removed",true);
            }
        }
        // statusSet comes from whichever of the four update calls ran.
        if(statusSet){
            if(owner.dialog!=null)
            owner.dialog.dispose();
            return;
        }
        else{
            if(owner.okButton!=null)
            owner.okButton.setEnabled(true);
            if(enable)
            owner.explorer.showMessage("Unable to set distribution logging",true);
            else
            owner.explorer.showMessage("Unable to remove distribution logging",true);    
         }
}
	}
