package com.lordara.main;

/**
* Runs the reload of the owner */
final class BucketReloadRunnable implements Runnable { 

    private BucketLoggingManager owner;
    BucketReloadRunnable(BucketLoggingManager owner){	
        this.owner = owner;
    }
	
	
	/**
	 * Wraps the owner's cross-location error message so it can be handed anywhere a Runnable is expected.
	 */
	public final void run(){
        owner.displayErrorMessage();
	}
    
}
