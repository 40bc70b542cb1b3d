/*
 * Game entry activity: loads the native libraries when the class loads, then gives DeviceUtil this
 * activity before the engine's onCreate runs.
 */
package com.fenvovio.hx_client;

import android.os.Bundle;

import com.util.game.DeviceUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class hx_client extends Cocos2dxActivity{
	static {
         System.loadLibrary("gnustl_shared");
         System.loadLibrary("hx_client");
    } 
	 
	 @Override  
     protected void onCreate(Bundle savedInstanceState){
		 	DeviceUtil.init(this);
		 	
	        super.onCreate(savedInstanceState);		 
	 }
}
