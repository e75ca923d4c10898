package com.lordara.main;

final class ObjectsReloadThread extends Thread{

	private ObjectsReloadListener adapter;
	
	ObjectsReloadThread(ObjectsReloadListener objectThread){
		adapter = objectThread;
	}
	
	public final void run(){
		
		ToolBarMenuManager aquaPanel = adapter.frame.aquaPanel;
		// Passes (true, true, false); ReloadBucketListThread passes (false, true, false).
		adapter.frame.invalidateButtons(true, true, false);
	}
}
