package com.lordara.main;

/**
* Thread to refresh list of objects */
final class BucketLoggingOkThread extends Thread{
	
	private BucketLoggingOkListener owner;

    BucketLoggingOkThread(BucketLoggingOkListener owner){
        this.owner = owner;
    }


    /**
     * Reaches the manager through the listener's owner field.
     */
    public final void run(){
        owner.owner.btnOkEvent();
    }
	}
