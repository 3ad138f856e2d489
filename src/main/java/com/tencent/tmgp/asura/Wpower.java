/*
 * Hosts the game as an ApolloPlayerActivity. The static block loads the native libraries and the
 * constructor installs the CoSDK adapter. onCreate starts battery monitoring, records the screen
 * size and sets up the voice device manager. Public static state is shared with other code:
 * bEnableInput gates the input paths, IntBatteryLevel holds the latest battery percentage, and
 * currentActivity points to the last created instance. Other methods read or change system
 * brightness and manage local push notifications, which act only after initXG has set mXGIsInited.
 */
package com.tencent.tmgp.asura;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.apollo.ApolloVoiceDeviceMgr;
import com.tencent.apollo.cosdk.adapter.CoSDKAdapter;
import com.tsf4g.apollo.ApolloPlayerActivity;

public class Wpower extends ApolloPlayerActivity {
	private static final String TAG = "TPush";

	public Wpower() {
		// Runs before onCreate, after class initialization has already loaded the apollo and
		// CoSDKAdapter libraries.
		CoSDKAdapter.Instance.Install();
	}
	
	private BroadcastReceiver batteryLevelRcvr;
	private IntentFilter batteryLevelFilter;
	public static int getScreenWidth() {
		// System resources give the whole display's metrics, not this window's.
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return dm.widthPixels;
	}
	
