/*
 * Loads the native "game" library and runs a Cocos2d-x activity that hands lifecycle,
 * activity-result and first back-key-press events to a SysFunc helper built in onCreate. Each
 * frame calls SysFunc.MainThreadRun. A static method reads the SIM carrier code through the most
 * recently created activity instance.
 */
package org.cocos2dx.simplegame;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.bf.sankouyi.yyh.R;
import com.bf.sysfunc.SysFunc;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.PluginWrapper;

public class SimpleGame extends Cocos2dxActivity{

	
	/**
	 * Created in onCreate; each later override dereferences it, so they rely on onCreate having
	 * run first.
	 */
	private SysFunc sysfunc ;
	
	static{  
		    // Runs once when the class loads, before any activity instance exists.
		    System.loadLibrary("game");  
		    
	}  
	
	/**
	 * Set in onCreate; getSimCardType dereferences it, so calling that before any onCreate throws
	 * NullPointerException.
	 */
	private static SimpleGame simpleObj = null;	
	 @Override  
	 protected void onCreate(Bundle savedInstanceState) {  
		 super.onCreate(savedInstanceState); 
		 sysfunc = new SysFunc(this,this,R.drawable.icon);
		 sysfunc.Register();
		 sysfunc.InitBundle();	 
		 simpleObj = this;
		 PluginWrapper.init(this);
	 }
	 @Override  
	 public void onStart() {  
		 super.onStart();  
	} 

	 @Override  
	 public void onStop() {  
		 super.onStop();  
	}
	 @Override  
	 public void onDestroy() {  
		 super.onDestroy();  
     
	}
	 @Override  
	 public void OnDrawFrame() {  
		 // Called once per drawn frame, so work queued for MainThreadRun is picked up on the next
		 // frame.
		 SysFunc.MainThreadRun();
		
	}
	 
	
	 @Override
	protected void onPause() {
		 // The helper pauses before the superclass and resumes after it in onResume, so the two
		 // orders mirror each other.
		 sysfunc.onPause();
		 super.onPause();
	}
	 
	 @Override
	protected void onResume() {
		super.onResume();
		sysfunc.onResume();
	}
	 
	 
	 @Override 
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Every result is forwarded unfiltered, whatever its requestCode.
		 sysfunc.onActivityResult(requestCode, resultCode, data);
		 
	 }

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down press of the back key goes to sysfunc; repeats, releases, other keys,
		// and presses sysfunc does not consume all fall through to the superclass.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 )
		{
			if ( sysfunc.onKeyDown( event.getKeyCode(),event) )
				return true;
		}
		
		return super.dispatchKeyEvent( event );
	}
	
	public static int getSimCardType()
	{
		Log.v("mfj","getType");
		return simpleObj.getSysSimCardType();
	}
	// Maps the IMSI (or, failing that, the SIM operator code) prefix to a carrier code; 1 when there is no phone or no SIM.
	public int getSysSimCardType() {
		Log.v("mfj","getType222222");
		// Stays 0 when the telephony service is null or the code matches none of the listed
		// prefixes.
		int simType = 0;
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
				simType = 1;
			} else {
				if (TelephonyManager.SIM_STATE_ABSENT == telephonyManager
						.getSimState()) {
					simType = 1;
				} else {
					// Example: an ID of "460011234567890" starts with "46001", giving 2.
					String str = telephonyManager.getSubscriberId();
					if (str != null) {
						if ((str.startsWith("46000")) || (str.startsWith("46002"))) {
							simType = 3;
						} else if (str.startsWith("46001")) {
							simType = 2;
						} else if (str.startsWith("46003")) {
							simType = 1;
						}
					} else {
						// Unlike the ID prefix test, the operator code must equal the listed value
						// exactly.
						str = telephonyManager.getSimOperator();
						if (str != null) {
							if ((str.equals("46000"))
									|| (str.equals("46002"))) {
								simType = 3;
							} else if (str.equals("46001")) {
								simType = 2;
							} else if (str.equals("46003")) {
								simType = 1;
							}
						}
					}
				}
			}
		}
		return simType;
	}
	
	
	
	
}
