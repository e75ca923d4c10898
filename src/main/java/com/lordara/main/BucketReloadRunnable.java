package com.lordara.main;

/**
* Runs the reload of the owner */
final class BucketReloadRunnable implements Runnable { 

    private BucketLoggingManager owner;
    BucketReloadRunnable(BucketLoggingManager owner){	
        this.owner = owner;
    }
	
	
	/**
	 * Wraps the static reload so it can be handed anywhere a Runnable is expected.
	 */
	public final void run(){
        BucketLoggingManager.reload(owner);
	}
    
}
