// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which is not
// rebuilt here. It is a plain view that the host activity shows, and it keeps the messages and the
// input events that the Java side sends to the engine instead of handing them to a running game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	/** The activity that hosts the player; set when the host creates it. */
	public static Activity currentActivity;

	/** Messages sent to the engine, oldest first, each as {object, method, message}. */
	public static final List<String[]> sentMessages = new ArrayList<String[]>();

	/** Input events handed to the engine, oldest first. */
	public final List<InputEvent> injectedEvents = new ArrayList<InputEvent>();

	public UnityPlayer(Context context) {
		super(context);
		if (context instanceof Activity) {
			currentActivity = (Activity) context;
		}
	}

	public static void UnitySendMessage(String obj, String method, String msg) {
		Log.i("Unity", "UnitySendMessage " + obj + "." + method + "(" + msg + ")");
		synchronized (sentMessages) {
			sentMessages.add(new String[] { obj, method, msg });
		}
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i("Unity", "windowFocusChanged " + hasFocus);
	}

	/** The engine takes every event it is given. */
	public boolean injectEvent(InputEvent event) {
		injectedEvents.add(event);
		return true;
	}

	public View getView() {
		return this;
	}
}
