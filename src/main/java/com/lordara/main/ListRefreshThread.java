package com.lordara.main;

/**
* Thread to refresh list of objects */
final class ListRefreshThread extends Thread{
	
	private ListRefreshListener owner;

    ListRefreshThread(ListRefreshListener owner){
        this.owner = owner;
    }


    /**
     * Reaches the manager through the listener's owner field.
     */
    public final void run(){
        owner.owner.btnOkEvent();
    }
	}