	public int w;
	public int h;
	public static boolean bEnableInput=false;
	public static int      IntBatteryLevel = -1;
	public static Wpower	currentActivity;
	
	
	public static int getScreenHeight() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return dm.heightPixels;
	}
	protected void onCreate (Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The receiver registered here is unregistered in onDestroy, so these two calls must stay
		// paired.
		monitorBatteryState();
		currentActivity		= this;
		w = getScreenWidth();
		h = getScreenHeight();
		ApolloVoiceDeviceMgr.ApolloVoiceDeviceInit(getApplicationContext(), this);
		Log.i("Wpower", "onCreate"+w+"/"+h);
		Log.i("Wpower", "ApolloTest onCreate");
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // onResume and onPause pair onActivityStarted with onActivityStoped; the click result is
	    // only logged.
	    XGPushClickedResult click = XGPushManager.onActivityStarted(this);
	    Log.i(TAG, "XGPushManager.onActivityStarted XGPushClickedResult:" + click);
	}
	
	public void onWindowFocusChanged (boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
		// After each focus change the player view's layout size is forced back to the width and
		// height captured in onCreate.
		mUnityPlayer.getView().getLayoutParams().width = w;
		mUnityPlayer.getView().getLayoutParams().height = h;
		Log.i("Wpower", "onWindowFocusChanged"+w+"/"+h);
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    XGPushManager.onActivityStoped(this);
	    Log.i(TAG, "XGPushManager.onActivityStoped");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(batteryLevelRcvr);
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) 
	{
		Log.i("Wpower resultCode", Integer.toString(resultCode));
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	  
	  public boolean dispatchTouchEvent(MotionEvent ev)
	  {
		// While bEnableInput is false, returning true marks the event as handled, so it never
		// reaches the window's views. The same gate guards the other dispatch and event methods
		// below.
		if(!bEnableInput)
		{
			Log.e("Wpower", "bEnableInput = false");
			return true;
		}else{
			return super.dispatchTouchEvent(ev);
		}
	  }
	  public boolean dispatchGenericMotionEvent(MotionEvent ev)
	  {
		if(!bEnableInput)
		{
			Log.e("Wpower", "bEnableInput = false");
			return true;
		}else{
			return super.dispatchGenericMotionEvent(ev);
		}
	  }
	  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
	  {
		if(!bEnableInput)
		{
			Log.e("Wpower", "bEnableInput = false");
			return true;
		}else{
			return super.dispatchPopulateAccessibilityEvent(event);
		}
	  }
	  public boolean dispatchTrackballEvent(MotionEvent ev)
	  {
		if(!bEnableInput)
		{
			Log.e("Wpower", "bEnableInput = false");
			return true;
		}else{
			return super.dispatchTrackballEvent(ev);
		}
	  }
	  public boolean onTouchEvent(MotionEvent event)
	  {
		if(!bEnableInput)
			return true;
		// With input enabled, events go straight to mUnityPlayer, and its result says whether they
		// were consumed.
		return mUnityPlayer.injectEvent(event);
	  }
	  
	  public boolean onGenericMotionEvent (MotionEvent event)
	  {
		  if(!bEnableInput)
				return true;
		  return mUnityPlayer.injectEvent(event);
	  }
	  
	  @Override
	  protected void onNewIntent(Intent intent)
	  {
		  Log.i("Wpower", "onNewIntent");
		  super.onNewIntent(intent);
	  }
	  
	  private void monitorBatteryState()
	  { 
		  batteryLevelRcvr = new BroadcastReceiver() {  
	        public void onReceive(Context context, Intent intent) { 
	            int rawlevel = intent.getIntExtra("level", -1); 
	            int scale = intent.getIntExtra("scale", -1); 
	            int level = -1; 
	           	// Without valid extras the level stays -1. Otherwise it is a percentage: for
	           	// example, level 45 on scale 50 gives 90.
	           	if (rawlevel >= 0 && scale > 0){ 
	                 level = (rawlevel * 100) / scale; 
	            } 
	            IntBatteryLevel = level; 
	        }}; 
	        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state
	        // right after registering and then every change.
	        batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);  
	        registerReceiver(batteryLevelRcvr,batteryLevelFilter);
	  }
	  public boolean isAutoBrightness() 
	  { 
	    boolean automaticBrightness = false; 
	    try { 
	    	// If the mode setting is absent, the stack trace is printed and false is returned.
	    	automaticBrightness = Settings.System.getInt(getContentResolver(), 
	          Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC; 
	    } catch (Settings.SettingNotFoundException e) { 
	      e.printStackTrace(); 
	    } return automaticBrightness; 
	  } 
	
	 public void setBrightness(int brightness)  
	 { 
	 // 0-255 映射到 0-1
	 WindowManager.LayoutParams lp = getWindow().getAttributes();  
	 // For example, 128 gives about 0.502, and values outside 0 to 255 are not clamped here. This
	 // changes only this window, unlike saveBrightness, which writes the system setting.
	 lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f); 
	 this.getWindow().setAttributes(lp); 
	 } 
	   
	  public void saveBrightness(int brightness) 
	  {
	    ContentResolver resolver = getContentResolver();
	    Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);  
	    // Writing system settings needs the user-granted WRITE_SETTINGS permission; notifyChange
	    // then tells observers of the brightness URI.
	    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
	    resolver.notifyChange(uri, null);
	  }  
	  
	  public void startAutoBrightness() 
	  {
	     ContentResolver resolver = getContentResolver();
	     Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	     Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
	     // Observers of the brightness URI, not the mode URI, are notified after the mode switch.
	     resolver.notifyChange(uri, null);
	  }
	  
	  public void stopAutoBrightness()
	  {
	     ContentResolver resolver = getContentResolver();
	     Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	     Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
	     resolver.notifyChange(uri, null);
	  }  
	  
	  public int getScreenBrightness() 
	  {
	     // 999 stays as the result when the setting cannot be read, since real values lie from 0
	     // to 255.
	     int nowBrightnessValue = 999;
	     
	     try {
	       nowBrightnessValue = android.provider.Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);  
	     } catch (Exception e) {
	       e.printStackTrace();
	     }return nowBrightnessValue; 
	  }
	  
	  public static boolean mXGIsInited = false;
	  
	  public void initXG() {
	      // 开启logcat输出，方便debug
	      XGPushConfig.enableDebug(this, true);
	      XGPushManager.registerPush(this, new XGIOperateCallback() {

	          @Override
	          public void onSuccess(Object data, int flag) {
	              Log.i(TAG, "+++ register push sucess. token:" + data);
	          }
	          @Override
	          public void onFail(Object data, int errCode, String msg) {
	              Log.i(TAG, "+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
	          }
	      });
	      // The flag is set as soon as registration is requested, before either callback reports
	      // success or failure.
	      mXGIsInited = true;
	  }
	  
	  public void clearPush() {
		  if(mXGIsInited) {
			  long oldTime = System.currentTimeMillis();
			  XGPushManager.clearLocalNotifications(this);
			  Log.i(TAG,(System.currentTimeMillis()-oldTime)+"ms 信鸽终端清理本地通知缓存成功!");
		  }
	  }
	  
	  public void addPush(String strTime,String strContent) {
		  if(mXGIsInited) {
			  
			  // strTime must hold at least 12 characters (8 for the date, then 2 for the hour and
			  // 2 for the minute), or substring throws.
			  String strDate = strTime.substring(0, 8);
			  String strHour = strTime.substring(8, 10);
			  String strMin = strTime.substring(10, 12);
			  Log.i(TAG, "设置推送 strTime="+strTime);
			  long oldTime = System.currentTimeMillis();
			  XGLocalMessage local_msg=new XGLocalMessage();
			  local_msg.setType(1);// 通知类型
			  local_msg.setTitle("全民斗战神");
			  local_msg.setContent(strContent);
			  local_msg.setDate(strDate);
			  local_msg.setHour(strHour);
			  local_msg.setMin(strMin);
			  XGPushManager.addLocalNotification(this,local_msg);
			  Log.i(TAG,(System.currentTimeMillis()-oldTime)+"ms 信鸽终端添加本地通知成功!");
		  }
	  }
	  
	  
	  static
	  {
		  // Loaded when the class is first used, before the constructor calls into CoSDKAdapter.
		  System.loadLibrary("apollo");
		  System.loadLibrary("CoSDKAdapter");
		  bEnableInput = false;
		  IntBatteryLevel = -1;
	  }
}
