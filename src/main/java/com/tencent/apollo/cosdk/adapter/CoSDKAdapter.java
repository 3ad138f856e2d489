/*
 * Connects the MSDK-based platform layer to the ApolloPlugin host by forwarding each host
 * lifecycle callback to the matching static CoSDKPlatform method. Loading the native library and
 * creating the shared Instance happen once, during class initialization. OnInitialize must run
 * first because it stores the activity that OnPause and OnResume pass on, since those two
 * callbacks receive none.
 */
package com.tencent.apollo.cosdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tsf4g.apollo.ApolloPlugin;

public class CoSDKAdapter  extends ApolloPlugin 
{   
    public static CoSDKAdapter Instance;
    /**
     * Set only by OnInitialize and null until then, so an earlier OnPause or OnResume forwards
     * null.
     */
    private static Activity mActivity;
    static{
        // Runs during class initialization, before Instance is created, so the library is loaded
        // by the time any code can reach the instance.
        System.loadLibrary("CoSDKAdapter");
        Instance = new CoSDKAdapter();
        mActivity = null;
    }
    
    public CoSDKAdapter() {

    }

    @Override
    public boolean OnInitialize(Activity activity, Object in)
    {
        Log.i("CoSDKPlugin", "OnInitialize");

        mActivity = activity;
        CoSDKPlatform.initialize(activity);

        return true;
    }

    @Override
    public void HandleCallback(Intent i)
    {
        Log.i("CoSDKPlugin", "HandleCallback");
        CoSDKPlatform.onNewIntent(i);
    }

    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data)
    {
    	Log.i("CoSDkPlugin", "OnActivityResult");
        CoSDKPlatform.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void OnPause()
    {
    	Log.i("CoSDKPlugin", "OnPause");
    	CoSDKPlatform.onPause(mActivity);
    }
    
    @Override
    public void OnResume()
    {
    	Log.i("CoSDKPlugin", "OnResume");
    	CoSDKPlatform.onResume(mActivity);
    }
    
    @Override
    public void OnDestroy(Activity activity)
    {
        Log.i("CoSDKPlugin", "OnDestroy");
        CoSDKPlatform.onDestroy(activity);
    }

    @Override
    public void OnRestart(Activity activity)
    {
        Log.i("CoSDKPlugin", "OnRestart");
        CoSDKPlatform.onRestart(activity);
    }

    @Override
    public void OnStart(Activity activity)
    {
        Log.i("CoSDKPlugin", "OnStart");
        CoSDKPlatform.onStart(activity);
    }

    @Override
    public void OnStop(Activity activity)
    {
        Log.i("CoSDKPlugin", "OnStop");
        CoSDKPlatform.onStop(activity);
    }
}
