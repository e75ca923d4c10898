package com.lordara.main;

final class ReloadBucketThread2 extends Thread{

	private ReloadBucketListener adapter;

	ReloadBucketThread2(ReloadBucketListener reloadThread){
		adapter = reloadThread;
	}

	public final void run(){
		
		// Passes (false, true, false); ObjectsReloadThread passes (true, true, false).
		adapter.frame.invalidateButtons(false, true, false);
	}
}
